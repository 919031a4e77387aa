/* Stand-in for the Yd reward ad SDK (not served): its TXSH interstitial. There is no TXSH ad server,
 * so every load reports "no ad" to the listener. */
package com.yd.sdk.core.adapter.txsh;

import com.yd.api.YdAd;
import com.yd.sdk.core.base.AdBase;
import com.yd.sdk.core.interstitial.api.DownInterstitialAdReceiver;

public class TxshInterstitialAd extends AdBase implements DownInterstitialAdReceiver {
    private static final int NO_AD = 2700;

    private YdAd.DownInterstitialAdListener adListener;

    @Override
    public void setAdListener(YdAd.DownInterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Never asked: no ad is ever shown to close. */
    @Override
    public void setCloseClickListener(YdAd.DownInterstitialCloseClickListener closeClickListener) {
    }

    @Override
    public void loadAd() {
        reportRequest();
        reportError(NO_AD, getAdTag() + ": no ad");
        if (adListener != null) {
            adListener.onError(NO_AD, "no ad");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        adListener = null;
    }
}
