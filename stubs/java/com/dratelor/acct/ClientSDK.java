/* Stand-in for the account client SDK (native library, not served): the static JAC_* entry points
 * the app calls. Nothing goes to a network; every call answers success or an empty result. */
package com.dratelor.acct;

public class ClientSDK {

    private static final String VERSION = "stand-in";

    /** Initialises the SDK; the handler receives the account cache the SDK writes. Answers 0. */
    public static int JAC_InitSDK(String logPath, EventHandler handler) {
        return 0;
    }

    public static String JAC_GetVersion() {
        return VERSION;
    }

    public static void JAC_ReleaseSDK() {
    }

    public static void JAC_EnableLog(int mode, String path) {
    }

    /** No call fails here, so the last error is always 0. */
    public static int JAC_GetLastError() {
        return 0;
    }

    /** Answers one result per device, each 0 (added). */
    public static UDevAddDevResult[] JAC_UDev_AddDevs(UDevAddDev[] devices) {
        int count = devices == null ? 0 : devices.length;
        UDevAddDevResult[] results = new UDevAddDevResult[count];
        for (int i = 0; i < count; i++) {
            results[i] = new UDevAddDevResult();
        }
        return results;
    }

    /** There is no SDK login here, so there is no token. */
    public static String JAC_USER_GetToken() {
        return "";
    }

    /** The text for an SDK error code; lang is 0 Chinese, 1 English, 2 traditional Chinese. */
    public static String JAC_GetErrInfo(int errCode, int lang) {
        return "error " + errCode;
    }
}
