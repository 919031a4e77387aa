package com.dratelor.newplay.utils;

import com.dratelor.base.utils.BackgroundHandler;

/**
 * The player's entry to the app's background thread pool.
 */
public class SimpleThreadPool {

    /**
     * Runs the runnable (or a SimpleTask) on a pool thread.
     */
    public static void execute(Runnable runnable) {
        BackgroundHandler.execute(runnable);
    }
}
