/* Stand-in for the Yd adp ad SDK (not served): its statistics reports to the Yd server. There is no Yd
 * server, so each report is only logged. */
package com.yd.base.rest;

import com.yd.config.utils.LogcatUtil;

public final class ReportHelper {
    private static final String TAG = "YdSDK-Report";
    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    public void reportRequest(String key, String uuid, int ration, int count) {
        LogcatUtil.d(TAG, "request " + key + " " + uuid + " " + ration + " x" + count);
    }

    public void reportDisplay(String key, String uuid, int ration) {
        LogcatUtil.d(TAG, "display " + key + " " + uuid + " " + ration);
    }

    public void reportClick(String key, String uuid, int ration) {
        LogcatUtil.d(TAG, "click " + key + " " + uuid + " " + ration);
    }

    /** The reward condition was reached. */
    public void reportValidExposure(String key, String uuid, int ration) {
        LogcatUtil.d(TAG, "valid exposure " + key + " " + uuid + " " + ration);
    }

    public void reportError(String key, String uuid, int ration, String code, String msg) {
        LogcatUtil.d(TAG, "error " + key + " " + uuid + " " + ration + " " + code + ": " + msg);
    }
}
