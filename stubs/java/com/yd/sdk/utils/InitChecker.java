/* Stand-in for the Yd reward ad SDK (not served): keeps the server's init verdict for a channel in
 * the SDK's preferences ("1" accepted, "0" refused; nothing stored yet means not initialized). */
package com.yd.sdk.utils;

import android.text.TextUtils;

public final class InitChecker {
    private final String key;

    public InitChecker(String channel) {
        key = "init_" + channel;
    }

    public boolean isInitialized() {
        return !TextUtils.isEmpty(SpUtils.getString(key, ""));
    }

    public void handleSuccess() {
        SpUtils.putString(key, "1");
    }

    public void handleFailure() {
        SpUtils.putString(key, "0");
    }
}
