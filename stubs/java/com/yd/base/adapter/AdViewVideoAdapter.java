/* Stand-in for the Yd adp ad SDK (not served): the base of its reward video platform adapters. The SDK's
 * mediation would make an adapter and fill in the ad place and request state; the stand-in SDK runs no
 * mediation (YdConfig serves no ad), so these fields stay unset and isConfigDataReady() is false. */
package com.yd.base.adapter;

import android.app.Activity;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

public abstract class AdViewVideoAdapter {
    protected WeakReference<Activity> activityRef;
    protected AdViewVideoListener listener;
    protected AdPlace adPlace;
    /** The app's ad key, the request's id, and the platform's weight in the mediation. */
    protected String key;
    protected String uuid;
    protected int ration;
    protected boolean isTimeout;
    protected boolean isMute;

    /** Loads the platform's ad. */
    public abstract void handle();

    protected abstract void disposeError(YdError error);

    public void showRewardVideo() {
        // Nothing to do before the platform shows its ad.
    }

    protected boolean isConfigDataReady() {
        return activityRef != null && activityRef.get() != null && adPlace != null;
    }

    protected void onYdAdSuccess() {
        if (listener != null) {
            listener.onVideoPrepared();
        }
    }

    protected void onYdAdClick(String url) {
        if (listener != null) {
            listener.onAdClick(url);
        }
    }

    /** The platform had no ad; with no other platform to try, the request fails. */
    protected void onFailed() {
        if (listener != null) {
            listener.onAdFailed(new YdError("no ad"));
        }
    }

    /** The platform's ad place. */
    public static class AdPlace {
        public String appId;
        public String adPlaceId;
        public String ext1;
    }
}
