/*
 * Sets up and tears down application-wide state under the macore router. onCreate records the
 * first instance as a static singleton and creates the shared status map. It then registers
 * MainProvider under "app" and initializes, in order, preferences, optional crash capture,
 * logging, the network queue, screen metrics, image loading, the crash reporter and Fresco. The
 * status map is a plain HashMap of string flags, handed out by getStatusHashMapString and updated
 * by doAppExit. doAppExit clears those flags, stops device searches through Jni, records the exit
 * time and pops all activities. doExceptionExit, reached from the crash reporter, kills the
 * process.
 */
package com.dratelor.modularization;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.dratelor.Jni;
import com.dratelor.PlayLibCallback;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ImageLoadProxy;
import com.dratelor.consts.AppConsts;
import com.dratelor.crash.Crash;
import com.dratelor.crash.reporter.SimpleReporter;
import com.dratelor.person.consts.OEMConsts;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MainApplicationLogic extends BaseApplicationLogic {

    private static MainApplicationLogic mInstance = null;

    private HashMap<String, String> statusHashMapString;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first onCreate sets the singleton; getInstance returns null until then.
        if (mInstance == null) {
            mInstance = this;
        }
        // Recreated on every onCreate, so flags set before that call are lost.
        statusHashMapString = new HashMap<String, String>();
        initProvider();
        initLogic();
    }

    public static MainApplicationLogic getInstance() {
        return mInstance;
    }

    public MaApplication getApplication() {
        return mApplication;
    }

    /**
     * 向路由注册provider
     */
    private void initProvider() {
        LocalRouter.getInstance(mApplication).registerProvider("app", new MainProvider());
    }

    private void initLogic() {

        // Must run first, because initCrashCatch and initLog read MySharedPreference.
        MySharedPreference.init(mApplication);
        /**
         * NVSIP 初始化崩溃捕获
         */
        if (OEMConsts.OEM_NAME.equalsIgnoreCase("NVSIP")) {
            initCrashCatch();
        }
        initLog();// 初始化log库
        VolleyUtil.initQueue(mApplication);// 初始化网络请求队列
        ScreenUtil.init(mApplication);// 屏幕参数初始化
        ImageLoadProxy.initImageLoader(mApplication);
        initReporter();
        initFresco();
    }

    private void initCrashCatch() {
        MySharedPreference.getBoolean("LITTLE", false);
        CommonUtil.getAppVersionType();
    }

    /**
     * 初始化Log库 debug release模式
     */
    private void initLog() {
        // The log path is LOG_PATH followed by the date as yyyy-MM-dd, giving one path per
        // calendar day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        String date = formatter.format(new Date());

        boolean isLogEnable = true;

        MyLog.init(TextUtils.concat(AppConsts.LOG_PATH, date).toString());

        // Logging follows the persisted JV_LOG_OPEN flag, which defaults to off. For the NVSIP
        // OEM, any version type other than 1 forces it on and saves that, so later launches read
        // true.
        isLogEnable = MySharedPreference.getBoolean("JV_LOG_OPEN", false);
        if (OEMConsts.OEM_NAME.equalsIgnoreCase("NVSIP")) {
            if (CommonUtil.getAppVersionType() != 1) {
                isLogEnable = true;
                MySharedPreference.putBoolean("JV_LOG_OPEN", isLogEnable);
            }
        }
        MyLog.enableLogcat(isLogEnable);
        MyLog.enableFile(isLogEnable);
    }



    private void initReporter() {
        // Routing exitApp to doExceptionExit means the process is killed once the crash reporter
        // asks to exit.
        SimpleReporter reporter = new SimpleReporter(mApplication) {
            @Override
            public void exitApp() {
                MainApplicationLogic.this.doExceptionExit();
            }
        };
        Crash.getInstance().setCrashReporter(reporter).init(mApplication);
    }

    public void initFresco() {
        // Downsampling and RGB_565, at 2 bytes per pixel instead of 4 for ARGB_8888, reduce the
        // memory used by decoded bitmaps.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig
                .newBuilder(mApplication).setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565).build();

        Fresco.initialize(mApplication, imagePipelineConfig);

    }

    /**
     * @Description: 退出应用
     * @return: void
     */
    private void doExceptionExit() {
        // System.exit below only runs if killProcess returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public HashMap<String, String> getStatusHashMapString() {
        return statusHashMapString;
    }

    /**
     * 结束应用
     */
    public void doAppExit() {
        HashMap<String, String> statusMap = this.getStatusHashMapString();

        statusMap.put("INIT_CLOUD", "false");

        statusMap.put("HELPER_STATE", "false");

        // A missing key parses as false, so the LAN search server is stopped only when
        // BROADCAST_STATE holds "true" in any letter case.
        if (Boolean.parseBoolean(statusMap.get("BROADCAST_STATE"))) {

            Jni.stopLanSearchServer();

            statusMap.put("BROADCAST_STATE", "false");
        }

        // Runs on every exit, whatever the broadcast flag says.
        Jni.octStopSearchDevice();

        // 记录应用退出时间
        MySharedPreference.putLong("last_time_exit", System.currentTimeMillis());

        // 逐个销毁栈中的activity
        ActivityManager.getInstance().popAllActivity();

    }

    /**
     * The notifier is kept by the PlayLibCallback singleton; this class stores no copy.
     */
    public void setCurrentNotifyer(IHandlerLikeNotify notifyer) {
        PlayLibCallback.getInstance().setCurrentNotifyer(notifyer);
    }

    public IHandlerLikeNotify getCurrentNotifyer() {
        return PlayLibCallback.getInstance().getCurrentNotifyer();
    }
}
