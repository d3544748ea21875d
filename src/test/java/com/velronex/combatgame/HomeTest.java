/*
 * Checks the screens before a fight: the splash's loading bar and its hand-off to the fight, and
 * the home screen's buttons for fight, training, sharing and leaving. Each test starts one
 * activity and reads the intents it starts or the System.exit that the base class traps.
 */
package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The splash and the home screen. */
public class HomeTest extends GameTestBase {

    @Test
    public void splashFillsItsBarThenFadesIntoTheFight() throws Exception {
        loadingactivity splash = start(loadingactivity.class);
        ProgressBar bar = (ProgressBar) view(splash, R.id.prgLoading);
        assertEquals(50, bar.getMax());
        // The bar fills on the app's own thread in real time, so the test sleeps and idles the
        // looper alike. After 2 s the bar is past 10 of 50 and no screen has started yet.
        Thread.sleep(2000);
        idle(2000);
        assertTrue(bar.getProgress() > 10);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Up to 80 more rounds of 100 ms give the splash 8 s to finish.
        for (int i = 0; i < 80 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        // The splash is done: it does not wait under the fight.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The fight comes in with the fadein animation.
        assertEquals(R.anim.fadein, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void fightButtonOpensTheFightAndIsOffFor300Ms() {
        EcranAcceuil home = start(EcranAcceuil.class);
        tap(home, R.id.imvFightMode);
        follow(home, MainActivity.class);
        // While the button is off it shows its pressed image. After 300 ms it is on again and back
        // to its plain image.
        assertEquals(R.drawable.fightmodemenutouche, image(home, R.id.imvFightMode));
        assertFalse(view(home, R.id.imvFightMode).isEnabled());
        idle(300);
        assertTrue(view(home, R.id.imvFightMode).isEnabled());
        assertEquals(R.drawable.fightmodemenu, image(home, R.id.imvFightMode));
    }

    @Test
    public void trainingButtonOpensTheTraining() {
        EcranAcceuil home = start(EcranAcceuil.class);
        tap(home, R.id.imvTraining);
        follow(home, trainingActivity.class);
    }

    @Test
    public void shareButtonOffersTheStoreLink() {
        EcranAcceuil home = start(EcranAcceuil.class);
        tap(home, R.id.imvShare);
        idle(300);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share On :", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a plain-text send whose text ends with the game's own package id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.velronex.combatgame"));
    }

    @Test
    public void backLeavesTheApp() {
        EcranAcceuil home = start(EcranAcceuil.class);
        // Here exit is called within the back press itself, so the trap's SecurityException comes
        // straight out of onBackPressed. The activity finishes, the process is marked killed and
        // the status is 1.
        assertThrows(SecurityException.class, home::onBackPressed);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(Integer.valueOf(1), exitStatus);
    }
}
