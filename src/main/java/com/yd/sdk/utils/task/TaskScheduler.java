/*
 * Runs request tasks on a pool of 3 to 10 threads. The pool is fed by two endless loops that the
 * constructor starts on that same pool. One loop moves tasks from the unbounded taskQueue into the
 * executor, and the other moves RetryTasks whose delay has expired out of delayQueue. Tasks the
 * executor rejects are put back into taskQueue rather than dropped.
 */
package com.yd.sdk.utils.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 类说明：请求执行调度器
 */
public final class TaskScheduler {
    private static TaskScheduler instance;

    public static TaskScheduler getInstance() {
        return instance;
    }

    static {
        // Created eagerly at class load, so getInstance never returns null.
        instance = new TaskScheduler();
    }

    private LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    private DelayQueue<RetryTask> delayQueue = new DelayQueue<>();
    public Runnable taskWorker = new Runnable() {
        Runnable task = null;

        @Override
        public final void run() {
            while (true) {
                try {
                    task = taskQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                executor.execute(task);
            }
        }
    };
    public Runnable delayWorker = new Runnable() {
        RetryTask task = null;

        @Override
        public final void run() {
            while (true) {
                try {
                    task = delayQueue.take();
                    executor.execute(task);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The two worker loops permanently hold two of the three core threads; once the 4-slot queue
     * is full, up to 10 threads run before tasks are rejected.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10,
            15L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(4),
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Runs on the thread that called execute, usually taskWorker, and returns the
                    // task to taskQueue for a later attempt.
                    enqueue(r);
                }
            });

    private TaskScheduler() {
        executor.execute(taskWorker);
        executor.execute(delayWorker);
    }

    public final void scheduleRetry(RetryTask task) {
        delayQueue.offer(task);
    }

    public final void enqueue(Runnable task) {
        if (task != null) {
            try {
                taskQueue.put(task);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
