/*
 * Plays short prompt sounds from the app's assets through one shared MediaPlayer on the music
 * stream, and adjusts that stream's volume. init must run first: it keeps the application context,
 * the AudioManager and the volume at that moment, which resetVolume later restores. Starting a new
 * sound stops and releases the previous player. pause and start track isPaused, so start resumes
 * only a sound that was paused. release stops playback and drops the context and manager.
 */
package com.dratelor.commons;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放 assets 中的语音提示，并调节媒体音量
 */
public class AudioUtil {

    private static AudioUtil sInstance;

    private Context mContext;
    private AudioManager mAudioManager;
    private MediaPlayer mPlayer;
    /** init 时的媒体音量，resetVolume 时恢复 */
    private int mOriginalVolume;
    private boolean isPaused;

    private AudioUtil() {
    }

    public static synchronized AudioUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AudioUtil();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Saved on each init; calling init again replaces the value that resetVolume will restore.
        mOriginalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 播放 assets 下的文件，先停掉正在播放的 */
    public void playSoundOfAsset(String assetPath) {
        // Releasing the old player first means only one MediaPlayer exists at a time.
        stop();
        try {
            AssetFileDescriptor afd = mContext.getAssets().openFd(assetPath);
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor may be closed once setDataSource has returned, before prepare.
            afd.close();
            mPlayer.prepare();
            mPlayer.start();
            isPaused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 继续播放被暂停的声音 */
    public void start() {
        if (mPlayer != null && isPaused) {
            mPlayer.start();
            isPaused = false;
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPaused = true;
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        isPaused = false;
    }

    /** 音量加一档或减一档 */
    public void changeVolume(boolean up) {
        // Moves one step on the music stream with flags 0, so no volume UI is shown.
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        }
    }

    /** 恢复 init 时的媒体音量 */
    public void resetVolume() {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mOriginalVolume, 0);
        }
    }

    public void release() {
        stop();
        mAudioManager = null;
        mContext = null;
    }
}
