/* Stand-in for the Tencent GDT ad SDK (not served): the version this stand-in replaces. */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "4.362.1232";
    }
}
