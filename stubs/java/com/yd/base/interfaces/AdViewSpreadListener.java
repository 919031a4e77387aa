/* Stand-in for the Yd adp ad SDK (not served): splash ad callbacks. */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick(String url);

    void onAdFailed(YdError error);
}
