package com.dratelor.newplay.utils.call;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * Records the microphone to a file and reports the sound level while it records (used to
 * animate the talk button).
 */
public class AudioRecoderUtils {

    private static final String TAG = "AudioRecoderUtils";

    /** How often the level is reported. */
    private static final int UPDATE_INTERVAL_MS = 100;

    private final File mFile;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private OnAudioStatusUpdateListener mListener;

    public interface OnAudioStatusUpdateListener {
        /**
         * The current level in decibels (0 when silent).
         */
        void onUpdate(double db);
    }

    public AudioRecoderUtils(File file) {
        mFile = file;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Starts recording (AMR) into the file; does nothing if already recording.
     */
    public void startRecord() {
        if (mRecorder != null) {
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
            mHandler.postDelayed(mUpdateLevel, UPDATE_INTERVAL_MS);
        } catch (Exception e) {
            Log.e(TAG, "cannot record to " + mFile + ": " + e);
            recorder.release();
        }
    }

    /**
     * Stops recording and the level reports.
     */
    public void stopRecord() {
        mHandler.removeCallbacks(mUpdateLevel);
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws; the file is then left empty
            Log.e(TAG, "stop failed: " + e);
        }
        mRecorder.release();
        mRecorder = null;
    }

    private final Runnable mUpdateLevel = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int amplitude = mRecorder.getMaxAmplitude();
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (mListener != null) {
                mListener.onUpdate(db);
            }
            mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };
}
