/*
 * Entry screen for a channel's PTZ settings: it asks the device for its PTZ limits, stores them in
 * inherited fields, and opens one of five sub-screens when an item is tapped. Device notifications
 * reach onNotify, are reposted to the handler and come back through onHandler, where a
 * ptz_ability_get reply fills maxPreset, maxPatrol, maxTrail and maxTask. Each sub-screen is
 * launched with the device number, credentials and channel extras, and four of them also get the
 * limit they use. A tap before the reply arrives passes whatever the fields held before.
 */
package com.dratelor.play2.ptzsettings;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.ui.JVPlayActivity;

/**
 * 云台设置 主界面
 */
public class JVPtzSettingsMainActivity extends BasePtzSetActivity {

    private static final String TAG = "JVPtzSettingsMainActivity";

    private OptionItemView presetItemView, cruiseLineItemView, trajectoryItemView, keepWatchItemView, timingItemView;

    @Override
    protected void initSettings() {
        super.initSettings();
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_settings_main);
        topBarLayout = getTopBarView();
        // The right button argument is -1 here, where the preset screen passes its add icon.
        topBarLayout.setTopBar(R.drawable.selector_back_icon,
                -1, R.string.ptz_setttings,
                this);

        // Every item uses this activity as its click listener, and onClick tells them apart by
        // view id; the ability request at the end of initUi is answered through onHandler.
        presetItemView = (OptionItemView) findViewById(R.id.preset_setting);
        cruiseLineItemView = (OptionItemView) findViewById(R.id.cruiseline_setting);
        trajectoryItemView = (OptionItemView) findViewById(R.id.trajectory_setting);
        keepWatchItemView = (OptionItemView) findViewById(R.id.keepwatch_setting);
        timingItemView = (OptionItemView) findViewById(R.id.timing_setting);

        // 预置点
        presetItemView.setOnClickListener(this);
        // 巡航线路
        cruiseLineItemView.setOnClickListener(this);
        // 轨迹
        trajectoryItemView.setOnClickListener(this);
        // 守望
        keepWatchItemView.setOnClickListener(this);
        // 定时
        timingItemView.setOnClickListener(this);

        // 获取云台能力集
        OctPtzUtil
                .getPtzAbility(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
    }

    @Override
    public void onNotify(int sender, int command, int para, Object obj) {
        super.onNotify(sender, command, para, obj);

        // sender becomes the message's what, and command and para become arg1 and arg2, so
        // onHandler receives the same four values by way of the handler.
        handler.sendMessage(handler.obtainMessage(sender, command, para, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);

        switch (what) {
            // Only the ptz_ability_get method is acted on; a parse failure or missing field is
            // printed and ignored, so limits already assigned keep their new values and the rest
            // keep their old ones.
            case 225: {
                try {
                    DevSetCallBack devSetCallBack = JSON.parseObject(
                            obj.toString(), DevSetCallBack.class);

                    if (devSetCallBack.getMethod().equals(
                            "ptz_ability_get")) {
                        JSONObject jsonObject = JSON.parseObject(obj
                                .toString());

                        // Each limit is read from the result object in turn; for example, a result
                        // with max_preset 255 makes the preset screen refuse adds once 255 rows
                        // are listed.
                        JSONObject result = JSON.parseObject(jsonObject
                                .getString("result"));

                        // 预置点能力
                        maxPreset = result.getInteger("max_preset");

                        // 巡航线路能力
                        maxPatrol = result.getInteger("max_patrol");

                        // 轨迹任务个数
                        maxTrail = result.getInteger("max_trail");

                        // 定时任务的maxTask能力
                        maxTask = result.getInteger("max_task");

                        MyLog.e("JVPtzSettingsMainActivity", "ptz_ability_get="
                                + obj.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    /*
     * 返回键
     */
    public void backMethod() {
        // Back leaves settings for the play screen with presetAdd false, unlike the true value the
        // preset screen sends when adding.
        Intent intent = new Intent(this, JVPlayActivity.class);
        intent.putExtra("presetAdd", false);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the top bar's back button.
        backMethod();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            backMethod();
        } else if (viewId == R.id.preset_setting) {
            // "预置点设置"
            Intent intent = new Intent(this, JVPresetActivity.class);
            // The preset screen gets maxPreset, and a value of 0 or less is replaced there by
            // 1024.
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel",
                    indexOfChannel);
            intent.putExtra("channelOfChannel",
                    channelOfChannel);
            intent.putExtra("maxPreset", maxPreset);
            startActivity(intent);
        } else if (viewId == R.id.cruiseline_setting) {
            // "巡航线路" 即巡航
            Intent intent = new Intent(this, JVCruiseLineActivity.class);
            // The cruise line screen gets maxPatrol as its limit.
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel",
                    indexOfChannel);
            intent.putExtra("channelOfChannel",
                    channelOfChannel);
            intent.putExtra("maxPatrol", maxPatrol);
            startActivity(intent);
        } else if (viewId == R.id.trajectory_setting) {
            // "轨迹"
            Intent intent = new Intent(this, JVTrajectoryActivity.class);
            // The trajectory screen gets maxTrail as its limit.
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel",
                    indexOfChannel);
            intent.putExtra("channelOfChannel",
                    channelOfChannel);
            intent.putExtra("maxTrail", maxTrail);
            startActivity(intent);
        } else if (viewId == R.id.keepwatch_setting) {
            // "守望"
            Intent intent = new Intent(this, JVKeepWatchActivity.class);
            // The keep-watch screen receives only device and channel extras, with no limit.
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel",
                    indexOfChannel);
            intent.putExtra("channelOfChannel",
                    channelOfChannel);
            startActivity(intent);
        } else if (viewId == R.id.timing_setting) {
            // "定时"
            Intent intent = new Intent(this, JVTimingActivity.class);
            // The timing screen gets maxTask as its limit.
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel",
                    indexOfChannel);
            intent.putExtra("channelOfChannel",
                    channelOfChannel);
            intent.putExtra("maxTask", maxTask);
            startActivity(intent);
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
