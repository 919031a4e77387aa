/*
 * Shows the screen after an AP Wi-Fi setup attempt fails, using one layout for two pages: a reset
 * page and a failure-reason page. The code tracks which page is showing only through the
 * visibility of the reason text. onClick reads that visibility and switches it, together with the
 * top bar title and right text. The reset button, and back from the reset page, both close every
 * activity except the main one.
 */
package com.dratelor.play2.ap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play2.base.BaseActivity;

public class JVApSetFailedActivity extends BaseActivity {

    private static final String TAG = "JVApSetFailedActivity";
    private TopBarLayout mTopBarView;
    private TextView wifiReSet;
    private LinearLayout reSetWifiLayout;
    private TextView failedReasonTV;
    private String devNumber = "";

    @Override
    protected void initSettings() {
        // Replaces the empty default; getStringExtra returns null when the intent has no such
        // extra.
        devNumber = getIntent().getStringExtra("devNumber");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ap_set_wifi_failed);
        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.ap_set_failed, this);
        mTopBarView.setRightTextRes(R.string.why_ap_set_failed);
        wifiReSet = (TextView) findViewById(R.id.btn_wifi_reset);
        wifiReSet.setOnClickListener(this);
        reSetWifiLayout = (LinearLayout) findViewById(R.id.reset_wifi_layout);
        failedReasonTV = (TextView) findViewById(R.id.failed_reason);
        // Start on the reset page; onClick treats a hidden reason text as meaning the reset page
        // is showing.
        reSetWifiLayout.setVisibility(View.VISIBLE);
        failedReasonTV.setVisibility(View.GONE);
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_wifi_reset) {
            ActivityManager.getInstance().popAllActivityExceptMain();
        } else if (id == R.id.left_btn) {
            // Back from the reason page returns to the reset page; otherwise leave
            if(failedReasonTV.getVisibility() == View.VISIBLE) {
                mTopBarView.setTitle(R.string.ap_set_failed);
                mTopBarView.setRightTextRes(R.string.why_ap_set_failed);
                reSetWifiLayout.setVisibility(View.VISIBLE);
                failedReasonTV.setVisibility(View.GONE);
            }else {
                ActivityManager.getInstance().popAllActivityExceptMain();
            }
        } else if (id == R.id.right_btn) {
            // Opening the reason page makes the reason text visible, so the next back press takes
            // the restore branch above instead of leaving.
            reSetWifiLayout.setVisibility(View.GONE);
            failedReasonTV.setVisibility(View.VISIBLE);
            mTopBarView.setTitle(R.string.ap_set_tip);
            mTopBarView.setRightTextRes(-1);
        }
    }
}
