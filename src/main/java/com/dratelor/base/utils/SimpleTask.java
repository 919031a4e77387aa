package com.dratelor.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A task whose doInBackground runs on a pool thread and whose onFinish then runs on the main
 * thread. Run it with BackgroundHandler.execute, or later with postDelay.
 */
public abstract class SimpleTask implements Runnable {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mCancelled = false;
    private volatile boolean mDone = false;
    private Thread mThread;

    /**
     * The work; runs on a background thread.
     */
    public abstract void doInBackground();

    /**
     * Runs on the main thread after doInBackground.
     *
     * @param canceled true when cancel() was called while the work was running
     */
    public abstract void onFinish(boolean canceled);

    @Override
    public final void run() {
        synchronized (this) {
            // Cancelled before it started: nothing runs and onFinish is not called.
            if (mCancelled) {
                mDone = true;
                return;
            }
            mThread = Thread.currentThread();
        }
        try {
            doInBackground();
        } finally {
            synchronized (this) {
                mThread = null;
                // Clears an interrupt from cancel() so it does not reach the pool's next task.
                Thread.interrupted();
            }
        }
        final boolean canceled = mCancelled;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                mDone = true;
                onFinish(canceled);
            }
        });
    }

    /**
     * Marks the task cancelled and interrupts its work if it is running.
     */
    public synchronized void cancel() {
        mCancelled = true;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * Clears the cancelled and done marks so the same task can run again.
     */
    public synchronized void restart() {
        mCancelled = false;
        mDone = false;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isDone() {
        return mDone;
    }

    /**
     * After the delay a SimpleTask is handed to the background pool; any other runnable runs on
     * the main thread.
     */
    public static void postDelay(final Runnable runnable, long delayMillis) {
        Runnable job = runnable;
        if (runnable instanceof SimpleTask) {
            job = new Runnable() {
                @Override
                public void run() {
                    BackgroundHandler.execute(runnable);
                }
            };
        }
        // The runnable itself is the token, so removeCallbacks finds the wrapped job too.
        sHandler.postAtTime(job, runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Drops a runnable given to postDelay that has not started yet. Null is ignored.
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            sHandler.removeCallbacksAndMessages(runnable);
        }
    }

    /**
     * Drops every pending postDelay runnable and every onFinish not yet delivered.
     */
    public static void removeAllTask() {
        sHandler.removeCallbacksAndMessages(null);
    }
}
