package com.dratelor.play.ui;

import com.dratelor.Jni;

/**
 * Base of the play (cloud device) playback screen: play2's player base, whose recording can first
 * ask the device for VI frames.
 */
public class PlayActivity extends com.dratelor.play2.ui.PlayActivity {

    /**
     * Toggles recording like record(int, int, boolean). When a recording starts and the device
     * supports VI frames, the device is first told to send them for channel chn.
     */
    public boolean record(int channel, int chn, boolean showCapture, boolean isSupportVIFrame) {
        if (!recording && isSupportVIFrame) {
            Jni.sendSuperBytes(channel, (byte) 0x51, true, 0x21, 6, chn, 0, 0, null, 0);
        }
        return record(channel, chn, showCapture);
    }
}
