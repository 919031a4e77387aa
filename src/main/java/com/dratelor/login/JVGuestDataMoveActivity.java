package com.dratelor.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;

/**
 * Shown after a guest registered an account (extras "user", "pwd"): names the new account and
 * goes on to the login screen.
 */
public class JVGuestDataMoveActivity extends BaseActivity {

    private String mUser;

    @Override
    protected void initSettings() {
        mUser = getIntent().getStringExtra("user");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_guest_data_move);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.guest_move_title, this);
        }
        ((TextView) findViewById(R.id.guest_move_account)).setText(getString(R.string.guest_move_tip, mUser == null ? "" : mUser));
        findViewById(R.id.guest_move_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.guest_move_login) {
            Intent intent = new Intent(this, JVLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (id == R.id.left_btn) {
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
