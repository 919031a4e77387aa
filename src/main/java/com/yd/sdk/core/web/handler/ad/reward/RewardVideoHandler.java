/*
 * Drives a rewarded video ad for a web request. loadAd parses mediaId, timeout and skipDelay, asks
 * YdAdManager to load the ad for the given activity, and maps each listener event to a numeric
 * status sent through ResultCallback with the stored request. onVideoPrepared must have run before
 * showAd can play anything. Only the close event sets delFun, and errors leave the callback in
 * place, so later events still reach the caller until release clears it.
 */
package com.yd.sdk.core.web.handler.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd.api.Manager.YdAdManager;
import com.yd.api.YdAd;
import com.yd.api.parm.RewardVideoAdParm;
import com.yd.sdk.core.web.handler.callback.ResultCallback;
import com.yd.sdk.core.web.message.WebRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励广告处理类
 */
public final class RewardVideoHandler {
    /**
     * Holds the prepared video; showAd consumes it, so each prepared ad plays once.
     */
    private YdAd.Rewardvideo rewardVideo;
    private WebRequest request;
    private YdAd ad;
    private ResultCallback callback;

    public RewardVideoHandler(ResultCallback callback) {
        this.callback = callback;
    }


    public final void showAd() {
        // Posted to the main looper so the show runs on the UI thread, whichever thread calls
        // showAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rewardVideo != null) {
                    rewardVideo.show();
                    // Cleared after showing, so a second showAd without a new load reports the
                    // error below.
                    rewardVideo = null;
                } else {
                    sendError(-1, "AD Adpter is null");
                }
            }
        });
    }

    public final void loadAd(Activity activity, final WebRequest webRequest) {
        String mediaId = "";
        int loadTimeOut = 5;
        int skipDelay = -1;
        // If reading the parameters throws, mediaId stays empty and the check below stops the
        // load.
        try {
            request = webRequest;
            JSONObject jsonObject = webRequest.getParm();
            mediaId = jsonObject.optString("mediaId");
            loadTimeOut = jsonObject.optInt("timeout", 5);
            skipDelay = jsonObject.optInt("skipDelay", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mediaId)) {
            sendError(-1, "mediaId Parm is null");
            return;
        }


        ad = new YdAdManager();
        // The activity reaches the SDK here, in the load parameters, because showAd takes none.
        ad.loadRewardVideoAd(new RewardVideoAdParm().setActivity(activity).
                setDelayTime(loadTimeOut).
                setSkipDelay(skipDelay).setMediaId(mediaId), new YdAd.RewardVideoAdListener() {
            @Override
            public void onError(int errcode, String msg) {
                sendError(errcode, msg);
            }

            @Override
            public void onAdShow() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 2);
                    if (callback != null) callback.onResult(request, jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClick() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 3);
                    if (callback != null) callback.onResult(request, jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 5);
                    // Close is the only event sent with delFun true, marking this request as
                    // finished for the caller.
                    if (callback != null) callback.onResult(request, jsonObject, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkipVideo() {
            }

            @Override
            public void onVideoCompleted() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 6);
                    if (callback != null) callback.onResult(request, jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoReward() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 4);
                    if (callback != null) callback.onResult(request, jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoPrepared(YdAd.Rewardvideo ad) {
                rewardVideo = ad;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                    if (callback != null) callback.onResult(request, jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike a close, an error doesn't clear the callback, so events arriving after it are still
     * forwarded.
     */
    private void sendError(int code, String msg) {
        if (callback != null) callback.onError(request, String.valueOf(code), msg);
    }


    /**
     * After this, SDK events that still arrive find no callback and are dropped.
     */
    public final void release() {
        callback = null;
        rewardVideo = null;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
