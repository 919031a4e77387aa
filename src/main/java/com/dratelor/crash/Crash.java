/*
 * Sends uncaught exceptions from every thread to one process-wide handler. The caller sets a
 * SimpleReporter, then calls init to install the handler. On a crash the reporter writes its
 * report and ends the process; with no reporter set, uncaughtException returns without acting.
 */
package com.dratelor.crash;

import android.content.Context;

import com.dratelor.crash.reporter.SimpleReporter;

/**
 * 未捕获异常的处理：交给报告器写报告，然后退出应用
 */
public class Crash implements Thread.UncaughtExceptionHandler {

    private static Crash sInstance;

    private SimpleReporter mReporter;

    private Crash() {
    }

    public static synchronized Crash getInstance() {
        if (sInstance == null) {
            sInstance = new Crash();
        }
        return sInstance;
    }

    public Crash setCrashReporter(SimpleReporter reporter) {
        mReporter = reporter;
        return this;
    }

    /** 设为默认的未捕获异常处理者 */
    public void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (mReporter != null) {
            mReporter.report(thread, throwable);
            mReporter.exitApp();
        }
    }
}
