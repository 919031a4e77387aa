/* Stand-in for the MediaTek Elian smart-connection library (not served): its native library is not
 * available, so LoadLib reports failure and the calls send nothing. */
package com.mediatek.elian;

public class ElianNative {
    public static boolean LoadLib() {
        return false;
    }

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String custom, byte authMode) {
        return 0;
    }

    public int StopSmartConnection() {
        return 0;
    }
}
