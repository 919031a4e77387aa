/*
 * Loads a reward video through the GDT ad SDK for the advertiser's first ad place, and initialises
 * that SDK with the place's appId before each load. Callbacks from RewardVideoAD go on to the app
 * listener and are reported through AdBase. The ad counts as loaded, and is offered to the app,
 * only once its video is cached. The exposure callback, not the show callback, is what gets
 * reported as a show. setAdListener should come before loadAd, and destroy drops both the ad and
 * the listener.
 */
package com.yd.sdk.core.gdt;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.yd.api.YdAd;
import com.yd.sdk.core.model.response.ad.config.AdPlaceType;
import com.yd.sdk.core.model.response.ad.config.AdPlatform;
import com.yd.sdk.core.model.response.Advertiser;
import com.yd.sdk.core.rewardvideo.api.RewardVideoAdReceiver;
import com.yd.sdk.utils.Logger;

import java.util.Map;

/**
 * 优量汇激励视频
 */
public class GdtRewardVideoAd extends GdtRewardVideoBase implements RewardVideoAdReceiver {
    private String adTag = "YdSDK_" + AdPlatform.GDT.name() + "_" + AdPlaceType.REWARD_VIDEO.name();
    private YdAd.RewardVideoAdListener adListener;
    /**
     * Kept so that the show() handed out in onVideoCached can reach it; it is null before loadAd
     * and after destroy.
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public final void loadAd() {
        Advertiser advertiser = getAdvertiser();
        Context context = getAdConfig().getContext();
        // A missing advertiser or context ends with 2500, and nothing is requested.
        if (advertiser == null || context == null) {
            reportError(2500, adTag + ": Operating environment error");
            return;
        }
        // At least one ad place is required, since get(0) is read without a size check.
        String appId = advertiser.getAdPlaces().get(0).getAppId();
        String pId = advertiser.getAdPlaces().get(0).getAdPlaceId();
        Logger.log(getAdTag(), "GDTInit");
        // The SDK is initialised on every load, before the RewardVideoAD is built.
        GDTADManager.getInstance().initWith(context, appId);
        Logger.log(adTag, "loadAd");
        reportRequest();
        rewardVideoAD = new RewardVideoAD(context, pId, new RewardVideoADListener() {

            @Override
            public void onError(AdError adError) {
                // Failures go only to reportError, prefixed with the tag; this path never calls
                // the app listener's onError.
                reportError(adError.getErrorCode(), getAdTag() + ": " + adError.getErrorMsg());
            }

            @Override
            public void onADLoad() {
                Logger.log(getAdTag(), "onADLoad");
            }

            @Override
            public void onADShow() {
                Logger.log(getAdTag(), "onADShow");
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.log(getAdTag(), "onVideoCached");
                // Loaded and prepared are tied to caching rather than to onADLoad, so show() is
                // only offered once the video is cached.
                reportLoaded();
                if (adListener != null) {
                    adListener.onVideoPrepared(new YdAd.Rewardvideo() {
                        @Override
                        public void show() {
                            if (rewardVideoAD != null) {
                                rewardVideoAD.showAD();
                            } else {
                                // Reached when show() is called after destroy has cleared the ad.
                                reportError(2501, "show rewardvideoAD is null");
                            }
                        }
                    });
                }
            }

            @Override
            public void onADExpose() {
                Logger.log(getAdTag(), "onADExpose");
                // The reported show comes from exposure; onADShow above only notifies the app.
                reportShow();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.log(getAdTag(), "onReward");
                reportReward();
                if (adListener != null) {
                    adListener.onVideoReward();
                }
            }

            @Override
            public void onADClick() {
                Logger.log(getAdTag(), "onADClick");
                reportClick();
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.log(getAdTag(), "onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoCompleted();
                }
            }

            @Override
            public void onADClose() {
                Logger.log(getAdTag(), "onADClose");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }
        });
        // Nothing is requested until this call; the listener built above receives every result.
        rewardVideoAD.loadAD();
    }

    @Override
    public final void setAdListener(YdAd.RewardVideoAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final String getAdTag() {
        return adTag;
    }

    @Override
    public final void destroy() {
        // Clears the ad and the listener after AdBase's own cleanup, so a retained Rewardvideo
        // reports 2501 on show.
        super.destroy();
        rewardVideoAD = null;
        adListener = null;
    }
}
