package com.velronex.combatgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a phone would, inside Robolectric: `mvn -q test -Dtest=Start`. It opens the
 * launcher activity on a landscape phone, follows each activity that the app starts, lets each
 * run for up to 6 s, prints its name and writes a picture of its screen at 4 s to target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The host plays no media and must be told how long a sound lasts. Its looping player
        // doubles its events at each turn, so a sound here lasts longer than any run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), loadingactivity.class);
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(type.getSimpleName());
            intent = null;
            // Real time for the app's own threads (the splash), the same time on the main looper;
            // the picture is taken at 4 s.
            for (int ms = 100; ms <= 6000 && intent == null; ms += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (ms == 4000) {
                    View screen = activity.getWindow().getDecorView();
                    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                    screen.draw(new Canvas(bitmap));
                    try (OutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
