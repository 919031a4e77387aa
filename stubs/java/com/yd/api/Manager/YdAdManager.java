/* Stand-in for the Yd reward ad SDK (not served): loads its ads for the H5 handlers. There is no Yd
 * server, so every load ends in onError (9000, no ad config) on the main thread. */
package com.yd.api.Manager;

import android.os.Handler;
import android.os.Looper;

import com.yd.api.YdAd;
import com.yd.api.parm.AdParm;
import com.yd.api.parm.RewardVideoParm;
import com.yd.sdk.core.interstitial.api.DownInterstitialAdapter;

public class YdAdManager implements YdAd {
    private DownInterstitialAdapter interstitialAdapter;

    public void loadRewardVideoAd(RewardVideoParm adParm, final YdAd.RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(9000, "no ad config");
                }
            }
        });
    }

    public void loadDownInterstitialAdAd(AdParm adParm, YdAd.DownInterstitialAdListener listener) {
        loadDownInterstitialAdAd(adParm, listener, null);
    }

    public void loadDownInterstitialAdAd(AdParm adParm, YdAd.DownInterstitialAdListener listener,
                                         YdAd.DownInterstitialCloseClickListener closeClickListener) {
        destroy();
        interstitialAdapter = new DownInterstitialAdapter(adParm, listener, closeClickListener);
        interstitialAdapter.loadAd();
    }

    public void destroy() {
        if (interstitialAdapter != null) {
            interstitialAdapter.release();
            interstitialAdapter = null;
        }
    }
}
