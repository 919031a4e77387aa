/*
 * Hosts a Youzan SDK X5 browser page inside an activity. The intent supplies the start URL, the
 * title mode and the user fields. The first window focus configures the web view, loads the page
 * by GET or POST, subscribes to the SDK's login, file-chooser and share events, and wires up
 * pull-to-refresh. Page titles are kept on a stack so that going back can restore the previous
 * title, and load errors switch the screen between the page and an error layout. Destroying the
 * activity cancels the token requests, logs the user out, tears down the web view and ends the
 * process.
 */
package com.dratelor.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.common.R;
import com.dratelor.base.refresh.PtrClassicFrameLayout;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.base.refresh.PtrHandler;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.PageProgressView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.base.web.RequestError;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.share.ShareUtils;
import com.dratelor.share.bean.ShareData;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.ui.YouzanClient;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.Locale;
import java.util.Stack;

public class JVYZBrowserActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "JVYZBrowserActivity";

    /**
     * Holds one entry for each title received while in automatic-title mode. backWebview pops from
     * it so the top bar shows the title of the page being returned to.
     */
    private Stack<String> mTitleStack;
    private byte[] postData;
    private TopBarLayout mTopBarView;
    private LinearLayout mErrorLayout;
    /**
     * Selects the title mode: -2 (the default when the extra is missing) shows each page's own
     * title, -1 shows an empty title, and any other value is used as a string resource id.
     */
    private int mTitleResId;
    /**
     * When true, the top progress bar follows page loading. When false, the bar is hidden and a
     * loading dialog is shown for each page load instead.
     */
    private boolean mUseBrowserProgress = true;
    /**
     * Guards the one-time web view setup in onWindowFocusChanged, so later focus changes do not
     * reload the page.
     */
    private boolean isInitSettings;
    private boolean isPost;
    private boolean bShareAtRightBtn;
    /**
     * Set by onReceivedError and cleared by onPageStarted. onPageFinished reads it to pick the
     * page or the error layout, and it is the only condition under which a new pull-to-refresh can
     * start.
     */
    private boolean isLoadFailed;
    private Bitmap mQRBitmap;
    private String mUrl = "";
    private String mLastLoginUser;
    private String mUserPhone;
    private String mUserId;
    private Dialog mProDialog;

    private YouzanBrowser mWebView;
    private PageProgressView mProgressbar; // title进度条

    private String mPicUrl = "";
    private String mPicData = "";

    /******** 下拉刷新最外层父布局 ********/
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        initSettings();
        initUi();
    }

    private void initSettings() {
        mTitleStack = new Stack<String>();
        // Reads a top-level "url" extra first. A "url" inside an "extra" bundle replaces it when
        // that bundle is present.
        mUrl = getIntent().getStringExtra("url");

        if (getIntent() != null && getIntent().getBundleExtra("extra") != null) {
            mUrl = getIntent().getBundleExtra("extra").getString("url");
        }
        MyLog.v(TAG, "url:" + mUrl);
        mTitleResId = getIntent().getIntExtra("titleResId", -2);
        isPost = getIntent().getBooleanExtra("isPost", false);
        bShareAtRightBtn = getIntent().getBooleanExtra("bShareAtRightBtn", false);
        mLastLoginUser = getIntent().getStringExtra("lastLoginUser");
        mUserPhone = getIntent().getStringExtra("userPhone");
        mUserId = getIntent().getStringExtra("userId");
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mProgressbar = (PageProgressView) findViewById(R.id.progressbar);
        mWebView = (YouzanBrowser) this.findViewById(R.id.webview);
        mErrorLayout = (LinearLayout) this.findViewById(R.id.error);

        // The right button icon must match what onClick does: a share icon when the right button
        // shares the page, and a close icon when it finishes the activity.
        if (bShareAtRightBtn) {
            mTopBarView.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_share_icon,
                    R.string.dialog_loading, this);
        } else {
            mTopBarView.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_close_icon,
                    R.string.dialog_loading, this);
        }

        // With -2 no title is set here, so the loading text stays until onReceivedTitle supplies
        // the page title.
        if (-1 == mTitleResId) {
            mTopBarView.setTitle("");
        } else if (-2 != mTitleResId) {
            mTopBarView.setTitle(getResources().getString(mTitleResId));
        }

        if (!mUseBrowserProgress) {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * 首次获得窗口焦点时进行webview设置并加载页面
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Web view setup and the first load happen here rather than in onCreate, and only on the
        // first call. Every later focus change skips this block.
        if (!isInitSettings) {
            isInitSettings = true;

            ShareSDK.initSDK(this);

            initWebviewSetting();
            // A POST load sends the bytes built by initPostParams, so those bytes must be prepared
            // before postUrl is called.
            if (isPost) {
                initPostParams();
                mWebView.postUrl(mUrl, postData);
            } else {
                mWebView.loadUrl(mUrl);
            }
            // The SDK event subscriptions are registered after the load has been started.
            setupWebView(mWebView);

            doPullRefreshConfig();
        }
    }

    private void doPullRefreshConfig() {

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // 设置消息头部回调
        mPtrFrame.setPtrHandler(new PtrHandler() {
            // 开始刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mErrorLayout.setVisibility(View.GONE);
                mWebView.reload();
            }

            // 判断是否可以下拉刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh can start only after a failed load, or while a refresh is
                // already running. A page that loaded normally cannot be pulled down.
                return isLoadFailed || mPtrFrame.isRefreshing();
            }
        });

    }

    /**
     * webview的相关设置
     */
    private void initWebviewSetting() {
        // Registers the chrome client (titles, progress), the view client (navigation, error
        // state), the long-press handler and the download handler.
        mWebView.getSettings().setSavePassword(false);

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setOnLongClickListener(mWebViewLongClickListener);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                MyLog.d(TAG, "download url:" + url);
                // Downloads are not handled in the page. The URL is passed to whichever app
                // answers ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /*
     * 点击返回按钮返回上一级网页标题
     */
    @SuppressWarnings("deprecation")
    public void backWebview() {
        try {
            // Example: after pages A then B, the stack holds [A, B]. Going back pops B and shows
            // A. When the history is empty, the activity finishes instead.
            if (mWebView.canGoBack()) {
                if (null != mTitleStack && 0 != mTitleStack.size()) {
                    mTitleStack.pop();
                    // This inner check avoids a peek on an empty stack, which would throw, when
                    // only one title had been pushed.
                    if (!mTitleStack.isEmpty()) {
                        String title = mTitleStack.peek();
                        mTopBarView.setTitle(title);
                    }
                }
                mWebView.goBack();
            } else {
                JVYZBrowserActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        backWebview();
    }

    /**
     * 初始化post方式提交的数据
     */

    private void initPostParams() {
        postData = "".getBytes();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing and resuming the web view together with the activity keeps page timers and media
        // in step with the activity's visibility.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消有赞相关的Volley请求
        VolleyUtil.cancel("YouzanLogin");
        VolleyUtil.cancel("YouzanInit");

        YouzanSDK.userLogout(this);


        ShareSDK.stopSDK(this);

        if (mWebView != null) {
            // The web view is removed from its parent before it is destroyed, and its history and
            // children are cleared first. Any error thrown by destroy is ignored.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }

            mWebView = null;
        }

        // After the teardown, the whole application process is ended.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            backWebview();
        } else if (id == R.id.right_btn) {
            // The right button acts on the same flag that chose its icon in initUi: it shares the
            // page, or it closes the activity.
            if (bShareAtRightBtn) {
                mWebView.sharePage();
            } else {
                finish();
            }
        }
    }

    /**
     * 更新进度条
     *
     * @param progress
     */
    public void updateProgress(int progress) {
        // Any value of 100 or more counts as finished: the bar is set full and then hidden. Lower
        // values keep the bar visible at that percentage.
        if (progress >= 100) {
            mProgressbar.setProgress(100);
            mProgressbar.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(progress * 100 / 100);
        }
    }

    /**
     * 实例化WebChromeClient
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are pushed only in automatic-title mode. With a fixed title the stack stays
            // empty, and going back leaves the title unchanged.
            if (-2 == mTitleResId) {
                mTopBarView.setTitle(title);
                mTitleStack.push(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mUseBrowserProgress) {
                updateProgress(newProgress);
            }
        }
    };

    /**
     * 实例化WebViewClient
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyLog.d(TAG, "shouldOverrideUrlLoading:" + url);

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // http and https links load inside the web view. Any other scheme is offered to an
            // external app through ACTION_VIEW.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                JVYZBrowserActivity.this.startActivity(intent);
                return true;
            }

            // When no app resolves the link, the page's start URL is sent as the ACTION_VIEW data
            // in a new task, and the web view still does not navigate.
            Uri uri2 = Uri.parse(mUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri2);
            JVYZBrowserActivity.this.startActivity(intent);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is skipped during a pull-to-refresh, because the refresh header already
            // shows that a reload is in progress.
            if (!mUseBrowserProgress) {
                if (mPtrFrame != null && !mPtrFrame.isRefreshing()) {
                    createDialog("", true);
                }
            }

            // Clearing the flag at each page start means only an error during the current load
            // marks it as failed.
            isLoadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isLoadFailed = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mUseBrowserProgress) {
                dismissDialog();
            }

            if (isLoadFailed) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }

            // Ends the refresh state so the pull-to-refresh header retracts. This happens whether
            // the load worked or failed.
            mPtrFrame.refreshComplete();
        }
    };

    /**
     * 实例化OnLongClickListener
     */
    private final View.OnLongClickListener mWebViewLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The hit-test result describes what lies under the press. Returning false lets the
            // default long-press handling run, and returning true consumes the event.
            final WebView.HitTestResult hitTestResult = ((WebView) view).getHitTestResult();

            if (hitTestResult == null) {
                return false;
            }

            int type = hitTestResult.getType();
            MyLog.d(TAG, "type=" + type);
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                MyLog.e(TAG, "We should not show context menu when nothing is touched");
                return false;
            }

            if (type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                // Let TextView handles context menu
                return false;
            }

            // Setup custom handling depending on the type
            if (hitTestResult.getExtra() == null) {
                return false;
            } else if (type == WebView.HitTestResult.PHONE_TYPE) {
                MyLog.d(TAG, "电话类型");
            } else if (type == WebView.HitTestResult.EMAIL_TYPE) {
                MyLog.d(TAG, "电子邮件类型");
            } else if (type == WebView.HitTestResult.GEO_TYPE) {
                MyLog.d(TAG, "地图类型");
            } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                MyLog.d(TAG, "超链接");
            } else if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                MyLog.d(TAG, "带有链接的图片类型");
            } else if (type == WebView.HitTestResult.IMAGE_TYPE) {
                MyLog.d(TAG, "单纯的图片类型");
            } else {
                MyLog.d(TAG, "We should not get here.");
            }

            // Each recognized type with non-null extra data reaches this point and consumes the
            // press. At present that handling only logs the type.
            return true;
        }
    };

    private void setupWebView(final YouzanClient webView) {

        // The request queue must exist before either token request below is sent.
        VolleyUtil.initQueue(this);

        webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean isLoggedIn) {
                // A logged-in user triggers a login request that carries the profile fields from
                // getYouzanExtraDatas. Otherwise a token-initialization request is sent without
                // them. Both requests pass their result to syncYouzanUser.
                if (isLoggedIn) {

                    String extraDatas = getYouzanExtraDatas();

                    VolleyUtil.get("YouzanLogin",
                            String.format(Locale.CHINA, "https://shop-api.example/youzan/login?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&open_user_id=%s", Uri.encode(mUserId)) + extraDatas,
                            null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    syncYouzanUser(response);
                                }
                            }
                            ,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The cast requires VolleyUtil to deliver errors as
                                    // RequestError, so that the error message can be shown in a
                                    // toast.
                                    RequestError requestError = (RequestError) error;

                                    ToastUtil.show(JVYZBrowserActivity.this, requestError.getErrorMessage());
                                }
                            }
                    );
                } else {
                    VolleyUtil.get("YouzanInit",
                            String.format(Locale.CHINA, "https://shop-api.example/youzan/initToken?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&open_user_id=%s", Uri.encode(mUserId)),
                            null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    syncYouzanUser(response);
                                }
                            }
                            ,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    RequestError requestError = (RequestError) error;

                                    ToastUtil.show(JVYZBrowserActivity.this, requestError.getErrorMessage());
                                }
                            }
                    );
                }
            }
        });

        webView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, final Intent i, final int requestCode) throws ActivityNotFoundException {
                // The SDK's chooser intent is launched for a result, and onActivityResult returns
                // that result to the browser.
                JVYZBrowserActivity.this.startActivityForResult(i, requestCode);
            }
        });

        webView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                showShare(shareModel);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is handed to the browser, which
        // handles the file chooser's returned data.
        mWebView.receiveFile(requestCode, data);
    }

    /**====================YouZanUtil======================**/

    /**
     * 拼接有赞登录请求的用户附加参数
     */
    private String getYouzanExtraDatas() {
        String nickName = Uri.encode("CSA_" + mLastLoginUser);
        String avatar = "";
        String gender = "0";
        String telephone = Uri.encode(mUserPhone);
        String extra = "&extra=" + Uri.encode(mLastLoginUser);
        // Builds a query suffix in which each user value is URI-encoded. Example: user "abc" and
        // phone "123" give "&nick_name=CSA_abc&gender=0&telephone=123&avatar=&extra=abc".
        return "&nick_name=" + nickName + "&gender=" + gender + "&telephone=" + telephone + "&avatar=" + avatar + extra;
    }

    private void syncYouzanUser(JSONObject json) {
        YouzanToken token = new YouzanToken();
        // If reading the JSON throws, the SDK-wide sync is skipped, but the browser is still
        // synced with whatever fields were set before the failure.
        try {
            token.setAccessToken(json.getString("access_token"));
            token.setCookieKey(json.getString("cookie_key"));
            token.setCookieValue(json.getString("cookie_value"));

            YouzanSDK.sync(this, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.sync(token);
    }

    private void showShare(GoodsShareModel shareModel) {
        // Copies the SDK's title, link, description and image URL into the app's own share model
        // before showing the share UI.
        ShareData data = new ShareData();
        data.setTitle(shareModel.getTitle());
        data.setLink(shareModel.getLink());
        data.setDesc(shareModel.getDesc());
        data.setImageUrl(shareModel.getImgUrl());

        ShareUtils shareUtils = new ShareUtils(this);
        shareUtils.show(data);
    }

    /***================create dialog==================**/
    /**
     * 创建加载进度对话框(resId:资源id)
     *
     * @param id
     */
    public synchronized void createDialog(int id, boolean isCancel) {
        // When a dialog is already showing, the call does nothing. When one exists but is hidden,
        // it is shown again with its original text and only its cancelable flag is updated.
        if (null != mProDialog && mProDialog.isShowing()) {
            return;
        }

        if (!isFinishing()) {
            if (null == mProDialog) {
                // createLoadingDialog also stores the new dialog in mProDialog itself, so this
                // assignment is the same dialog.
                mProDialog = createLoadingDialog(this, getString(id));
            }

            mProDialog.setCancelable(isCancel);
            mProDialog.show();
        }
    }

    /**
     * 创建加载进度对话框
     *
     * @param status
     * @param isCancel
     */
    public synchronized void createDialog(String status, boolean isCancel) {
        if (null != mProDialog && mProDialog.isShowing()) {
            return;
        }

        // An empty or null status falls back to the standard loading text.
        if (TextUtils.isEmpty(status)) {
            status = getResources().getString(R.string.dialog_loading);
        }

        // No dialog is shown once the activity is finishing, because showing a dialog on a
        // finishing activity can fail.
        if (!isFinishing()) {
            if (null == mProDialog) {
                mProDialog = createLoadingDialog(this, status);
            }

            mProDialog.setCancelable(isCancel);
            mProDialog.show();
        }
    }

    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);

        // The dialog starts out not cancelable. Both createDialog methods then apply their own
        // isCancel value before showing it.
        mProDialog = new Dialog(context, R.style.my_loading_dialog);
        mProDialog.setCancelable(false);// 不可以用“返回键”取消
        mProDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return mProDialog;
    }

    /**
     * 销毁进度对话框
     */
    public synchronized void dismissDialog() {
        if (null != mProDialog) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            // Clearing the reference means the next createDialog builds a new dialog, so a new
            // message text takes effect.
            mProDialog = null;
        }
    }
}
