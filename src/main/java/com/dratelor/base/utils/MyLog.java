/*
 * Logs messages to logcat and, optionally, appends them to a file, under static switches shared by
 * the whole process. Each level method writes to logcat when that is enabled and then always calls
 * writeFile, which does nothing unless file output is enabled and init has given a path. writeFile
 * is synchronized so that lines from different threads don't interleave in the file.
 */
package com.dratelor.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: writes to logcat and, when enabled, appends to a log file.
 */
public class MyLog {

    private static final String DEFAULT_TAG = "MyLog";

    private static boolean sLogcatEnabled = true;
    private static boolean sFileEnabled = false;
    private static String sLogPath;

    /**
     * Sets the log file; its folder is made when the first line is written.
     */
    public static void init(String path) {
        sLogPath = path;
    }

    public static void enableLogcat(boolean enable) {
        sLogcatEnabled = enable;
    }

    public static void enableFile(boolean enable) {
        sFileEnabled = enable;
    }

    public static void v(String tag, String msg) {
        if (sLogcatEnabled) {
            // String.valueOf makes a null message show as the text null.
            Log.v(tag, String.valueOf(msg));
        }
        writeFile("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        if (sLogcatEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
        writeFile("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sLogcatEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
        writeFile("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sLogcatEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
        writeFile("E", tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    /**
     * Logs String.format(format, args) at error level.
     */
    public static void fmt(String tag, String format, Object... args) {
        e(tag, String.format(Locale.US, format, args));
    }

    private static synchronized void writeFile(String level, String tag, String msg) {
        if (!sFileEnabled || sLogPath == null) {
            return;
        }
        File file = new File(sLogPath);
        File parent = file.getParentFile();
        // The folder is checked on every write, so if it is deleted while the app runs, the next
        // line makes it again.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            // Append mode keeps earlier lines, and closing the writer after each line leaves
            // nothing waiting in a buffer; a line reads time, level letter, slash, tag, colon,
            // then the message, as in "<time> D/checkPermissions: granted ...".
            writer = new FileWriter(file, true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(DEFAULT_TAG, "write log file failed: " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
