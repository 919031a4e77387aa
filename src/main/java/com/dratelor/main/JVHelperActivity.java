/*
 * Loads the help address saved under "help_url" into a WebView with JavaScript turned on. The top
 * bar's left button closes the page, and freeMe destroys the WebView when the activity is
 * released.
 */
package com.dratelor.main;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.TopBarLayout;

/**
 * Help page: the web page whose address the server gave as "help" (pref "help_url", stored by
 * JVMainActivity.getParamsByServer).
 */
public class JVHelperActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_web_native);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.helper_title, this);
        }
        mWebView = (WebView) findViewById(R.id.web_native_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that the user follows inside this WebView instead of
        // passing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = MySharedPreference.getString("help_url");
        // When no address is stored, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        // This check skips destroy when the WebView was never looked up.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
