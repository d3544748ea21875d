/*
 * Drives the fight screen as a player would, through the base class's helpers: each test opens a
 * fight, usually past its start with the enemy's random choices fixed, taps buttons and runs the
 * main looper's clock in known steps. It then checks images, bars, static counters and the screens
 * started. Timings add up from the 4.6 s that fight() idles, so the enemy's turn at 6.1 s falls a
 * fixed time after the taps. The statics that tests set are reset by newGame before each test.
 */
package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The fight: its start, moves, attacks, the enemy, the end of a round, specials, pause, music. */
public class FightTest extends GameTestBase {

    @Test
    public void fightTypesGetReadyThenFightThenGivesTheControls() {
        MainActivity.varLevel = 2;
        MainActivity fight = start(MainActivity.class);
        // At 1.2 s the banner reads Get Ready and at 3.7 s FIGHT!. Only at 4.6 s do the attack
        // buttons get listeners and the banner hide, which is why fight() idles 4.6 s.
        idle(1200);
        assertEquals("Get Ready", text(fight));
        assertEquals(R.drawable.back1, background(view(fight, R.id.layout)));
        idle(2500);
        assertEquals("FIGHT!", text(fight));
        assertFalse(view(fight, R.id.imvPunch).hasOnClickListeners());
        idle(900);
        assertTrue(view(fight, R.id.imvPunch).hasOnClickListeners());
        assertEquals(View.INVISIBLE, view(fight, R.id.tv).getVisibility());
    }

    @Test
    public void playerStepsAndJumpsWithTheirFrames() {
        // NO_MOVE keeps the enemy still, so only the player's steps change positions.
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        View player = view(fight, R.id.imvStickman);
        tap(fight, R.id.imvRight);
        assertEquals(R.drawable.stickmarch1, image(fight, R.id.imvStickman));
        // The march runs its frames: stickmarch1 on the tap, stickmarch4 at 100 ms.
        idle(100);
        assertEquals(R.drawable.stickmarch4, image(fight, R.id.imvStickman));
        idle(200);
        // A step forward ends at 95 after 300 ms; the step back from there ends at -35, so it
        // covers 130.
        assertEquals(95, player.getTranslationX(), 0.5);
        tap(fight, R.id.imvLeft);
        idle(200);
        assertEquals(-35, player.getTranslationX(), 0.5);
        tap(fight, R.id.imvJump);
        assertEquals(R.drawable.sautstickman0, image(fight, R.id.imvStickman));
        // At 340 ms the jump is at its top, about 260 up on frame sautstickman5, and by 740 ms it
        // has landed within 10.
        idle(340);
        assertEquals(-260, player.getTranslationY(), 10);
        assertEquals(R.drawable.sautstickman5, image(fight, R.id.imvStickman));
        idle(400);
        assertEquals(0, player.getTranslationY(), 10);
        jumpTwiceBeforeLanding(fight);
    }

    @Test
    public void eachAttackLandsOnTheEnemyWhenClose() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        tap(fight, R.id.imvPunch);
        assertEquals(R.drawable.punchtouche, image(fight, R.id.imvPunch));
        // While an attack runs the moves are off, so a tap on left would fail.
        assertFalse(view(fight, R.id.imvLeft).isEnabled());
        idle(350);
        // At 350 ms the punch has hit: the enemy bar counts 1, its image is imagechad1, the enemy
        // shows its hit frames and partieEnCoursL1 turns false.
        assertEquals(1, MainActivity.varBarreEnnemi);
        assertEquals(R.drawable.imagechad1, image(fight, R.id.imvBarreEnnemi));
        assertTrue(shows(fight, R.id.imvStickmanEnnemy).startsWith("stickennemitouche"));
        assertFalse(MainActivity.partieEnCoursL1);
        idle(250);
        // By 600 ms after the tap the moves come back.
        assertTrue(view(fight, R.id.imvLeft).isEnabled());
        // Each of these attacks is waited out 600 ms, as the punch was, and adds one hit.
        for (int attack : new int[] {R.id.imvReverseKick, R.id.imvHighKick, R.id.imvDernierKick}) {
            tap(fight, attack);
            idle(600);
        }
        // The swip kick keeps the controls off longer: still off at 650 ms, back at 750 ms. Five
        // attacks leave the enemy bar at 5, shown as imagechad5.
        tap(fight, R.id.imvSwipKick);
        idle(650);
        assertFalse(view(fight, R.id.imvPunch).isEnabled());
        idle(100);
        assertTrue(view(fight, R.id.imvPunch).isEnabled());
        assertEquals(5, MainActivity.varBarreEnnemi);
        assertEquals(R.drawable.imagechad5, image(fight, R.id.imvBarreEnnemi));
    }

    @Test
    public void hitsLandOnlyWhenTheFightersOverlap() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        // Without closing in, the punch misses: after 400 ms the bar is still 0, partieEnCoursL1
        // stays true and the player shows its stickmanyokogeri frames.
        tap(fight, R.id.imvPunch);
        idle(400);
        assertEquals(0, MainActivity.varBarreEnnemi);
        assertTrue(MainActivity.partieEnCoursL1);
        assertTrue(shows(fight, R.id.imvStickman).startsWith("stickmanyokogeri"));
        // A flying reverse kick without a step, on the enemy's next turn (at 6.1 s).
        fight.random = new Fixed(7);
        // 4.6 s plus 0.4 s plus 1.1 s brings the clock to the enemy's turn; its kick from afar
        // leaves the player's bar at 0 and the controls on.
        idle(1100);
        assertTrue(shows(fight, R.id.imvStickmanEnnemy).startsWith("stickmanflyingreversekick"));
        assertEquals(0, MainActivity.varBarreJoueur);
        assertTrue(view(fight, R.id.imvPunch).isEnabled());
    }

    @Test
    public void enemyHitsThePlayerWhenClose() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        // A step and a high kick, on the enemy's next turn (at 6.1 s).
        fight.random = new Fixed(0);
        // After closeIn the clock stands at 5.4 s, so 700 ms more reaches the turn at 6.1 s, where
        // the enemy's attack turns the player's punch off.
        idle(700);
        assertFalse(view(fight, R.id.imvPunch).isEnabled());
        idle(300);
        // At 6.4 s the hit lands: the player bar counts 1 and shows image2, one image ahead of its
        // count. At 6.9 s the controls return.
        assertEquals(1, MainActivity.varBarreJoueur);
        assertEquals(R.drawable.image2, image(fight, R.id.imvBarreJoueur));
        idle(500);
        assertTrue(view(fight, R.id.imvPunch).isEnabled());
    }

    @Test
    public void enemyWaitsLongerAtLowerLevelsAndStandsAtALevelWithNoCase() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        // Each row is a level's base delay and the spread added on top. The lowest delay is the
        // base and the highest is base plus spread minus 1: 2500 to 3999 at level 1, 500 to 799 at
        // level 6.
        int[][] delays = {{2500, 1500}, {1700, 900}, {1300, 600}, {1100, 500}, {700, 400}, {500, 300}};
        for (boolean highest : new boolean[] {false, true}) {
            // A bound of 11 gets NO_MOVE, so the enemy never moves; every other bound gets its
            // lowest or highest value.
            fight.random = new Random() {
                @Override
                public int nextInt(int bound) {
                    return bound == 11 ? NO_MOVE : highest ? bound - 1 : 0;
                }
            };
            for (int level = 1; level <= 6; level++) {
                MainActivity.varLevel = level;
                // 4 s is longer than the longest delay, 3999 ms, so at least one turn passes under
                // each new level before its delay is checked.
                idle(4000);
                int[] delay = delays[level - 1];
                assertEquals(delay[0] + (highest ? delay[1] - 1 : 0), MainActivity.varDelaiEnnemi);
            }
        }
        // At level 7 the delay is left as it was. Even with choices of 0, which step, the enemy
        // stays at 0 after 10 s.
        MainActivity.varLevel = 7;
        idle(1000);
        int delay = MainActivity.varDelaiEnnemi;
        fight.random = new Fixed(0);
        idle(10000);
        assertEquals(delay, MainActivity.varDelaiEnnemi);
        assertEquals(0, view(fight, R.id.imvStickmanEnnemy).getTranslationX(), 0.5);
    }

    @Test
    public void fourteenthHitLosesTheMenuSaysSoAndTheLostEnemyHitsNoMore() {
        // The player's bar starts at 13, so the enemy's hit on its next turn is the fourteenth.
        MainActivity.varLevel = 3;
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        MainActivity.varBarreJoueur = 13;
        fight.random = new Fixed(0);
        idle(1000);
        // After 1 s the bar shows image15. GAME OVER follows at 1.9 s, and at 2.8 s the fight
        // finishes and opens the menu.
        assertEquals(R.drawable.image15, image(fight, R.id.imvBarreJoueur));
        idle(900);
        assertEquals("GAME OVER", text(fight));
        idle(900);
        assertTrue(fight.isFinishing());
        menuactivity menu = follow(fight, menuactivity.class);
        idle(1000);
        // The menu says You Lose and has put the level back to 1.
        assertEquals("You Lose", text(menu));
        assertEquals(1, MainActivity.varLevel);
        // Continue comes on at 1850 ms, here 1000 plus 850.
        idle(850);
        tap(menu, R.id.imvContinue);
        // The new enemy stands still far from the player, and the lost one is gone.
        follow(menu, MainActivity.class).random = new Fixed(NO_MOVE);
        // The lost fight still holds Fixed(0), whose choice steps and kicks. 30 s with no hit on
        // the new player's bar shows that its enemy has stopped.
        idle(30000);
        assertEquals(0, MainActivity.varBarreJoueur);
    }

    @Test
    public void aDestroyedFightOrTrainingReleasesItsSoundsAndItsEnemyStops() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, trainingActivity.class)) {
            // setup() brings the activity to resumed. fight() then idles it past its start with an
            // enemy that steps and kicks on every turn.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity fight = fight(controller, 0);
            // The phone rebuilds the screen: the old one is destroyed without finishing.
            controller.destroy();
            idle(200);
            // The enemy's place is read 200 ms after the destroy and must not change over 6 s,
            // longer than level 1's longest delay of 3999 ms.
            float enemy = view(fight, R.id.imvStickmanEnnemy).getTranslationX();
            idle(6000);
            // The activity's name is the failure message, telling which of the two screens kept
            // moving.
            assertEquals(type.getSimpleName(), enemy, view(fight, R.id.imvStickmanEnnemy).getTranslationX(), 0.5);
            // Both of the activity's own sound players are read by field name and must be
            // released, in state END.
            assertEquals(ShadowMediaPlayer.State.END, sound(fight, "mPlayergethit1"));
            assertEquals(ShadowMediaPlayer.State.END, sound(fight, "mPlayerGong"));
        }
    }

    @Test
    public void thirteenthHitDoesNotEndTheFight() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        // Twelve earlier hits plus one from the enemy's turn make 13, one short of the loss above.
        MainActivity.varBarreJoueur = 12;
        fight.random = new Fixed(0);
        idle(1000);
        // The enemy is stopped after its hit so that no fourteenth follows in the next 3 s.
        fight.random = new Fixed(NO_MOVE);
        idle(3000);
        assertEquals(13, MainActivity.varBarreJoueur);
        assertEquals(R.drawable.image14, image(fight, R.id.imvBarreJoueur));
        // The bar shows image14, the banner stays hidden and no screen is started, so the fight
        // goes on.
        assertEquals(View.INVISIBLE, view(fight, R.id.tv).getVisibility());
        assertNull(shadowOf(fight).getNextStartedActivity());
    }

    @Test
    public void thirtiethHitWinsAndTheNextLevelFollows() {
        MainActivity.varLevel = 2;
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        // With the enemy bar at 28, the first punch makes 29 and starts nothing within 2.5 s; the
        // second is the thirtieth hit.
        MainActivity.varBarreEnnemi = 28;
        tap(fight, R.id.imvPunch);
        idle(2500);
        assertNull(shadowOf(fight).getNextStartedActivity());
        tap(fight, R.id.imvPunch);
        idle(1050);
        // 1050 ms after the winning punch the bar shows imagechad18 and the banner YOU WON, while
        // the level is still 2.
        assertEquals(R.drawable.imagechad18, image(fight, R.id.imvBarreEnnemi));
        assertEquals("YOU WON", text(fight));
        assertEquals(2, MainActivity.varLevel);
        idle(1100);
        // By 2.15 s the level has moved to 3 and the menu is opened; it names the level just won
        // as Level 2.
        assertEquals(3, MainActivity.varLevel);
        menuactivity menu = follow(fight, menuactivity.class);
        idle(1850);
        assertEquals("Level 2 Completed!", text(menu));
    }

    @Test
    public void sixteenAttacksGiveTheFirstSpecialKick() throws Exception {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        // The counter starts at 15, so this punch is the sixteenth attack and unlocks the special
        // button, shown with an animation.
        MainActivity.varCombo = 15;
        tap(fight, R.id.imvPunch);
        idle(600);
        assertEquals(View.VISIBLE, view(fight, R.id.imvCombo).getVisibility());
        assertNotNull(view(fight, R.id.imvCombo).getAnimation());
        tap(fight, R.id.imvCombo);
        // The special kick starts three things at once: the explosion's running frame animation,
        // the special bar and the player's eaglefirekick frames.
        assertEquals(View.VISIBLE, view(fight, R.id.imvExplosion).getVisibility());
        assertTrue(((AnimationDrawable) view(fight, R.id.imvExplosion).getBackground()).isRunning());
        assertEquals(View.VISIBLE, view(fight, R.id.progressBarSpecialKick).getVisibility());
        assertEquals(R.drawable.stickmaneaglefirekick0, image(fight, R.id.imvStickman));
        idle(450);
        // At 450 ms the special has hit, and the punch and the special make 2. By 650 ms the
        // explosion is hidden again.
        assertEquals(2, MainActivity.varBarreEnnemi);
        idle(200);
        assertEquals(View.INVISIBLE, view(fight, R.id.imvExplosion).getVisibility());
        specialBarHidesOnTheScreensThread(fight);
    }

    @Test
    public void specialsUnlockAt16And25AttacksForOneKickEach() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        closeIn(fight);
        // From 14 and 23, one high kick reaches 15 and 24 and shows neither special. The next
        // reaches 16 and 25 and shows both.
        MainActivity.varCombo = 14;
        MainActivity.varCombo2 = 23;
        tap(fight, R.id.imvHighKick);
        idle(600);
        assertEquals(View.INVISIBLE, view(fight, R.id.imvCombo).getVisibility());
        assertEquals(View.INVISIBLE, view(fight, R.id.imvCombo2).getVisibility());
        tap(fight, R.id.imvHighKick);
        idle(600);
        assertEquals(View.VISIBLE, view(fight, R.id.imvCombo).getVisibility());
        assertEquals(View.VISIBLE, view(fight, R.id.imvCombo2).getVisibility());
        // Showing the first special sets its counter back to 0.
        assertEquals(0, MainActivity.varCombo);
        tap(fight, R.id.imvCombo2);
        idle(600);
        // Two high kicks and the second special make 3 hits. The second special is then turned off
        // and hidden, while the first stays shown.
        assertEquals(3, MainActivity.varBarreEnnemi);
        assertFalse(MainActivity.comboAutoriser2);
        assertEquals(View.INVISIBLE, view(fight, R.id.imvCombo2).getVisibility());
        assertEquals(View.VISIBLE, view(fight, R.id.imvCombo).getVisibility());
    }

    @Test
    public void backPausesTheFight() {
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        // Back shows a pause dialog; Continue closes it and leaves the fight running.
        fight.onBackPressed();
        AlertDialog pause = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        assertEquals("Continue", pause.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertFalse(pause.isShowing());
        assertFalse(fight.isFinishing());
        fight.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button's click does not throw. The trapped System.exit surfaces from work
        // run on the looper, so idle throws, with status 1, and the fight is finishing.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertThrows(RuntimeException.class, () -> idle(20));
        assertEquals(Integer.valueOf(1), exitStatus);
        assertTrue(fight.isFinishing());
    }

    @Test
    public void musicPlaysUnlessTurnedOffAndAWinStopsItWhereItIsOn() {
        start(MainActivity.class);
        // With no music preference written in this test, the fight starts looping music.
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
        assertTrue(AudioPlay.mediaPlayer.isLooping());
        AudioPlay.stopAudio();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("key_musique", false).commit();
        // With key_musique false the fight starts no music, so the player stays null.
        start(MainActivity.class);
        assertNull(AudioPlay.mediaPlayer);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("key_musique", true).commit();
        MainActivity fight = fight(MainActivity.class, NO_MOVE);
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
        closeIn(fight);
        // At 29, one punch is the winning hit; 350 ms later the music player has been released and
        // nulled.
        MainActivity.varBarreEnnemi = 29;
        tap(fight, R.id.imvPunch);
        idle(350);
        assertNull(AudioPlay.mediaPlayer);
    }
}
