package com.dratelor.newplay.ptzsettings;

import android.view.View;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.play2.devsettings.DevConfig;

import java.util.ArrayList;

/**
 * Base of the PTZ settings screens: the device and window they work on, taken from the extras
 * (devNum, devUser, devPwd, indexOfChannel, channelOfChannel) with the device's PTZ limits
 * (maxPreset, maxPatrol, maxTrail, maxTask) when the caller passes them.
 */
public abstract class BasePtzSetActivity extends BaseActivity {

    protected TopBarLayout topBarLayout;
    protected String devNum;
    protected String devUser;
    protected String devPwd;
    /** Window of the player the channel plays in. */
    protected int indexOfChannel;
    /** 1-based channel of the device. */
    protected int channelOfChannel;
    protected int maxPreset;
    protected int maxPatrol;
    protected int maxTrail;
    protected int maxTask;
    /** Presets of the channel, as rows (title: name, right value: preset number). */
    protected ArrayList<DevConfig> presetsList = new ArrayList<>();

    @Override
    protected void initSettings() {
        devNum = getIntent().getStringExtra("devNum");
        devUser = getIntent().getStringExtra("devUser");
        devPwd = getIntent().getStringExtra("devPwd");
        indexOfChannel = getIntent().getIntExtra("indexOfChannel", 0);
        channelOfChannel = getIntent().getIntExtra("channelOfChannel", 1);
        maxPreset = getIntent().getIntExtra("maxPreset", 0);
        maxPatrol = getIntent().getIntExtra("maxPatrol", 0);
        maxTrail = getIntent().getIntExtra("maxTrail", 0);
        maxTask = getIntent().getIntExtra("maxTask", 0);
    }

    /** Device answers go to onHandler through handler. */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        super.onNotify(what, arg1, arg2, obj);
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    /** The screens handle their own buttons. */
    @Override
    public void onClick(View v) {
    }
}
