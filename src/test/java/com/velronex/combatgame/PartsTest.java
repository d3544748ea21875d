/*
 * Checks the two parts on their own: the typing TextView against the looper's clock, and
 * AudioPlay's one-track rule through Robolectric's media player states.
 */
package com.velronex.combatgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game's own parts that every screen uses: the typed text and the music. */
public class PartsTest extends GameTestBase {

    @Test
    public void typeWriterTypesOneMoreCharacterEachDelayAndANewTextReplacesTheOld() {
        TypeWriter writer = new TypeWriter(RuntimeEnvironment.getApplication(), null);
        writer.setCharacterDelay(100);
        writer.animateText("Level 2 Completed!");
        // With a 100 ms delay, L shows at 100 ms and Lev at 300 ms. The new text clears the old
        // and starts from its first character, and 2 s is enough to finish it.
        idle(100);
        assertEquals("L", writer.getText().toString());
        idle(200);
        assertEquals("Lev", writer.getText().toString());
        writer.animateText("You Lose");
        idle(100);
        assertEquals("Y", writer.getText().toString());
        idle(2000);
        assertEquals("You Lose", writer.getText().toString());
    }

    @Test
    public void audioPlaysOneLoopingTrackAtATime() {
        AudioPlay.playAudio(RuntimeEnvironment.getApplication(), R.raw.backgroundsound);
        MediaPlayer first = AudioPlay.mediaPlayer;
        AudioPlay.playAudio(RuntimeEnvironment.getApplication(), R.raw.backgroundsound);
        // The second playAudio releases the first player, to state END, before its own starts
        // looping.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
        assertTrue(AudioPlay.mediaPlayer.isLooping());
        AudioPlay.stopAudio();
        assertEquals(null, AudioPlay.mediaPlayer);
    }
}
