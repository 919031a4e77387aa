package com.dratelor.base.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the built-in message sound (a system tone, no sound file).
 */
public class MsgSoundUtil {

    private static final int BEEP_MS = 400;
    private static final int GAP_MS = 600;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ToneGenerator mToneGenerator;

    public MsgSoundUtil(Context context) {
    }

    /**
     * @param mode  1 alarm tone, other values a short message beep
     * @param times how many more beeps follow the first one
     */
    public void play(final int mode, final int times) {
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            mToneGenerator.startTone(mode == 1 ? ToneGenerator.TONE_PROP_BEEP2 : ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        } catch (RuntimeException e) {
            // No audio output available: stay silent.
            return;
        }
        if (times > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(mode, times - 1);
                }
            }, GAP_MS);
        }
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
