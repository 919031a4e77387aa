/* Stand-in for the Yd reward ad SDK (not served): the screen that shows its H5 pages in a CustomWebView
 * with the JsBridge attached; prompt() calls from the page go to the bridge too. */
package com.yd.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";

    private CustomWebView webView;
    private JsBridge bridge;

    /** newTask starts it in a new task, as needed from a non-activity context (it is added then too). */
    public static void open(Context context, String url, boolean newTask) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        open(context, url, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CustomWebView(this);
        setContentView(webView);
        bridge = JsBridge.create(this, webView);
        webView.setCallNativeListener(new CustomWebView.CallNativeListener() {
            @Override
            public void onCall(String str) {
                bridge.call(str);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        bridge.destroy();
        webView.destroy();
        super.onDestroy();
    }
}
