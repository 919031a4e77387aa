package com.dratelor.login;

import android.content.Intent;
import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.bean.ComponentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login guide: offers login and registration. A finished login posts ComponentEvent(0) named
 * after this class, which closes it together with the other login screens.
 */
public class JVLoginGuideActivity extends BaseActivity {

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void initSettings() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_login_guide);
        findViewById(R.id.login_guide_login).setOnClickListener(this);
        findViewById(R.id.login_guide_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_guide_login) {
            startActivity(new Intent(this, JVLoginActivity.class));
        } else if (id == R.id.login_guide_register) {
            startActivity(new Intent(this, JVRegisterRegistActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        if (event.getEventTag() == 0 && event.getName() != null
                && event.getName().contains(JVLoginGuideActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
    }
}
