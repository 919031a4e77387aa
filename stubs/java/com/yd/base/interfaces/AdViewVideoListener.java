/* Stand-in for the Yd adp ad SDK (not served): reward video ad callbacks. */
package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdClick(String url);

    /** The reward condition was reached; ecpm is the ad place's price. */
    void onVideoReward(double ecpm);

    void onVideoCompleted();

    void onAdClose();

    void onAdFailed(YdError error);
}
