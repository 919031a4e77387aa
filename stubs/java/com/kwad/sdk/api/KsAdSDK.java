/* Stand-in for the Kuaishou ad SDK (not served): loads nothing; every reward video request reports
 * "no ad" on the main thread. */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    /** The SDK's "no ad" error code. */
    private static final int NO_AD = 40003;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad");
                }
            });
        }
    };

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static String getSDKVersion() {
        return "3.3.10.2";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
