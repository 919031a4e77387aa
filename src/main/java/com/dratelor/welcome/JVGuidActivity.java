/*
 * Guide screen whose one start button routes by login state: a non-empty stored user token leads
 * to the main screen, an empty or absent one to the login screen. The guide then finishes, so back
 * doesn't return to it.
 */
package com.dratelor.welcome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;

/**
 * First-open guide page. "Start" goes on as the welcome screen does: to the main screen with a
 * stored token, otherwise to the login screen.
 */
public class JVGuidActivity extends BaseActivity {

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_guid);
        findViewById(R.id.guid_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guid_start) {
            Intent intent = new Intent();
            // TextUtils.isEmpty treats both a null and an empty stored token as logged out.
            if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
                intent.setClass(this, JVLoginActivity.class);
            } else {
                intent.setClass(this, JVMainActivity.class);
            }
            startActivity(intent);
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
