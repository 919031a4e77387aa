/*
 * Holds SDK-wide state in static fields. The first init call stores the application context and
 * sets up compat helpers, logging, device utilities and the "YD_SP" preferences. It then records a
 * DeviceIdentity for the channel and builds the singleton. The constructor requests the remote
 * init config for that channel and initializes the adapter registry. A later init call returns the
 * existing instance and ignores its arguments.
 */
package com.yd.api;

import android.content.Context;
import android.os.Build;

import com.yd.api.channel.YdRewardvideoAdapter;
import com.yd.event.bean.DeviceIdentity;
import com.yd.sdk.core.adapter.AdapterRegistry;
import com.yd.sdk.core.network.model.response.InitResponse;
import com.yd.sdk.utils.CompatUtils;
import com.yd.sdk.utils.DeviceUtils;
import com.yd.sdk.utils.HttpDownloader;
import com.yd.sdk.utils.InitChecker;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.SdkInitializer;
import com.yd.sdk.utils.SpUtils;
import com.yd.sdk.utils.task.response.Response2;

/**
 * SDK初始化
 */
public class YdSDK {
    public static Context mContext;
    private static YdSDK instance;
    private static DeviceIdentity userInfo;

    /**
     * Returns null when context is null. Only the first successful call does setup, so the channel
     * and isDebug of later calls have no effect.
     */
    public static YdSDK init(Context context, String channel, boolean isDebug) {
        if (context == null) {
            Logger.log("YdSDK-INIT", "context is null");
            return null;
        }
        if (instance == null) {
            // The application context is stored so that this static reference does not hold on to
            // an Activity.
            mContext = context.getApplicationContext();

            if (Build.VERSION.SDK_INT >= 21) {
                CompatUtils.init(mContext);
            }

            Logger.enabled = isDebug;
            new SdkInitializer(getContext());
            DeviceUtils.init(getContext());
            SpUtils.prepare();
            SpUtils.init(getContext(), "YD_SP");
            // This must be assigned before the constructor below runs, because setInitConfig reads
            // getUserInfo().getChannel() straight away.
            YdSDK.userInfo = new DeviceIdentity(channel);
            // instance is set only after the constructor returns, so getInstance() still returns
            // null while the config request is being started.
            instance = new YdSDK();
        }
        return instance;
    }

    private YdSDK() {
        setInitConfig();
        setEnv();
    }


    private void setEnv() {
        AdapterRegistry.init();
    }



    /**
     * Hands the class to AdapterRegistry, which the constructor also initializes through setEnv.
     */
    public static void addRewardvideoCustomAdapter(Class<? extends YdRewardvideoAdapter> adapterClass) {
        AdapterRegistry.setCustomAdapterClass(adapterClass);
    }


    public static Context getContext() {
        return mContext;
    }

    public static YdSDK getInstance() {
        return instance;
    }

    public DeviceIdentity getUserInfo() {
        return userInfo;
    }

    //设置初始化
    public void setInitConfig(){
        HttpDownloader.init();
        // The callback runs when the download finishes. InitChecker is used only when the result,
        // its body and the inner data are all non-null and the body code is 200.
        HttpDownloader.download(getUserInfo().getChannel(), new HttpDownloader.DownloadCallback<InitResponse>() {
            @Override
            public void onSuccess(Response2<InitResponse> result) {
                if(result != null && result.getData() != null && result.getData().getCode() == 200) {
                    if(result.getData().getData() != null){
                        try {
                            InitChecker initChecker = new InitChecker(YdSDK.this.getUserInfo().getChannel());
                            // Status 1 records success and any other value records failure.
                            // Nothing is recorded if the checker already reports that it is
                            // initialized.
                            if(!initChecker.isInitialized()){
                                switch (result.getData().getData().getStatus()){
                                    case 1:
                                        initChecker.handleSuccess();
                                        break;
                                    default:
                                        initChecker.handleFailure();
                                        break;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }


}
