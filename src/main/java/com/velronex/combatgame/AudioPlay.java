/*
 * Plays background music through one static MediaPlayer: playAudio releases any current player
 * through stopAudio, then creates, loops and starts a new one.
 */
package com.velronex.combatgame;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one looping track at a time, kept across activities.
 */
public class AudioPlay {

    static MediaPlayer mediaPlayer;

    public static void playAudio(Context context, int rawId) {
        stopAudio();
        mediaPlayer = MediaPlayer.create(context, rawId);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public static void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // A null field means no track, so a repeated stopAudio does nothing.
            mediaPlayer = null;
        }
    }
}
