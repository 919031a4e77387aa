/*
 * Shows which third-party platform the user signed in with and offers to bind that identity to an
 * existing account or register a new one. The platform type and openId from the launching intent
 * are passed unchanged to JVBindAccountActivity or JVBindRegisterActivity. The screen listens on
 * EventBus from initSettings until freeMe, and finishes when a tag 0 event naming
 * JVLoginGuideActivity arrives after a successful bind.
 */
package com.dratelor.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseAppUpdateActivity;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.commons.ConfigUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JVBindTipActivity extends BaseAppUpdateActivity {

    private static final String TAG = "JVBindTipActivity";
    @BindView(R.id.iv_platform)
    ImageView mIvPlatform;
    @BindView(R.id.tv_bind_tip)
    TextView mTvBindTip;

    private TopBarLayout mTopBarView;

    /**
     * Defaults to 1. Values 1 and 2 choose the platform icon and tip text, and any other value
     * leaves the layout's defaults.
     */
    private int mPlatformType = 1;

    @Override
    protected void initSettings() {

        mPlatformType = getIntent().getIntExtra("platformType", 1);
        // Registered before the UI is built and unregistered in freeMe.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_bind_tip);
        ButterKnife.bind(this);

        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.bind_account,
                this);

        if (ConfigUtil.getLanguage() != 1 && ConfigUtil.getLanguage() != 3) {
            float textSize = getResources().getDimension(R.dimen.text_size_14);
            int dip = ScreenUtil.px2dip((int) textSize);
            mTopBarView.setRightTextSize(dip);
        }

        if (mPlatformType == 1) {
            mIvPlatform.setImageResource(R.drawable.ic_bind_wechat);
            mTvBindTip.setText(getString(R.string.bind_tip, getString(R.string.wechat)));
        } else if (mPlatformType == 2) {
            mIvPlatform.setImageResource(R.drawable.ic_bind_qq);
            mTvBindTip.setText(getString(R.string.bind_tip, getString(R.string.qq)));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.left_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_bind, R.id.btn_register})
    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.btn_bind:
                Intent intent = new Intent(this, JVBindAccountActivity.class);
                intent.putExtra("platformType", mPlatformType);
                // openId is read from this screen's own intent on each click and forwarded
                // unchanged.
                intent.putExtra("openId", getIntent().getStringExtra("openId"));
                startActivity(intent);
                break;
            case R.id.btn_register:
                Intent intentRegist = new Intent(this, JVBindRegisterActivity.class);
                intentRegist.putExtra("platformType", mPlatformType);
                intentRegist.putExtra("openId", getIntent().getStringExtra("openId"));
                startActivity(intentRegist);
                break;
            default:
                break;
        }
    }

    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread. A tag 0 event must carry a
     * non-null name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        int eventTag = event.getEventTag();
        String name = event.getName();
        switch (eventTag) {
            case 0: // 关闭当前页
                // The check uses contains, not equals, so any name that includes the guide
                // screen's simple name matches. JVBindAccountActivity posts such an event after a
                // successful bind.
                if (name.contains(JVLoginGuideActivity.class.getSimpleName())) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
