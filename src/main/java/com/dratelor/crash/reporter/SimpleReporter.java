/*
 * Writes a crash report to a timestamped text file in the log folder, logs the same text, and can
 * end the process. The report lists the time, version, maker, model, Android release, thread name
 * and stack trace. A failed write is only logged.
 */
package com.dratelor.crash.reporter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dratelor.consts.AppConsts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃报告：写到日志目录下的 crash_yyyy-MM-dd_HH-mm-ss.txt，写完后调用 exitApp
 */
public class SimpleReporter {

    private static final String TAG = "SimpleReporter";

    private final Context mContext;

    public SimpleReporter(Context context) {
        mContext = context;
    }

    /** 写报告：时间、版本、机型、线程和异常堆栈 */
    public void report(Thread thread, Throwable throwable) {
        Date now = new Date();
        // The hyphen and underscore pattern keeps colons and spaces out of the name. Crashes
        // within the same second share a name, and FileWriter overwrites the earlier file.
        String name = "crash_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
                .format(now) + ".txt";
        StringBuilder sb = new StringBuilder();
        sb.append("time: ").append(now).append('\n');
        sb.append("version: ").append(getVersionName()).append('\n');
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", android ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("thread: ").append(thread.getName()).append('\n');
        sb.append(Log.getStackTraceString(throwable));

        File dir = new File(AppConsts.LOG_PATH);
        // The result is ignored. If the folder cannot be made, the FileWriter fails and the
        // IOException below is logged.
        dir.mkdirs();
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, name));
            writer.write(sb.toString());
        } catch (IOException e) {
            Log.e(TAG, "write crash report failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is logged even when writing failed, so the trace still reaches logcat.
        Log.e(TAG, sb.toString());
    }

    private String getVersionName() {
        try {
            return mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives an empty version, so building the report does not throw
            // here.
            return "";
        }
    }

    /** 报告写完后退出应用 */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
