package com.dratelor.encode;

import android.util.Log;

import com.dratelor.Jni;

/**
 * Set-up of the play library's network.
 */
public class InitUtil {

    private static final String TAG = "InitUtil";

    /**
     * Packet size (MTU) of cloud connections, e.g. 700 or 1400.
     */
    public static boolean setMTU(int mtu) {
        boolean res = Jni.setMTU(mtu);
        Log.e(TAG, "setMTU: mtu=" + mtu + ", res=" + res);
        return res;
    }

    /**
     * Packet size (MTU) of OCT connections.
     */
    public static int octSetMTU(int mtu) {
        int res = Jni.octSetMTU(mtu);
        Log.e(TAG, "octSetMTU: mtu=" + mtu + ", res=" + res);
        return res;
    }
}
