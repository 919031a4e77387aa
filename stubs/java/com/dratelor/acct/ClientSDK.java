/* Stand-in for the account client SDK (native library, not served): the static JAC_* entry points
 * the app calls. Nothing goes to a network; a call answers success, an empty result or (adding devices,
 * which needs an SDK login) a failure. */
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

    /** No error code is kept here: the last error is always 0. */
    public static int JAC_GetLastError() {
        return 0;
    }

    /** There is no SDK login here (see JAC_USER_GetToken), so no device is added: answers null (failed). */
    public static UDevAddDevResult[] JAC_UDev_AddDevs(UDevAddDev[] devices) {
        return null;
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
