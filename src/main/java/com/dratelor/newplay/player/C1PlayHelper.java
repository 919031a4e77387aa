package com.dratelor.newplay.player;

import android.view.SurfaceView;

import com.dratelor.ConnectUtil;
import com.dratelor.Jni;
import com.dratelor.PlayLibCallback;
import com.dratelor.commons.CommonUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;

/**
 * Plays a glass of a cloud (1.0) device, or of an OCT (2.0) device: the OCT connection opens
 * without a stream, and the stream of the channel is opened once the device answers "connected".
 */
public class C1PlayHelper extends BasePlayHelper {

    /** Only key frames are asked for (many windows). */
    private boolean isSendKeyFrame;

    public C1PlayHelper(SurfaceView surfaceView, Glass glass, OnStateChangeListener listener) {
        super(surfaceView, glass, listener);
    }

    @Override
    public void connect(boolean autoLogin) {
        Channel channel = mGlass.getChannel();
        Device device = channel.getParent();
        int no = mGlass.getNo();
        mConnectState = 32;
        isPaused = false;
        notifyUpdate(32, 0);
        if (mGlass.getProtocol() == 16) {
            int handle = ConnectUtil.octConnectOnly(no, channel.getChannel(), device.getFullNo(),
                    device.getUser(), device.getPwd(), device.getIp(), device.getPort(), 0);
            // A handle is above 0xFFF; anything else is the library's error code, handed on as the
            // 1.0 library's failure (161, 4) with the message mapped to its text (0x19: wrong user
            // or password; others: the generic failure).
            if (handle < 0x1000) {
                PlayLibCallback.getInstance().callback(161, no, 4, "{\"msg\":\""
                        + (handle == 0x19 ? "password is wrong!" : "connect timeout!") + "\"}");
            }
        } else if (device.getIp() != null && !"".equals(device.getIp()) && device.getPort() != 0) {
            // Direct connection by IP and port.
            Jni.connect(no, 0, channel.getChannel(), device.getIp(), device.getPort(),
                    device.getUser(), device.getPwd(), -1, CommonUtil.getGroup(device.getFullNo()),
                    1, 5, null, false, "", 1, 3, true, device.getFullNo(), 2);
        } else {
            // Connection by device number.
            Jni.connect(no, 1, channel.getChannel(), "", device.getPort(),
                    device.getUser(), device.getPwd(), CommonUtil.getYST(device.getFullNo()),
                    CommonUtil.getGroup(device.getFullNo()), 1, 5, null, false, "", 1, 3, true,
                    device.getFullNo(), 2);
        }
    }

    /**
     * An OCT glass opens the channel's stream when it gets connected, and asks the device for its
     * hardware info (answer 3856: talk modes, PTZ, playback and settings abilities) and its time
     * (answer 3878, which sets the phone's time on the device).
     */
    @Override
    public void setConnectState(int state) {
        boolean connecting = mConnectState < 33 || mConnectState > 35;
        super.setConnectState(state);
        if (connecting && state == 33 && mGlass.getProtocol() == 16) {
            Channel channel = mGlass.getChannel();
            ConnectUtil.octStreamOpen(mGlass.getNo(), channel.getChannel(), channel.getStreamIndex(), 0);
            Device device = channel.getParent();
            SettingsUtil.getDeviceInfo(mGlass.getNo(), channel.getChannel() - 1, 3, device.getUser(),
                    device.getPwd(), "");
            SettingsUtil.octGetDeviceTime(mGlass.getNo(), device.getUser(), device.getPwd());
        }
    }

    public boolean isSendKeyFrame() {
        return isSendKeyFrame;
    }

    /** Asks the device for key frames only. */
    public void sendKeyFrameOnly() {
        Jni.sendCmd(mGlass.getNo(), (byte) 0x61, new byte[0], 0);
        isSendKeyFrame = true;
    }

    /** Asks the device for all frames again. */
    public void sendFullFrame() {
        Jni.sendCmd(mGlass.getNo(), (byte) 0x62, new byte[0], 0);
        isSendKeyFrame = false;
    }
}
