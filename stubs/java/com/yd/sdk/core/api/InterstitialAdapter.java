/* Stand-in for the Yd reward ad SDK (not served): what the interstitial adapter offers its manager. */
package com.yd.sdk.core.api;

public interface InterstitialAdapter {
    void loadAd();

    void release();
}
