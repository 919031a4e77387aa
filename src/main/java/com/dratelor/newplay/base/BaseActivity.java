package com.dratelor.newplay.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Environment;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Base of the newplay screens: the app's BaseActivity (handler, notifier registration, dialogs,
 * title bar) plus the storage check and the shutter sound the player screens need.
 */
public abstract class BaseActivity extends com.dratelor.base.BaseActivity {

    /**
     * True if external storage is mounted and has at least needMB megabytes free; otherwise
     * false, with a toast when showTip is set.
     */
    public boolean hasSDCard(int needMB, boolean showTip) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (showTip) {
                ToastUtil.show(this, R.string.play_sdcard_not_found);
            }
            return false;
        }
        File dir = Environment.getExternalStorageDirectory();
        long freeMB = dir.getUsableSpace() / 1024 / 1024;
        if (freeMB < needMB) {
            if (showTip) {
                ToastUtil.show(this, R.string.play_sdcard_not_enough);
            }
            return false;
        }
        return true;
    }

    /**
     * Plays the shutter sound (asset capture.wav) when play is true.
     */
    public void playCaptureSound(boolean play) {
        if (!play) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("capture.wav");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }
}
