/*
 * Shows one explanation for a failed connection. initSettings stores the "errorMsg" extra, and
 * initUi relies on that field already being set when it looks the message up in
 * SelfConsts.linkFailedMap. The back button closes the page.
 */
package com.dratelor.play.ui;

import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.play.R;
import com.dratelor.SelfConsts;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;

/**
 * Why a window could not connect: the explanation of the library's failure message (extra
 * "errorMsg", a key of SelfConsts.linkFailedMap) and what to check.
 */
public class JVPlayFaildReasonActivity extends BaseActivity {

    private String errorMsg;

    @Override
    protected void initSettings() {
        errorMsg = getIntent().getStringExtra("errorMsg");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_play_failed_reason);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_failed_reason_title, this);
        }
        // A null message skips the lookup. A message that is not in the map also gives null.
        Integer reason = errorMsg == null ? null : SelfConsts.linkFailedMap.get(errorMsg);
        TextView reasonTV = (TextView) findViewById(R.id.play_failed_reason);
        // Only a positive mapped resource id is shown. A null, zero or negative value falls back
        // to connect_failed1.
        reasonTV.setText(reason != null && reason > 0 ? reason : R.string.connect_failed1);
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
    }
}
