/*
 * Answers two questions about the running app from a context: whether its process is in the
 * foreground, found by scanning the system's list of running processes, and what its package name
 * is.
 */
package com.dratelor.base.utils;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * Facts about the app's own process and package.
 */
public class ComponentUtil {

    /**
     * True when this app's process is the foreground one.
     */
    public static boolean isAppOnForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (RunningAppProcessInfo process : processes) {
            // Processes are matched by name against the package name, so only the process named
            // like the package counts; a null list or no match both give false.
            if (packageName.equals(process.processName)) {
                return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
