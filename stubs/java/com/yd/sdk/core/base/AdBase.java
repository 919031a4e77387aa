/* Stand-in for the Yd reward ad SDK (not served): the base of the ad platform adapters. It holds the
 * request parameters and the platform's configuration (none is ever handed over, since no mediation
 * runs: there is no Yd server) and logs the stages the adapters report; nothing is sent anywhere. */
package com.yd.sdk.core.base;

import com.yd.api.parm.AdParm;
import com.yd.sdk.core.model.response.Advertiser;
import com.yd.sdk.utils.Logger;

public abstract class AdBase implements AdInterface {
    private AdParm adParm;
    private Advertiser advertiser;

    @Override
    public void destroy() {
        adParm = null;
        advertiser = null;
    }

    public String getTag() {
        return "YdSDK_" + getClass().getSimpleName();
    }

    public String getAdTag() {
        return getTag();
    }

    public Advertiser getAdvertiser() {
        return advertiser;
    }

    public AdParm getAdParm() {
        return adParm;
    }

    public AdParm getAdConfig() {
        return adParm;
    }

    protected void reportRequest() {
        Logger.log(getAdTag(), "request");
    }

    protected void reportLoaded() {
        Logger.log(getAdTag(), "loaded");
    }

    protected void reportShow() {
        Logger.log(getAdTag(), "show");
    }

    protected void reportClick() {
        Logger.log(getAdTag(), "click");
    }

    protected void reportReward() {
        Logger.log(getAdTag(), "reward");
    }

    protected void reportError(int code, String msg) {
        Logger.log(getAdTag(), "error " + code + ": " + msg);
    }

    protected void notifyLoaded() {
        reportLoaded();
    }

    protected void notifyError(int code, String msg) {
        reportError(code, msg);
    }
}
