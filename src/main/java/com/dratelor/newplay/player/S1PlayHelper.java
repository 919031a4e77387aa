/*
 * Connects a glass of a stream device straight to its IP address and port. The glass is marked
 * connecting (state 32) and listeners are told before the library is called.
 */
package com.dratelor.newplay.player;

import android.view.SurfaceView;

import com.dratelor.Jni;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;

/**
 * Plays a glass of a stream device, which is reached by its IP address and port.
 */
public class S1PlayHelper extends BasePlayHelper {

    public S1PlayHelper(SurfaceView surfaceView, Glass glass, OnStateChangeListener listener) {
        super(surfaceView, glass, listener);
    }

    @Override
    public void connect(boolean autoLogin) {
        Channel channel = mGlass.getChannel();
        Device device = channel.getParent();
        mConnectState = 32;
        isPaused = false;
        notifyUpdate(32, 0);
        // This uses the same arguments as a direct IP connection: no device number (-1) and an
        // empty group. The device is therefore reached only through its IP and port.
        Jni.connect(mGlass.getNo(), 0, channel.getChannel(), device.getIp(), device.getPort(),
                device.getUser(), device.getPwd(), -1, "", 1, 5, null, false, "", 1, 3, true,
                device.getFullNo(), 2);
    }
}
