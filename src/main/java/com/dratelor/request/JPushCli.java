/*
 * Wraps the static JPushClient calls of a push SDK and registers itself as the EventHandler, so a
 * subclass receives the SDK's OnEvent callbacks. The constructor fixes the app id from
 * Installation.id and picks one of two server-list addresses from OEMConsts.BOOLEAN_CHINA_SEVICE.
 * initSdkApp or initSdkService start the SDK, doOnline registers an account, and doOffline and
 * releaseSdk undo them. Results are kept in StateUtils or in isSDKInited.
 */
package com.dratelor.request;

import android.content.Context;

import com.dratelor.base.utils.Installation;
import com.dratelor.base.utils.MyLog;
import com.dratelor.commons.StateUtils;
import com.dratelor.consts.AppConsts;
import com.dratelor.jpush.EventHandler;
import com.dratelor.jpush.JPushClient;
import com.dratelor.person.consts.OEMConsts;

/**
 *  离线推送
 */
public abstract class JPushCli implements EventHandler{
    private static final String TAG = "JPushCli";

    /* 日志等级 */
    public static final int JPUSHCLI_LOGLEVEL_DEBUG = 0; /* Debug日志 */
    public static final int JPUSHCLI_LOGLEVEL_INFO   = 1; /* 跟踪日志 */
    public static final int JPUSHCLI_LOGLEVEL_NOTIFY = 2; /* 用户级通知错误，定义该类型日志打印信息后，用户可通过修改配置文件进行问题定位与解决 */
    public static final int JPUSHCLI_LOGLEVEL_WARN = 3;   /* 程序内部告警，用户无需处理，可用作辅助输出 */
    public static final int JPUSHCLI_LOGLEVEL_ERROR = 4; /* 程序的错误信息，用户无需处理，可用作辅助输出 */
    public static final int JPUSHCLI_LOGLEVEL_NONE = 5;  /* 停止日志记录 */

    /* JPushCli SDK API 调用返回值定义 */
    public static final int JPUSHCLI_ERRCODE_NOERROR = 0;         /* 调用成功 */
    public static final int JPUSHCLI_ERRCODE_UNINIT = -1;         /* SDK未初始化 */
    public static final int JPUSHCLI_ERRCODE_CRTTHERR = -2;       /* 启动JPushCli内部事处理步线程失败 */
    public static final int JPUSHCLI_ERRCODE_INVAILDPROC = -3;    /* 无效的事件处理对象 */
    public static final int JPUSHCLI_ERRCODE_CREATETEM = -4;      /* 创建临时目录失败 */
    public static final int JPUSHCLI_ERRCODE_BINDADDRERR = -5;    /* bind消息管道端口失败 */
    public static final int JPUSH_CLIOL_OFFLINE_SYSTEM_APPLE                 = 1;     /* 苹果原有配置 */
    public static final int JPUSH_CLIOL_OFFLINE_SYSTEM_OLDJPUSH              = 2;     /* 旧版JPUSH兼容配置 */

    /* 事件定义 */
    public static final int JPUSHCLI_EVENTTYPE_PUSHMSG = 0; /* 向本端推送消息 */


    /**
     * Holds the application context, so this long-lived handler does not keep an Activity alive.
     * It is package-visible, and the subclass uses it for resources and notifications.
     */
    Context mContext;
    /**
     * Identifies this installation to the SDK, in both init calls and in doOnline.
     */
    private String mAppID;
    /**
     * Written only by initSdkService; initSdkApp reports its result to StateUtils instead.
     */
    private boolean isSDKInited;
    private String urlCn = "http://push-cn.jovcloud.com:6798/pub/jpush_servers";
    private String urlUs = "http://push-us.jovcloud.com:6798/pub/jpush_servers";

    /**
     * Fixed when the object is created. initSdkService passes it to the SDK as the server-list
     * address.
     */
    private String url = OEMConsts.BOOLEAN_CHINA_SEVICE ?
            urlCn : urlUs;

    public JPushCli(Context context){
        this.mContext = context.getApplicationContext();
        this.mAppID = Installation.id(mContext);
    }

    /* 初始化JPush sdk */
    public int initSdkApp(){
        // The return code follows the JPUSHCLI_ERRCODE_ constants, and only 0 marks the push SDK
        // as ready in StateUtils.
        int ret = JPushClient.JPushCli_Application_InitSDK(mAppID, AppConsts.LOG_PUSH_TEMP_PATH, this);
        MyLog.e(TAG, "JPushCli_Application_InitSDK(" + mAppID + ", " + AppConsts.LOG_PUSH_TEMP_PATH + ", this):" + ret);
        StateUtils.getInstance().setPushOnlineSdkState(ret == JPUSHCLI_ERRCODE_NOERROR);
        return ret;

    }

    /**
     * 初始化JPush sdk 服务器
     */
    public void initSdkService(){
        int ret = JPushClient.JPushCli_Service_InitSDK(mAppID,
                url, AppConsts.LOG_PUSH_TEMP_PATH, this);
        MyLog.e(TAG, "JPushCli_Service_InitSDK(" + mAppID + ", "
                + url + ", " + AppConsts.LOG_PUSH_TEMP_PATH + ", this):" + ret);
        // isInitSdk reports this value, so it reflects only the most recent service init.
        isSDKInited = (ret == JPUSHCLI_ERRCODE_NOERROR);
    }

    public String getJPushVersion(){
        return JPushClient.JPushCli_GetVersion();
    }

    public void releaseSdk(){
        JPushClient.JPushCli_ReleaseSDK();
        MyLog.e(TAG, "jpush releaseSdk");
    }

    public void enableLog(int level, String path){
        JPushClient.JPushCli_EnableLog(level, path);
        MyLog.e(TAG, "JPushCli_EnableLog(" + level + ", " + path + "):void");
    }

    /* 客户端向手机推送服务注册当前帐号的推送信息 */
    public int doOnline(String userName, String userPsw){
        // The log line masks the password. The online flag is set true only when the SDK returns
        // 0, and false for any negative code.
        int ret = JPushClient.JPushCli_Online(userName, userPsw, mAppID);
        MyLog.e(TAG, "JPushClient.JPushCli_Online(" + userName + ", ******, " + mAppID + "):" + ret);
        StateUtils.getInstance().setOnline(ret == JPUSHCLI_ERRCODE_NOERROR);
        return ret;
    }

    /* 注销设备 */
    public void doOffline(){
        JPushClient.JPushCli_Offline();
        MyLog.e(TAG, "jpush releaseSdk");
    }

    /**
     * Stays false until initSdkService succeeds.
     */
    public boolean isInitSdk() {
        return isSDKInited;
    }
}
