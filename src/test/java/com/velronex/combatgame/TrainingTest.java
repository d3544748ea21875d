/*
 * Robolectric tests drive the training screen with timed idles and taps, then check its text,
 * images, visibility and the static counters that trainingActivity keeps. Because those counters
 * are static fields, tests set them directly before an action and read them afterward. Their
 * values also carry from one activity instance to the next, which the second test relies on. The
 * running total of idle time decides which timed step each assert sees.
 */
package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The training fight. */
public class TrainingTest extends GameTestBase {

    @Test
    public void trainingStartsLikeAFightAndPausesByButtonOrBack() {
        trainingActivity training = start(trainingActivity.class);
        idle(1200);
        assertEquals("Get Ready", text(training));
        idle(2000);
        // By 3200 ms in all, imageView2 is still disabled. By 4700 ms the punch control has a
        // click listener, so the pause tap below comes only after the fight is live.
        assertFalse(view(training, R.id.imageView2).isEnabled());
        idle(1500);
        assertTrue(view(training, R.id.imvPunch).hasOnClickListeners());
        jumpTwiceBeforeLanding(training);
        tap(training, R.id.imageView2);
        // The dialog is read as the latest one Robolectric recorded, so it must be the last dialog
        // shown before this line.
        AlertDialog pause = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        assertEquals("Resume", pause.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Quit", pause.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertFalse(pause.isShowing());
        // Back opens a showing dialog again after Resume closed the first one.
        training.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trainingEnemyMovesOnItsOwnAndItsFourteenthHitEndsTheTraining() {
        trainingActivity training = fight(trainingActivity.class, NO_MOVE);
        closeIn(training);
        // From 12 the asserts trace each enemy hit: 13 with image14 after 500 ms, image15 after
        // another 500 ms, then GAME OVER.
        trainingActivity.varBarreJoueur = 12;
        // Steps and high kicks, one every 500 ms.
        training.random = new Fixed(0);
        idle(500);
        assertEquals(13, trainingActivity.varBarreJoueur);
        assertEquals(R.drawable.image14, image(training, R.id.imvBarreJoueur));
        idle(500);
        assertEquals(R.drawable.image15, image(training, R.id.imvBarreJoueur));
        idle(900);
        assertEquals("GAME OVER", text(training));
        idle(1600);
        follow(training, menuactivity.class);
        // The next training starts with full bars and a moving enemy; the lost one stands still.
        trainingActivity again = fight(trainingActivity.class, NO_MOVE);
        assertTrue(trainingActivity.partieEnCoursL1);
        // The static player bar, left high by the lost fight, reads 0 after ten idle seconds with
        // the activity still running, so the new fight reset it.
        idle(10000);
        assertEquals(0, trainingActivity.varBarreJoueur);
        assertFalse(again.isFinishing());
    }

    @Test
    public void enemyBarStartsAgainAtThirtyHits() {
        trainingActivity training = fight(trainingActivity.class, NO_MOVE);
        closeIn(training);
        // From 29, the punch that would reach 30 wraps the enemy bar to 0, restores imagechad1 and
        // leaves tv hidden rather than ending the training.
        trainingActivity.varBarreEnnemi = 29;
        tap(training, R.id.imvPunch);
        idle(350);
        assertEquals(0, trainingActivity.varBarreEnnemi);
        assertEquals(R.drawable.imagechad1, image(training, R.id.imvBarreEnnemi));
        assertEquals(View.INVISIBLE, view(training, R.id.tv).getVisibility());
    }

    @Test
    public void specialsUnlockAt13And16AttacksForOneKickEach() throws Exception {
        trainingActivity training = fight(trainingActivity.class, NO_MOVE);
        closeIn(training);
        // Two punches take these to 13 and 16. After the first punch both specials stay hidden,
        // and after the second both show.
        trainingActivity.varCombo = 11;
        trainingActivity.varCombo2 = 14;
        tap(training, R.id.imvPunch);
        idle(600);
        assertEquals(View.INVISIBLE, view(training, R.id.imvCombo).getVisibility());
        assertEquals(View.INVISIBLE, view(training, R.id.imvCombo2).getVisibility());
        tap(training, R.id.imvPunch);
        idle(600);
        assertEquals(View.VISIBLE, view(training, R.id.imvCombo).getVisibility());
        assertEquals(View.VISIBLE, view(training, R.id.imvCombo2).getVisibility());
        tap(training, R.id.imvCombo);
        assertEquals(View.VISIBLE, view(training, R.id.imvExplosion).getVisibility());
        idle(450);
        // Two punches plus the special give 3, and the second special gives 4. Each special adds
        // one and clears its own allow flag, so it works for one kick.
        assertEquals(3, trainingActivity.varBarreEnnemi);
        assertFalse(trainingActivity.comboAutoriser);
        assertEquals(View.INVISIBLE, view(training, R.id.imvCombo).getVisibility());
        idle(200);
        tap(training, R.id.imvCombo2);
        idle(250);
        assertEquals(4, trainingActivity.varBarreEnnemi);
        assertFalse(trainingActivity.comboAutoriser2);
        specialBarHidesOnTheScreensThread(training);
    }
}
