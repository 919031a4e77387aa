/*
 * Sets up a WebView for pages that talk to native code. The constructor turns on JavaScript and
 * storage, sets caching, zoom and image loading, and lays a centred spinner over the page.
 * PageWebClient keeps http, https, ftp and file URLs inside the view and hands every other scheme
 * to an external app through an ACTION_VIEW intent. When a page finishes, it injects a script that
 * reports the page type to the bridge. ChromeWebClient drives the shared spinner from load
 * progress, forwards bridge messages sent through prompt() to the CallNativeListener, and shows
 * JavaScript alert and confirm as native dialogs.
 */
package com.yd.sdk.core.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.yd.sdk.utils.DirUtils;
import com.yd.sdk.utils.Logger;

import java.io.File;

public final class CustomWebView extends WebView {
    /**
     * Created by the constructor and shown or hidden by both client classes; setProgressbar only
     * replaces this field, not the view already added to the container.
     */
    private ProgressBar progressbar;
    /**
     * Receives the query part of bridge messages that arrive through prompt();
     * onDetachedFromWindow clears it.
     */
    private CallNativeListener callNativeListener;

    /**
     * Full-size layer, added as a child of this WebView, that holds the spinner centred over the
     * page.
     */
    public LinearLayout container;

    public final ProgressBar getProgressbar() {
        return progressbar;
    }

    public final void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public CustomWebView(Context context) {
        super(context);
        // Remote debugging of page contents follows the logger's debug flag; the call needs KitKat
        // or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(Logger.debug);
        }

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        getSettings().setDatabaseEnabled(true);   // 开启 database storage API 功能
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAppCacheEnabled(true);   // 设置是否开启H5应用缓存功能
        getSettings().setSavePassword(false);
        getSettings().setAllowFileAccess(false);

        // The application cache directory comes from DirUtils under webCache and is created here
        // if absent before it is registered as the cache path.
        File appCacheDir = new File(DirUtils.getDirPath(context, "webCache"));
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        getSettings().setAppCachePath(appCacheDir.getPath());
        // 1024 * 1024 * 30 = 31,457,280 bytes, a 30 MiB cap.
        getSettings().setAppCacheMaxSize(1024 * 1024 * 30);
        getSettings().setSupportZoom(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop a secure page may load some insecure content under the WebView
            // compatibility rules instead of having all of it blocked.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Below KitKat the else branch depends on onPageFinished in PageWebClient turning the
        // setting back on, or images would never load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            // Images are switched on again once the page has finished loading
            getSettings().setLoadsImagesAutomatically(false);
        }

        /**
         * 进度条实体
         */
        container = new LinearLayout(context);
        // WebView lays out its children as an AbsoluteLayout, so these params apply; position 0,0
        // with MATCH_PARENT makes the layer cover the whole view.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        container.setLayoutParams(layoutParams);
        container.setGravity(Gravity.CENTER);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(progressbar);
        // Because the container is a child of the WebView, the spinner is drawn above the page
        // content and scrolls with it.
        addView(container);

        // Both clients are inner classes, so they share this view's progressbar and
        // callNativeListener fields.
        setWebChromeClient(new ChromeWebClient());
        setWebViewClient(new PageWebClient());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the listener before detaching means prompt() messages that arrive later reach
        // no one and the view no longer points to its owner.
        callNativeListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * 回调js数据监听
     *
     * @param listener listener
     */
    public final void setCallNativeListener(CallNativeListener listener) {
        this.callNativeListener = listener;
    }

    public interface CallNativeListener {
        void onCall(String str);
    }

    /**
     * Decides which URLs the view loads itself and runs the page-finished steps: image loading,
     * hiding the spinner and notifying the bridge.
     */
    final class PageWebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Non-web schemes are handed to an external app
                if (!(request.getUrl().toString().toLowerCase().startsWith("http://") ||
                        request.getUrl().toString().toLowerCase().startsWith("https://") ||
                        request.getUrl().toString().toLowerCase().startsWith("ftp://") ||
                        request.getUrl().toString().toLowerCase().startsWith("file://"))) {

                    Uri uri = request.getUrl();
                    if (uri != null) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The launch only happens when at least one activity matches, so an
                            // unhandled scheme is dropped without notice, and any exception from
                            // the lookup or launch is swallowed. FLAG_ACTIVITY_NEW_TASK lets
                            // startActivity work when getContext() is not an Activity.
                            if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                getContext().startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Returning true stops the WebView from trying to load the non-web URL itself,
                    // whether or not an app took it.
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same routing as the request-based overload, for WebView versions that call the
            // String form.
            if (!(url.toLowerCase().startsWith("http://") ||
                    url.toLowerCase().startsWith("https://") ||
                    url.toLowerCase().startsWith("ftp://") ||
                    url.toLowerCase().startsWith("file://"))) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new navigation shows the spinner again.
            progressbar.setVisibility(VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns image loading back on where the constructor switched it off (before KitKat);
            // on newer versions the setting is already true.
            if (!getSettings().getLoadsImagesAutomatically()) {
                getSettings().setLoadsImagesAutomatically(true);
            }
            progressbar.setVisibility(GONE);

            // Tell the bridge the page is loaded and whether it is an http(s) page
            String js = "(function () {\n" +
                    "    let jsonStr = JSON.stringify({ req: \"onPageFinished\", parm: { isHttpUrl: document.URL.startsWith('http') } });\n" +
                    "    if (typeof YDJSApi != \"undefined\") {\n" +
                    "        YDJSApi.call(jsonStr);\n" +
                    "    } else {\n" +
                    "        prompt(`ydjs://webview?${jsonStr}`);\n" +
                    "    }\n" +
                    "})()";
            // The script sends {req:"onPageFinished", parm:{isHttpUrl}}, where isHttpUrl is true
            // for any URL starting with http, so https counts too. It calls YDJSApi.call when that
            // global exists and otherwise uses prompt(), which onJsPrompt intercepts.
            // evaluateJavascript needs KitKat; older versions run the script through a javascript:
            // URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(js, null);
            } else {
                loadUrl("javascript:" + js);
            }
        }
    }

    /**
     * Tracks load progress, carries the prompt() bridge channel and replaces the default
     * JavaScript dialogs.
     */
    final class ChromeWebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the spinner hides; any lower value shows it, so a reload that restarts
            // progress brings it back. onPageFinished hides it as well.
            if (i == 100) {
                progressbar.setVisibility(GONE);
            } else if (progressbar.getVisibility() != VISIBLE) {
                progressbar.setVisibility(VISIBLE);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            // Fallback channel for bridge calls made through prompt()
            Uri uri = Uri.parse(s1);
            // s1 is the prompt text. Only text whose scheme and authority match the expected
            // values is a bridge call: its query, the JSON after '?', goes to the listener, and
            // cancelling the result keeps any dialog from appearing. Any matching scheme returns
            // true so the default prompt is not shown. All other prompts get the default handling.
            if (uri != null && TextUtils.equals(uri.getScheme(), "")) {
                if (uri.getAuthority().equals("")) {
                    String data = uri.getQuery();
                    if (!TextUtils.isEmpty(data) && null != callNativeListener) {
                        callNativeListener.onCall(data);
                    }
                    jsPromptResult.cancel();
                }
                return true;
            }
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Returning true tells WebView this client handles the dialog; OK confirms the
            // JsResult and Cancel cancels it.
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .create().show();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // setCancelable(false) means back or an outside touch cannot dismiss the alert, so OK,
            // which confirms the JsResult, is the only way to close it.
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }
    }
}
