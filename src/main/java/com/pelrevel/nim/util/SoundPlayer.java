/*
 * Plays one raw sound resource at a time through a single shared player reference. play stops and
 * releases the current player before creating the next one, and a completion listener releases
 * each player when it finishes. The shared field is cleared only when the released player is still
 * the current one, so a late completion of an older player cannot drop a newer one.
 */
package com.pelrevel.nim.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.RawRes;

/**
 * Plays one short sound at a time (the message and red-packet tones); a new sound stops the last one.
 */
public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private MediaPlayer player;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /** Null when the sound cannot be opened. */
    public MediaPlayer play(Context context, @RawRes int rawRes) {
        // The previous sound is stopped and released first, even when the new one then fails to
        // open and null is returned.
        stop();
        MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (mediaPlayer == null) {
            return null;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mp);
            }
        });
        player = mediaPlayer;
        mediaPlayer.start();
        return mediaPlayer;
    }

    public void stop() {
        if (player != null) {
            MediaPlayer last = player;
            if (last.isPlaying()) {
                last.stop();
            }
            release(last);
        }
    }

    private void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) {
            player = null;
        }
    }
}
