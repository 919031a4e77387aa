/* Stand-in for the Yd adp ad SDK (not served): banner ad callbacks. */
package com.yd.base.interfaces;

import android.view.View;

import com.yd.config.exception.YdError;

public interface AdViewBannerListener {
    void onReceived(View bannerView);

    void onClosed();

    void onAdClick(String url);

    void onAdFailed(YdError error);
}
