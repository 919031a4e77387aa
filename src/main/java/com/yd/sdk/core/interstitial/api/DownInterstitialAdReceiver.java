/*
 * Contract for interstitial adapters that accept the caller's ad listener and close-click
 * listener, which DownInterstitialAdapter.bindListeners sets.
 */
package com.yd.sdk.core.interstitial.api;

import com.yd.api.YdAd;
import com.yd.sdk.core.base.AdInterface;

/**
 * @name DownInterstitialAdReceiver
 * @describe <插屏广告接受者>
 * */
public interface DownInterstitialAdReceiver extends AdInterface {
    void setAdListener(YdAd.DownInterstitialAdListener adListener);
    void setCloseClickListener(YdAd.DownInterstitialCloseClickListener closeClickListener);
}
