/*
 * Loads a reward video through KsAdSDK for the advertiser's first ad place. It initialises the SDK
 * with that place's appId, builds a scene from the numeric place id and asks the load manager for
 * reward videos. If the first returned ad is enabled, it gets an interaction listener that passes
 * play, click, close, error and reward events to the app listener. The app then receives a
 * Rewardvideo whose show() plays the ad in the current activity. The ad and the listener are
 * fields shared with these callbacks, so setAdListener should come before loadAd, and destroy
 * clears both.
 */
package com.yd.sdk.core.ks;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.yd.api.YdAd;
import com.yd.sdk.core.model.response.ad.config.AdPlaceType;
import com.yd.sdk.core.model.response.ad.config.AdPlatform;
import com.yd.sdk.core.model.response.Advertiser;
import com.yd.sdk.core.rewardvideo.api.RewardVideoAdReceiver;
import com.yd.sdk.utils.Logger;

import java.util.List;

/**
 * 快手激励视频广告
 */
public class KsRewardVideoAd2 extends KsRewardVideoBase implements RewardVideoAdReceiver {
    private String adTag = "YdSDK_" + AdPlatform.KS.name() + "_" + AdPlaceType.REWARD_VIDEO.name();
    private YdAd.RewardVideoAdListener adListener;
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public final void loadAd() {
        Advertiser advertiser = getAdvertiser();
        Context context = getAdConfig().getContext();
        if (advertiser == null || context == null) {
            // A missing advertiser or context ends with 2200 before any request is reported.
            reportError(2200, adTag + "Operating environment error");
            return;
        }
        Logger.log(adTag, "loadAd");
        reportRequest();
        // At least one ad place is required; get(0) is read without a size check.
        String appId = advertiser.getAdPlaces().get(0).getAppId();
        String pId = advertiser.getAdPlaces().get(0).getAdPlaceId();
        Logger.log(getAdTag(), "KSInit");
        // Init runs on every load, and the SDK's debug flag follows Logger.debug.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).debug(Logger.debug).build());
        // pId must parse as a decimal long, otherwise Long.parseLong throws NumberFormatException
        // here, after reportRequest has already run.
        KsScene scene = new KsScene.Builder(Long.parseLong(pId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onError(int code, String s) {
                // Load errors go only to reportError; the app listener is not notified.
                reportError(code, getAdTag() + ":" + s);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                Logger.log(adTag, "onRewardVideoAdLoad");
                // A null or empty list, and a null or disabled first ad, both end with 2201 and no
                // prepared callback.
                if (list == null || list.size() <= 0) {
                    reportError(2201, getAdTag() + "RewardVideo is null");
                    return;
                }
                // Only the first ad is kept; later entries are ignored.
                rewardVideoAd = list.get(0);
                if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
                    reportError(2201, getAdTag() + "RewardVideo is null");
                    return;
                }
                // Loaded is reported before the interaction listener is attached and before the
                // app hears onVideoPrepared.
                reportLoaded();
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.log(adTag, "onAdClicked");
                        reportClick();
                        if (adListener != null) {
                            adListener.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger.log(adTag, "onPageDismiss");
                        if (adListener != null) {
                            adListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Logger.log(adTag, "onVideoPlayError:i:" + i + ",i1:" + i1);
                        if (adListener != null) {
                            // The first int becomes the error code and the second becomes the
                            // message, so (3, 7) gives onError(3, "7"); reportError is not called
                            // here.
                            adListener.onError(i, String.valueOf(i1));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger.log(adTag, "onVideoPlayEnd");
                        if (adListener != null) {
                            adListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger.log(adTag, "onVideoPlayStart");
                        if (adListener != null) {
                            // Play start maps to the app's onAdShow, while the reported show
                            // happens in show() below.
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        Logger.log(adTag, "onRewardVerify");
                        reportReward();
                        if (adListener != null) {
                            adListener.onVideoReward();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onVideoPrepared(new YdAd.Rewardvideo() {
                        @Override
                        public void show() {
                            // A show is reported on every call, before the activity check, so it
                            // counts even when 2202 follows.
                            reportShow();
                            Logger.log(adTag, "onVideoPrepared");
                            // The activity is read when show() is called, not at load time.
                            Activity activity = getAdConfig().getActivity();
                            if (rewardVideoAd != null && activity != null) {
                                rewardVideoAd.showRewardVideoAd(activity, null);
                            } else {
                                // Also reached when destroy has already cleared the ad, although
                                // the message names only the activity.
                                reportError(2202, getAdTag() + "activity is null");
                            }
                        }
                    });
                }
            }
        });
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
        // Runs AdBase cleanup first, then drops the listener and the ad, so a retained Rewardvideo
        // reports 2202 on show.
        super.destroy();
        adListener = null;
        rewardVideoAd = null;
    }

}
