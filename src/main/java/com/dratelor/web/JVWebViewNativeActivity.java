package com.dratelor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;

/**
 * In-app web page: a title bar and a WebView that loads the "url" extra.
 * The title comes from "titleResId", which callers pass either as a string resource id (int) or
 * as the title text itself (String). A Bundle "extra" (push or ad link) carries its own "url".
 */
public class JVWebViewNativeActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;
    private String mTitle;

    @Override
    protected void initSettings() {
        mUrl = getIntent().getStringExtra("url");
        Bundle extra = getIntent().getBundleExtra("extra");
        if (extra != null && extra.getString("url") != null) {
            mUrl = extra.getString("url");
        }
        mTitle = "";
        Bundle extras = getIntent().getExtras();
        Object title = extras == null ? null : extras.get("titleResId");
        if (title instanceof Integer && (Integer) title > 0) {
            mTitle = getString((Integer) title);
        } else if (title instanceof String) {
            mTitle = (String) title;
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_web_native);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, mTitle, this);
        }
        mWebView = (WebView) findViewById(R.id.web_native_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Without a given title the page's own title is shown.
                TopBarLayout bar = getTopBarView();
                if (TextUtils.isEmpty(mTitle) && bar != null && view.getTitle() != null) {
                    bar.getTitleView().setText(view.getTitle());
                }
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
