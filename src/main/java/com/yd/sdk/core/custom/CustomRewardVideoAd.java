/*
 * Wraps a caller-supplied reward-video adapter class, created by reflection, behind the SDK's
 * RewardVideoAdReceiver contract. loadAd gives the adapter the current activity and a JSON string
 * built from the first ad place. It then passes each adapter callback on to the app's listener,
 * and reports request, show, click, reward and error events through AdBase along the way. The
 * callbacks share the listener set by setAdListener and the adapter instance, so setAdListener
 * belongs before loadAd, and destroy clears both.
 */
package com.yd.sdk.core.custom;

import android.app.Activity;
import android.text.TextUtils;

import com.yd.api.YdAd;
import com.yd.api.channel.YdRewardvideoAdapter;
import com.yd.sdk.core.base.AdBase;
import com.yd.sdk.core.model.response.ad.config.AdPlaceType;
import com.yd.sdk.core.model.response.Advertiser;
import com.yd.sdk.core.rewardvideo.api.RewardVideoAdReceiver;
import com.yd.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义渠道激励视频
 */
public final class CustomRewardVideoAd extends AdBase implements RewardVideoAdReceiver {
    /**
     * The callbacks read this field when they fire, not when loading starts, so a listener set or
     * cleared after loadAd still takes effect.
     */
    private YdAd.RewardVideoAdListener adListener;
    /**
     * Stays null if reflection fails in the constructor; loadAd checks for this and reports 2600
     * instead of loading.
     */
    private YdRewardvideoAdapter adapter;
    private String adTag = "YdSDK_Custom_" + AdPlaceType.REWARD_VIDEO.name();

    public CustomRewardVideoAd(Class<? extends YdRewardvideoAdapter> clazz) {
        // The class needs an accessible no-argument constructor; on either reflective failure,
        // 2601 is reported and the object is still built with a null adapter.
        try {
            adapter = clazz.newInstance();
        } catch (IllegalAccessException e) {
            reportError(2601, adTag + "class newInstance error");
            e.printStackTrace();
        } catch (InstantiationException e) {
            reportError(2601, adTag + "class newInstance error");
            e.printStackTrace();
        }
    }

    @Override
    public final void setAdListener(YdAd.RewardVideoAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final String getAdTag() {
        return adTag;
    }

    /**
     * Merges the first ad place's ext JSON with its appId and adPlaceId for the custom adapter.
     */
    private String buildExtraJson() {
        // The result stays an empty string when there is no advertiser or no ad place, or when
        // writing the ids throws.
        String extraJson = "";
        Advertiser advertiser = getAdvertiser();
        if (advertiser == null || advertiser.getAdPlaces().isEmpty()) {
            return extraJson;
        }
        // Only the first ad place is used; any later ones are ignored.
        Advertiser.AdPlace adPlace = advertiser.getAdPlaces().get(0);
        JSONObject json = null;

        // A malformed ext1 is swallowed here and leaves json null, so the result then carries only
        // the ids.
        try {
            if (!TextUtils.isEmpty(adPlace.getExt1())) {
                json = new JSONObject(adPlace.getExt1());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (json == null) {
            json = new JSONObject();
        }
        // Ids overwrite any keys of the same name in ext1, and the literal string null counts as
        // absent. Example: ext1 {"k":1}, appId 123 and adPlaceId 456 give
        // {"k":1,"appId":"123","adPlaceId":"456"}.
        try {
            String id = adPlace.getAppId();
            if (!TextUtils.isEmpty(id) && !TextUtils.equals("null", id)) {
                json.put("appId", id);
            }
            String pid = adPlace.getAdPlaceId();
            if (!TextUtils.isEmpty(pid) && !TextUtils.equals("null", pid)) {
                json.put("adPlaceId", pid);
            }
            extraJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraJson;
    }

    @Override
    public final void loadAd() {
        Logger.log(adTag, "loadAd");
        Activity activity = getAdConfig().getActivity();
        // The activity comes from the ad config and must be set before loading, because it is
        // passed straight to the adapter.
        if (adapter == null || activity == null) {
            reportError(2600, adTag + "Operating environment error");
            return;
        }
        reportRequest();
        adapter.load(activity, buildExtraJson(), new YdRewardvideoAdapter.RewardVideoStatusListener() {
            @Override
            public void onVideoPrepared() {
                Logger.log(adTag, "onVideoPrepared");
                if (adListener != null) {
                    // The Rewardvideo handed to the app calls adapter.show(); if destroy has
                    // already run, it reports 2602 instead.
                    adListener.onVideoPrepared(new YdAd.Rewardvideo() {
                        @Override
                        public void show() {
                            if (adapter != null) {
                                adapter.show();
                            } else {
                                reportError(2602, "show adapter is null");
                            }

                        }
                    });
                }
            }

            @Override
            public void onAdShow() {
                Logger.log(adTag, "onAdShow");
                // Show, reward and click are reported to AdBase before the app listener is told.
                reportShow();
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdReward() {
                Logger.log(adTag, "onAdReward");
                reportReward();
                if (adListener != null) {
                    adListener.onVideoReward();
                }
            }

            @Override
            public void onVideoCompleted() {
                Logger.log(adTag, "onVideoCompleted");
                if (adListener != null) {
                    adListener.onVideoCompleted();
                }
            }

            @Override
            public void onAdClose() {
                Logger.log(adTag, "onAdClose");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onSkipVideo() {
                Logger.log(adTag, "onSkipVideo");
                if (adListener != null) {
                    adListener.onSkipVideo();
                }
            }

            @Override
            public void onAdClick() {
                Logger.log(adTag, "onAdClick");
                reportClick();
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            // The app listener gets the error first, then the same code and message are reported.
            @Override
            public void onError(int i, String s) {
                if (adListener != null) {
                    adListener.onError(i, s);
                }
                reportError(i, s);
            }
        });
        // Runs as soon as adapter.load returns, without waiting for onVideoPrepared or onError
        // from the adapter.
        reportLoaded();
    }

    @Override
    public final void destroy() {
        // Nulling the adapter makes a later show() report 2602, and the guard stops a second
        // destroy from calling the adapter again.
        if (adapter != null) {
            adapter.destory();
            adapter = null;
        }
        adListener = null;
    }
}
