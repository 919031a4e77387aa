/* Stand-in for the Yd reward ad SDK (not served): its log helper. log, warn and debug print only when
 * enabled; errors always print. debug is the flag handed to the ad platforms' own debug switches. */
package com.yd.sdk.utils;

import android.util.Log;

public final class Logger {
    public static boolean enabled;
    public static boolean debug;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e("YdSDK", msg);
    }
}
