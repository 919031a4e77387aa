package com.dratelor.play.modularization;

/**
 * The play (cloud device) screens' view of the app's devices: the same device list the live
 * player got from the app (newplay AppBridgeUtil).
 */
public class AppBridgeUtil {

    /**
     * Index in the app's device list of the device with this number (case ignored), -1 if none.
     */
    public static int getIndexByGuid(String guid) {
        return com.dratelor.newplay.modularization.AppBridgeUtil.getIndexByGuid(guid);
    }
}
