/*
 * Runs one HttpRequest on a pool thread. When execute throws, the task either reschedules itself
 * through TaskScheduler's delay queue or, once retries run out, reports failure to the callback.
 */
package com.yd.sdk.utils.task;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import com.yd.sdk.utils.task.callback.FailureCallback;
import com.yd.sdk.utils.task.request.HttpRequest;

/**
 * <p>
 * 类说明：请求重试差
 */
public final class RetryTask implements Runnable, Delayed {

    private HttpRequest request;
    private FailureCallback callback;

    private long executeAt;
    private int maxRetries = 0;
    private long retryDelay = 1500;
    private int retryCount = 0;

    public RetryTask(HttpRequest request, FailureCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            request.execute();
        } catch (Exception e) {
            // With maxRetries at its initial 0 the first exception goes straight to onFailure;
            // otherwise executeAt is set 1500 ms ahead before the task is queued again.
            if (retryCount < maxRetries) {
                executeAt = System.currentTimeMillis() + retryDelay;
                TaskScheduler.getInstance().scheduleRetry(this);
                retryCount += 1;
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // Remaining time until executeAt; an unset executeAt of 0 gives a negative delay, meaning
        // the task is due at once.
        return unit.convert(executeAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final int compareTo(Delayed o) {
        return 0;
    }
}
