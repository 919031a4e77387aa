package com.dratelor.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds the app's shared background thread pool.
 */
public class BackgroundHandler {

    protected static ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * Runs the runnable (or a SimpleTask) on a pool thread.
     */
    public static void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    /**
     * Stops taking new work and waits a little for running work to end, then interrupts it.
     */
    public static void shutdownAndAwaitTermination() {
        mThreadPool.shutdown();
        try {
            if (!mThreadPool.awaitTermination(2, TimeUnit.SECONDS)) {
                mThreadPool.shutdownNow();
            }
        } catch (InterruptedException e) {
            mThreadPool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
