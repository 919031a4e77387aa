/*
 * Wraps account SDK calls from ClientSDK behind instance methods and keeps per-session settings
 * such as language index, product, platform and push system in fields. Most methods call the SDK
 * directly on the caller's thread and log. addGuestDevices instead wraps its SDK call in a
 * RequestBuilder and hands it to RequestHandler, so the call runs on the background pool and the
 * ResponseListener hears back on the main thread.
 */
package com.dratelor.request;

import com.dratelor.acct.ClientSDK;
import com.dratelor.acct.EventHandler;
import com.dratelor.acct.UDevAddDev;
import com.dratelor.acct.UDevAddDevResult;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.person.consts.OEMConsts;

/**
 * 网络层的调用需要由异步任务去处理
 * 但是请求完毕后的操作仍然要放到主线程中
 * <br />
 * <p>尽量对jni层函数进行一对一的映射</p>
 * 
 * */

public class JacJni implements EventHandler {
    public static final String TAG = "JacJni";
    private int mCurrentLan;
    private String mProduct;
    /** 账号缓存 */
    private String mAccountCache;
    private int mPlatfrom;
    /** 推送系统 */
    private int mPushSys;
    /** 是否初始化SDK */
    private boolean isInitSdk;

    /** 中文账号服务器 */
    final String mServerUrlCn = "https://acct-cn.cloud.example:16798/pub/servers";
    /** 美国账号服务器 */
    final String mServerUrlUs = "https://acct-us.cloud.example:16798/pub/servers";
    /** 服务器地址 */
    String mServerUrl = OEMConsts.BOOLEAN_CHINA_SEVICE ? mServerUrlCn : mServerUrlUs;
    private JacJni() {
    }

    /**
     * The account cache comes from shared preferences and the product name from OEM constants;
     * platform and push system are both fixed at 1 here.
     */
    private void setDefaultValue() {
        mAccountCache = MySharedPreference.getString("account_cache");
        mProduct = OEMConsts.OEM_NAME;
        mPlatfrom = 1;

        mPushSys = 1;
    }

    public void updateCurrentLan() {
        // Stores the configured language shifted down by one, so a getLanguage() result of 1
        // becomes index 0.
        mCurrentLan = ConfigUtil.getLanguage() - 1;
    }

    /** 初始化账号sdk */
    public void initSdk() {
        // The version returned by this query is not kept.
        ClientSDK.JAC_GetVersion();
        MyLog.v(TAG, "\r\n");
        MyLog.v(TAG, "//------------------------------------");
        MyLog.v(TAG, "//----INIT START-----");
        MyLog.v(TAG, "//------------------------------------");
    }

    /** 反初始化账号sdk */
    public void releaseSdk() {
        ClientSDK.JAC_ReleaseSDK();
        MyLog.v(TAG, "releaseSdk");
    }
    /**
     * 日志开关
     * 
     * @param mode 日志级别
     * */
    public void enableLog(int mode) {
        // SDK log output always goes to AppConsts.LOG_ACCOUNT_PATH, at the level given by mode.
        ClientSDK.JAC_EnableLog(mode, AppConsts.LOG_ACCOUNT_PATH);
        MyLog.v(TAG, "enableLog");
    }

    /** 获取失败的错误码 */
    public int getLastErrorCode() {
        // RequestBuilder reads this same SDK value after a null result to fill in its server error
        // code.
        return ClientSDK.JAC_GetLastError();
    }

    /** 根据错误码获取对应提示语 */
    public String getErrorMsg(int result) {
        return Error.getErrorMsg(result);
    }

    /** 添加访客设备 */
    public void addGuestDevices(final UDevAddDev[] devices, ResponseListener listener) {
        final String tag = "addGuestDevices";
        // If a request with the same tag is still registered, the call returns at once and the
        // listener gets no callback at all.
        if (RequestHandler.checkRequestTaskIsExecuting(tag)) {
            return;
        }
        // The tag is also the request name, which keys RequestHandler's duplicate check and the
        // CacheManager entry.
        RequestBuilder requestBuilder = new RequestBuilder(tag, listener, new RequestBuilder.OnRequestListener<UDevAddDevResult[]>() {
            
            @Override
            public UDevAddDevResult[] onWork() {
                // Runs on a pool thread. A null array is reported as error 1002; any other array
                // is turned into JSON and passed to onSuccess.
                UDevAddDevResult[] result = ClientSDK.JAC_UDev_AddDevs(devices);
                return result;
            }
        });
        RequestHandler.execute(requestBuilder);
    }

    public boolean isInitSdk() {
        return isInitSdk;
    }

    /**
     * The EventHandler cache callback is implemented as a no-op.
     */
    @Override
    public void WriteCache(String cache) {
    }

    private static class SingletonLoader {
        
    }
}
