/* Stand-in for the Yd adp ad SDK (not served): its log helper. */
package com.yd.config.utils;

import android.util.Log;

public final class LogcatUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
