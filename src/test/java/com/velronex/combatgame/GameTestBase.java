package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the game's tests share: the phone, the host's media, the game's statics set to a new
 * game, a trap for System.exit, and the moves of a player (tap, wait, follow an opened screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public abstract class GameTestBase {

    /** Status of the last System.exit that the app called; the JVM goes on. */
    static Integer exitStatus;

    /** Random numbers that are all one value: the enemy's choice and delays become known. */
    static class Fixed extends Random {
        final int value;

        Fixed(int value) {
            this.value = value;
        }

        @Override
        public int nextInt(int bound) {
            return value;
        }
    }

    /** The enemy's choice for "no move": level() has no case for 12. */
    static final int NO_MOVE = 12;

    @Before
    public void newGame() {
        // The host plays no media and must be told how long a sound lasts. Its looping player
        // doubles its events at each turn, so a sound here lasts longer than any test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Screen frames come as the clock passes them, and add no time of their own.
        ShadowChoreographer.setPaused(true);
        AudioPlay.stopAudio();
        exitStatus = null;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        MainActivity.varLevel = 1;
        MainActivity.varBarreJoueur = 0;
        MainActivity.varBarreEnnemi = 0;
        MainActivity.varCombo = 0;
        MainActivity.varCombo2 = 0;
        MainActivity.comboAutoriser = false;
        MainActivity.comboAutoriser2 = false;
        MainActivity.partieEnCoursL1 = true;
        MainActivity.perdu = false;
        MainActivity.ctn = 0;
        MainActivity.ctnE = 0;
        trainingActivity.varBarreJoueur = 0;
        trainingActivity.varBarreEnnemi = 0;
        trainingActivity.varCombo = 0;
        trainingActivity.varCombo2 = 0;
        trainingActivity.comboAutoriser = false;
        trainingActivity.comboAutoriser2 = false;
        trainingActivity.partieEnCoursL1 = true;
        trainingActivity.ctn = 0;
        trainingActivity.ctnE = 0;
    }

    @After
    public void letTheJvmEnd() {
        System.setSecurityManager(null);
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen that the activity started last, as the phone would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets time pass in small steps, so that screen frames come when the clock passes them. */
    static void idle(long millis) {
        for (long step = 0; step < millis; step += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(5, millis - step)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A player's tap: it fails on a view that is hidden, off or not listening. */
    static void tap(Activity activity, int id) {
        assertTrue(shadowOf((View) activity.findViewById(id)).checkedPerformClick());
        idle(0);
    }

    static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String shows(Activity activity, int id) {
        return activity.getResources().getResourceEntryName(image(activity, id));
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv)).getText().toString();
    }

    /** Starts a fight past its 4.5 s start, with the enemy's choices fixed. */
    static <T extends Activity> T fight(Class<T> type, int enemyChoice) {
        return fight(Robolectric.buildActivity(type).setup(), enemyChoice);
    }

    static <T extends Activity> T fight(ActivityController<T> controller, int enemyChoice) {
        T activity = controller.get();
        // The enemy's first turn comes at 3.5 s.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).random = new Fixed(enemyChoice);
            MainActivity.varDelaiEnnemi = 500;
        } else {
            ((trainingActivity) activity).random = new Fixed(enemyChoice);
            trainingActivity.varDelaiEnnemi = 500;
        }
        idle(4600);
        return activity;
    }

    /** The state of one of the activity's own sound players. */
    static ShadowMediaPlayer.State sound(Activity activity, String name) throws Exception {
        Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return shadowOf((MediaPlayer) field.get(activity)).getState();
    }

    /** Jumping again as the button comes back, before landing, still lands on the ground. */
    static void jumpTwiceBeforeLanding(Activity activity) {
        tap(activity, R.id.imvJump);
        idle(550);
        tap(activity, R.id.imvJump);
        idle(1000);
        assertEquals(0, view(activity, R.id.imvStickman).getTranslationY(), 0.5);
    }

    /**
     * The special-kick bar fills on its own thread, which leaves the hiding of the bar and its icon
     * to the screen's own thread.
     */
    static void specialBarHidesOnTheScreensThread(Activity activity) throws InterruptedException {
        Thread.sleep(1500);
        assertEquals(View.VISIBLE, view(activity, R.id.imvIconeStickman).getVisibility());
        idle(50);
        assertEquals(View.INVISIBLE, view(activity, R.id.progressBarSpecialKick).getVisibility());
        assertEquals(View.INVISIBLE, view(activity, R.id.imvIconeStickman).getVisibility());
    }

    /** Four steps forward bring the player's hit rect over the enemy's. */
    static void closeIn(Activity activity) {
        for (int i = 0; i < 4; i++) {
            tap(activity, R.id.imvRight);
            idle(200);
        }
    }
}
