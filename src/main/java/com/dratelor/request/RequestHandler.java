/*
 * Keeps a process-wide registry of running requests keyed by name. A synchronized list of names
 * blocks duplicates, and a map of Futures lets a request be cancelled. execute registers a name
 * and then submits to the inherited mThreadPool. RequestBuilder calls removeRequest or
 * cancelRequest once its result has been dispatched, which frees the name for reuse.
 */
package com.dratelor.request;

import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * network messager. */

public class RequestHandler extends BackgroundHandler {

    /** 保存任务的名称，防止同一任务重复执行 */
    static List<String> mRequestNameList = Collections.synchronizedList(new ArrayList<String>());
    /** 保存请求的 Future，用于取消执行中的请求 */
    static ConcurrentHashMap<String, Future> mRequestFutureMap = new ConcurrentHashMap<String, Future>();

    /** 检测任务是否正在执行 */
    public static boolean checkRequestTaskIsExecuting(String requestName) {
        // This check and a later execute are not atomic, but execute checks again under the list's
        // lock.
        if (mRequestNameList.contains(requestName)) {
            return true;
        }
        return false;
    }

    public static Future execute(RequestBuilder requestBuilder) {
        String requestName = requestBuilder.getRequestName();
        boolean isRepeat;
        // Checking and adding under the list's own lock stops two threads with the same name from
        // both submitting.
        synchronized (mRequestNameList) {
            isRepeat = mRequestNameList.contains(requestName);
            if (!isRepeat) {
                mRequestNameList.add(requestName);
            }
        }
        if (!isRepeat) {
            Future future = null;
            try {
                future = mThreadPool.submit(requestBuilder);
                mRequestFutureMap.put(requestName, future);
            } catch (RejectedExecutionException e) {
                // A rejected submission unregisters the name so the request can be retried, and
                // null is returned.
                mRequestNameList.remove(requestName);
                SuperCommonUtils.printError("JV_THREAD", e);
            }
            return future;
        } else {
            MyLog.e("JacJni", "[" + requestName + "] same task is executing, ignore.");
            return null;
        }
    }

    public static void removeRequest(String requestName) {
        mRequestNameList.remove(requestName);
        mRequestFutureMap.remove(requestName);
    }

    public static boolean cancelRequest(String requestName) {
        boolean cancelResult = false;
        Future future = mRequestFutureMap.get(requestName);
        if (future != null) {
            // A Future that is already finished or cancelled is left alone, but its name is still
            // removed below.
            if (future.isCancelled() || future.isDone()) {
                MyLog.v("JacJni", "request name:" + requestName + ", has done or cancelled.");
            } else {
                // Passing true interrupts the worker thread if it is running onWork.
                cancelResult = future.cancel(true);
                MyLog.v("JacJni", "request name:" + requestName + ", try cancel, result:" + cancelResult);
            }
        }
        removeRequest(requestName);
        return cancelResult;
    }

    /** 取消所有处于执行的任务 */
    public static void cancelAllRequest() {
        if (mRequestFutureMap == null || mRequestFutureMap.size() == 0) {
            MyLog.v("JacJni", "##cancel tasks, no tasks are executing.##");
            return;
        }
        // The ConcurrentHashMap key set is weakly consistent, so cancelRequest can remove entries
        // during this loop without an exception.
        Set<String> keySet = mRequestFutureMap.keySet();
        MyLog.v("JacJni", "//----cancel tasks start----");
        for (String key : keySet) {
            cancelRequest(key);
        }
        MyLog.v("JacJni", "//----cancel tasks end------");
    }

}
