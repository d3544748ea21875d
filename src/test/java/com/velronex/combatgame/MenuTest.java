/*
 * Checks the menu shown between fights: what it types for each level, when its buttons come on,
 * and where Continue, Menu, Quit and back lead, along with the statics each resets. Each test sets
 * MainActivity's statics, starts the menu and mostly waits 1850 ms, the time its buttons take to
 * come on.
 */
package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

/** The menu between fights. */
public class MenuTest extends GameTestBase {

    @Before
    public void fightCameFirst() {
        // The app reaches the menu from a fight, whose bars the menu resets.
        start(MainActivity.class);
    }

    @Test
    public void menuTypesTheResultWithTheKeySoundWhileTheStickmanMoves() {
        MainActivity.varLevel = 3;
        // At level 3 the menu names the level below, 2. The key sound plays only while the text is
        // typed, and the buttons stay off until it ends.
        menuactivity menu = start(menuactivity.class);
        assertTrue(menu.mediaPlayerTouche.isPlaying());
        assertFalse(view(menu, R.id.imvContinue).isEnabled());
        idle(1850);
        assertEquals("Level 2 Completed!", text(menu));
        assertFalse(menu.mediaPlayerTouche.isPlaying());
        assertTrue(view(menu, R.id.imvContinue).isEnabled());
        assertTrue(view(menu, R.id.imvQuit).isEnabled());
        // The stickman is still moving, so it is not on its last frame, eaglefirekick28.
        assertNotEquals(R.drawable.stickmaneaglefirekick28, image(menu, R.id.imageView3));
    }

    @Test
    public void menuSaysYouLoseAtLevelOneAndCongratsAtLevelSeven() {
        menuactivity lost = start(menuactivity.class);
        // At level 1 it says You Lose within 850 ms, and the stickman stands on its last frame.
        idle(850);
        assertEquals("You Lose", text(lost));
        assertEquals(R.drawable.stickmaneaglefirekick28, image(lost, R.id.imageView3));
        MainActivity.varLevel = 7;
        menuactivity won = start(menuactivity.class);
        // At level 7 the text is still empty at 2.45 s and the level unchanged. By 5.25 s the win
        // is typed and the level is back to 1.
        idle(2450);
        assertEquals("", text(won));
        assertEquals(7, MainActivity.varLevel);
        idle(2800);
        assertEquals("Congrats! You Won the game!", text(won));
        assertEquals(1, MainActivity.varLevel);
    }

    @Test
    public void continueResetsTheBarsAndOpensTheNextLevel() {
        MainActivity.varLevel = 3;
        MainActivity.varBarreEnnemi = 30;
        MainActivity.varBarreJoueur = 5;
        MainActivity.ctn = 4;
        MainActivity.partieEnCoursL1 = false;
        menuactivity menu = start(menuactivity.class);
        idle(1850);
        tap(menu, R.id.imvContinue);
        // Continue clears both bars and ctn and sets partieEnCoursL1 true before opening the
        // fight. That fight shows the empty player bar, image1, and the level 3 background, back3.
        assertEquals(0, MainActivity.varBarreEnnemi);
        assertEquals(0, MainActivity.varBarreJoueur);
        assertEquals(0, MainActivity.ctn);
        assertTrue(MainActivity.partieEnCoursL1);
        MainActivity fight = follow(menu, MainActivity.class);
        // Only one screen is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(R.drawable.image1, image(fight, R.id.imvBarreJoueur));
        assertEquals(R.drawable.back3, background(view(fight, R.id.layout)));
    }

    @Test
    public void continueAfterTheLastLevelStartsAgainAtOne() {
        MainActivity.varLevel = 7;
        menuactivity menu = start(menuactivity.class);
        idle(1850);
        tap(menu, R.id.imvContinue);
        // After level 7, Continue starts over at 1.
        assertEquals(1, MainActivity.varLevel);
    }

    @Test
    public void menuButtonGoesHomeAtLevelOne() {
        MainActivity.varLevel = 4;
        menuactivity menu = start(menuactivity.class);
        idle(1850);
        tap(menu, R.id.imvMenu);
        follow(menu, EcranAcceuil.class);
        // The menu button goes home and puts the level back to 1.
        assertEquals(1, MainActivity.varLevel);
    }

    @Test
    public void quitEndsTheAppAndBackDoesNothing() {
        MainActivity.varLevel = 4;
        menuactivity menu = start(menuactivity.class);
        idle(1850);
        // Back leaves the menu open. Quit's exit comes straight from the tap, with status 1 and
        // the level reset.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        assertThrows(SecurityException.class, () -> tap(menu, R.id.imvQuit));
        assertEquals(Integer.valueOf(1), exitStatus);
        assertTrue(menu.isFinishing());
        assertEquals(1, MainActivity.varLevel);
    }
}
