/*
 * Shows the user-center settings screen and keeps each option in MySharedPreference under its own
 * key, read in initSettings and drawn in initUi. The scene, landscape-switch and software-voice
 * toggles flip a boolean, redraw the right-hand drawable and save at once. Scene and
 * landscape-switch changes are also forwarded as string maps through
 * PlayBridgeUtil.doPlaySettings. The watch and MTU choices go through dialogs that edit a
 * temporary copy and commit only on confirmation. The MTU change runs on a worker thread that
 * restarts the link helper and posts a 4627 message, which onHandler turns into the saved index, a
 * toast and closed dialogs.
 */
package com.dratelor.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceSettingsUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.InitUtil;
import com.dratelor.modularization.PlayBridgeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 用户中心-设置
 */
public class JVSetActivity extends BaseActivity {

    private static final String TAG = "JVSetActivity";

    private LinearLayout mPush, mWatch, mSlide, mScene, mMtu,set_voice_mode;

    /**
     * On and off drawables, loaded once in initSettings and reused by initUi and every toggle
     * handler as the right compound drawable.
     */
    private Drawable mChecked, mUnchecked;
    private TextView mSceneCheck, mSlideCheck, mMtuInfo;
    private TextView set_voice_mode_check;
    private TextView mWatchInfo, mtuValue;
    private CustomDialog mtuSet;

    private boolean isSceneOn = DEFAULT_SCENESWITCH;
    private int mMtuValue = DEFAULT_WATCH_TYPE;
    /**
     * Index picked in the MTU dialog, 0 or 1. It is copied into mMtuValue only when the worker
     * reports SET_MTU_SUCCESS.
     */
    private int mMtuValueTemp = 0;
    private boolean mMultyDevMode = DEFAULT_PLAYVER2HOR;
    /**
     * Dialog-time copy of mMultyDevMode. It is reset to the committed value when the watch dialog
     * opens and again when it is dismissed.
     */
    private boolean mMultyDevModeTemp;

    private boolean isSlideOn = DEFAULT_PLAYVER2HOR;
    private boolean isSoftWareVoice;
    /**
     * Device mode is stored as a boolean: false means single and true means multiple.
     */
    private static final boolean DEV_MODE_SINGLE = false;
    private static final boolean DEV_MODE_MULTY = true;

    private static final boolean DEFAULT_SCENESWITCH = false;
    private static final boolean DEFAULT_PLAYVER2HOR = false;
    private static final int DEFAULT_WATCH_TYPE = 0;
    private static final int DEFAULT_DEV_MODE = 1;
    /**
     * Values carried in arg1 of the 4627 message that ToSetMTURunnable posts to the activity
     * handler.
     */
    private static final int SET_MTU_SUCCESS = 10;
    private static final int SET_MTU_FAIL = 11;

    private TopBarLayout topBarLayout;


    @Override
    protected void initSettings() {
        mChecked = getResources().getDrawable(R.drawable.ic_set_btn_on);
        mUnchecked = getResources().getDrawable(R.drawable.ic_set_btn_off);
        isSceneOn = MySharedPreference.getBoolean("DeviceScene",
                DEFAULT_SCENESWITCH);
        isSlideOn = MySharedPreference.getBoolean("PlayVer2Hor",
                DEFAULT_PLAYVER2HOR);
        // Stored MTU index. A value of 1 shows the value_2 label and any other value shows
        // value_1; when nothing has been saved it defaults to 1.
        mMtuValue = MySharedPreference.getInt("MtuRadioBtn",
                DEFAULT_DEV_MODE);
        mMultyDevMode = MySharedPreference.getBoolean("PlayDeviceMode",
                DEV_MODE_SINGLE);
        isSoftWareVoice = MySharedPreference.getBoolean("isSoftWareVoiceOpen", false);

    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_set);
        mPush = (LinearLayout) findViewById(R.id.set_push);
        mWatch = (LinearLayout) findViewById(R.id.set_watch);
        mSlide = (LinearLayout) findViewById(R.id.set_slide);
        mScene = (LinearLayout) findViewById(R.id.set_scene);
        mMtu = (LinearLayout) findViewById(R.id.set_mtu);
        mSceneCheck = (TextView) findViewById(R.id.set_scene_check);
        mSlideCheck = (TextView) findViewById(R.id.set_slide_check);
        mMtuInfo = (TextView) findViewById(R.id.set_mtu_info);
        mWatchInfo = (TextView) findViewById(R.id.set_watch_info_detail);
        mtuValue = (TextView) findViewById(R.id.set_mtu_value);
        set_voice_mode_check = (TextView)findViewById(R.id.set_voice_mode_check);
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    R.string.usercenter_set_title, this);
        }

        mPush.setOnClickListener(this);
        mWatch.setOnClickListener(this);
        mSlide.setOnClickListener(this);
        mScene.setOnClickListener(this);
        mMtu.setOnClickListener(this);
        // The landscape-switch row stays hidden, but its listener and saved value are still wired.
        mSlide.setVisibility(View.GONE);
        // The voice toggle listens on its check text itself rather than on a row layout.
        set_voice_mode_check.setOnClickListener(this);

        mMtuInfo.setText(getString(R.string.usercenter_set_mtu));
        if (mMultyDevMode == DEV_MODE_MULTY) {
            mWatchInfo.setText(getString(R.string.usercenter_set_devmode_multi));
        } else {
            mWatchInfo.setText(getString(R.string.usercenter_set_devmode_single));
        }
        // Same mapping as in onHandler: index 1 selects the value_2 label.
        if (mMtuValue == 1) {
            mtuValue.setText(getString(R.string.usercenter_set_mtu_value_2));
        } else {
            mtuValue.setText(getString(R.string.usercenter_set_mtu_value_1));
        }

        if (isSceneOn) {
            mSceneCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mChecked, null);
        } else {
            mSceneCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mUnchecked, null);
        }
        if (isSlideOn) {
            mSlideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mChecked, null);
        } else {
            mSlideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mUnchecked, null);
        }
        setVoiceOpenOrClose();

        set_voice_mode = (LinearLayout)findViewById(R.id.set_voice_mode);

    }
    /**
     * Redraws the voice switch from isSoftWareVoice. It is called at setup and after each tap.
     */
    private void setVoiceOpenOrClose(){
        if (isSoftWareVoice) {
            set_voice_mode_check.setCompoundDrawablesWithIntrinsicBounds(null, null, mChecked, null);
        } else {
            set_voice_mode_check.setCompoundDrawablesWithIntrinsicBounds(null, null, mUnchecked, null);
        }
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * Receives the results that ToSetMTURunnable posts. For 4627 with SET_MTU_SUCCESS, the pending
     * index becomes the committed one and is saved. With SET_MTU_FAIL, only a toast is shown.
     * Afterwards, any message closes the progress dialog and the MTU dialog.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {


        if (what == 4627) {

            switch (arg1) {
                case SET_MTU_SUCCESS:
                    // Only a reported success promotes the temporary index, so a failed change
                    // leaves the stored MTU as it was.
                    mMtuValue = mMtuValueTemp;
                    MySharedPreference.putInt(
                            "MtuRadioBtn", mMtuValue);
                    if (mMtuValue == 1) {
                        mtuValue.setText(getString(R.string.usercenter_set_mtu_value_2));
                    } else {
                        mtuValue.setText(getString(R.string.usercenter_set_mtu_value_1));
                    }
                    ToastUtil.show(this, R.string.usercenter_mtu_success);
                    break;
                case SET_MTU_FAIL:
                    ToastUtil.show(this, R.string.usercenter_mtu_failed);
                    break;
                default:
                    break;
            }
        }
        MyLog.e("JVSetActivity", "MTUSET——7");
        // This runs outside the what check, so every message handled here closes the progress
        // dialog opened by createDialog.
        dismissDialog();
        if(mtuSet != null && mtuSet.isShowing()){
            mtuSet.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn://返回
                leftBackOnClick();
                break;
            case R.id.set_push://消息推送设置
                // Push settings need a stored user token. An empty or missing token only shows a
                // login toast.
                if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
                    ToastUtil.show(this,R.string.please_login);
                } else {
                    pushOnClick();
                }
                break;
            case R.id.set_watch://观看设置
                devModeOnClick();
                break;
            case R.id.set_slide://播放页横竖屏切换
                slideOnClick();
                break;
            case R.id.set_scene://告警、离园情景
                sceneOnClick();
                break;
            case R.id.set_mtu://mtu
                mtuOnClick();
                break;
            case R.id.set_voice_mode_check://软件语音开关
                // Software voice is saved locally only. Unlike scene and landscape switch, it is
                // not passed to PlayBridgeUtil.
                isSoftWareVoice= !isSoftWareVoice;
                setVoiceOpenOrClose();
                MySharedPreference.putBoolean("isSoftWareVoiceOpen",isSoftWareVoice);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        leftBackOnClick();
    }

    private void leftBackOnClick() {
        this.finish();
    }

    /**
     * 消息推送
     */
    private void pushOnClick() {
        Intent intent = new Intent();
        intent.setClass(JVSetActivity.this, JVSetPushActivity.class);
        startActivity(intent);
    }

    /**
     * 观看设置
     */
    private void devModeOnClick() {
        MyLog.e(TAG, "devModeOnClick:  dev mode");
        // Builds a two-row single-choice dialog. Tapping the unchecked row checks it, unchecks the
        // other and updates mMultyDevModeTemp. Tapping the checked row does nothing, so exactly
        // one box stays checked.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_set_devmode, null);
        LinearLayout devmode1 = (LinearLayout) view
                .findViewById(R.id.set_devmode_1);
        LinearLayout devmode2 = (LinearLayout) view
                .findViewById(R.id.set_devmode_2);
        final CheckBox check1 = (CheckBox) view.findViewById(R.id.set_devmode_check_1);
        final CheckBox check2 = (CheckBox) view.findViewById(R.id.set_devmode_check_2);
        // Each opening starts from the committed mode: single checks the first box and multiple
        // checks the second.
        mMultyDevModeTemp = mMultyDevMode;
        check1.setChecked(!mMultyDevModeTemp);
        check2.setChecked(mMultyDevModeTemp);
        devmode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check1.isChecked()) {
                    check1.setChecked(true);
                    check2.setChecked(false);
                    mMultyDevModeTemp = DEV_MODE_SINGLE;
                }
            }
        });
        devmode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check2.isChecked()) {
                    check2.setChecked(true);
                    check1.setChecked(false);
                    mMultyDevModeTemp = DEV_MODE_MULTY;
                }
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.usercenter_set_dev)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits the choice. Multiple mode first shows a tip dialog and saves and
                        // forwards the setting only when the tip's button is pressed. Single mode
                        // saves and forwards at once.
                        mMultyDevMode = mMultyDevModeTemp;
                        if (mMultyDevMode == DEV_MODE_MULTY) {
                            mWatchInfo.setText(getString(R.string.usercenter_set_devmode_multi));
                            CustomDialog.Builder builder = new CustomDialog.Builder(
                                    JVSetActivity.this);
                            builder.setTitle(com.draneto.CloudSee.play.R.string.tips);
                            builder.setMessage(getString(R.string.usercenter_set_devmode_multi_tip));
                            builder.setPositiveButton(com.draneto.CloudSee.play.R.string.i_know,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface tipDialog, int which) {
                                            tipDialog.dismiss();
                                            MySharedPreference.putBoolean("PlayDeviceMode", mMultyDevMode);
                                            HashMap<String, String> map1 = new HashMap<String, String>();
                                            map1.put("PlayDeviceMode", String.valueOf(mMultyDevMode));
                                            PlayBridgeUtil.doPlaySettings(JVSetActivity.this, map1);
                                            // Here dialog is the outer choice dialog captured from
                                            // the enclosing listener, so it closes only after the
                                            // tip is acknowledged.
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            mWatchInfo.setText(getString(R.string.usercenter_set_devmode_single));
                            MySharedPreference.putBoolean("PlayDeviceMode", mMultyDevMode);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("PlayDeviceMode", String.valueOf(mMultyDevMode));
                            PlayBridgeUtil.doPlaySettings(JVSetActivity.this, map);
                            dialog.dismiss();
                        }
                    }
                }).setContentView(view);
        CustomDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the temporary copy so that a cancelled choice does not carry into the
                // next opening.
                mMultyDevModeTemp = mMultyDevMode;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 横竖屏设置
     */
    private void slideOnClick() {
        // Flips the landscape-switch flag and redraws its drawable to match.
        if (isSlideOn) {
            isSlideOn = false;
            mSlideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mUnchecked, null);
        } else {
            isSlideOn = true;
            mSlideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mChecked, null);
        }
        // Stored locally and forwarded as the string "true" or "false", so the play module
        // receives the same value.
        MySharedPreference.putBoolean("PlayVer2Hor", isSlideOn);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PlayVer2Hor", String.valueOf(isSlideOn));
        PlayBridgeUtil.doPlaySettings(JVSetActivity.this, map);
    }

    /**
     * 告警、离园情景设置
     */
    private void sceneOnClick() {
        // Turning the scene option off also deletes the file at AppConsts.SCENE_PATH. Turning it
        // on creates nothing here.
        if (isSceneOn) {
            File mFile = new File(AppConsts.SCENE_PATH);
            FileUtil.deleteFile(mFile);
            isSceneOn = false;
            mSceneCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mUnchecked, null);
        } else {
            isSceneOn = true;
            mSceneCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, mChecked, null);
        }
        MySharedPreference.putBoolean("DeviceScene", isSceneOn);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("DeviceScene", String.valueOf(isSceneOn));
        PlayBridgeUtil.doPlaySettings(JVSetActivity.this, map);
    }


    /**
     * 设置mtu
     */
    private void mtuOnClick() {
        // Uses the same two-row pattern as the watch dialog, with index 0 or 1 kept in
        // mMtuValueTemp.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_mtu, null);
        LinearLayout mtu1 = (LinearLayout) view.findViewById(R.id.set_mtu_1);
        LinearLayout mtu2 = (LinearLayout) view.findViewById(R.id.set_mtu_2);
        final CheckBox mtuCheck1 = (CheckBox) view.findViewById(R.id.set_mtu_check_1);
        final CheckBox mtuCheck2 = (CheckBox) view.findViewById(R.id.set_mtu_check_2);

        mMtuValueTemp = mMtuValue;
        // Index 1 checks the second box. Any other stored value checks the first box.
        if (mMtuValueTemp == 1) {
            mtuCheck1.setChecked(false);
            mtuCheck2.setChecked(true);
        } else {
            mtuCheck1.setChecked(true);
            mtuCheck2.setChecked(false);
        }

        mtu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mtuCheck1.isChecked()) {
                    mtuCheck1.setChecked(true);
                    mtuCheck2.setChecked(false);
                    mMtuValueTemp = 0;
                }
            }
        });
        mtu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mtuCheck2.isChecked()) {
                    mtuCheck2.setChecked(true);
                    mtuCheck1.setChecked(false);
                    mMtuValueTemp = 1;
                }
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.usercenter_set_mtu_title)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirmation shows a progress dialog and passes the chosen index to a
                        // worker thread. The MTU dialog stays open until onHandler dismisses it.
                        createDialog("", false);
                        new Thread(new ToSetMTURunnable(mMtuValueTemp)).start();
                    }
                }).setContentView(view);
        // Kept in a field so onHandler can close it after the worker reports.
        mtuSet = builder.create();

        mtuSet.show();
    }


    /**
     * Applies an MTU to the link helper off the UI thread and reports back through the activity
     * handler with what set to 4627.
     */
    class ToSetMTURunnable implements Runnable {

        private int mtuValue = 0;

        ToSetMTURunnable(int mtuValIndex) {

            // Index 0 maps to 700 and any other index to 1400. For example, the second row (index
            // 1) gives 1400.
            mtuValue = (mtuValIndex == 0) ? 700 : 1400;
        }

        @Override
        public void run() {
            List<Device> devices = DeviceUtil.getDeviceList();
            int size = devices.size();
            // With no devices, nothing is reconfigured and two messages go out. The first has arg1
            // 0, which onHandler's switch ignores but which still closes the dialogs. The second
            // reports SET_MTU_SUCCESS, so the chosen index is saved.
            if (size <= 0) {
                MyLog.v(TAG, "device list is empty.");
                Message msg = handler.obtainMessage();
                msg.what = 4627;
                handler.sendMessage(msg);
                msg = Message.obtain();
                msg.what = 4627;
                msg.arg1 = SET_MTU_SUCCESS;
                handler.sendMessage(msg);
                return;
            }
            MyLog.e(TAG, "MTUSET——1");
            // The helper is stopped before both MTU setters run and is restarted afterwards with
            // startLinkHelper(3, 50).
            FunctionUtil.stopHelper();
            MyLog.e(TAG, "MTUSET——2");
            MyLog.e(TAG, "run: mtuvalue = " + mtuValue);
            boolean setMtuRet = InitUtil.setMTU(mtuValue);
            MyLog.e(TAG, "MTUSET——3");
            // Only the result of setMTU decides success. The return value of octSetMTU is not
            // checked.
            InitUtil.octSetMTU(mtuValue);
            MyLog.e(TAG, "MTUSET——4");
            MyLog.v(TAG, "setMtu & octSetMtu result:" + setMtuRet);

            // openHelperRet is only logged and does not change the reported result.
            boolean openHelperRet = Jni.startLinkHelper(3, 50);
            MyLog.e(TAG, "MTUSET——5");
            MyLog.v(TAG, "openHelper result:" + openHelperRet);

            // Re-attaches the restarted helper to each device in the list read at the start of
            // run.
            DeviceSettingsUtil.setHelperToDeviceList(devices);
            MyLog.e(TAG, "MTUSET——6");
            if (setMtuRet) {
                Message msg = Message.obtain();
                msg.what = 4627;
                msg.arg1 = SET_MTU_SUCCESS;
                handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 4627;
                msg.arg1 = SET_MTU_FAIL;
                handler.sendMessage(msg);
            }
        }
    }
}
