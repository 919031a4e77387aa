/*
 * Drives a device alarm-settings screen that loads several alarm configurations for one channel
 * and shows one alarm mode at a time, chosen from motion, invade, hide, face, ddc or off. initUi
 * posts a motion-detection request and a ten-second timeout. The first successful motion reply in
 * onHandler schedules requests for the other settings and for the support flags. The replies
 * carrying alarm settings or support flags store their data in fields and call checkMode, which
 * picks the mode index from the enable flags and rebuilds the rows through switchMode. Choosing a
 * mode calls setMode, which enables the chosen alarm and sends a disable for each other supported,
 * loaded one; sub-screens and EventBus events trigger re-fetches so the fields follow the device.
 */
package com.dratelor.play2.devsettings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.OctAlarmUtil;
import com.dratelor.encode.OctSettingsUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.DevInfo;
import com.dratelor.encode.encodebean.OctAoParam;
import com.dratelor.encode.encodebean.OctFaceRcg;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctMotionDetect;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.bean.DevSettingsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All device state lives in fields filled asynchronously by onHandler. The click handlers and set
 * methods read those fields, so most actions depend on the matching get reply having arrived
 * first.
 */
public class JVDevSettingsAlarmSettingsActivity extends DevSettingsBaseActivity {

    private static final String TAG = "JVDevSettingsAlarm";

    private TopBarLayout topBarLayout;

    /**
     * The view fields are bound in initUi before any request is sent, because the reply handlers
     * and switchMode write to them without null checks.
     */
    private OptionItemView mOivAlarmModeSelect;
    private OptionItemView mOivAlarmModeFace;
    private OptionItemView mOivMoveArea;
    private OptionItemView mOivAlarmTime;
    private OptionItemView mOivAlarmSound;//声音报警
    private OptionItemView mOivAlarmSoundSelect; // 声音选择
    private OptionItemView mOivAlarmSoundVolume; // 声音音量
    private OptionItemView mOivMoveSensitive;
    private OptionItemView mOivMoveAutoTrace; // 目标自动跟踪
    private LinearLayout moveAlarm;
    private LinearLayout invadeAlarm;

    private OptionItemView mOivAlarmLight;

    /**
     * Replaced by each 3858 reply. It stays null until the first one arrives, and setDetect
     * answers a null value with a toast and a fresh request instead of sending.
     */
    private OctMotionDetect detectInfo;
    /**
     * Filled by the 3882 reply. Its result part is what setIPV_RL serialises and what the invade
     * line and area screens receive as a JSON string.
     */
    private OctInvade invade;
    /**
     * Hide settings kept as raw fastjson JSON, not as a bean. Keys such as bEnable,
     * bAlarmSoundEnable and WhiteLight are read and written by name, and the whole object is sent
     * back as its string form.
     */
    private JSONObject mHideData;
    /**
     * Filled by the 3926 reply. Its alarm type list feeds the face-type dialog, and its
     * bIVPFaceRCGEn flag decides whether checkMode picks mode 3.
     */
    private OctFaceRcg octFaceRcg;
    /**
     * Volume parameters from the 3924 reply. setAO refuses to send until this is set and writes
     * alarmVolume into its aoGain before sending.
     */
    private OctAoParam octAoParam; // 声音参数

    /*电动车检测*/
    private LinearLayout ddcAlarmModeLayout;
    /**
     * The three ddc rows live inside ddcAlarmModeLayout, which switchMode shows only for mode 4.
     */
    private OptionItemView ddcMoveArea;         //检测区域
    private OptionItemView ddcMoveSensitiveness;//灵敏度
    private OptionItemView ddcMoveAutoTrace;    //目标自动跟踪
    private boolean mDdcSupport;                //是否支持电动车检测报警


    // 拾取报警模式数组
    private String[] mModeData;
    // 选择模式后的简介
    private String[] mModeIntroData;
    // 选项后的内容
    private String[] mModeShortData;
    // 选择上去的报警模式
    private int mModeIndex = -1;
    // 入侵报警是否支持
    private boolean canInvade;
    // 遮挡报警是否支持
    private boolean canHide;

    /**
     * Read from bFaceCapSupport in the 3879 reply, but only when devType is not 5; otherwise it
     * stays false. It gates both the face entry in the mode dialog and setOctFaceRcg.
     */
    private boolean canFaceCapSupport;

    // 是否支持声音报警
    private boolean isbAlarmSoundSupport = false;
    // 是否支持光效报警
    private boolean isSupportLight = false;
    // 声音报警 - 音量是否支持
    private boolean isSupportAudioVolume = false;
    /**
     * Rebuilt on every showAlarmModeDialog call so that its list reflects the support flags
     * current at that moment.
     */
    private Dialog mModeDialog;

    /**
     * Copied from the device in parseMoveData and written back into detectInfo by every setDetect
     * call. The sensitivity dialog edits it only while mode 0 is active.
     */
    private int moveSensitive = 1;//移动侦测灵敏度
    /**
     * Loaded from the ddc reply's sensitivity key and sent by setDdcAlarm. Its starting value of 1
     * is what gets sent if a ddc write happens before any ddc reply.
     */
    private int ddcMoveSensitive = 1;//电动车报警灵敏度

    private int channelId;
    /**
     * Connection index from the launching intent. It is the first argument of every device request
     * and is forwarded to each sub-screen as connectIndex.
     */
    private int lastClickIndex;
    /**
     * Device type from the intent. Value 5 skips the face request and face support, and takes the
     * sound, light and sample-rate flags from the 3912 channel-feature reply instead of the 3856
     * hardware reply.
     */
    private int devType = 0;
    /**
     * Defaults to 16000 and is replaced only by a positive AlarmSoundSampleRate from the 3856 or
     * 3912 reply. It is forwarded to the sound-selection screen.
     */
    private int sampleRate = 16000;

    /**
     * Volume percentage from 0 to 100 as set by the seek bar. It is loaded from aoGain in the 3924
     * reply and written back by setAO.
     */
    private int alarmVolume = 0;

    /**
     * Set only when the 3879 reply contains bTemperatureSupport. When true, the face mode is left
     * out of the mode dialog even if face capture is supported.
     */
    private boolean canTemperatureSupport;//是否支持测温设备
    /**
     * From the 3856 hardware reply. switchMode shows the auto-trace row in modes 0 and 3 only when
     * this is true.
     */
    private boolean mPtzAutoTraceSupport;              // 是否支持跟踪

    /**
     * alarmTypeStrList and alarmTypeNameList are parallel lists rebuilt by the 3926 reply: entry i
     * is the device code and its display name. For example, "MaskDet" sits beside the mask label
     * at the same position.
     */
    private ArrayList<String> alarmTypeStrList = new ArrayList<>();
    private ArrayList<String> alarmTypeNameList = new ArrayList<>();
    /**
     * Two-way lookups between device codes and display names. setOctFaceRcg recovers the code from
     * the name shown on the face-type row, so both maps must be rebuilt together with the lists.
     */
    private HashMap<String, String> strFindNameMap = new HashMap<>();
    private HashMap<String, String> nameFindStrMap = new HashMap<>();
    private Dialog mFaceRcgDialog;// 人脸识别 类型选择
    /**
     * Set when a light alarm is switched on. The first successful set reply clears it and shows
     * the light-specific toast instead of the generic one, so one light change yields one light
     * toast.
     */
    private boolean setLightAlarm = false;//用来实时刷新光效设置

    /**
     * Updated from the ddc reply's enable key and by the mode dialog. checkMode picks mode 4 from
     * it only when isSupportDdcAlarm is also true.
     */
    private boolean isDdcAlarmOpen = false;     //电动车报警是否开启 默认false
    /**
     * Becomes true only when a 3936 reply contains an enable key, and false when a reply lacks it.
     * It gates the ddc entry in the mode dialog and mode 4 in checkMode.
     */
    private boolean isSupportDdcAlarm = false;  //否支持电动车报警
    /**
     * Last ddc reply kept as raw JSON. setDdcAlarm copies its plan, link, display and region
     * fields into a new request, so a ddc write is skipped until this is set.
     */
    private JSONObject ddcData;// ddc参数

    public static final int DEFAULT_ALARM_MOVE_SENSITIVE = 100;

    @Override
    protected void initSettings() {
        // Reads the launch extras before initUi runs. mIndex is set to the same connection index
        // so that both this activity and its base see the same connection.
        devType = getIntent().getIntExtra("devType", 0);
        lastClickIndex = getIntent().getIntExtra("connectIndex", 0);
        mIndex = lastClickIndex;
        channelId = getIntent().getIntExtra("channelId", 0);

        MyLog.e(TAG, "8888888devType=" + devType + ", mIndex=" + mIndex + ", channelId=" + channelId);

        // Later code reads index 5 of all three arrays and treats the last entry of mModeData as
        // the off choice. All three arrays therefore need at least six entries in the same mode
        // order: 0 motion, 1 invade, 2 hide, 3 face, 4 ddc, 5 off.
        mModeData = getResources().getStringArray(R.array.array_alarm_mode);
        mModeShortData = getResources().getStringArray(R.array.array_alarm_mode_short);
        mModeIntroData = getResources().getStringArray(R.array.array_alarm_mode_intro);
        // Registration is paired with the unregister in freeMe. handleEventBus only receives
        // events while the screen is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUi() {
        // Views are bound and given listeners before any request is sent. Reply handlers may
        // arrive shortly after and touch these fields without null checks.
        setContentView(R.layout.activity_devsettings_alarm_setting);

        topBarLayout = getTopBarView();
        if (null != topBarLayout) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    getString(R.string.devset_dev_title), this);
        }
        // 声音 选择
        mOivAlarmSoundSelect = findViewById(R.id.oiv_alarm_sound_select);
        mOivAlarmModeSelect = findViewById(R.id.oiv_alarm_mode_select);
        mOivAlarmModeFace = findViewById(R.id.oiv_alarm_mode_face);// 人脸报警类型
        mOivMoveArea = findViewById(R.id.oiv_move_area);
        mOivAlarmTime = findViewById(R.id.oiv_alarm_time);
        mOivAlarmSound = findViewById(R.id.oiv_alarm_sound);
        mOivAlarmSoundVolume = findViewById(R.id.oiv_alarm_sound_volume);
        mOivMoveSensitive = findViewById(R.id.oiv_move_sensitiveness);
        mOivMoveAutoTrace = findViewById(R.id.oiv_move_auto_trace);
        moveAlarm = findViewById(R.id.devset_alarm_mode_move);
        invadeAlarm = findViewById(R.id.devset_alarm_mode_invade);
        mOivAlarmLight = findViewById(R.id.oiv_alarm_light); // 光效报警
        mOivAlarmModeSelect.setOnClickListener(this); // 报警模式
        mOivAlarmModeFace.setOnClickListener(this); // 人脸报警类型
        mOivMoveArea.setOnClickListener(this);
        mOivAlarmTime.setOnClickListener(this);
        mOivAlarmSound.setOnClickListener(this); // 声音
        mOivAlarmSoundSelect.setOnClickListener(this);  // 声音选择
        mOivAlarmSoundVolume.setOnClickListener(this);  // 声音音量
        mOivAlarmLight.setOnClickListener(this); // 光效报警
        mOivMoveSensitive.setOnClickListener(this);
        mOivMoveAutoTrace.setOnClickListener(this); // 目标自动追踪

        ddcAlarmModeLayout = findViewById(R.id.ddc_alarm_mode_layout);
        ddcMoveArea = findViewById(R.id.ddc_move_area);
        ddcMoveArea.setOnClickListener(this);
        ddcMoveSensitiveness = findViewById(R.id.ddc_move_sensitiveness);
        ddcMoveSensitiveness.setOnClickListener(this);
        ddcMoveAutoTrace = findViewById(R.id.ddc_move_auto_trace);

        View invadeLine = findViewById(R.id.oiv_invade_line);
        invadeLine.setOnClickListener(this);

        View invadeArea = findViewById(R.id.oiv_invade_area);
        invadeArea.setOnClickListener(this);

        // 根据是否支持调整声音报警和光效报警 的布局
        checkedSupportAlarmSoundAndLight();

        // A base-class dialog is shown and a 4660 message is queued ten seconds ahead. The 3879
        // support reply dismisses the dialog and removes that message; if it never comes, case
        // 4660 shows a load failure and finishes the screen.
        createDialog("", false);
        // 超时未获取到数据
        handler.sendEmptyMessageDelayed(4660, 10 * 1000);

        // This is the only request sent directly at start-up. Every other request is chained from
        // the first successful motion reply.
        getDetect();
    }

    /**
     * Nothing is saved here because every change on this screen is sent to the device at once
     * through the set methods.
     */
    @Override
    protected void saveSettings() {
    }

    /**
     * Spaces eight requests 100 ms apart from 300 ms to 1000 ms: invade, hide, face (skipped for
     * devType 5), hardware info, support flags, audio ability, volume, and ddc parameters. It is
     * called on every successful 3858 reply, so each motion re-fetch repeats the whole chain.
     */
    public void getOtherSettings() {
        // 获取入侵设置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getIPV_RL();
            }
        }, 300);

        // 遮挡报警
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getIPV_Hide();
            }
        }, 400);

        // 获取人脸抓拍识别设置  NVR不请求
        if (devType != 5) {
            // devType 5 skips the face request. canFaceCapSupport then stays false, so
            // setOctFaceRcg never runs for such a device.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFaceRcg();
                }
            }, 500);
        }
        // 主动请求设备硬件信息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dev_get_hwinfo();
            }
        }, 600);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSupport();
            }
        }, 700);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioAbility(); // 获取声音 音量是否支持
            }
        }, 800);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAO(); // 获取声音音量 参数
            }
        }, 900);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDDCParams();
            }
        }, 1000);
    }

    @Override
    protected void freeMe() {
        // Undoes the register done in initSettings so that later events no longer reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Sub-screens receive the same connection index,
        // channel and credentials that this screen uses for its own requests.
        int id = v.getId();
        if (id == R.id.left_btn) {
            this.finish();
        } else if (id == R.id.oiv_alarm_sound_select) {
            // Opens the sound-selection screen with request code 400. Only result code 200
            // triggers a re-fetch in onActivityResult, and only in modes 0 and 3.
            Intent intent = new Intent();
            intent.setClass(this, JVDevSettingsNewMain_AlarmSoundActivity.class);
            intent.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            intent.putExtra("sampleRate", sampleRate);
            intent.putExtra("devType", getIntent().getExtras().getInt("devType"));
            startActivityForResult(intent, 400);
        } else if (id == R.id.oiv_alarm_mode_select) {
            // mModeIndex stays -1 until checkMode has run once, so the mode dialog cannot open
            // before any device data has arrived.
            if (mModeIndex == -1) {
                return;
            }

            showAlarmModeDialog();
        } else if (id == R.id.oiv_alarm_mode_face) {
            showFaceRcgModeDialog();
        } else if (id == R.id.oiv_move_area) {
            Intent intent = new Intent();
            // The area row opens a different editor per mode. Mode 0 sends detectInfo to the alarm
            // area screen, and mode 3 sends octFaceRcg to the face area screen. Both return under
            // request code 400.
            if (mModeIndex == 0) {// 移动报警
                intent.setClass(this, JVDevSettingsNewMain_AlarmAreaActivity.class);
                intent.putExtra("data", detectInfo);
            } else if (mModeIndex == 3) {// 人脸识别
                intent.setClass(this, JVDevSettingsNewMain_FaceAreaActivity.class);
                intent.putExtra("data", octFaceRcg);
            }

            intent.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            startActivityForResult(intent, 400);
        } else if (id == R.id.oiv_move_sensitiveness || id == R.id.ddc_move_sensitiveness) {
            sensitivityOnClick();
        } else if (id == R.id.oiv_move_auto_trace) {
            // Flips auto trace locally, then pushes detectInfo with toClose false. The same
            // request also keeps the motion alarm enabled.
            detectInfo.getResult().setBPtzAutoTraceObject(!detectInfo.getResult().isBPtzAutoTraceObject());
            mOivMoveAutoTrace.setChecked(detectInfo.getResult().isBPtzAutoTraceObject());
            setDetect(false);
        } else if (id == R.id.oiv_invade_line) {
            Intent intent = new Intent();
            intent.setClass(this, JVDevSettingsAlarmInvadeLineActivity.class);
            intent.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            // The invade line and invade area screens both get invade as a JSON string and return
            // under code 300. onActivityResult re-fetches invade for that code whatever the result
            // code.
            intent.putExtra("data", JSON.toJSONString(invade));
            startActivityForResult(intent, 300);
        } else if (id == R.id.oiv_invade_area) {
            Intent intent = new Intent();
            intent.setClass(this, JVDevSettingsAlarmInvadeAreaActivity.class);
            intent.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            intent.putExtra("data", JSON.toJSONString(invade));
            startActivityForResult(intent, 300);
        } else if (id == R.id.ddc_move_area) {
            Intent intent = new Intent();
            // The ddc area reuses the invade area screen but passes the ddc JSON under a separate
            // ddcData key. Code 500 makes onActivityResult re-fetch the ddc parameters.
            intent.setClass(this, JVDevSettingsAlarmInvadeAreaActivity.class);
            intent.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            if (ddcData != null) {
                intent.putExtra("ddcData", ddcData.toJSONString());
            }
            startActivityForResult(intent, 500);
        } else if (id == R.id.oiv_alarm_time) {
            Intent intent = new Intent();
            intent.setClass(this, JVDevSettingsAlarmSettingsTimeActivity.class);
            intent.putExtra("name", (getResources().getString(R.string.devset_dev_alarm_time)));
            intent.putExtra("connectIndex", lastClickIndex);
            intent.putExtra("channelId", channelId);
            intent.putExtra("devFullNo", getIntent().getStringExtra("devFullNo"));
            intent.putExtra("user", getIntent().getStringExtra("user"));
            intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
            intent.putExtra("alarmMode", mModeIndex);
            intent.putExtra("devType", devType);
            // Started without a result code, so the time screen's changes are not re-read here. It
            // receives the current alarmMode index.
            startActivity(intent);
        } else if (id == R.id.oiv_alarm_sound) {
            // 是否开启声音
            // 信息实时同步
            try {
                // Flips the sound flag in the data of the active mode and resends it with toClose
                // false, so that mode stays enabled. Modes 4 and 5 do nothing here. An exception,
                // for example from data that has not loaded yet, is printed and the toggle is
                // dropped.
                if (mModeIndex == 0) { // 移动侦测
                    detectInfo.getResult().setBAlarmSoundEnable(!detectInfo.getResult().isBAlarmSoundEnable());
                    mOivAlarmSound.setChecked(detectInfo.getResult().isBAlarmSoundEnable());
                    setDetect(false);
                } else if (mModeIndex == 1) { // 入侵
                    invade.getResult().setBAlarmSoundEnable(!invade.getResult().isBAlarmSoundEnable());
                    mOivAlarmSound.setChecked(invade.getResult().isBAlarmSoundEnable());
                    setIPV_RL(false);
                } else if (mModeIndex == 2) { // 遮挡
                    // Hide data has no bean, so the flag is toggled by key on the raw JSON before
                    // setIPV_Hide sends the whole object.
                    mHideData.put("bAlarmSoundEnable", !mHideData.getBoolean("bAlarmSoundEnable"));
                    mOivAlarmSound.setChecked(mHideData.getBoolean("bAlarmSoundEnable"));
                    setIPV_Hide(false);
                } else if (mModeIndex == 3) { // 人脸
                    octFaceRcg.getResult().setBAlarmSoundEnable(!octFaceRcg.getResult().isBAlarmSoundEnable());
                    mOivAlarmSound.setChecked(octFaceRcg.getResult().isBAlarmSoundEnable());
                    setOctFaceRcg(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.oiv_alarm_sound_volume) {
            //声音音量
            alarmSoundOnClick();
        } else if (id == R.id.oiv_alarm_light) {
            Intent intentMode = new Intent(JVDevSettingsAlarmSettingsActivity.this, JVDevSettingsGuangXiaoModeActivity.class);
            // The row's displayed text doubles as the light state. Any text other than the close
            // label counts as open, and that text is passed on as the current degree.
            String content = mOivAlarmLight.getContent();
            boolean isOpen = !TextUtils.equals(content, getResources().getString(R.string.devset_dev_alarm_light_close));
            intentMode.putExtra("isOpen", isOpen);
            if (isOpen) {
                intentMode.putExtra("degree", content);
            }
            // The light mode screen returns under 1001. onActivityResult turns its degree text
            // back into a strength.
            startActivityForResult(intentMode, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 400 needs result 200 before it re-fetches. Codes 300 and 500 re-fetch on any
        // result, including a cancel.
        if (requestCode == 400 && resultCode == 200) {
            if (mModeIndex == 0) {
                getDetect();
            } else if (mModeIndex == 3) {
                getFaceRcg();
            }
        } else if (requestCode == 300) {
            // 获取入侵设置
            getIPV_RL();
        } else if (requestCode == 1001) {
            // Degree text maps to strength: low is 0, mid is 50, strong is 100. For example, the
            // mid label yields 50. Text matching none of these leaves -1, which is sent as is;
            // closing shows the close label and also passes -1.
            if (data != null) {
                boolean isOpen = data.getBooleanExtra("isOpen", false);
                int strength = -1;
                if (isOpen) {
                    String degree = data.getStringExtra("degree");
                    mOivAlarmLight.setContent(degree);
                    Log.i("光效报警", "degree:" + degree);
                    if (TextUtils.equals(degree, getResources().getString(R.string.devset_dev_alarm_light_low))) {
                        strength = 0;
                    } else if (TextUtils.equals(degree, getResources().getString(R.string.devset_dev_alarm_light_mid))) {
                        strength = 50;
                    } else if (TextUtils.equals(degree, getResources().getString(R.string.devset_dev_alarm_light_strong))) {
                        strength = 100;
                    }
                } else {
                    mOivAlarmLight.setContent(getResources().getString(R.string.devset_dev_alarm_light_close));
                }
                Log.i("光效报警", "是否开启：" + isOpen);
                // The chosen light state is sent at once through the set method of the active
                // mode.
                openOrCloseGuangXiao(isOpen, strength);
            }
        } else if (requestCode == 500) {
            getDDCParams();
        }
    }

    // 开关光效
    private void openOrCloseGuangXiao(boolean isOpen, int strength) {
        try {
            if (mModeIndex == 0) { // 移动侦测
                // The switch is checked only when the mode has a WhiteLight object, but the mode
                // settings are resent either way.
                if (detectInfo.getResult().getWhiteLight() != null) {
                    if (isOpen) {
                        setLightAlarm = true;
                    }
                    detectInfo.getResult().getWhiteLight().setBEnable(isOpen);
                    if (isOpen) {
                        detectInfo.getResult().getWhiteLight().setStrength(strength);
                    }
                    mOivAlarmLight.setChecked(isOpen);
                }
                setDetect(false);
            } else if (mModeIndex == 1) { // 入侵
                // Modes 1 to 3 clear the check first, so the switch stays unchecked when the data
                // has no WhiteLight object.
                mOivAlarmLight.setChecked(false);
                if (invade.getResult().getWhiteLight() != null) {
                    if (isOpen) {
                        setLightAlarm = true;
                    }
                    invade.getResult().getWhiteLight().setBEnable(isOpen);
                    if (isOpen) {
                        invade.getResult().getWhiteLight().setStrength(strength);
                    }
                    mOivAlarmLight.setChecked(isOpen);
                }
                setIPV_RL(false);
            } else if (mModeIndex == 2) { // 遮挡
                mOivAlarmLight.setChecked(false);
                // For hide the light lives under the WhiteLight key of the raw JSON and is edited
                // with put, mirroring the bean setters used by the other modes.
                if (mHideData.getJSONObject("WhiteLight") != null) {
                    if (isOpen) {
                        setLightAlarm = true;
                    }
                    mHideData.getJSONObject("WhiteLight").put("bEnable", isOpen);
                    if (isOpen) {
                        mHideData.getJSONObject("WhiteLight").put("Strength", strength);
                    }
                    mOivAlarmLight.setChecked(isOpen);
                }
                setIPV_Hide(false);
            } else if (mModeIndex == 3) { // 人脸
                mOivAlarmLight.setChecked(false);
                if (octFaceRcg.getResult().getWhiteLight() != null) {
                    if (isOpen) {
                        setLightAlarm = true;
                    }
                    octFaceRcg.getResult().getWhiteLight().setBEnable(isOpen);
                    if (isOpen) {
                        octFaceRcg.getResult().getWhiteLight().setStrength(strength);
                    }
                    mOivAlarmLight.setChecked(isOpen);
                }
                setOctFaceRcg(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Event tags 0 to 3 re-fetch motion, invade, hide or face settings,
     * and the replies refresh the fields and the mode. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(DevSettingsEvent event) {
        switch (event.getEventTag()) {
            case 0://移动报警
                getDetect();
                break;
            case 1://入侵报警
                getIPV_RL();
                break;
            case 2://遮挡报警
                getIPV_Hide();
                break;
            case 3://人脸检测
                getFaceRcg();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the menu from the support flags. Motion (entry 0) and off (entry 5) are always
     * listed, with off last. Face needs face support without temperature support, and ddc needs
     * isSupportDdcAlarm.
     */
    private void showAlarmModeDialog() {
        List<String> supportAlarmMode = new ArrayList<>();
        supportAlarmMode.add(mModeData[0]);
        if (canInvade) {
            supportAlarmMode.add(mModeData[1]);
        }
        if (canHide) {
            supportAlarmMode.add(mModeData[2]);
        }
        if (canFaceCapSupport) {
            if (!canTemperatureSupport) {
                supportAlarmMode.add(mModeData[3]);
            }
        }
        if (isSupportDdcAlarm) {
            supportAlarmMode.add(mModeData[4]);
        }
        supportAlarmMode.add(mModeData[5]);

        mModeDialog = new Dialog(this, com.draneto.CloudSee.common.R.style.customDialog);
        View mDialog = View.inflate(this, R.layout.dialog_alarm_mode_new, null);
        ListView mSpinner = (ListView) mDialog.findViewById(R.id.lv_alarm_mode);
        mSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.item_alarm_mode, R.id.tv_alarm_mode, supportAlarmMode));
        mSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu positions differ from mode indices because unsupported modes are skipped,
                // so the tapped text is matched back to mModeData. For example, with invade off
                // and hide on the list is [0, 2, 5]; tapping position 1 matches mModeData[2] and
                // gives index 2.
                for (int i = 0; i < mModeData.length; i++) {
                    Log.i("报警设置 当前报警模式", " mModeData[i]：" + mModeData[i]);
                    Log.i("报警设置 当前报警模式", " supportAlarmMode.get(position)：" + supportAlarmMode.get(position));
                    if (TextUtils.equals(supportAlarmMode.get(position), mModeData[i])) {
                        // Tapping the mode that is already active only dismisses the dialog, so no
                        // requests are sent.
                        if (i != mModeIndex) {
                            // Off is always the last list entry. Picking it sets index 5 and
                            // clears the ddc flag; any other pick sets the ddc flag only for index
                            // 4.
                            if (position != supportAlarmMode.size() - 1) {
                                // 不是为“关闭”的情况
                                mModeIndex = i;
                                if (i == 4) {
                                    isDdcAlarmOpen = true;
                                } else {
                                    isDdcAlarmOpen = false;
                                }
                            } else {
                                // 选择“关闭”
                                mModeIndex = 5;
                                isDdcAlarmOpen = false;
                            }
                            Log.i("checkMode001", "switchMode入口：listView点击事件");
                            // The rows are switched before the requests go out. setMode then
                            // enables the new mode and sends disables for the others.
                            switchMode();
                            // 设置报警模式
                            setMode();
                        }
                        break;
                    }
                }
                Log.i("报警设置 当前报警模式", "mModeIndex：" + mModeIndex);
                mModeDialog.dismiss();
            }

        });

        mDialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModeDialog.dismiss();
            }
        });

        mModeDialog.setContentView(mDialog);
        Window dialogWindow = mModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Not cancelable, so only an item tap or the negative button closes it.
        mModeDialog.setCancelable(false);
        mModeDialog.show();
    }

    /**
     * 选择识别类型
     */
    private void showFaceRcgModeDialog() {
        mFaceRcgDialog = new Dialog(this, com.draneto.CloudSee.common.R.style.customDialog);
        View mDialog = View.inflate(this, R.layout.dialog_alarm_mode_new, null);
        ListView mSpinner = (ListView) mDialog.findViewById(R.id.lv_alarm_mode);
        mSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.item_alarm_mode, R.id.tv_alarm_mode, alarmTypeNameList));
        mSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips a NONE code. The dialog then stays open because dismiss is called only
                // after a real choice.
                if (!alarmTypeStrList.get(position).equalsIgnoreCase("NONE")) {
                    octFaceRcg.getResult().setAlarmType(alarmTypeStrList.get(position));
                    // The row text must be set before setOctFaceRcg, because that method reads the
                    // type back from this text through nameFindStrMap.
                    mOivAlarmModeFace.setContent(alarmTypeNameList.get(position));
                    setOctFaceRcg(false);
                    mFaceRcgDialog.dismiss();
                }
            }
        });

        mDialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaceRcgDialog.dismiss();
            }
        });

        mFaceRcgDialog.setContentView(mDialog);
        Window dialogWindow = mFaceRcgDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Like the mode dialog, it closes only through an item tap or the negative button.
        mFaceRcgDialog.setCancelable(false);
        mFaceRcgDialog.show();
    }

    /**
     * Updates the mode row, then shows or hides the rows of each mode, and finally recomputes the
     * sound and light rows. The result depends on whichever fields the replies have filled so far.
     */
    private void switchMode() {
        Log.i("checkMode001", "switchMode：mModeIndex  " + mModeIndex);
        // An out-of-range index, such as the initial -1, falls to the else branch. That branch
        // shows the off intro text with blank content and hides the common settings, like mode 5.
        if (mModeIndex >= 0 && mModeIndex < mModeData.length) {
            mOivAlarmModeSelect.setSubtitle(mModeIntroData[mModeIndex]);
            mOivAlarmModeSelect.setContent(mModeShortData[mModeIndex]);
            // Off hides the face-type row and the block of common settings. Every other valid
            // index shows that block again.
            if (mModeIndex == 5) {
                mOivAlarmModeFace.setVisibility(View.GONE);
                mOivAlarmModeSelect.setBottomLineStyle(1);
                findViewById(R.id.layout_common_alarm_settings).setVisibility(View.GONE);
                mOivAlarmSound.setBottomLineStyle(1);
            } else {
                mOivAlarmModeSelect.setBottomLineStyle(0);
                findViewById(R.id.layout_common_alarm_settings).setVisibility(View.VISIBLE);
                mOivAlarmSound.setBottomLineStyle(0);
            }
        } else {
            mOivAlarmModeSelect.setSubtitle(mModeIntroData[5]);
            mOivAlarmModeSelect.setContent("");
            mOivAlarmModeSelect.setBottomLineStyle(1);
            findViewById(R.id.layout_common_alarm_settings).setVisibility(View.GONE);
            mOivAlarmSound.setBottomLineStyle(1);
        }
        MyLog.e("报警设置 切换设置模式：" + mModeIndex);
        MyLog.e("报警设置 切换设置模式0：移动侦测");
        MyLog.e("报警设置 切换设置模式1：绊线入侵");
        MyLog.e("报警设置 切换设置模式2：遮挡");
        MyLog.e("报警设置 切换设置模式3:人脸识别报警模式");
        MyLog.e("报警设置 切换设置模式4:电动车检测报警");
        MyLog.e("报警设置 切换设置模式5:关闭");
        MyLog.e("报警设置 切换设置模式默认:关闭");
        // Each case sets visibility for the per-mode layouts and, for modes 0 to 3, loads the
        // sound switch and light text from that mode's data.
        switch (mModeIndex) {
            case 0: { // 移动侦测
                mOivMoveArea.setTitle(R.string.devset_dev_alarm_area_select);
                mOivAlarmModeFace.setVisibility(View.GONE);
                ddcAlarmModeLayout.setVisibility(View.GONE);
                ddcMoveAutoTrace.setVisibility(View.GONE);

                moveAlarm.setVisibility(View.VISIBLE);
                if (mPtzAutoTraceSupport) {
                    mOivMoveAutoTrace.setVisibility(View.VISIBLE);
                } else {
                    mOivMoveAutoTrace.setVisibility(View.GONE);
                }
                invadeAlarm.setVisibility(View.GONE);
                mOivMoveSensitive.setVisibility(View.VISIBLE);
                // 是否开启声音
                {
                    // Shows the volume row only when the device supports volume and this mode's
                    // sound is on. For example, supported with sound off leaves it hidden.
                    boolean isOpenSound = detectInfo.getResult().isBAlarmSoundEnable();
                    mOivAlarmSound.setChecked(isOpenSound);
                    if (isSupportAudioVolume && isOpenSound) {
                        mOivAlarmSoundVolume.setVisibility(View.VISIBLE);
                    } else {
                        mOivAlarmSoundVolume.setVisibility(View.GONE);
                    }
                }

                //光效报警
                if (detectInfo.getResult().getWhiteLight() != null) {
                    // Strength 0, 50 and 100 map to low, mid and strong. Any other strength leaves
                    // the row text empty. A disabled light shows the close label.
                    if (detectInfo.getResult().getWhiteLight().isBEnable()) {
                        String contentInfo = "";
                        int strength = detectInfo.getResult().getWhiteLight().getStrength();
                        if (strength == 0) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_low);
                        } else if (strength == 50) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_mid);
                        } else if (strength == 100) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_strong);
                        }
                        Log.i("光效报警", "强度1180：" + contentInfo);
                        mOivAlarmLight.setContent(contentInfo);
                    } else {
                        mOivAlarmLight.setContent(getResources().getString(R.string.devset_dev_alarm_light_close));
                    }
                }
            }
            break;
            case 1: // 绊线入侵
                mOivAlarmModeFace.setVisibility(View.GONE);
                moveAlarm.setVisibility(View.GONE);
                ddcAlarmModeLayout.setVisibility(View.GONE);
                mOivMoveAutoTrace.setVisibility(View.GONE);

                invadeAlarm.setVisibility(View.VISIBLE);
                ddcMoveAutoTrace.setVisibility(View.GONE);
                mOivMoveSensitive.setVisibility(View.VISIBLE);
                // 是否开启声音
                {
                    boolean isOpenSound = invade.getResult().isBAlarmSoundEnable();
                    mOivAlarmSound.setChecked(isOpenSound);
                    if (isSupportAudioVolume && isOpenSound) {
                        mOivAlarmSoundVolume.setVisibility(View.VISIBLE);
                    } else {
                        mOivAlarmSoundVolume.setVisibility(View.GONE);
                    }
                }

                //光效报警
                if (invade.getResult().getWhiteLight() != null) {
                    if (invade.getResult().getWhiteLight().isBEnable()) {
                        String contentInfo = "";
                        int strength = invade.getResult().getWhiteLight().getStrength();
                        if (strength == 0) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_low);
                        } else if (strength == 50) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_mid);
                        } else if (strength == 100) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_strong);
                        }
                        Log.i("光效报警", "强度1221：" + contentInfo);
                        mOivAlarmLight.setContent(contentInfo);
                    } else {
                        mOivAlarmLight.setContent(getResources().getString(R.string.devset_dev_alarm_light_close));
                    }
                }
                break;
            case 2: // 遮挡
                mOivAlarmModeFace.setVisibility(View.GONE);
                moveAlarm.setVisibility(View.GONE);
                mOivMoveAutoTrace.setVisibility(View.GONE);
                invadeAlarm.setVisibility(View.GONE);
                ddcAlarmModeLayout.setVisibility(View.GONE);
                ddcMoveAutoTrace.setVisibility(View.GONE);
                mOivMoveSensitive.setVisibility(View.VISIBLE);
                // 是否开启声音
                {
                    // Hide is the only mode that guards against data that has not loaded yet.
                    // Without data the sound switch keeps its previous state and the volume row is
                    // hidden.
                    boolean isOpenSound = false;
                    if (mHideData != null) {
                        isOpenSound = mHideData.getBoolean("bAlarmSoundEnable");
                        mOivAlarmSound.setChecked(isOpenSound);
                    }
                    if (isSupportAudioVolume && isOpenSound) {
                        mOivAlarmSoundVolume.setVisibility(View.VISIBLE);
                    } else {
                        mOivAlarmSoundVolume.setVisibility(View.GONE);
                    }
                }
                //光效报警
                if (mHideData != null && mHideData.getJSONObject("WhiteLight") != null) {
                    if (mHideData.getJSONObject("WhiteLight").getBoolean("bEnable")) {
                        String contentInfo = "";
                        Log.i("切换到遮挡报警", "mHideData:" + mHideData);
                        Log.i("切换到遮挡报警", "mHideData.getJSONObject(\"WhiteLight\"):" + mHideData.getJSONObject("WhiteLight"));
                        int strength = mHideData.getJSONObject("WhiteLight").getInteger("Strength");
                        if (strength == 0) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_low);
                        } else if (strength == 50) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_mid);
                        } else if (strength == 100) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_strong);
                        }
                        Log.i("光效报警", "强度1269：" + contentInfo);
                        mOivAlarmLight.setContent(contentInfo);
                    } else {
                        mOivAlarmLight.setContent(getResources().getString(R.string.devset_dev_alarm_light_close));
                    }
                }
                break;
            case 3: { // 人脸识别报警模式
                mOivMoveArea.setTitle(R.string.devset_dev_face_area_select);// 人脸报警区域
                ddcAlarmModeLayout.setVisibility(View.GONE);
                // Face mode hides sensitivity, retitles the area row for face areas, and shows the
                // face-type row only when recognised types were parsed.
                mOivMoveSensitive.setVisibility(View.GONE);//灵敏度
                ddcMoveAutoTrace.setVisibility(View.GONE);
                // 人脸报警类型
                if (alarmTypeNameList != null && alarmTypeNameList.size() > 0) {
                    mOivAlarmModeFace.setVisibility(View.VISIBLE);
                } else {
                    mOivAlarmModeFace.setVisibility(View.GONE);
                }
                moveAlarm.setVisibility(View.VISIBLE);
                if (mPtzAutoTraceSupport) {
                    mOivMoveAutoTrace.setVisibility(View.VISIBLE);
                } else {
                    mOivMoveAutoTrace.setVisibility(View.GONE);
                }
                invadeAlarm.setVisibility(View.GONE);

                boolean isOpenSound = octFaceRcg.getResult().isBAlarmSoundEnable();
                mOivAlarmSound.setChecked(isOpenSound);
                MyLog.e("报警设置 人脸识别声音打开状态：" + isOpenSound);
                if (isSupportAudioVolume && isOpenSound) {
                    mOivAlarmSoundVolume.setVisibility(View.VISIBLE);
                } else {
                    mOivAlarmSoundVolume.setVisibility(View.GONE);
                }

                //光效报警
                if (octFaceRcg.getResult().getWhiteLight() != null) {
                    if (octFaceRcg.getResult().getWhiteLight().isBEnable()) {
                        String contentInfo = "";
                        int strength = octFaceRcg.getResult().getWhiteLight().getStrength();
                        if (strength == 0) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_low);
                        } else if (strength == 50) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_mid);
                        } else if (strength == 100) {
                            contentInfo = getResources().getString(R.string.devset_dev_alarm_light_strong);
                        }
                        Log.i("光效报警", "强度1329：" + contentInfo);
                        mOivAlarmLight.setContent(contentInfo);
                    } else {
                        mOivAlarmLight.setContent(getResources().getString(R.string.devset_dev_alarm_light_close));
                    }
                }

            }
            break;
            //电动车检测报警模式
            case 4:
                // Ddc mode shows its own layout and hides the sound, light, volume and common
                // rows. The call after the switch may show the sound and light rows again, because
                // index 4 still passes its range check.
                ddcAlarmModeLayout.setVisibility(View.VISIBLE);

                mOivAlarmModeFace.setVisibility(View.GONE);
                moveAlarm.setVisibility(View.GONE);
                mOivMoveAutoTrace.setVisibility(View.GONE);

                invadeAlarm.setVisibility(View.GONE);
                ddcMoveAutoTrace.setVisibility(View.GONE);

                mOivAlarmLight.setVisibility(View.GONE);
                mOivAlarmSound.setVisibility(View.GONE);
                mOivAlarmSoundVolume.setVisibility(View.GONE);

                findViewById(R.id.layout_common_alarm_settings).setVisibility(View.GONE);
                mOivAlarmSound.setBottomLineStyle(1);
                mOivAlarmSoundSelect.setVisibility(View.GONE); // 声音选择
                break;
            default: {
                mOivAlarmModeFace.setVisibility(View.GONE);
                moveAlarm.setVisibility(View.GONE);
                mOivMoveAutoTrace.setVisibility(View.GONE);
                invadeAlarm.setVisibility(View.GONE);
                ddcAlarmModeLayout.setVisibility(View.GONE);
                ddcMoveAutoTrace.setVisibility(View.GONE);
            }
            break;
        }
        // Runs after every mode switch so that sound and light rows follow both the support flags
        // and the new index.
        checkedSupportAlarmSoundAndLight();
    }

    /**
     * Posts the motion request 200 ms later on a view. The reply arrives as code 3858, and its
     * success path starts getOtherSettings.
     */
    void getDetect() {
        // 获取移动侦测设置
        mOivAlarmModeSelect.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingsUtil.octGetMotionDetect(lastClickIndex, channelId, getIntent()
                        .getStringExtra("user"), getIntent().getStringExtra("pwd"));
            }
        }, 200);
    }

    /**
     * Each request below carries the connection index, channel and intent credentials. Their
     * replies come back through onHandler under the codes handled there, for example 3882 for
     * invade and 3884 for hide.
     */
    void getIPV_RL() {
        SettingsUtil.octGetInvade(lastClickIndex, channelId, getIntent()
                .getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    void getIPV_Hide() {
        SettingsUtil.octGetHide(lastClickIndex, channelId, getIntent()
                .getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    void getFaceRcg() {
        SettingsUtil.octGetFaceRcg(lastClickIndex, channelId, getIntent()
                .getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    // 获取设备的报警能力
    void getSupport() {
        // The reply to this request (3879) also dismisses the start-up dialog and cancels the
        // timeout, so a missing reply ends the screen after ten seconds.
        SettingsUtil.octGetSupportAlarm(lastClickIndex, channelId, getIntent().getStringExtra("user"),
                getIntent().getStringExtra("pwd"));
    }

    // 主动请求 获取设备硬件配置
    void dev_get_hwinfo() {
        // Its reply is handled under 3856 and sets the sound, light, auto-trace and sample-rate
        // fields.
        SettingsUtil.getDeviceInfo(lastClickIndex, channelId, 3, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"), "");
    }

    // 获取设备 通道的支持音频报警的能力
    void getAudioAbility() {
        SettingsUtil.octGetAudioAbility(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    // 获取声音音量 参数
    void getAO() {
        SettingsUtil.octGetAO(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    // 获取电动车检测报警参数
    private void getDDCParams() {
        // Its reply (3936) decides whether the ddc mode is offered at all.
        SettingsUtil.ocGetDdcParams(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    //设置声音音量 参数
    void setAO() {
        // Without loaded volume data nothing is sent. The user gets a load-failure toast and a new
        // volume request.
        if (octAoParam == null) {
            ToastUtil.show(this, R.string.load_failed);
            getAO();
            return;
        }
        // The chosen volume goes into aoGain, and only the result part is serialised and sent. The
        // reply comes back as 3925.
        this.octAoParam.getResult().setAoGain(alarmVolume);

        String s = JSON.toJSONString(this.octAoParam.getResult());

        OctAlarmUtil.octAOSetParam(lastClickIndex, channelId, getIntent()
                .getStringExtra("user"), getIntent().getStringExtra("pwd"), s);

    }

    /**
     * Enables the chosen mode and sends a disable for the others. Each set method returns early
     * when its alarm is unsupported or not loaded, so for example a device without hide support
     * gets no hide request. Mode 5 and any unknown index disable everything.
     */
    private void setMode() {
        MyLog.e("报警设置 设置报警模式：" + mModeIndex);
        switch (mModeIndex) {
            case 0:
                setDetect(false);
                setIPV_RL(true);
                setIPV_Hide(true);
                setOctFaceRcg(true);
                setDdcAlarm(true);
                break;
            case 1:
                setDetect(true);
                setIPV_RL(false);
                setIPV_Hide(true);
                setOctFaceRcg(true);
                setDdcAlarm(true);
                break;
            case 2:
                setDetect(true);
                setIPV_RL(true);
                setIPV_Hide(false);
                setOctFaceRcg(true);
                setDdcAlarm(true);
                break;
            case 3:
                setDetect(true);
                setIPV_RL(true);
                setIPV_Hide(true);
                setOctFaceRcg(false);
                setDdcAlarm(true);
                break;
            case 4:
                // For ddc the ddc write goes out before the disables, while the other modes send
                // the enable in motion, invade, hide, face order.
                setDdcAlarm(false);
                setDetect(true);
                setIPV_RL(true);
                setIPV_Hide(true);
                setOctFaceRcg(true);
                break;
            case 5:
            default:
                setDetect(true);
                setIPV_RL(true);
                setIPV_Hide(true);
                setOctFaceRcg(true);
                setDdcAlarm(true);
                break;

        }
    }

    /**
     * 设置电动车检测报警参数，设备没有检测区域时使用默认区域
     *
     * @param forClosed 是否关闭
     **/
    private void setDdcAlarm(boolean forClosed) {
        // Unlike the other set methods, a missing ddc state sends nothing and shows no toast or
        // re-fetch.
        if (ddcData == null) {
            return;
        }
        // A fresh request object is built instead of editing ddcData. Only the listed keys are
        // copied, and getIntValue and getBooleanValue give 0 or false for keys the reply lacked.
        JSONObject targetDdc = new JSONObject();
        targetDdc.put("channelid", channelId);
        targetDdc.put("enable", !forClosed);
        targetDdc.put("sensitivity", ddcMoveSensitive);
        targetDdc.put("alarm_defence_plan_id", ddcData.getIntValue("alarm_defence_plan_id"));
        targetDdc.put("alarm_link_id", ddcData.getIntValue("alarm_link_id"));
        targetDdc.put("display_region", ddcData.getBooleanValue("display_region"));
        targetDdc.put("everyregion_max_point_cnt", ddcData.getIntValue("everyregion_max_point_cnt"));
        targetDdc.put("max_region_cnt", ddcData.getIntValue("max_region_cnt"));

        // Existing regions are sent unchanged. With none, one default region is sent whose four
        // points run (2000,2000), (63535,2000), (63535,63535), (2000,63535).
        JSONArray regions = ddcData.getJSONArray("regions");
        if (regions != null && regions.size() > 0) {
            targetDdc.put("regions", regions);
        } else {
            JSONArray targetRegions = new JSONArray();
            JSONObject region = new JSONObject();
            JSONArray points = new JSONArray();

            JSONObject point1 = new JSONObject();
            point1.put("x", 2000);
            point1.put("y", 2000);
            points.add(point1);

            JSONObject point2 = new JSONObject();
            point2.put("x", 63535);
            point2.put("y", 2000);
            points.add(point2);

            JSONObject point3 = new JSONObject();
            point3.put("x", 63535);
            point3.put("y", 63535);
            points.add(point3);

            JSONObject point4 = new JSONObject();
            point4.put("x", 2000);
            point4.put("y", 63535);
            points.add(point4);

            region.put("points", points);
            targetRegions.add(region);
            targetDdc.put("regions", targetRegions);
        }
        Log.i("电动车报警", "设置参数：" + targetDdc.toString());
        // The request goes out as a JSON string.
        OctAlarmUtil.octDdcSetParam(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"),
                targetDdc.toString());
    }

    /**
     * Uses one layout for both sensitivities. Mode 0 edits motion sensitivity and mode 4 edits ddc
     * sensitivity; in any other mode the dialog opens without title or value and saving changes
     * nothing.
     */
    private void sensitivityOnClick() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_devset_alarm_sensitive, null);
        SeekBar seekBar = (SeekBar) customView.findViewById(R.id.devset_sensity_seek);
        TextView sensitiveIndicate = (TextView) customView.findViewById(R.id.devset_sensity_progress);
        if (mModeIndex == 0) {
            seekBar.setProgress(moveSensitive);
            sensitiveIndicate.setText("" + moveSensitive);
            builder.setTitle(getResources().getStringArray(R.array.array_devset_alarm)[3]);
        } else if (mModeIndex == 4) {
            seekBar.setProgress(ddcMoveSensitive);
            sensitiveIndicate.setText("" + ddcMoveSensitive);
            builder.setTitle(R.string.sensitivity_of_ddc);
        }

        // Caps the seek bar at 100, so saved values range from 0 to 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The label follows the drag live, while the stored value changes only when saved.
                sensitiveIndicate.setText("" + progress);
            }
        });
        builder.setContentView(customView)
                .setPositiveButton(getString(R.string.save),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (mModeIndex == 0) {
                                    // Saving motion sensitivity stores it and resends the motion
                                    // settings, and setDetect copies moveSensitive into the
                                    // request. For example, a drag to 40 sends sensitivity 40 with
                                    // the motion alarm enabled.
                                    moveSensitive = seekBar.getProgress();
                                    mOivMoveSensitive.setContent(String.valueOf(moveSensitive));
                                    setDetect(false);
                                    detectInfo.getResult().setSensitivity(moveSensitive);
                                } else if (mModeIndex == 4) {
                                    // Saving ddc sensitivity resends the ddc request with enable
                                    // true, so the change also keeps ddc switched on.
                                    ddcMoveSensitive = seekBar.getProgress();
                                    ddcMoveSensitiveness.setContent(String.valueOf(ddcMoveSensitive));
                                    setDdcAlarm(false);
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * <声音音量>
     */
    private void alarmSoundOnClick() {
        // Keeps the volume from before the dialog opened so that cancel can restore it.
        int temAlarmVolume = alarmVolume;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_devset_alarm_sensitive, null);
        SeekBar seekBar = (SeekBar) customView.findViewById(R.id.devset_sensity_seek);
        TextView sensitiveIndicate = (TextView) customView.findViewById(R.id.devset_sensity_progress);
        seekBar.setProgress(alarmVolume);
        // Volume is shown as a percentage. For example, a saved drag to 65 sets alarmVolume to 65,
        // shows "65%" and sends aoGain 65 through setAO.
        sensitiveIndicate.setText(alarmVolume + "%");
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                sensitiveIndicate.setText(progress + "%");
            }
        });
        builder.setTitle(R.string.devset_dev_alarm_voice_volume)
                .setContentView(customView)
                .setPositiveButton(getString(R.string.save),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                alarmVolume = seekBar.getProgress();
                                mOivAlarmSoundVolume.setContent(alarmVolume + "%");
                                setAO();// 设置
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // alarmVolume changes only on save, so restoring here keeps the
                                // value from before the dialog.
                                alarmVolume = temAlarmVolume;
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * 调用移动侦测设置协议
     *
     * @param toClose 是否关闭报警
     */

    void setDetect(boolean toClose) {

        // Without loaded motion data nothing is sent. The user gets a load-failure toast and a new
        // motion request; this also happens when setMode only wants to disable motion.
        if (detectInfo == null) {
            ToastUtil.show(this, R.string.load_failed);
            getDetect();
            return;
        }

        // Enabling also switches on recording, client output and snapshot. Disabling only clears
        // bEnable and leaves those flags as they were.
        detectInfo.getResult().setBEnable(!toClose);
        if (!toClose) {
            detectInfo.getResult().setBEnableRecord(true);
            detectInfo.getResult().setBOutClient(true);
            detectInfo.getResult().setBSnapshot(true);

        }

        detectInfo.getResult().setSensitivity(moveSensitive);

        // Only the result part is serialised and sent. The reply comes back as 3857 and re-runs
        // checkMode.
        String s = JSON.toJSONString(detectInfo.getResult());

        OctAlarmUtil.octDetectSetParam(lastClickIndex, channelId, getIntent()
                .getStringExtra("user"), getIntent().getStringExtra("pwd"), s);

    }

    /**
     * 调用入侵设置协议
     */
    void setIPV_RL(boolean toClose) {
        //是否支持
        if (!canInvade) {
            // An unsupported device gets no request, so setMode can call this without checking
            // support itself.
            return;
        }

        // Loaded-data check like setDetect: toast and re-fetch instead of sending.
        if (invade == null) {
            ToastUtil.show(this, R.string.load_failed);
            getIPV_RL();
            return;
        }
        try {
            // Enabling also sets client output and recording. The reply comes back as 3883, and
            // its toasts appear only while canInvade holds.
            invade.getResult().setBEnable(!toClose);
            if (!toClose) {
                invade.getResult().setBOutClient(true);
                invade.getResult().setBEnableRecord(true);
            }

            String s = JSON.toJSONString(invade.getResult());

            OctAlarmUtil.octIvpRlSetParam(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"), s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用遮挡设置接口
     */
    void setIPV_Hide(boolean toClose) {
        // 是否支持
        if (!canHide) {
            // No request is sent when the device does not report hide support.
            return;
        }

        if (mHideData == null) {
            ToastUtil.show(this, R.string.load_failed);
            getIPV_Hide();
            return;
        }

        try {

            // Edits the raw JSON by key. Enabling also sets bOutClient and bEnableRecord, in the
            // same way as the invade settings.
            mHideData.put("bEnable", !toClose);
            if (!toClose) {
                mHideData.put("bOutClient", true);
                mHideData.put("bEnableRecord", true);
            }

            // Unlike the bean-based modes, the whole hide object is sent, not a result part.
            String s = mHideData.toString();

            OctAlarmUtil.octIvpHideSetParam(lastClickIndex, channelId, getIntent()
                    .getStringExtra("user"), getIntent().getStringExtra("pwd"), s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <人脸识别>
     *
     * @param toClose 是否关闭报警
     */
    void setOctFaceRcg(boolean toClose) {
        // 是否支持
        if (!canFaceCapSupport) {
            // Face writes need face support. With devType 5 that support stays false, so this
            // always returns for such devices.
            return;
        }
        if (octFaceRcg == null) {
            ToastUtil.show(this, R.string.load_failed);
            getFaceRcg();
            return;
        }
        try {
            // Face alarm uses bIVPFaceRCGEn as its enable flag, which checkMode reads back to
            // detect mode 3.
            octFaceRcg.getResult().setBIVPFaceRCGEn(!toClose);
            // The alarm type is taken from the name shown on the face-type row. A name absent from
            // nameFindStrMap gives a null type.
            octFaceRcg.getResult().setAlarmType(nameFindStrMap.get(mOivAlarmModeFace.getContent()));
            String s = JSON.toJSONString(octFaceRcg.getResult());
            // This call takes the JSON before the credentials, in contrast with the other set
            // calls, and its reply is 3927.
            SettingsUtil.octSetFaceRcg(lastClickIndex, channelId, s, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据各模式的开启状态确定当前报警模式
     */
    private void checkMode() {
        // Picks the first enabled alarm in priority order motion, invade, hide, face, ddc, falling
        // back to 5. For example, motion and hide both enabled yields 0. It is re-run after the
        // setting and support replies, so the mode always reflects the cached state.
        try {
            MyLog.e("报警设置：获取到移动侦测之后，判断当前选中的报警模式:" + mModeIndex);
            if (detectInfo != null && detectInfo.getResult().isBEnable()) {
                mModeIndex = 0;
            } else if (canInvade && invade != null && invade.getResult().isBEnable()) {
                mModeIndex = 1;
            } else if (canHide && mHideData != null && mHideData.getBoolean("bEnable")) {
                mModeIndex = 2;
            } else if (canFaceCapSupport && octFaceRcg != null && octFaceRcg.getResult() != null
                    && octFaceRcg.getResult().isBIVPFaceRCGEn()) {
                mModeIndex = 3;
            } else if (isSupportDdcAlarm && isDdcAlarmOpen) {
                mModeIndex = 4;
            } else {
                mModeIndex = 5;
            }
            MyLog.e("报警设置：获取到移动侦测之后，判断当前选中的报警模式:" + mModeIndex);
            Log.i("checkMode001", "switchMode入口：checkMode");
            switchMode();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("报警设置：获取到移动侦测之后，判断当前选中的报警模式异常：" + e.toString());
        }
    }

    /**
     * Receives device replies and the timeout message, switching on the first int. Set replies
     * carry 0 for success and 1 for failure in the third int, and the object carries the parsed
     * data.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onHandler(int paramInt1, int paramInt2, int paramInt3,
                          Object paramObject) {
        MyLog.e(TAG, "报警设置回调：what：" + paramInt1 + " arg1:" + paramInt2 + " arg2:" + paramInt3 + " obj:" + paramObject);
        try {
            // The base class handles the message first, then the codes below update this screen.
            super.onHandler(paramInt1, paramInt2, paramInt3, paramObject);
            switch (paramInt1) {
                case 3858:// 移动侦测报警设置
                    if (paramObject != null) {
                        detectInfo = (OctMotionDetect) paramObject;
                        if (detectInfo != null) {
                            // Only error code 0 parses the data, picks the mode and starts the
                            // chain of other requests. Any other code shows the error code in a
                            // toast, and only in debug mode.
                            if (detectInfo.getError().getErrorcode() == 0) {
                                parseMoveData();

                                Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_MDETECT_GET_PARAM");

                                checkMode();

                                Log.i("checkMode001", "移动侦测模式之后是检查其他三种模式的设置");

                                // Because this runs on every successful motion reply, returning
                                // from the area editor also re-fetches all other settings.
                                getOtherSettings();
                            } else {
                                if (detectInfo != null && detectInfo.getError() != null) {
                                    if (PlaySettings.getInstance().isDebugMode()) {
                                        ToastUtil.show(this, "error:" + detectInfo.getError().getErrorcode());
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 3857:// 设置移动侦测
                    Log.i(TAG, "移动侦测报警设置 arg2:" + paramInt3);
                    switch (paramInt3) {
                        case 0:
                            // The light flag picks the light toast and is consumed by whichever
                            // set reply arrives first.
                            if (setLightAlarm) {
                                setLightAlarm = false;
                                ToastUtil.show(this, R.string.light_set_sucess);
                            } else {
                                ToastUtil.show(this, R.string.devset_dev_success);
                            }
                            Log.i("checkMode001", "入口：JVEncodedConst.WHAT_SET_SUCCESS");

                            // Success and failure both re-run checkMode, so the rows match the
                            // cached state even after a failed write.
                            checkMode();

                            break;
                        case 1:
                            ToastUtil.show(this, R.string.delete_failed);
                            Log.i("checkMode001", "入口：JVEncodedConst.WHAT_SET_FAILED");
                            checkMode();
                            break;

                        default:
                            break;
                    }
                    break;
                case 3882:// 获取绊线入侵
                    Log.i("checkMode001", "获取移动绊线的设置回调");
                    if (paramObject != null) {

                        // The invade data is stored as received. parseInvadeData adds nothing, and
                        // the rows read invade directly in switchMode.
                        invade = (OctInvade) paramObject;

                        parseInvadeData();

                        Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_IVP_RL_GET_PARAM");

                        checkMode();
                    }

                    break;
                case 3883:  // 设置绊线入侵
                    // Invade set replies are acknowledged only while the device reports invade
                    // support.
                    if (canInvade) {
                        switch (paramInt3) {
                            case 0:
                                if (setLightAlarm) {
                                    setLightAlarm = false;
                                    ToastUtil.show(this, R.string.light_set_sucess);
                                } else {
                                    ToastUtil.show(this, R.string.devset_dev_success);
                                }
                                Log.i("checkMode001", "入口：JVEncodedConst.WHAT_SET_SUCCESS");

                                checkMode();
                                break;
                            case 1:
                                ToastUtil.show(this, R.string.delete_failed);
                                Log.i("checkMode001", "入口：JVEncodedConst.WHAT_SET_FAILED");

                                checkMode();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 3884:   // 获取遮挡报警的设置回调
                    Log.i("checkMode001", "获取遮挡报警的设置回调");
                    if (paramObject != null) {
                        // Hide data arrives as raw JSON and is stored as is for key-based access.
                        mHideData = (JSONObject) paramObject;
                        parseHideData();
                        Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_IVP_HIDE_GET_PARAM");

                        checkMode();
                    }
                    break;
                case 3885://设置遮挡报警
                    if (canHide) {
                        switch (paramInt3) {
                            case 0:
                                if (setLightAlarm) {
                                    setLightAlarm = false;
                                    ToastUtil.show(this, R.string.light_set_sucess);
                                } else {
                                    ToastUtil.show(this, R.string.devset_dev_success);
                                }
                                Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_IVP_HIDE_SET_PARAM");

                                checkMode();
                                break;
                            case 1:
                                ToastUtil.show(this, R.string.delete_failed);
                                Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_IVP_HIDE_SET_PARAM  JVEncodedConst.WHAT_SET_FAILED");
                                checkMode();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 3879:// 获取报警能力
                    Log.i("checkMode001", "获取是否支持绊线/入侵报警模式和是否支持遮挡报警模式的回调");
                    // This reply ends the start-up wait by closing the dialog and cancelling the
                    // pending 4660 timeout.
                    dismissDialog();
                    handler.removeMessages(4660);
                    if (paramObject != null) {
                        JSONObject result = (JSONObject) paramObject;
                        // Invade and hide support are always read from this reply, while face and
                        // temperature support are read only when devType is not 5.
                        canInvade = result.getBoolean("bRLSupport");
                        Log.i("checkMode001", "是否支持绊线/入侵报警 canInvade：" + canInvade);
                        canHide = result.getBoolean("bHideSupport");
                        Log.i("checkMode001", "是否支持遮挡报警 canHide：" + canHide);
                        if (devType != 5) {
                            canFaceCapSupport = result.getBoolean("bFaceCapSupport");
                            Log.i("checkMode001", "是否支持人脸 canFaceCapSupport：" + canFaceCapSupport);
                            if (result.containsKey("bTemperatureSupport")) {
                                canTemperatureSupport = result.getBoolean("bTemperatureSupport");
                            }
                            Log.i("checkMode001", "是否支持测温 canTemperatureSupport：" + canTemperatureSupport);
                        }
                        Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_IVP_SUPPORT_GET");
                        checkMode();
                    }
                    break;
                case 4660:// 超时未获取到数据
                    // Reached only if no 3879 reply removed the message within ten seconds of
                    // start-up. The screen closes.
                    ToastUtil.show(this, getString(R.string.load_failed));
                    finish();
                    break;
                case 3927:// 设置人脸抓拍
                    // The face write reply shows only a toast and does not re-run checkMode.
                    switch (paramInt3) {
                        case 0:
                            ToastUtil.show(this, R.string.devset_dev_success);
                            break;
                        case 1:
                            ToastUtil.show(this, R.string.delete_failed);
                            break;
                        default:
                            break;
                    }

                    break;
                case 3926://获取人脸抓拍设置信息
                    Log.i("checkMode001 ", "人脸识别参数：" + paramObject);
                    if (paramObject != null) {
                        // Rebuilds the face-type lists and maps from scratch. Each code is
                        // compared ignoring case; FaceDet, MaskDet and NoMaskDet get a display
                        // name, while unknown codes are dropped.
                        octFaceRcg = (OctFaceRcg) paramObject;
                        List<String> alarmTypeList = octFaceRcg.getResult().getAlarmTypeList();
                        Log.i("checkMode001 ", "人脸识别参数octFaceRcg：" + octFaceRcg.toString());
                        Log.i("checkMode001 ", "人脸识别参数octFaceRcg.getResult()：" + octFaceRcg.getResult());
                        Log.i("checkMode001 ", "人脸识别参数octFaceRcg.getResult().isBIVPFaceRCGEn()：" + octFaceRcg.getResult().isBIVPFaceRCGEn());

                        alarmTypeStrList.clear();
                        alarmTypeNameList.clear();
                        strFindNameMap.clear();
                        nameFindStrMap.clear();

                        if (alarmTypeList != null && alarmTypeList.size() > 0) {
                            for (int i = 0; i < alarmTypeList.size(); i++) {
                                String temStr = alarmTypeList.get(i);
                                String name = "";
                                boolean known = false;

                                // For example, ["FaceDet", "NONE"] keeps one entry with the face
                                // label and hides the face-type row because of NONE.
                                if (temStr.equalsIgnoreCase("FaceDet")) {
                                    known = true;
                                    name = getResources().getString(R.string.alarm_mode_face_rcg_face);
                                }

                                if (temStr.equalsIgnoreCase("MaskDet")) {
                                    known = true;
                                    name = getResources().getString(R.string.alarm_mode_face_rcg_mask);
                                }

                                if (temStr.equalsIgnoreCase("NoMaskDet")) {
                                    known = true;
                                    name = getResources().getString(R.string.alarm_mode_face_rcg_no_mask);
                                }

                                if (known) {
                                    alarmTypeStrList.add(temStr);
                                    alarmTypeNameList.add(name);
                                    strFindNameMap.put(temStr, name);
                                    nameFindStrMap.put(name, temStr);
                                }

                                if (temStr.equalsIgnoreCase("NONE")) {
                                    name = getResources().getString(R.string.alarm_mode_none);
                                    mOivAlarmModeFace.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // 没有类型数据的情况下
                            mOivAlarmModeFace.setVisibility(View.GONE);
                        }

                        String mStr = octFaceRcg.getResult().getAlarmType();
                        // The current device type is turned into its display name. A code that was
                        // not kept, or that differs in case, gives null row text.
                        mOivAlarmModeFace.setContent(strFindNameMap.get(mStr));

                        Log.i("checkMode001", "入口：JVEncodedConst.WHAT_OCT_FACERCG_GET");

                        checkMode();
                    }

                    break;
                case 3856:// 设备硬件信息
                    MyLog.e("报警设置 获取设备信息回调");
                    if (paramObject != null) {
                        // For devType other than 5 the hardware reply supplies sound support,
                        // light support and auto-trace support. For devType 5 a channel-feature
                        // request is sent, and its 3912 reply supplies them instead.
                        DevInfo result = (DevInfo) paramObject;
                        if (devType != 5) {
                            isbAlarmSoundSupport = result.getResult().isbAlarmSoundSupport(); // 是否支持报警声音 如果能力中不支持则隐藏
                            MyLog.e(TAG, "isbAlarmSoundSupport=" + isbAlarmSoundSupport);

                            // 是否支持双光
                            isSupportLight = result.getResult().isBDualLightSupport(); // 双光报警
                            // Light support ends up true when either dual-light or alarm-light
                            // support is reported.
                            if (!isSupportLight) {
                                boolean bAlarmLightSupport = result.getResult().isbAlarmLightSupport();
                                if (bAlarmLightSupport) {
                                    isSupportLight = true;
                                } else {
                                    isSupportLight = false;
                                }
                            }

                            mPtzAutoTraceSupport = result.getResult().isbPtzAutoTraceSupport();//获取设备是否支持目标自动跟踪的能力
                            // Here the auto-trace row is shown only in mode 0, though switchMode
                            // also shows it in mode 3 when supported.
                            if (mPtzAutoTraceSupport && (mModeIndex == 0)) {//移动侦测模式
                                mOivMoveAutoTrace.setVisibility(View.VISIBLE);
                            } else {
                                mOivMoveAutoTrace.setVisibility(View.GONE);
                            }

                            checkedSupportAlarmSoundAndLight();

                        } else {
                            mOivMoveAutoTrace.setVisibility(View.GONE);
                            OctSettingsUtil.getChannelFeatures(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
                        }

                        if (devType != 5) {
                            int temSampleRate = result.getResult().getAlarmSoundSampleRate(); // 采样率
                            MyLog.e(TAG, "sampleTempIPC-AlarmSoundSampleRate=" + temSampleRate);
                            // A zero or negative sample rate keeps the previous value, which
                            // starts at 16000.
                            if (temSampleRate > 0) {
                                sampleRate = temSampleRate;
                            }
                        }
                    }
                    break;

                // A success result scans the "all" array for the entry whose channelid equals this
                // channel and stops at the first match. For example, channelId 2 with entries 1,
                // 2, 3 uses the second entry.
                case 3912: {// 通道能力
                    if (paramInt3 == 0) {
                        if (paramObject != null) {
                            JSONObject result = (JSONObject) paramObject;
                            JSONArray all = result.getJSONArray("all");
                            for (int i = 0; i < all.size(); i++) {
                                if (all.getJSONObject(i).getInteger("channelid") == channelId) {
                                    // Only devType 5 takes sound, light and sample rate from this
                                    // reply. Other types keep the values from the hardware reply.
                                    if (devType == 5) {
                                        isbAlarmSoundSupport = all.getJSONObject(i).getBoolean("bAlarmSoundSupport");
                                        isSupportLight = all.getJSONObject(i).getBoolean("bDualLightSupport");
                                        MyLog.e("channels_features_get---1", "isSupportLight=" + isSupportLight);
                                        if (!isSupportLight) {
                                            // Alarm-light support is consulted only when
                                            // dual-light is false and the key exists.
                                            if (all.getJSONObject(i).containsKey("bAlarmLightSupport")) {
                                                boolean bAlarmLightSupport = all.getJSONObject(i).getBoolean("bAlarmLightSupport");
                                                if (bAlarmLightSupport) {
                                                    isSupportLight = true;
                                                } else {
                                                    isSupportLight = false;
                                                }
                                            }
                                        }
                                        MyLog.e("channels_features_get---2", "isSupportLight=" + isSupportLight);

                                        if (devType == 5) {
                                            int temSampleRate = all.getJSONObject(i).getInteger("AlarmSoundSampleRate");

                                            MyLog.e(TAG, "sampleTempNVR-AlarmSoundSampleRate=" + temSampleRate);
                                            if (temSampleRate > 0) {
                                                sampleRate = temSampleRate;
                                            }
                                        }

                                        // 根据是否支持调整声音报警和光效报警 的布局
                                        checkedSupportAlarmSoundAndLight();
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (paramInt3 == 1 && paramObject != null) {
                        JSONObject result = (JSONObject) paramObject;
                        // A failure result is only logged, and the flags keep their previous
                        // values.
                        int error = result.getJSONObject("error").getInteger("errorcode");
                        MyLog.e(TAG, "channels_features_get:errorCode=" + error);
                    }
                }
                break;
                case 3923://音频属性
                    if (paramObject != null) {
                        JSONObject result = (JSONObject) paramObject;
                        // Volume support changes only when the key is present. switchMode then
                        // runs so the volume row appears or hides at once.
                        if (result != null && result.containsKey("baoadjustSupport")) {
                            isSupportAudioVolume = result.getBoolean("baoadjustSupport");
                            MyLog.e(TAG, "isSupportAudioVolume=" + isSupportAudioVolume);

                        }

                        Log.i("checkMode001", "switchMode入口：mModeIndex  " + mModeIndex);

                        switchMode();
                    }
                    break;
                case 3924:// 获取声音音量
                    // Only a success result stores the volume data. The row shows alarmVolume even
                    // when the result part is missing.
                    if (paramInt3 == 0) {
                        if (paramObject != null) {
                            octAoParam = (OctAoParam) paramObject;
                            if (octAoParam != null && octAoParam.getResult() != null) {
                                alarmVolume = octAoParam.getResult().getAoGain();
                            }
                            mOivAlarmSoundVolume.setContent(alarmVolume + "%");
                        }
                    }
                    break;
                case 3925:// 设置声音音量
                    // Volume write toasts appear only while volume adjustment is reported as
                    // supported.
                    if (isSupportAudioVolume) {
                        switch (paramInt3) {
                            case 0:
                                ToastUtil.show(this, R.string.devset_dev_success);
                                break;
                            case 1:
                                ToastUtil.show(this, R.string.delete_failed);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 3936: {// 获取电动车报警参数
                    Log.i("电动车报警", "参数获取：" + paramObject);
                    // Ddc support is signalled by an enable key in the reply. With it, enable and
                    // sensitivity are read and checkMode runs; without it, ddc is marked
                    // unsupported, though ddcData is still kept and setDdcAlarm will use it.
                    if (paramInt3 == 0) {
                        ddcData = (JSONObject) paramObject;
                        if (ddcData != null && ddcData.containsKey("enable")) {
                            isDdcAlarmOpen = ddcData.getBoolean("enable");
                            ddcMoveSensitive = ddcData.getIntValue("sensitivity");
                            ddcMoveSensitiveness.setContent(String.valueOf(ddcMoveSensitive));

                            isSupportDdcAlarm = true;//当前设备支持电动车报警
                            checkMode();
                        } else {
                            isSupportDdcAlarm = false;
                        }
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("checkmode001", "回调发生异常:" + e.toString());
        }
    }

    /**
     * The area row is shown only when grids are not used and both maximum rect sizes are non-zero.
     * Sensitivity and auto trace are also copied into their rows here.
     */
    private void parseMoveData() {
        try {
            if (!detectInfo.getResult().isBUseGrids()
                    && detectInfo.getResult().getMaxRectH() != 0
                    && detectInfo.getResult().getMaxRectW() != 0) {
                mOivMoveArea.setVisibility(View.VISIBLE);
                MyLog.e(TAG, "sdsddsadfds-visible");
            } else {
                mOivMoveArea.setVisibility(View.GONE);
                MyLog.e(TAG, "sdsddsadfds-gone");
            }

            // This keeps moveSensitive in step with the device, since every later setDetect writes
            // it back.
            moveSensitive = detectInfo.getResult().getSensitivity();
            mOivMoveSensitive.setContent(String.valueOf(moveSensitive));
            //是否目标跟踪
            mOivMoveAutoTrace.setChecked(detectInfo.getResult().isBPtzAutoTraceObject());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Invade data is read directly where needed, so nothing is extracted here.
     */
    private void parseInvadeData() {
    }

    /**
     * Hide data is read by key where needed, so nothing is extracted here.
     */
    private void parseHideData() {
    }

    /**
     * <检查是否支持调整 声音报警 和 光效报警>
     */
    private void checkedSupportAlarmSoundAndLight() {
        // Starts by hiding the sound-select, sound and light rows, then shows them again from the
        // support flags. The off mode and an unset mode therefore keep all three hidden.
        mOivAlarmSoundSelect.setVisibility(View.GONE); // 声音选择
        mOivAlarmSound.setVisibility(View.GONE);
        mOivAlarmLight.setVisibility(View.GONE);

        // With six mode entries the bound is 5, so indices 0 to 4 pass. The value -1 and the off
        // index 5 skip the block.
        if (mModeIndex >= 0 && mModeIndex < (mModeData.length - 1)) { // 除“关闭”外的模式
            // 根据是否支持调整声音报警 的布局
            if (isbAlarmSoundSupport && Build.VERSION.SDK_INT > 22) {
                mOivAlarmSoundSelect.setVisibility(View.VISIBLE);
                mOivAlarmSound.setVisibility(View.VISIBLE);
                mOivAlarmSound.setBottomLineStyle(1);
                mOivAlarmTime.setBottomLineStyle(0);
            }
            // Ddc keeps the sound switch but hides sound selection.
            if (mModeIndex == 4) {//电动车报警模式不支持设置声音
                mOivAlarmSoundSelect.setVisibility(View.GONE);
            }
            // 根据是否支持调整光效报警 的布局
            if (isSupportLight) {
                mOivAlarmLight.setVisibility(View.VISIBLE);
                mOivAlarmLight.setBottomLineStyle(1);
                if (mOivAlarmSound.getVisibility() == View.VISIBLE) {
                    mOivAlarmSound.setBottomLineStyle(0);
                }
                mOivAlarmTime.setBottomLineStyle(0);
            }

            // A visible auto-trace row sets sound, light and time to line style 0. With neither
            // sound nor light supported, the time row gets style 1.
            if (mOivMoveAutoTrace.getVisibility() == View.VISIBLE) {
                if (mOivAlarmSound.getVisibility() == View.VISIBLE) {
                    mOivAlarmSound.setBottomLineStyle(0);
                }

                if (mOivAlarmLight.getVisibility() == View.VISIBLE) {
                    mOivAlarmLight.setBottomLineStyle(0);
                }
                mOivAlarmTime.setBottomLineStyle(0);

            } else if (!isbAlarmSoundSupport && !isSupportLight) {
                mOivAlarmTime.setBottomLineStyle(1);
            }

        }
    }

}
