/*
 * Runs one named request on a background thread and delivers its outcome through a Handler bound
 * to the main looper. run() starts a timeout task, may answer from or short-circuit with
 * CacheManager, checks the network, calls OnRequestListener.onWork(), turns a null or negative
 * Integer result into error 1002, and turns success into JSON. Each outcome is posted to
 * InternalHandler. The handler checks whether the listener's enclosing Activity is still alive,
 * calls onStart, onSuccess or onError, and then finishes or cancels the request in RequestHandler
 * and drops the listeners. A lock on this, together with isTimeout, keeps the timeout and a late
 * success from both reporting.
 */
package com.dratelor.request;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.acct.ClientSDK;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.NetWorkUtil;
import com.dratelor.commons.String2TimeUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.request.cache.CacheManager;

/**
 * 发起网络请求
 * <br />请求的生命周期为 START -> ON_WORK -> SUCCESS/ERROR -> CANCEL -> FINISH
 * <br />分别对应 START -> 执行RequestHandler.execute()方法开始执行
 *       ON_WORK -> 进入RequestBuilder.run()方法开始请求数据，执行OnRequestListener.onWork()方法
 *       SUCCESS/ERROR -> 获取数据成功后，处理数据并返回数据（错误码），返回到ResponseListener接口对应的方法
 *       CANCEL -> 超时后取消请求，执行RequestHandler.cancelRequest()方法
 *       FINISH -> 请求最终会执行的处理，执行RequestBuilder.releaseListener()方法
 * */

public class RequestBuilder implements Runnable {
    private static final String TAG = "RequestBuilder";
    /** 是否使用缓存 */
    private boolean isUseCache;
    /** 是否保存获取到的数据到缓存中 */
    private boolean isSaveData;
    /** 是否超时 */
    private boolean isTimeout;
    /** 服务器错误码 */
    private int mServerErrorCode;
    /** 使用缓存类型 */
    private int mUseCacheType = USE_CACHE_ON_FAIL;
    /** 超时，单位为毫秒 */
    private int mTimeout = 40000;
    /** 开始请求的时间 */
    private long mRequestStartTime;
    /** 结束请求的时间 */
    private long mRequestEndTime;
    /** 请求名称，根据请求方法区分 */
    private String mRequestName;
    /** 是否开启调试模式 */
    private boolean isDebugMode;
    /** 执行请求log打印的子标签，用于区分执行的请求 */
    private String mSubTag;

    private ResponseListener mResponseListener;
    private OnRequestListener mRequestListener;
    private InternalHandler mHandler = null;

    /**
     * Success and start messages use codes 1–5. Error messages use the error code itself
     * (1000–1003, 1100) as msg.what, so these values must stay clear of those codes.
     */
    private static final int MSG_REQUEST_START = 1;
    private static final int MSG_REQUEST_DONE = 2;
    private static final int MSG_REQUEST_DONE_USE_CACHE_ANYWAY = 3;
    private static final int MSG_REQUEST_DONE_USE_CACHE_ON_FAIL = 4;
    private static final int MSG_REQUEST_DONE_USE_CACHE_FIRST = 5;
    
    /**
     * Selects how run() and interceptError use the cache; it only has an effect after
     * setUseCache(true).
     */
    public static final int USE_CACHE_ON_FAIL = 0;
    public static final int USE_CACHE_ANYWAY = 1;
    public static final int USE_CACHE_FIRST = 2;

    private class InternalHandler extends Handler {

        InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg != null) {
                    MyLog.e(TAG, "handleRequestResult-msg=" + msg.toString() + ";msg.what=" + msg.what);
                } else {
                    MyLog.e(TAG, "handleRequestResult-msg=null");
                }

                // After releaseListener has run, any late message is ignored here.
                if (mResponseListener == null || mResponseListener.getClass() == null) {
                    return;
                }
                // The listener is usually an anonymous class, so its enclosing class tells which
                // screen owns the callback and whether that screen is still alive.
                Class<?> outerClass = mResponseListener.getClass().getEnclosingClass();
                Activity activity = null;
                boolean isEnable = true;

                if (outerClass != null) {
                    String simpleName = outerClass.getSimpleName();

                    // DeviceFragment 所在的 JVMainActivity 已结束时不执行回调
                    if (simpleName.contains("DeviceFragment")) {
                        activity = ActivityManager.getInstance().getActivityByClass(
                                JVMainActivity.class);
                        // Activity.isDestroyed() only exists from API 17, so older devices check
                        // isFinishing alone.
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (activity == null || activity.isFinishing()
                                    || activity.isDestroyed()) {
                                isEnable = false;
                            }
                        } else {
                            if (activity == null || activity.isFinishing()) {
                                isEnable = false;
                            }
                        }
                    }

                    // Concrete Activity classes are checked by their own class; for example, a
                    // class named FooActivity is looked up, while classes starting with Base or
                    // Root are skipped.
                    if (!simpleName.startsWith("Base") && !simpleName.startsWith("Root")
                            && simpleName.endsWith("Activity")) {
                        activity = ActivityManager.getInstance().getActivityByClass(outerClass);

                        if (Build.VERSION.SDK_INT >= 17) {
                            if (activity == null || activity.isFinishing()
                                    || activity.isDestroyed()) {
                                isEnable = false;
                            }
                        } else {
                            if (activity == null || activity.isFinishing()) {
                                isEnable = false;
                            }
                        }
                    }
                }

                if (isEnable) {
                    switch (msg.what) {
                        case MSG_REQUEST_START:
                            ((ResponseExtendListener) mResponseListener).onStart();
                            break;
                        case MSG_REQUEST_DONE:
                        case MSG_REQUEST_DONE_USE_CACHE_ANYWAY:
                        case MSG_REQUEST_DONE_USE_CACHE_ON_FAIL:
                        case MSG_REQUEST_DONE_USE_CACHE_FIRST:
                            // The flag is true for cached data. Under USE_CACHE_FIRST the listener
                            // can get onSuccess(cache, true) first and then onSuccess(server,
                            // false).
                            mResponseListener.onSuccess((String) msg.obj,
                                    msg.what != MSG_REQUEST_DONE);
                            break;
                        // 1001 comes from doCheck when there is no network, 1003 from a
                        // processOriginData failure and 1100 from the timeout; the text comes from
                        // Error.getErrorMsg.
                        case 1000:
                        case 1001:
                        case 1003:
                        case 1100:
                            mResponseListener.onError(msg.what, Error.getErrorMsg(msg.what));
                            break;
                        // 1002 reports the stored server code rather than msg.what. In debug mode
                        // the message gets a prefix, for example "C_[addGuestDevices]  -10_"
                        // followed by the error text.
                        case 1002:
                            if (isDebugMode || CommonUtil.isDebug()) {
                                StringBuffer sb = new StringBuffer();
                                sb.append("C_[").append(mRequestName).append("]  ")
                                        .append(mServerErrorCode).append("_")
                                        .append(Error.getErrorMsg(mServerErrorCode));
                                mResponseListener.onError(mServerErrorCode, sb.toString());
                            } else {
                                mResponseListener.onError(mServerErrorCode,
                                        Error.getErrorMsg(mServerErrorCode));
                            }
                            // For -10, a login dialog opens only when a user token is stored and
                            // the Activity matched above is the current, unfinished foreground
                            // Activity.
                            if (mServerErrorCode == -10) {
                                boolean isLogin = !TextUtils.isEmpty(MySharedPreference
                                        .getString("user_token"));
                                Activity currentActivity = ActivityManager.getInstance()
                                        .currentActivity();
                                MyLog.e("sfsdfsdfsdfd", "P1-outerActivity=" + activity
                                        + ";activity=" + currentActivity);
                                if (isLogin && currentActivity != null && !currentActivity.isFinishing()
                                        && activity != null && activity == currentActivity) {
                                    MyLog.e("sfsdfsdfsdfd", "P2-outerActivity="
                                            + activity + ";activity=" + currentActivity);
                                    ((RootActivity) currentActivity).createLoginDialog();
                                }
                            }

                            break;
                        default:
                            break;
                    }
                } else {
                    printLog(
                            "outer class["
                                    + outerClass.getSimpleName()
                                    + "]isFinishing, not execute callback.",
                            "E");
                }

                // Clean-up after any non-START message. A timeout cancels the Future. A
                // USE_CACHE_FIRST result leaves the request registered because the server result
                // is still to come. All other results finish the request.
                if (msg.what != MSG_REQUEST_START) {
                    if (msg.what == 1100) {
                        doCancelRequest();
                    } else if (msg.what != MSG_REQUEST_DONE_USE_CACHE_FIRST) {
                        doRequestFinish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The same clean-up runs when a callback throws, so the request name is still
                // unregistered and the listeners are released.
                if (msg != null && msg.what != MSG_REQUEST_START) {
                    if (msg.what == 1100) {
                        doCancelRequest();
                    } else if (msg.what != MSG_REQUEST_DONE_USE_CACHE_FIRST) {
                        doRequestFinish();
                    }
                }
            }
        }
    };

    /**
     * 
     * @param requestName 请求名称，根据请求方法区分
     * 
     * */
    public RequestBuilder(String requestName, ResponseListener responseListener,
            OnRequestListener requestListener) {
        mRequestName = requestName;
        mRequestListener = requestListener;
        mResponseListener = responseListener;

        // Binding to the main looper makes every callback run on the UI thread, whichever thread
        // posts the message.
        mHandler = new InternalHandler(Looper.getMainLooper());
        isDebugMode = MySharedPreference.getBoolean("LITTLE");
        // The timestamp tells apart log lines from builders that share a request name.
        mSubTag = String2TimeUtil.getCurrentTime();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        printLog("Request start.", null);

        // 开始计时,请求开始时间为开始请求前
        beginTimeout();

        // 开始处理请求
        if (mResponseListener instanceof ResponseExtendListener) {
            startRequest();
        }

        String cacheData = null;

        if (isUseCache) {
            if (mUseCacheType == USE_CACHE_ANYWAY || mUseCacheType == USE_CACHE_FIRST) {
                printLog("use cache.", null);
                // 缓存拦截
                cacheData = CacheManager.getInstance().getCacheData(mRequestName);
                if (cacheData != null) {
                    printLog("cache is exist.", null);
                    // USE_CACHE_ANYWAY returns cached data without calling the server; the handler
                    // finishes the request when it dispatches this message.
                    if (mUseCacheType == USE_CACHE_ANYWAY) {
                        printLog("use cache anyway, return result.", null);
                        cancelTimeout();
                        // 发送数据请求结果
                        handleRequestResult(MSG_REQUEST_DONE_USE_CACHE_ANYWAY, cacheData);
                        return;
                    } else {
                        printLog("use cache first, execute server request.", null);
                        // USE_CACHE_FIRST posts the cached data and then goes on to the server
                        // call.
                        handleRequestResult(MSG_REQUEST_DONE_USE_CACHE_FIRST, cacheData);
                    }
                } else {
                    printLog("cache is not exist. execute server request.", null);
                }
            }
        }

        // 预检查
        int errorCode = doCheck();

        // A failed check still goes through interceptError, so under USE_CACHE_ON_FAIL with no
        // network the cached data comes back as a success.
        if (errorCode != 0) {
            MyLog.e(TAG, "interceptError1:errorCode="+errorCode+";obj=null");
            interceptError(errorCode, null);
            return;
        }

        long timeStart = System.currentTimeMillis();
        printLog("Server request, Jni method called start.", null);

        Object obj = mRequestListener.onWork();

        long timeEnd = System.currentTimeMillis();
        printLog("Server request, Jni method called finish, Time:" + calcTime(timeStart, timeEnd),
                null);

        // 如果超时了，直接返回
        if (isTimeout) {
            return;
        }

        // 检查返回结果
        if (obj == null) {
            MyLog.e(TAG, "interceptError2:errorCode=1002;obj=null");
            interceptError(1002, null);
            return;
        }

        if (obj instanceof Integer) {
            // A negative Integer means failure, and its value becomes the server error code; for
            // example, -10 leads to the login dialog path. Zero or a positive Integer counts as
            // success.
            if (Integer.parseInt(obj.toString()) < 0) { // 返回值小于0表示出错
                MyLog.e(TAG, "interceptError3:errorCode=1002;obj="+obj);
                interceptError(1002, obj);
                return;
            }
        }

        // 请求OK了
        synchronized (this) {
            if (isTimeout) {
                return;
            }
            cancelTimeout();
        }

        // obj 转成String;
        String jsonData = JSON.toJSONString(obj);
        // 保存数据
        if (isSaveData) {
            CacheManager.getInstance().setCacheData(mRequestName, jsonData);
        }
        // 处理结果并发送数据请求结果
        handleRequestResult(MSG_REQUEST_DONE, jsonData);
    }

    public String getRequestName() {
        return mRequestName;
    }

    /** 启用缓存 */
    public void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
        // Saving is turned on even when false is passed.
        isSaveData = true;
    }
    
    /** 设置使用缓存的类型 */
    public void setUseCacheType(int cacheType) {
        mUseCacheType = cacheType;
    }
    
    /** 设置超时的时间 */
    public void setTimeout(float seconds) {
        // Seconds become milliseconds, for example 2.5 becomes 2500; passing 0 turns the timer
        // off.
        mTimeout = (int) (seconds * 1000);
    }

    private int doCheck() {
        if (!NetWorkUtil.isNetworkConnected()) {
            return 1001;
        }
        return 0;
    }
    
    /** 发送开始请求的消息，通知 ResponseExtendListener 类型的监听者 */
    private void startRequest() {
        mHandler.obtainMessage(MSG_REQUEST_START).sendToTarget();
    }
    
    /**
     * 处理数据为String类型,处理之后通知onSuccess
     * 
     * @param what 消息类型
     * @param data 服务器或缓存返回的数据
     */
    private void handleRequestResult(int what, String data) {
        // Only an extended listener can rewrite the data before it is delivered.
        if (mResponseListener instanceof ResponseExtendListener) {
            // 处理数据
            // 这里的catch (Exception e) 要捕获所有的异常
            try {
                long startTime = System.currentTimeMillis();
                String logTag = "Server";
                boolean isCache = false;
                // Any message other than MSG_REQUEST_DONE counts as cached data.
                if (what != MSG_REQUEST_DONE) {
                    isCache = true;
                }
                if (isCache) {
                    logTag = "Cache";
                }
                printLog("[" + logTag + "] processOriginData execute start" + (isCache ? "." : ""), null);
                data = ((ResponseExtendListener) mResponseListener).processOriginData(data, isCache);
                long endTime = System.currentTimeMillis();
                printLog("[" + logTag + "] processOriginData execute finish, Time:"
                        + calcTime(startTime, endTime), null);
            } catch (Exception e) {
                printLog("Method processOriginData exception.", "E");
                // Error 1003 is posted before the exception is rethrown. The throw then leaves
                // run(), so no success message is sent for this data.
                mHandler.obtainMessage(1003, null).sendToTarget();
                e.printStackTrace();
                throw new IllegalArgumentException("**Method processOriginData() Exception**");
            }
        }

        mHandler.obtainMessage(what, data).sendToTarget();
    }
    
    /**
     * 处理错误码
     *
     * @param errorCode 错误码
     * @param obj 返回的obj(有可能为null)
     */
    @SuppressWarnings("unchecked")
    private void interceptError(int errorCode, Object obj) {
        // Stopping the timer first means a slow cache lookup below cannot also fire the timeout.
        cancelTimeout();
        boolean isTokenError = false;
        switch (errorCode) {
            case 1100:
                printLog("Request execute timeout(> 1 minute).", "E");
                break;
            
            case 1001:
            case 1000:
                printLog("General error:" + errorCode, "E");
                break;

            case 1002:
                if (obj == null) {//当返回值为null时，再去获取错误码
                    mServerErrorCode = ClientSDK.JAC_GetLastError();
                    if (mServerErrorCode == -10) {
                        isTokenError = true;
                    }
                    printLog("Object is NULL, Error is:" + mServerErrorCode, "E");
                } else {
                    mServerErrorCode = Integer.parseInt(obj.toString());
                    if (mServerErrorCode < 0) {
                        if (mServerErrorCode == -10) {
                            isTokenError = true;
                        }
                        printLog("Result value < 0, Error is:" + mServerErrorCode, "E");
                    }
                }

                break;

            default:
                printLog("##run switch default case.##", "E");
                break;
        }

        // A token error (-10) skips the cache fallback, so it always reaches onError and can
        // prompt a new login.
        if (!isTokenError) {
            if (isUseCache && mUseCacheType == USE_CACHE_ON_FAIL) {
                String cacheData = CacheManager.getInstance().getCacheData(mRequestName);
                if (cacheData != null) {
                    printLog("use cache on fail, cache is exist.", null);
                    // 发送数据请求结果
                    handleRequestResult(MSG_REQUEST_DONE_USE_CACHE_ON_FAIL, cacheData);
                    return;
                }
            }
        }
        // 其它错误
        mHandler.obtainMessage(errorCode, obj).sendToTarget();
    }

    // --------- 超时处理 ----------
    private SimpleTask mTimeoutTask = new SimpleTask() {

        // Only an uninterrupted finish reports the timeout.
        @Override
        public void onFinish(boolean isInterrupt) {
            if (!isInterrupt) {
                doTimeout();
            }
        }

        @Override
        public void doInBackground() {
            try {
                if (!Thread.interrupted()) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    // 开始任务时启动计时
    private void beginTimeout() {
        // With no timer, the start time is still recorded for the duration log.
        if (mTimeout > 0)
            SimpleTask.postDelay(mTimeoutTask, mTimeout);
        mRequestStartTime = System.currentTimeMillis();
    }

    private void endTimeout() {
        mRequestEndTime = System.currentTimeMillis();
        printLog("Request finish, Time:" + calcTime(mRequestStartTime, mRequestEndTime), null);
    }

    private void doTimeout() {
        synchronized (this) {
            // A null task means run() or interceptError has already cancelled the timer, so the
            // request has ended some other way.
            if (mTimeoutTask == null) {
                return;
            }
            isTimeout = true;
            cancelTimeout();
        }
        MyLog.e(TAG, "interceptError4:errorCode=1100;obj=null");
        interceptError(1100, null);
    }

    // 取消超时
    private synchronized void cancelTimeout() {
        if (mTimeoutTask != null) {
            SimpleTask.removeCallbacks(mTimeoutTask);
            mTimeoutTask.cancel();
            mTimeoutTask = null;
        }
    }

    /** 请求执行已完成 */
    private void doRequestFinish() {
        endTimeout();
        // Unregistering the name lets a request with the same name be issued again.
        RequestHandler.removeRequest(mRequestName);
        releaseListener();
    }

    /** 处理请求取消 */
    private void doCancelRequest() {
        endTimeout();
        // RequestHandler interrupts the worker if its Future is still running, and also
        // unregisters the name.
        RequestHandler.cancelRequest(mRequestName);
        releaseListener();
    }

    /**
     * 计算时差
     * 
     * */
    private String calcTime(long startTime, long endTime) {
        // Only the minute, second and millisecond parts are printed. For example, 65123 ms gives
        // minute 1, second 5 and ms 123, shown as "1m5s123ss".
        long mills = endTime - startTime;

        long day = mills / (1000 * 60 * 60 * 24);
        long hour = mills / (1000 * 60 * 60) - day * 24;
        long minute = mills / (1000 * 60) - day * 24 * 60 - hour * 60;
        long second = (mills / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        long ms = mills - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000
                - second
                * 1000;
        return minute + "m" + second + "s" + ms + "ss";
    }

    private void printLog(String str, String flag) {
        if (TextUtils.equals(flag, "E")) {
            MyLog.e(TAG, "[Error][" + mRequestName + "_" + mSubTag + "] " + str);
        } else {
            MyLog.v(TAG, "[" + mRequestName + "_" + mSubTag + "] " + str);
        }
    }

    /** 释放监听者 */
    private void releaseListener() {
        // Once these are null, handleMessage returns early, and the reference to a listener that
        // lives inside an Activity is dropped.
        mResponseListener = null;
        mRequestListener = null;
    }

    public interface OnRequestListener<T> {
        /**
         * Called on the worker thread. Returning null or a negative Integer marks the request as
         * failed.
         */
        T onWork();
    }

}
