/*
 * Handles push events by logging each one and posting it to the main thread, where it goes to
 * handlePushMsg of the activity on top if that is a RootActivity.
 */
package com.dratelor.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;

/**
 * 应用在前台时的推送：收到的消息交给当前界面处理（主线程）
 */
public class JPushCliApp extends JPushCli {
    private static final String TAG = "JPushCliApp";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public JPushCliApp(Context context) {
        super(context);
    }

    @Override
    public void OnEvent(final int type, final String content, final int len) {
        MyLog.e(TAG, "OnEvent:type=" + type + ";msg=" + content + ";badge=" + len);
        // The current activity is looked up only when the runnable runs, so an event arriving
        // while no RootActivity is on top is dropped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityManager.getInstance().currentActivity();
                if (activity instanceof RootActivity) {
                    ((RootActivity) activity).handlePushMsg(type, content, len);
                }
            }
        });
    }
}
