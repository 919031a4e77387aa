/* Stand-in for the Yd reward ad SDK (not served): the base of its per-ad-type adapters, which ask the Yd
 * server which platform fills the ad place and hand the load to that platform's adapter. There is no Yd
 * server, so requestAd() reports error 9000 (the code the SDK gives a failed config request) to the
 * listener on the main thread, and no platform adapter is made. */
package com.yd.sdk.core.base;

import android.os.Handler;
import android.os.Looper;

import com.yd.api.parm.AdParm;
import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;
import com.yd.sdk.core.listener.AdListener;
import com.yd.sdk.utils.Logger;

public abstract class AbstractAdapter {
    private static final int NO_CONFIG = 9000;

    private AdParm adParm;
    private AdListener adListener;

    public AbstractAdapter(AdParm adParm, AdListener adListener) {
        this.adParm = adParm;
        this.adListener = adListener;
    }

    public abstract AdPlaceType getAdType();

    /** Attaches the caller's listeners to the platform adapter picked for the ad place. */
    public abstract void bindListeners(AdInterface adapter);

    protected void requestAd() {
        Logger.log("YdSDK", "no ad config for " + getAdType() + " "
                + (adParm == null ? null : adParm.getMediaId()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NO_CONFIG, "no ad config");
                }
            }
        });
    }

    protected void releaseAd() {
        adParm = null;
        adListener = null;
    }
}
