/*
 * Reads the launch extras and the stream info text, shows the device details, and keeps four
 * switches in step with the stream info. showSettings sets each switch from one numeric key and
 * hides a switch whose key is missing or not a number, with the showing flag raised so
 * onCheckedChanged ignores those changes. A user toggle sends one command on the stored window;
 * after a successful send it asks for fresh stream info, which comes back through onNotify, is
 * re-posted to the handler and merged by onHandler before the switches are redrawn. Restart asks
 * for confirmation in a dialog first.
 */
package com.dratelor.play.devsettings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.draneto.CloudSee.play.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a cloud (1.0) device, opened from the player (C1FunctionIpc.doSetting). Shows the
 * device number, type and versions from the extras, and a switch for each setting the device's
 * stream info ("key=value;" text) reports: bAlarmEnable, bMDEnable, bAlarmSound and the flip bit
 * of effect_flag. Changes go out through SettingsUtil's cloud protocol on the player's window;
 * the device then is asked for its stream info again (answer 1345) to show what it took.
 */
public class JVDevSettingsMainActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "JVDevSettingsMainActivity";

    /** Cloud protocol in SettingsUtil. */
    private static final int PROTOCOL_CLOUD = 0x0;
    /** Answer of SettingsUtil.requestStreamData: HashMap of the stream info keys. */
    private static final int STREAM_INFO = 1345;

    private static final String KEY_ALARM = "bAlarmEnable";
    private static final String KEY_MOTION = "bMDEnable";
    private static final String KEY_SOUND = "bAlarmSound";
    private static final String KEY_EFFECT = "effect_flag";

    /** The player's window the device is connected on. */
    private int window;
    private String devFullNo;
    private int type;
    private String softVersion;
    private int cloudVersion;
    /** Stream info of the device, key -> value. */
    private final HashMap<String, String> streamInfo = new HashMap<>();

    private Switch alarmSwitch;
    private Switch motionSwitch;
    private Switch soundSwitch;
    private Switch flipSwitch;
    /** True while the switches are set from the stream info, so no command is sent. */
    private boolean showing;

    @Override
    protected void initSettings() {
        // With no extra, window is 0 and every command goes to window 0.
        window = getIntent().getIntExtra("connectIndex", 0);
        // deviceIndex, product, isHomeUse and isMixed are read only for the log line below.
        int deviceIndex = getIntent().getIntExtra("deviceIndex", -1);
        String streamData = getIntent().getStringExtra("streamData");
        devFullNo = getIntent().getStringExtra("devFullNo");
        type = getIntent().getIntExtra("type", 0);
        int product = getIntent().getIntExtra("product", 0);
        softVersion = getIntent().getStringExtra("softVersion");
        cloudVersion = getIntent().getIntExtra("cloudVersion", 0);
        boolean isHomeUse = getIntent().getBooleanExtra("isHomeUse", false);
        boolean isMixed = getIntent().getBooleanExtra("isMixed", false);
        MyLog.e(TAG, "connectIndex=" + window + " deviceIndex=" + deviceIndex + " devFullNo=" + devFullNo
                + " type=" + type + " product=" + product + " isHomeUse=" + isHomeUse
                + " isMixed=" + isMixed + " streamData=" + streamData);
        readStreamData(streamData);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_devsettings1_main);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.devset_main_title, this);
        }
        String unknown = getString(R.string.play_dev_version_unknown);
        showInfo(R.id.set1_dev_number, R.string.play_dev_version_number,
                TextUtils.isEmpty(devFullNo) ? unknown : devFullNo);
        showInfo(R.id.set1_dev_type, R.string.play_dev_version_type, String.valueOf(type));
        showInfo(R.id.set1_soft_version, R.string.play_dev_version_soft,
                TextUtils.isEmpty(softVersion) ? unknown : softVersion);
        showInfo(R.id.set1_cloud_version, R.string.play_dev_version_cloud,
                cloudVersion > 0 ? String.valueOf(cloudVersion) : unknown);

        alarmSwitch = (Switch) findViewById(R.id.set1_alarm_push);
        motionSwitch = (Switch) findViewById(R.id.set1_motion_detect);
        soundSwitch = (Switch) findViewById(R.id.set1_alarm_sound);
        flipSwitch = (Switch) findViewById(R.id.set1_video_flip);
        alarmSwitch.setOnCheckedChangeListener(this);
        motionSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        flipSwitch.setOnCheckedChangeListener(this);
        findViewById(R.id.set1_restart).setOnClickListener(this);
        // Runs after the listeners are attached; the showing flag keeps these setChecked calls
        // from sending commands.
        showSettings();
    }

    private void showInfo(int viewId, int labelId, String value) {
        ((TextView) findViewById(viewId)).setText(getString(labelId) + ": " + value);
    }

    /** "key=value;key=value;" into streamInfo. */
    private void readStreamData(String streamData) {
        if (streamData == null) {
            return;
        }
        // A pair with no '=' or with it first (empty key) is dropped, a repeated key overwrites
        // the earlier value, and split drops the empty text after the last ';'; e.g.
        // "bAlarmEnable=1;bMDEnable=0;" gives two entries.
        for (String pair : streamData.split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                streamInfo.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
    }

    /** A setting the stream info does not report stays hidden. */
    private void showSettings() {
        // setChecked calls onCheckedChanged at once, so the flag must be up for all four calls;
        // without it each would send a command back to the device.
        showing = true;
        showSwitch(alarmSwitch, KEY_ALARM, 1);
        showSwitch(motionSwitch, KEY_MOTION, 1);
        showSwitch(soundSwitch, KEY_SOUND, 1);
        // Flip is the 4 bit of effect_flag, the other keys use the 1 bit; e.g. effect_flag=6 turns
        // flip on (6 & 4 = 4), while 3 turns it off.
        showSwitch(flipSwitch, KEY_EFFECT, 4);
        showing = false;
    }

    private void showSwitch(Switch view, String key, int bit) {
        int value = getInt(key);
        // A missing, unparseable or negative value hides the switch; a hidden switch keeps its
        // last checked state.
        if (value < 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Only the chosen bit counts; e.g. bMDEnable=2 shows the motion switch off, since 2 & 1 is
        // 0.
        view.setChecked((value & bit) != 0);
    }

    /** The value of a stream info key, -1 when missing or not a number. */
    private int getInt(String key) {
        try {
            // A missing key makes get return null and trim throw; that and a bad number both end
            // in -1.
            return Integer.parseInt(streamInfo.get(key).trim());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (showing) {
            return;
        }
        boolean sent;
        int id = buttonView.getId();
        // The command is chosen by view id; any other id is taken as the flip switch, the fourth
        // view given this listener.
        if (id == R.id.set1_alarm_push) {
            sent = SettingsUtil.setAlarmPush(window, 0, isChecked, PROTOCOL_CLOUD, null, null, null, null);
        } else if (id == R.id.set1_motion_detect) {
            sent = SettingsUtil.setMotionDetect(window, 0, isChecked, PROTOCOL_CLOUD, null, null, null, null);
        } else if (id == R.id.set1_alarm_sound) {
            sent = SettingsUtil.setAlarmSoundEnable(window, 0, isChecked, PROTOCOL_CLOUD, null, null, null, null);
        } else {
            // Flip is visible only when effect_flag parsed to 0 or more, so the last reported
            // value goes along with the new state.
            sent = SettingsUtil.setVideoDirection(window, 0, PROTOCOL_CLOUD, isChecked, getInt(KEY_EFFECT),
                    null, null, null, null);
        }
        if (sent) {
            // The switch keeps the user's state until the answer arrives and showSettings redraws
            // it from what the device reports.
            SettingsUtil.requestStreamData(window);
        } else {
            // A send that returns false gets a toast; the reset below runs with showing set, so it
            // sends nothing.
            ToastUtil.show(this, R.string.devset_fail);
            // Back to what the device last reported.
            showSettings();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.set1_restart) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.set1_restart_sure)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen closes only when the restart command was sent; on failure
                            // the dialog closes and the screen stays.
                            if (SettingsUtil.restartDevice(window, PROTOCOL_CLOUD, null, null, null)) {
                                ToastUtil.show(JVDevSettingsMainActivity.this, R.string.wait_restart);
                                finish();
                            } else {
                                ToastUtil.show(JVDevSettingsMainActivity.this, R.string.devset_fail);
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /** Device answers come on the library's thread; they are handled on the UI thread. */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // what, arg1, arg2 and obj pass unchanged, so onHandler sees the same values.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Only stream info for this window is taken; other windows and other answer codes are
        // dropped.
        if (what == STREAM_INFO && arg1 == window && obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // String.valueOf turns a number into decimal text for getInt, and a null value
                // into "null", which getInt reads as -1 so the switch is hidden.
                streamInfo.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            // Entries are merged, so keys missing from the answer keep their earlier values.
            showSettings();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
