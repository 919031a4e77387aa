/* Stand-in for the Yd reward ad SDK (not served): the base an app extends to plug its own reward video
 * source into the SDK (a "custom" channel). */
package com.yd.api.channel;

import android.app.Activity;

public abstract class YdRewardvideoAdapter {

    /** extraJson holds the channel's settings, with "appId" and "adPlaceId". */
    public abstract void load(Activity activity, String extraJson, RewardVideoStatusListener listener);

    public abstract void show();

    public abstract void destory();

    public interface RewardVideoStatusListener {
        void onVideoPrepared();

        void onAdShow();

        void onAdReward();

        void onVideoCompleted();

        void onAdClose();

        void onSkipVideo();

        void onAdClick();

        void onError(int code, String msg);
    }
}
