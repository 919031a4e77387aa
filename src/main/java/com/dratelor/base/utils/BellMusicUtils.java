package com.dratelor.base.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

/**
 * Plays the alarm ringtone the user picked (a music file) once.
 */
public class BellMusicUtils {

    private static final String TAG = "BellMusicUtils";

    private static MediaPlayer sPlayer;

    /**
     * Stops any ringtone that is playing, then plays the file at path. An empty path only stops.
     */
    public static synchronized void songplay(String path) {
        stopMusic();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMusic();
                }
            });
            player.prepare();
            player.start();
            sPlayer = player;
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path + ": " + e);
            player.release();
        }
    }

    /**
     * Stops and releases the ringtone player, if any.
     */
    public static synchronized void stopMusic() {
        if (sPlayer != null) {
            try {
                sPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            sPlayer.release();
            sPlayer = null;
        }
    }
}
