/*
 * Shows the PTZ settings menu for one device channel and opens the preset, cruise line,
 * trajectory, keep watch and timing screens. While building the UI it asks the device for its PTZ
 * limits. The ptz_ability_get reply arrives in onHandler as message 225 and stores max_preset,
 * max_patrol, max_trail and max_task in the inherited fields. Each menu click forwards the device
 * and channel extras plus the matching limit, so a click before that reply arrives passes whatever
 * values the fields already held. Back returns to JVMultiPlayActivity.
 */
package com.dratelor.newplay.ptzsettings;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play2.bean.DevSetCallBack;

public class JVPtzSettingsMainActivity extends BasePtzSetActivity {

    private static final String TAG = "JVPtzSettingsMainActivity";

    private OptionItemView presetItemView, cruiseLineItemView, trajectoryItemView,
            keepWatchItemView, timingItemView;

    @Override
    protected void initSettings() {
        super.initSettings();
    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_ptz_settings_main);

        topBarLayout = getTopBarView();

        topBarLayout.setTopBar(R.drawable.selector_back_icon,
                -1, R.string.ptz_setttings, this);

        presetItemView = (OptionItemView) findViewById(R.id.preset_setting);
        cruiseLineItemView = (OptionItemView) findViewById(R.id.cruiseline_setting);
        trajectoryItemView = (OptionItemView) findViewById(R.id.trajectory_setting);
        keepWatchItemView = (OptionItemView) findViewById(R.id.keepwatch_setting);
        timingItemView = (OptionItemView) findViewById(R.id.timing_setting);

        presetItemView.setOnClickListener(this);
        cruiseLineItemView.setOnClickListener(this);
        trajectoryItemView.setOnClickListener(this);
        keepWatchItemView.setOnClickListener(this);
        timingItemView.setOnClickListener(this);

        // Sent as the last step of initUi, with the channel one lower than channelOfChannel, as in
        // the preset screen.
        OctPtzUtil.getPtzAbility(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        switch (what) {
            case 225:
                try {
                    DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);

                    // Replies for any other method on message 225 are ignored here.
                    if (callBack.getMethod().equals("ptz_ability_get")) {
                        JSONObject jsonObjectp = JSON.parseObject(obj.toString());
                        JSONObject jsonObjectpp = JSON.parseObject(jsonObjectp.getString("result"));

                        // The limits are read from the result object in this order. If reading or
                        // storing one throws, control jumps to the catch and the later fields keep
                        // their previous values.
                        maxPreset = jsonObjectpp.getInteger("max_preset");
                        maxPatrol = jsonObjectpp.getInteger("max_patrol");
                        maxTrail = jsonObjectpp.getInteger("max_trail");
                        maxTask = jsonObjectpp.getInteger("max_task");

                        MyLog.e(TAG, "ptz_ability_get=" + obj.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    /**
     * Opens JVMultiPlayActivity with presetAdd false, unlike the true that JVPresetActivity sends
     * when adding, then finishes this screen.
     */
    public void backMethod() {
        Intent intent = new Intent(this, JVMultiPlayActivity.class);
        intent.putExtra("presetAdd", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backMethod();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.preset_setting) {
            Intent presetIntent = new Intent(JVPtzSettingsMainActivity.this,
                    JVPresetActivity.class);
            presetIntent.putExtra("devNum", devNum);
            presetIntent.putExtra("devUser", devUser);
            presetIntent.putExtra("devPwd", devPwd);
            presetIntent.putExtra("indexOfChannel", indexOfChannel);
            presetIntent.putExtra("channelOfChannel", channelOfChannel);
            presetIntent.putExtra("maxPreset", maxPreset);
            startActivity(presetIntent);
        } else if (id == R.id.cruiseline_setting) {
            Intent cruiseLine = new Intent(JVPtzSettingsMainActivity.this,
                    JVCruiseLineActivity.class);
            cruiseLine.putExtra("devNum", devNum);
            cruiseLine.putExtra("devUser", devUser);
            cruiseLine.putExtra("devPwd", devPwd);
            cruiseLine.putExtra("indexOfChannel", indexOfChannel);
            cruiseLine.putExtra("channelOfChannel", channelOfChannel);
            cruiseLine.putExtra("maxPatrol", maxPatrol);
            startActivity(cruiseLine);
        } else if (id == R.id.trajectory_setting) {
            Intent trajectoryIntent = new Intent(JVPtzSettingsMainActivity.this,
                    JVTrajectoryActivity.class);
            trajectoryIntent.putExtra("devNum", devNum);
            trajectoryIntent.putExtra("devUser", devUser);
            trajectoryIntent.putExtra("devPwd", devPwd);
            trajectoryIntent.putExtra("indexOfChannel", indexOfChannel);
            trajectoryIntent.putExtra("channelOfChannel", channelOfChannel);
            trajectoryIntent.putExtra("maxTrail", maxTrail);
            startActivity(trajectoryIntent);
        } else if (id == R.id.keepwatch_setting) {
            Intent keepWatchIntent = new Intent(JVPtzSettingsMainActivity.this,
                    JVKeepWatchActivity.class);
            keepWatchIntent.putExtra("devNum", devNum);
            keepWatchIntent.putExtra("devUser", devUser);
            keepWatchIntent.putExtra("devPwd", devPwd);
            keepWatchIntent.putExtra("indexOfChannel", indexOfChannel);
            keepWatchIntent.putExtra("channelOfChannel", channelOfChannel);
            startActivity(keepWatchIntent);
        } else if (id == R.id.timing_setting) {
            Intent timingIntent = new Intent(JVPtzSettingsMainActivity.this,
                    JVTimingActivity.class);
            timingIntent.putExtra("devNum", devNum);
            timingIntent.putExtra("devUser", devUser);
            timingIntent.putExtra("devPwd", devPwd);
            timingIntent.putExtra("indexOfChannel", indexOfChannel);
            timingIntent.putExtra("channelOfChannel", channelOfChannel);
            timingIntent.putExtra("maxTask", maxTask);
            startActivity(timingIntent);
        }
    }
}
