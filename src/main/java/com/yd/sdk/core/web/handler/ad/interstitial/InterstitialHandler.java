/*
 * Bridges a web request to a downloadable interstitial ad. loadAd reads the request's JSON
 * parameters and starts a load through YdAdManager. Each SDK callback becomes a JSON status sent
 * to the ResultCallback together with the stored request. show only displays an ad already
 * delivered by onPrepared, so it must come after status 1, and it also records the activity that
 * the close-confirmation dialog needs. The callback field is shared state: an error, a close or
 * release nulls it, and no event reaches the caller after that.
 */
package com.yd.sdk.core.web.handler.ad.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yd.api.Manager.YdAdManager;
import com.yd.api.YdAd;
import com.yd.api.parm.AdParm;
import com.yd.sdk.core.web.handler.base.BaseHandler;
import com.yd.sdk.core.web.handler.callback.ResultCallback;
import com.yd.sdk.core.web.message.WebRequest;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告处理类
 */
public final class InterstitialHandler extends BaseHandler {
    /**
     * Set only by onPrepared; null until the ad is ready and again after release.
     */
    private YdAd.DownInterstitial interstitial;
    /**
     * Weak so the handler doesn't keep a finished activity alive; read only when building the
     * close dialog.
     */
    private WeakReference<Activity> activityRef;
    private ResultCallback callback;

    private YdAdManager adManager;
    /**
     * Built once on the first intercepted close click and reused for later clicks.
     */
    private AlertDialog dialog;
    private WebRequest request;

    public InterstitialHandler(ResultCallback callback) {
        this.callback = callback;
    }

    public final void loadAd(final WebRequest webRequest) {

        String mediaId = null;
        String closeTips = "";
        boolean interceptCloseTouch = false;
        int delayTime = 5;

        // Any failure here, such as getParm returning null, leaves mediaId null, and the check
        // below then reports it as an error instead of crashing.
        try {
            request=webRequest;
            JSONObject parm = webRequest.getParm();
            mediaId = parm.optString("mediaId");
            closeTips = parm.optString("closeTips", "放弃奖励");
            // The default of 10 applies when the key is absent; the initial value of 5 only
            // survives if reading the parameters throws.
            delayTime = parm.optInt("timeout", 10);

            interceptCloseTouch = parm.optBoolean("interceptClose", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mediaId)) {
            sendError(-1, "mediaId Parm is null");
            return;
        }


        adManager = new YdAdManager();
        AdParm adParm = new AdParm<>()
                .setDelayTime(delayTime)
                .setMediaId(mediaId);
        // Final copies let the anonymous listeners capture these values.
        final String finalCloseTips = closeTips;
        final boolean finalInterceptCloseTouch = interceptCloseTouch;
        adManager.loadDownInterstitialAdAd(adParm, new YdAd.DownInterstitialAdListener() {
            @Override
            public void onPrepared(YdAd.DownInterstitial insert) {
                InterstitialHandler.this.interstitial = insert;
                sendStatus("status", 1, false);
            }

            @Override
            public void onAdClick() {
                sendStatus("status", 3, false);
            }

            @Override
            public void onAdShow() {
                sendStatus("status", 2, false);
            }

            @Override
            public void onDownStatus(int status) {
                sendStatus("downStatus", status, false);
            }

            @Override
            public void onError(int errcode, String msg) {
                sendError(errcode, msg);
            }
        }, new YdAd.DownInterstitialCloseClickListener() {
            @Override
            public boolean onCloseClick() {

                //判断是否拦截该点击

                if (finalInterceptCloseTouch) {
                    // Without an activity recorded by show, no dialog can be built, so the close
                    // goes through at once.
                    if (dialog == null) {
                        Activity activity = null;
                        if (activityRef != null) {
                            activity = activityRef.get();
                        }
                        if (activity != null) {
                            dialog = new AlertDialog.Builder(activity)
                                    .setMessage(finalCloseTips)
                                    .setNegativeButton("放弃奖励", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            closeAd();
                                        }
                                    })
                                    .setPositiveButton("继续任务", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create();

                        } else {
                            closeAd();
                            return false;
                        }
                    }
                    if (dialog != null)
                        dialog.show();
                } else {
                    closeAd();
                }

                return false;
            }
        });

    }

    public final void show(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // Nothing is shown if the ad isn't prepared yet or the activity is finishing, but the
        // activity reference is stored either way.
        if (interstitial != null && activity != null && !activity.isFinishing()) {
            interstitial.show(activity);
        }
    }


    public final void release() {
        callback = null;
        interstitial = null;
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    /**
     * Status 5 is sent with delFun true, so sendStatus drops the callback afterwards and the close
     * is the last event delivered.
     */
    final void closeAd() {
        if (interstitial != null) interstitial.dismiss();
        sendStatus("status", 5, true);
    }


    private void sendStatus(String key, int status, boolean delFun) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, status);
            if (callback != null) callback.onResult(request, jsonObject, delFun);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared even when the put failed, so a terminal status is never sent twice.
        if (delFun) callback = null;
    }

    /**
     * Errors are always terminal: the callback is cleared whether or not it was still set.
     */
    private void sendError(int code, String msg) {
        if (callback != null) callback.onError(request, String.valueOf(code), msg);
        callback = null;
    }


}
