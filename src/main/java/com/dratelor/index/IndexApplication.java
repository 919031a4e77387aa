/*
 * Application entry point for a multi-process app. onCreate initializes the ad SDKs, shared
 * preferences, display helper and error-message table, then follows foreground and background
 * changes in two ways. An AppFrontBackHelper listener posts an auto-exit message 20 minutes after
 * the app goes to the background and cancels it when the app returns; the handler then clears
 * stored device IPs and exits. The activity lifecycle callbacks update the static sAppState and
 * the two timestamps, and a return after more than 30 seconds away launches the welcome activity
 * to show a splash ad. initializeAllProcessRouter and initializeLogic bind three process names to
 * their routers and logic modules.
 */
package com.dratelor.index;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.dratelor.base.utils.AppFrontBackHelper;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.DeviceSettingsUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.modularization.MainRouterConnectService;
import com.dratelor.modularization.MessageApplicationLogic;
import com.dratelor.modularization.MessageRouterConnectService;
import com.dratelor.modularization.WebApplicationLogic;
import com.dratelor.modularization.WebRouterConnectService;
import com.dratelor.play.modularization.PlayApplicationLogic;
import com.dratelor.utils.LocalDisplay;
import com.dratelor.welcome.JVWelcomeActivity;
import com.snmi.sdk_3.util.SDKHelper;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.WideRouter;
import com.yd.api.YdSDK;
import com.yd.ydsdk.manager.YdConfig;

import java.util.List;

public class IndexApplication extends MaApplication implements SDKHelper.SDKHelperListener {
    /**
     * Code of the delayed auto-exit message; onFront cancels by this code, so no other message
     * sent to mHandler may reuse it.
     */
    protected static int WHAT_AUTO_EXIT = 0x1029;
    public final static int STATE_NORMAL = 0;//正常运行状态
    public final static int STATE_BACK_TO_FRONT = 1;//后台切前台运行状态
    public final static int STATE_FRONT_TO_BACK = 2;//前台切后台运行状态
    private final static int REQUEST_CODE_SPLASH = 1001;//开屏广告请求码

    /**
     * 30 seconds in milliseconds; canShowAd requires the time spent away to be strictly greater
     * than this.
     */
    private final static int MAX_SLEEP_TIME = 30 * 1000;

    /**
     * Static so that the static canShowAd can read it without an instance; it is written only from
     * lifecycle callbacks, which run on the main thread.
     */
    private static int sAppState = STATE_NORMAL;
    private boolean background;
    /**
     * Set by onActivityStopped when another package has taken the top; the next resume clears it
     * and counts as a return to the front.
     */
    private boolean lostTop;

    /**
     * Both times come from System.currentTimeMillis, and canShowAd subtracts them to get the time
     * spent away.
     */
    private static long backToFrontTime;
    private static long frontToBackTime;

    private static final String TAG = "CustomApplication";
    private AppFrontBackHelper mAppHelper;

    /**
     * A Handler built without a Looper binds to the thread that constructs the application, so the
     * exit work runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_EXIT) {
                // Clears the IPs of every device in the current list before doAppExit is called.
                DeviceSettingsUtil.deleteAllIp(DeviceUtil.getDeviceList());
                MainApplicationLogic.getInstance().doAppExit();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        YdConfig.getInstance().init(this, null, true);//adp sdk 初始化
        YdSDK.init(this, "YOUR_YD_APP_KEY", true);
        MySharedPreference.init(this, "JVCONFIG");
        // WebView.setDataDirectorySuffix exists only from API 28, hence the version check; only
        // the main process name sets a suffix here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (processName.equals("com.nvsee.temp")) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        mAppHelper = new AppFrontBackHelper();
        mAppHelper.register(this,
                new AppFrontBackHelper.OnAppStatusListener() {

                    @Override
                    public void onFront() {
                        // App前台运行，取消自动退出消息
                        mHandler.removeMessages(WHAT_AUTO_EXIT);
                    }

                    @Override
                    public void onBack() {
                        // 20 * 60 * 1000 = 1,200,000 ms; returning to the front before this delay
                        // ends removes the message in onFront.
                        mHandler.sendEmptyMessageDelayed(WHAT_AUTO_EXIT,
                                20 * 60 * 1000L);// 设置20分钟后清空设备列表登出账号
                    }
                });

        LocalDisplay.init(this);

        // Gives the error table this application as its context; this has to happen before any
        // code calls getErrorValue.
        HttpsErrorUtil.getInstance().setContext(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // lostTop is set in onActivityStopped when the app lost the top. Only the first
                // resume after that counts as a return, and every other resume resets the state to
                // normal.
                if (background || lostTop) {
                    background = false;
                    lostTop = false;
                    sAppState = STATE_BACK_TO_FRONT;
                    backToFrontTime = System.currentTimeMillis();
                    //应用从后台切换到前台时，满足条件则展示开屏广告
                    Log.e(TAG, "onResume: STATE_BACK_TO_FRONT");
                    // Example: with frontToBackTime 1,000 and backToFrontTime 32,000 the gap is
                    // 31,000, which is over 30,000, so the splash shows; a gap of 20,000 does not
                    // show it.
                    if (canShowAd()) {
                        Intent intent = new Intent(getMaApplication(), JVWelcomeActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getMaApplication().startActivity(intent);
                    }
                } else{
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only a stop that leaves another package on top marks the app as gone to the
                // background; a stop while switching between the app's own activities resets the
                // state to normal.
                if (!isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK;
                    frontToBackTime = System.currentTimeMillis();
                    lostTop = true;
                    Log.e(TAG, "onStop: STATE_FRONT_TO_BACK");
                }else {
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Looks for this process id among the running processes; returns null when context is null or
     * no entry matches.
     */
    public String getProcessName(Context context){
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void initializeAllProcessRouter() {//注册为每条进程创建该进程路由器，key值为进程名，本进程需要和其它进程通信应在这里注册
        // Each router key is a process name; the ":message" and ":web" suffixes name separate
        // processes of the same app.
        WideRouter.registerLocalRouter("com.nvsee.temp", MainRouterConnectService.class);
        WideRouter.registerLocalRouter("com.nvsee.temp:message", MessageRouterConnectService.class);
        WideRouter.registerLocalRouter("com.nvsee.temp:web", WebRouterConnectService.class);
    }

    @Override
    protected void initializeLogic() {//注册全局逻辑处理模块的服务，所有进程共用的逻辑处理模块应在这里配置
        //第一个参数是要操作的进程;第二个参数为操作该逻辑处理模块所在进程路由该进程跳转时的优先级，主进程默认为999;第三个参数是逻辑处理模块存在接口的运行接口，初始化，退出等操作
        registerApplicationLogic("com.nvsee.temp", 999, MainApplicationLogic.class);

        registerApplicationLogic("com.nvsee.temp", 999, PlayApplicationLogic.class);

        registerApplicationLogic("com.nvsee.temp", 999, com.dratelor.play2.modularization.PlayApplicationLogic.class);
        registerApplicationLogic("com.nvsee.temp", 999, com.dratelor.newplay.modularization.PlayApplicationLogic.class);
        registerApplicationLogic("com.nvsee.temp:message", 999, MessageApplicationLogic.class);
        // The web logic module is given priority 998, while every other module here gets 999.
        registerApplicationLogic("com.nvsee.temp:web", 998, WebApplicationLogic.class);
    }

    @Override
    public boolean needMultipleProcess() {
        return true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Passing null removes every pending callback and message, including a scheduled
        // auto-exit.
        mHandler.removeCallbacksAndMessages(null);
        mAppHelper.unRegister(this);
    }

    /**
     * Checks only the most recent task and returns true only when both its top and base activities
     * belong to this package; a null context returns false.
     */
    private boolean isCurAppTop(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfoList.get(0);
            String topPN = taskInfo.topActivity.getPackageName();
            String basePN = taskInfo.baseActivity.getPackageName();
            if (topPN.equals(packageName) && basePN.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both conditions hold only right after onActivityResumed has recorded a return, because the
     * next resume or stop changes sAppState again.
     */
    public static boolean canShowAd() {
        return sAppState == STATE_BACK_TO_FRONT && backToFrontTime - frontToBackTime > MAX_SLEEP_TIME;
    }

    @Override
    public void success() {
    }
}
