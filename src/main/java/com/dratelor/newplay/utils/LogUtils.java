package com.dratelor.newplay.utils;

import com.dratelor.base.utils.MyLog;

/**
 * Logging of the player's connection and frame events, through MyLog.
 */
public class LogUtils {

    private static final String TAG = "NewPlay";

    public static void printLog(String msg) {
        MyLog.v(TAG, msg);
    }

    public static void printLog(String tag, String msg) {
        MyLog.v(tag, msg);
    }

    /**
     * Logs an event of the play window (glass) with this index.
     */
    public static void printLog(int index, String msg) {
        MyLog.v(TAG, "window " + index + ": " + msg);
    }

    public static void printErrorLog(int index, String msg) {
        MyLog.e(TAG, "window " + index + ": " + msg);
    }
}
