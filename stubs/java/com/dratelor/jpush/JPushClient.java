/* Stand-in for the push SDK (native library, not served): the static JPushCli_* entry points the
 * app calls. It connects to no push server and pushes nothing; every call answers success (0). */
package com.dratelor.jpush;

public class JPushClient {

    public static int JPushCli_Application_InitSDK(String appId, String tmpPath, EventHandler handler) {
        return 0;
    }

    public static int JPushCli_Service_InitSDK(String appId, String url, String tmpPath,
                                               EventHandler handler) {
        return 0;
    }

    public static String JPushCli_GetVersion() {
        return "stand-in";
    }

    public static void JPushCli_ReleaseSDK() {
    }

    public static void JPushCli_EnableLog(int level, String path) {
    }

    public static int JPushCli_Online(String user, String pwd, String appId) {
        return 0;
    }

    public static void JPushCli_Offline() {
    }
}
