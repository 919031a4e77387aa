/* Stand-in for the Yd reward ad SDK (not served): its own server-to-server reward video. There is no
 * Yd ad server, so every load reports "no ad" to the listener. */
package com.yd.sdk.core.adapter.s2s;

import com.yd.api.YdAd;
import com.yd.sdk.core.base.AdBase;
import com.yd.sdk.core.rewardvideo.api.RewardVideoAdReceiver;

public class S2sRewardVideoAd extends AdBase implements RewardVideoAdReceiver {
    private static final int NO_AD = 2100;

    private YdAd.RewardVideoAdListener adListener;

    @Override
    public void setAdListener(YdAd.RewardVideoAdListener adListener) {
        this.adListener = adListener;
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
