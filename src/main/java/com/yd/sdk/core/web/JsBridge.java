/*
 * Links a hosting Activity's WebView to native SDK features through a JavaScript interface whose
 * entry point is call(). Each request names an action in its req field. call() decodes it with
 * XorCodec unless it is the page-finished notice, then serves user and device info, closes the
 * activity, opens pages, colours the status bar, or loads and shows rewarded video and
 * interstitial ads. Replies pass through dispatchResponse, which serializes a WebResponse, encodes
 * it and calls nativeCallback in the page on the main thread. Ad handlers live from their create
 * request until an error, a successful result or destroy() releases them.
 */
package com.yd.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.yd.api.YdSDK;
import com.yd.sdk.core.net.request.model.device.DeviceInfo;
import com.yd.sdk.core.web.handler.ad.interstitial.InterstitialHandler;
import com.yd.sdk.core.web.handler.ad.reward.RewardVideoHandler;
import com.yd.sdk.core.web.handler.callback.ResultCallback;
import com.yd.sdk.core.web.message.WebRequest;
import com.yd.sdk.core.web.message.WebResponse;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.StatusBarUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    /**
     * Set to null by destroy(); posted replies check it so nothing is evaluated after the bridge
     * is torn down.
     */
    private WebView webView;
    /**
     * Application context, used by openNewPage when the activity is no longer reachable.
     */
    private Context appContext;
    private PageFinishedListener pageListener;
    /**
     * Weak, so the bridge does not keep a finished activity alive; getActivity() returns null once
     * it is collected or after destroy().
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by createRewardVideo and used by showRewardVideo; a show request that comes before a
     * create, or after a release, gets error -1.
     */
    private RewardVideoHandler rewardVideoLoader;
    /**
     * Set by createDownInterstitial and used by showDownInterstitial, with the same
     * create-then-show order as the rewarded video.
     */
    private InterstitialHandler downInterstitialLoader;

    public static JsBridge create(Activity activity, WebView webView) {
        return new JsBridge(activity, webView);
    }

    private JsBridge(Activity activity, WebView webView) {
        appContext = activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        this.webView = webView;

        // From Jelly Bean MR1 only @JavascriptInterface methods are exposed, so this object is
        // registered only there. Older versions instead remove interfaces the platform adds on its
        // own, and nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(this, "");
        } else {
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        }
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * JavaScript interface methods run on a WebView background thread, not the UI thread, which is
     * why dispatchResponse posts its JavaScript call to the main looper.
     */
    @JavascriptInterface
    public final void call(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // The notice is found by a plain substring search, so any raw message containing
        // onPageFinished is parsed without decoding; {"req":"onPageFinished",...} is used as it
        // is.
        int index = TextUtils.indexOf(data, "onPageFinished");
        String jsonParams = data;
        // Everything except the page-finished notice arrives encoded
        if (index == -1) {
            Logger.log("", jsonParams);
            jsonParams = XorCodec.getInstance().decodeWithKey(jsonParams, "");
        }

        // Empty text after decoding leaves nothing to parse.
        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }

        // The JSON maps to a WebRequest holding req and parm; a request without req is dropped
        // before the switch.
        WebRequest webRequest = new JsonMapper().fromJson(WebRequest.class, jsonParams);
        if (TextUtils.isEmpty(webRequest.getReq())) {
            return;
        }

        switch (webRequest.getReq()) {
            // Replies with channel, vuid and marker from the SDK user info, a fixed string and the
            // serialized DeviceInfo. A JSONException still sends whatever fields were already put,
            // marked as successful.
            case "getUesrInfo":
                JSONObject params = new JSONObject();
                try {
                    JsonMapper jsonMapper = new JsonMapper();
                    JSONObject deviceJson = new JSONObject(jsonMapper.toJson(new DeviceInfo()));

                    params.put("channel", YdSDK.getInstance().getUserInfo().getChannel());
                    params.put("vuid", YdSDK.getInstance().getUserInfo().getVuid());
                    params.put("marker", YdSDK.getInstance().getUserInfo().getMarker());
                    params.put("", "1.0.12");
                    params.put("deviceInfo", deviceJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                replyJson(webRequest, params, true);
                break;
            case "finish":
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case "createRewardVideo":
                // Loading a rewarded video needs a live activity; without one the page gets code
                // -1.
                Activity evn = getActivity();
                if (evn == null) {
                    replyError(webRequest, "-1", "evn is error");
                    return;
                }

                // An error replies and releases the handler; a result releases it only when
                // success is true, so results with success false keep it for later callbacks.
                rewardVideoLoader = new RewardVideoHandler(new ResultCallback() {
                    @Override
                    public void onError(WebRequest webRequest, String code, String message) {
                        replyError(webRequest, code, message);
                        releaseRewardVideo();
                    }

                    @Override
                    public void onResult(WebRequest webRequest, JSONObject result, boolean success) {
                        replyJson(webRequest, result, success);
                        if (success) {
                            releaseRewardVideo();
                        }
                    }
                });
                rewardVideoLoader.loadAd(evn, webRequest);
                break;
            case "showRewardVideo":
                // Uses the handler kept from createRewardVideo; if it is missing the page gets
                // error -1.
                if (rewardVideoLoader != null) {
                    rewardVideoLoader.showAd();
                } else {
                    replyError(webRequest, "-1", "rewardVideoFactory is null");
                    releaseRewardVideo();
                }
                break;
            case "openNewPage":
                // Opens the url in a new WebActivity, started from the activity while it is
                // reachable and otherwise from the application context; an empty url or a missing
                // parm does nothing.
                if (webRequest.getParm() != null) {
                    Context ctx = getActivity();
                    if (ctx == null) {
                        ctx = appContext;
                    }

                    String url = webRequest.getParm().optString("url");
                    Log.e("YDJSBridge", url);
                    if (!TextUtils.isEmpty(url)) {
                        WebActivity.start(ctx, url);
                    }
                }
                break;
            // Comes from the script CustomWebView injects; isHttpUrl stays false when parm is
            // missing.
            case "onPageFinished":
                boolean isHttpUrl = false;
                if (webRequest.getParm() != null) {
                    isHttpUrl = webRequest.getParm().optBoolean("isHttpUrl", false);
                }
                if (pageListener != null) {
                    pageListener.onPageFinished(isHttpUrl);
                }
                break;
            case "statusBarColor":
                // A missing parm becomes an empty object, so the defaults apply: alpha 10 and
                // darkMode false. Color.parseColor throws IllegalArgumentException for a string
                // like "blue1", which is caught; "#FF0000" with alpha 10 tints the bar red.
                JSONObject parm = webRequest.getParm() == null ? new JSONObject() : webRequest.getParm();
                String color = parm.optString("color");
                int alpha = parm.optInt("alpha", 10);
                boolean darkMode = parm.optBoolean("darkMode", false);
                Activity acty = getActivity();
                if (acty != null && !acty.isFinishing() && !TextUtils.isEmpty(color)) {
                    try {
                        StatusBarUtils.setColor(acty, Color.parseColor(color), alpha);
                        if (darkMode) {
                            StatusBarUtils.setDarkMode(acty);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "createDownInterstitial":
                // Unlike the rewarded video, loading needs no activity; one is only needed at show
                // time.
                downInterstitialLoader = new InterstitialHandler(new ResultCallback() {
                    @Override
                    public void onError(WebRequest webRequest, String code, String message) {
                        replyError(webRequest, code, message);
                        releaseDownInterstitial();
                    }

                    @Override
                    public void onResult(WebRequest webRequest, JSONObject result, boolean success) {
                        replyJson(webRequest, result, success);
                        if (success) {
                            releaseDownInterstitial();
                        }
                    }
                });
                downInterstitialLoader.loadAd(webRequest);
                break;
            case "showDownInterstitial":
                // With no activity the handler is released, so later show requests fail until a
                // new create request.
                Activity ac = getActivity();
                if (ac == null) {
                    replyError(webRequest, "-1", "evn is error");
                    releaseDownInterstitial();
                    return;
                }
                if (downInterstitialLoader != null) {
                    downInterstitialLoader.show(ac);
                } else {
                    replyError(webRequest, "-1", "downInterstitial is null");
                    releaseDownInterstitial();
                }
                break;
            default:
        }
    }

    /**
     * Both reply helpers build a WebResponse from the request being answered and pass it to
     * dispatchResponse.
     */
    private void replyError(WebRequest webRequest, String code, String message) {
        dispatchResponse(new WebResponse(webRequest, code, message));
    }

    private void replyJson(WebRequest webRequest, JSONObject json, boolean success) {
        dispatchResponse(new WebResponse(webRequest, json, success));
    }

    /**
     * Serializing and encoding run on the caller's thread; only the WebView call is posted to the
     * main looper, because WebView methods must run on the UI thread.
     */
    private void dispatchResponse(WebResponse webResponse) {
        String json = new JsonMapper().toJson(webResponse);
        String encoded = XorCodec.getInstance().encodeWithKey(json, "");
        Logger.log("", encoded);

        // Hand the encoded response back to the page on the UI thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }

                // Builds nativeCallback("<encoded>") so the page receives the encoded response as
                // a single string argument.
                String jsCallback = String.format("nativeCallback(\"%s\")", encoded);
                // evaluateJavascript needs KitKat and its result is ignored; older versions run
                // the same call through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(jsCallback, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + jsCallback);
                }
            }
        });
    }

    /**
     * Releasing and then nulling the handler makes a later show request reply with an error until
     * a new create request arrives.
     */
    private void releaseRewardVideo() {
        if (rewardVideoLoader != null) {
            rewardVideoLoader.release();
            rewardVideoLoader = null;
        }
    }

    final void releaseDownInterstitial() {
        if (downInterstitialLoader != null) {
            downInterstitialLoader.release();
            downInterstitialLoader = null;
        }
    }

    /**
     * The listener gets the isHttpUrl flag from each onPageFinished request; destroy() clears it.
     */
    public final void setPageListener(PageFinishedListener pageListener) {
        this.pageListener = pageListener;
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * After this, queued replies are skipped because webView is null, and requests that need the
     * activity do nothing or fail silently.
     */
    public final void destroy() {
        releaseRewardVideo();
        releaseDownInterstitial();
        pageListener = null;
        releaseRewardVideo();
        webView = null;
        activityRef.clear();
    }

    interface PageFinishedListener {
        void onPageFinished(boolean isHttpUrl);
    }
}
