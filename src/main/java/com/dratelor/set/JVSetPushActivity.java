/*
 * Shows two check boxes for alarm sound and alarm vibration, each loaded from its preference with
 * true as the default. A change is saved to the preference and passed as a one-entry settings map
 * to PlayBridgeUtil.doPlaySettings; the back button closes the screen.
 */
package com.dratelor.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.modularization.PlayBridgeUtil;

import java.util.HashMap;

/**
 * Alarm push settings: sound and vibration of incoming alarms (prefs "alarm_set_sound",
 * "alarm_set_vibrate", both on by default). A change is also passed to the players.
 */
public class JVSetPushActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mSound;
    private CheckBox mVibrate;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_set_push);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.set_push_title, this);
        }
        mSound = (CheckBox) findViewById(R.id.set_push_sound);
        mVibrate = (CheckBox) findViewById(R.id.set_push_vibrate);
        mSound.setChecked(MySharedPreference.getBoolean("alarm_set_sound", true));
        mVibrate.setChecked(MySharedPreference.getBoolean("alarm_set_vibrate", true));
        // Listeners are attached after the stored values are set, so opening the screen neither
        // saves nor sends anything.
        mSound.setOnCheckedChangeListener(this);
        mVibrate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> settings = new HashMap<>();
        // Any box other than mSound is taken as the vibrate box.
        if (buttonView == mSound) {
            MySharedPreference.putBoolean("alarm_set_sound", isChecked);
            // The settings map uses its own key names, with "true" or "false" as text; unchecking
            // sound, for example, sends {isAlarmSoundOn=false}.
            settings.put("isAlarmSoundOn", String.valueOf(isChecked));
        } else {
            MySharedPreference.putBoolean("alarm_set_vibrate", isChecked);
            settings.put("isAlarmVibrate", String.valueOf(isChecked));
        }
        PlayBridgeUtil.doPlaySettings(this, settings);
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left back button, whose listener is this activity, is handled.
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
