/*
 * Drives the per-window tool panel for one camera channel on a multi-view playback screen. It
 * enables or disables the call, audio, capture, record, stream, remote-playback and PTZ controls,
 * and shows or hides the PTZ (pan, tilt, zoom) panel. It applies stream details that native
 * callbacks deliver for its own window and opens the remote-playback or device-settings screens.
 * Native callbacks and EventBus messages reach it through handleNativeCallback and handleEventBus,
 * and both change the shared mDevice, mChannel and mGlass state held by the base class. A bottom
 * dialog holding a device list is built on first use and reused afterwards.
 */
package com.dratelor.newplay.functions.c1;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.MarqueeTextView;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.adapter.DialogAddDeviceAdapter;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.functions.base.BaseFunctionC1;
import com.dratelor.newplay.utils.ImageSetUtil;
import com.dratelor.newplay.utils.JsonParseUtils;
import com.dratelor.play.devsettings.JVDevSettingsMainActivity;
import com.dratelor.play.modularization.AppBridgeUtil;
import com.dratelor.play2.ui.JVRemoteLinePlayActivity;
import com.dratelor.play.ui.JVRemotePlayActivity;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class C1FunctionIpc extends BaseFunctionC1 {
    private static final String TAG = "C1FunctionIpc";
    /**
     * Argument keys. newInstance writes them and onCreate reads them back, so both sides must use
     * the same two constants.
     */
    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    /**
     * PTZ control panel that switchYt toggles against the circular function layout; the remaining
     * fields are its direction, auto, zoom and focus buttons, plus the speed bar and its label.
     */
    protected View mYtLyt;
    protected ImageView mClose;
    protected SeekBar mSeekBar;
    protected TextView ptzSpeedTV;
    protected RelativeLayout ptzSpeedLayout;
    protected ImageButton mAuto, upArrow, downArrow, leftArrow, rightArrow, zoomReduce, zoomAdd, focusReduce, focusAdd;
    protected Button mLandRemoteBtn;

    /**
     * Built lazily by showPlusDialog and reused on every later show, so it is null until the pager
     * view is first clicked.
     */
    private Dialog mBottomDialog;

    /**
     * These dialog views are bound only inside showPlusDialog; they stay null until the dialog has
     * been built once.
     */
    private MarqueeTextView title;
    private FrameLayout mLeftFlyt;
    private FrameLayout mRightFlyt;
    private TextView mRightText;
    private ExpandableListView mListView;
    private View mSureView;
    private TextView mSelectedCount;

    /**
     * Portrait dialog height: screen height minus the margin_50 dimension. If the screen is 1920
     * px and the dimension resolves to 150 px, the dialog is 1770 px tall.
     */
    private int mVWindowHeight;

    /**
     * The device adapter holds the selection state, and the wrapper adapter is the one actually
     * set on the expandable list.
     */
    private DialogAddDeviceAdapter mDialogAdapter;
    private WrapperExpandableListAdapter mWrapperAdapter;

    public C1FunctionIpc() {
        super();
    }

    /**
     * Copies only the span count and window number out of the caller's bundle. A key missing from
     * that bundle arrives as 0, because Bundle.getInt defaults to 0.
     */
    public static C1FunctionIpc newInstance(Bundle bundle) {
        C1FunctionIpc fragment = new C1FunctionIpc();
        Bundle args = new Bundle();
        args.putInt(SPAN_COUNT, bundle.getInt(SPAN_COUNT));
        args.putInt(GLASS_NO, bundle.getInt(GLASS_NO));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the span count and window number into the base-class fields before any view is
        // built; every native callback is later filtered against mGlassNo.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSpanCount = getArguments().getInt(SPAN_COUNT);
            mGlassNo = getArguments().getInt(GLASS_NO);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function_ipc;
    }

    @Override
    protected void afterCreateView() {
        // Binds the PTZ views from the inflated root. afterActivityCreated attaches listeners to
        // these same views, so this binding has to happen first.
        mLandRemoteBtn = mRootView.findViewById(R.id.btn_land_remote);

        mYtLyt = mRootView.findViewById(R.id.yt_layout);
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // panel are consumed here and never reach the video views beneath it.
        mYtLyt.setOnClickListener(null);
        mClose = mRootView.findViewById(R.id.ptz_close_img);
        mAuto = mRootView.findViewById(R.id.btn_auto);
        upArrow = mRootView.findViewById(R.id.btn_up);
        downArrow = mRootView.findViewById(R.id.btn_down);
        leftArrow = mRootView.findViewById(R.id.btn_left);
        rightArrow = mRootView.findViewById(R.id.btn_right);
        zoomReduce = mRootView.findViewById(R.id.zoom_reduce);
        zoomAdd = mRootView.findViewById(R.id.zoom_add);
        focusReduce = mRootView.findViewById(R.id.focus_reduce);
        focusAdd = mRootView.findViewById(R.id.focus_add);
        ptzSpeedLayout = mRootView.findViewById(R.id.yt_speed_layout);
        mSeekBar = mRootView.findViewById(R.id.verticalSeekBar);
        ptzSpeedTV = mRootView.findViewById(R.id.speed_textview);

        // Shows 120 as the starting speed until a native callback supplies the device's real
        // speed.
        mSeekBar.setProgress(120);
        ptzSpeedTV.setText(String.valueOf(120));
        mRemoteBtn.setOnClickListener(this);
        mLandRemoteBtn.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // Uses whatever screen height the base class already holds; showPlusDialog recomputes this
        // value from fresh metrics each time it shows in portrait.
        mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_50);
    }

    @Override
    protected void afterActivityCreated(Bundle savedInstanceState) {
        // Each PTZ button gets its own touch-listener instance. The speed bar then gets a 0–255
        // range.
        enableFunctions();
        upArrow.setOnTouchListener(new MyLongClickListener());
        downArrow.setOnTouchListener(new MyLongClickListener());
        leftArrow.setOnTouchListener(new MyLongClickListener());
        rightArrow.setOnTouchListener(new MyLongClickListener());
        mAuto.setOnTouchListener(new MyLongClickListener());
        focusReduce.setOnTouchListener(new MyLongClickListener());
        focusAdd.setOnTouchListener(new MyLongClickListener());
        zoomReduce.setOnTouchListener(new MyLongClickListener());
        zoomAdd.setOnTouchListener(new MyLongClickListener());
        mSeekBar.setMax(255);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speeds below 4 are raised to 4 for both the device and the label, while the bar
                // itself stays where the user left it. Progress 2 sends 4 and shows "4"; progress
                // 180 sends and shows 180.
                if(seekBar.getProgress()<4){
                    mDevice.setYtSpeed(4);
                    ptzSpeedTV.setText(String.valueOf(4));
                }else{
                    mDevice.setYtSpeed(seekBar.getProgress());
                    ptzSpeedTV.setText(String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the same clamp when the drag ends, so the final value sent to the device
                // always passes the 4 minimum.
                if(seekBar.getProgress()<4){
                    mDevice.setYtSpeed(4);
                    ptzSpeedTV.setText(String.valueOf(4));
                }else{
                    mDevice.setYtSpeed(seekBar.getProgress());
                    ptzSpeedTV.setText(String.valueOf(seekBar.getProgress()));
                }

            }
        });
    }

    @Override
    public void handleEventBus(MsgEvent event) {
        // Handles only tags 6 and 91 and ignores every other tag. Tag 6 carries a JSON attachment
        // whose "type" field picks the action.
        int tag = event.getMsgTag();

        switch (tag) {
            case 6:
                try {
                    // A malformed attachment throws JSONException, which the catch below logs, and
                    // nothing changes.
                    JSONObject object = new JSONObject(event.getAttachment());
                    String type = object.optString("type");
                    if (TextUtils.equals("doSetting", type)) {
                        doSetting();
                    } else if (TextUtils.equals("userOpt", type)) {
                        super.isUserOpt = true;
                        // optBoolean returns false when "audioOpen" is missing, so an attachment
                        // without that field is treated as audio being closed. Both the portrait
                        // and landscape audio icons are switched to match.
                        super.isUserOptAudioOpen = object.optBoolean("audioOpen");
                        if (isUserOptAudioOpen) {
                            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_on);
                            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_on);
                        } else {
                            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
                            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 91:
                // Tag 91 stops every running function on this window.
                stopAllFunc();
                break;
        }
    }

    /**
     * Leaves call and audio usable but disables stream switching, settings, capture, record, PTZ
     * and remote playback. Any exception, such as a view that is not bound yet, skips the rest of
     * the block and is only logged.
     */
    protected void disableFunctions() {
        try {
            mCallBtn.setEnabled(true);
            mAudioBtn.setEnabled(true);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
            mStreamContainer.setEnabled(false);
            mStreamTxt.setEnabled(false);
            mSettingBtn.setEnabled(false);
            mCaptureBtn.setEnabled(false);
            mRecordBtn.setEnabled(false);
            mYtBtn.setEnabled(false);
            mRemoteBtn.setEnabled(false);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);

            // Resets the record buttons to their idle icon and label, so a recording indicator
            // does not outlive the disabled state.
            ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_start, mRecordBtn);
            mRecordBtn.setText(R.string.record);
            ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_call, mCallBtn);


            mLandCallBtn.setEnabled(true);
            mLandAudioBtn.setEnabled(true);
            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
            mLandCaptureBtn.setEnabled(false);
            mLandRecordBtn.setEnabled(false);
            mLandRemoteBtn.setEnabled(false);
            mLandAlarmLightBtn.setVisibility(View.GONE);

            mLandRecordBtn.setBackgroundResource(R.drawable.selector_multi_land_record);
            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
            mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_land_call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every control on and resets the record and call icons to idle. Called once the views
     * are ready and again on native callback 169. As in disableFunctions, any exception aborts the
     * remaining steps.
     */
    protected void enableFunctions() {
        try {
            mCaptureBtn.setEnabled(true);
            mRecordBtn.setEnabled(true);
            mYtBtn.setEnabled(true);

            mLandPtzBtn.setEnabled(true);
            mLandSpanBtn.setEnabled(true);
            mLandCaptureBtn.setEnabled(true);
            mLandRecordBtn.setEnabled(true);
            mLandCallBtn.setEnabled(true);
            mLandAudioBtn.setEnabled(true);
            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
            mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_land_call);

            ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_start, mRecordBtn);
            mRecordBtn.setText(R.string.record);

            mLandRecordBtn.setBackgroundResource(R.drawable.selector_multi_land_record);
            mRemoteBtn.setEnabled(true);
            mLandRemoteBtn.setEnabled(true);
            mStreamContainer.setEnabled(true);
            mStreamTxt.setEnabled(true);
            mLandStreamBtn.setEnabled(true);

            // Only shared devices are limited further. The remote buttons are shown only with
            // record permission and the landscape stream button only with stream-switch
            // permission. A device that is not shared keeps whatever visibility its layout sets.
            if(mDevice.getIsFromSharing()==1){
                if(mDevice.getPermissionRecord()==1){
                    mRemoteBtn.setEnabled(true);
                    mLandRemoteBtn.setEnabled(true);
                    mRemoteBtn.setVisibility(View.VISIBLE);
                    mLandRemoteBtn.setVisibility(View.VISIBLE);
                }else{
                    // In portrait the remote button becomes INVISIBLE and keeps its space in the
                    // row, while the landscape one is removed with GONE. Both stay enabled even
                    // while hidden.
                    mRemoteBtn.setVisibility(View.INVISIBLE);
                    mLandRemoteBtn.setVisibility(View.GONE);
                }

                if(mDevice.getPermissionStreamSwitch()==1){
                    mLandStreamBtn.setVisibility(View.VISIBLE);
                }else{
                    mLandStreamBtn.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Until isIFrameOk returns true, every click is dropped before the base class sees it,
        // including the PTZ close button and the dialog buttons.
        if (!isIFrameOk()) {
            return;
        }

        super.onClick(v);

        int id = v.getId();
        if (id == R.id.btn_remote || id == R.id.btn_land_remote) {
            if (isIFrameOk()) {
                doRemote();
            }
        } else if (id == R.id.btn_yt) {
            if (isIFrameOk()) {
                switchYt();
            }
        } else if (id == R.id.ptz_close_img) {
            // The close image simply toggles the panel; because it is only clickable while the
            // panel is shown, the toggle always hides it.
            switchYt();
        } else if (id == R.id.btn_setting) {
            if (isIFrameOk()) {
                doSetting();
            }
        } else if (id == R.id.lyt_pager) {
            // mRightText is only safe to touch here because showPlusDialog has just built the
            // dialog and bound it.
            showPlusDialog();
            mRightText.setText(R.string.deselect_all);
        } else if (id == R.id.left_btn) {
            // The dialog's left button also routes through this onClick; it dismisses the dialog
            // and resets the right-hand label.
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
                mRightText.setText(R.string.deselect_all);
            }
        }
    }

    /**
     * Stops all live functions on this window, then opens remote playback for the same connection
     * index and channel.
     */
    protected void doRemote() {
        Log.i("YBLLLDATA", "   doRemote  1111   ");
        stopAllFunc();
        Intent intent = new Intent();
        // A master-control version of 1 selects the timeline playback screen with timestamps; any
        // other version selects the plain playback screen without them.
        if (1 == Jni.getMasterControlVersion(mGlassNo)) {
            intent.setClass(mActivity, JVRemoteLinePlayActivity.class);
            intent.putExtra("hasTimeStamp", true);
        } else {
            intent.setClass(mActivity, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
        }

        intent.putExtra("isSupportVIFrame", mChannel.isSupportVIFrame());
        intent.putExtra("indexOfChannel", mGlassNo);
        intent.putExtra("channelOfChannel", mChannel.getChannel());
        intent.putExtra("DeviceType", mDevice.getDeviceType());
        intent.putExtra("isJFH", mDevice.isJFH());
        Log.i("YBLLLDATA", "  isSupportVIFrame   " +  mChannel.isSupportVIFrame()+" indexOfChannel  "+mGlassNo+
                 "  channelOfChannel  " +  mChannel.getChannel() +"  DeviceType   "+mDevice.getDeviceType()+"   isJFH   "+mDevice.isJFH());
        mActivity.startActivity(intent);


    }

    /**
     * Toggles between the PTZ panel and the circular function layout. Each path uses an animation
     * listener to hide the view being replaced.
     */
    protected void switchYt() {
        if (mYtLyt.getVisibility() == View.VISIBLE) {
            // Hiding path: the circle functions come back at once, and the panel turns GONE as
            // soon as its exit animation starts.
            mRlytCircleFunctions.setVisibility(View.VISIBLE);
            Animation inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.player_toolsbar_up_in);
            Animation outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.player_toolsbar_up_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mYtLyt.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mYtLyt.startAnimation(outAnimation);
        } else {
            // Showing path: the panel is made visible and animated in, and the circle functions
            // are hidden when that entry animation starts.
            mYtLyt.setVisibility(View.VISIBLE);
            Animation inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.player_toolsbar_up_in);
            mYtLyt.startAnimation(inAnimation);

            Animation outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.player_toolsbar_up_out);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mRlytCircleFunctions.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * A HomeIPCFlag of 0 or more decides alone, and only 1 counts as home use. With flag -1 the
     * mobile channel decides, and only 2 counts. Flag -1 with channel 2 gives true; flag 0 with
     * channel 2 gives false.
     */
    private boolean checkHomeUse() {
        int homeIpcFlag = mChannel.getHomeIPCFlag();

        if (homeIpcFlag >= 0) {
            return 1 == homeIpcFlag;
        }

        // Both values come from native callback 1345; a negative channel means the key was missing
        // there, so the answer is false.
        int mobileCh = mChannel.getMobileCH();

        if (mobileCh < 0) {
            return false;
        }

        return 2 == mobileCh;
    }

    /**
     * Settings open only for device type 4 when checkHomeUse is true; otherwise a not-supported
     * toast is shown.
     */
    private void doSetting() {
        if (4 == mDevice.getDeviceType() && checkHomeUse()) {
            String streamData = mChannel.getStreamData();
            MyLog.e(TAG, "onItemClick: streamData = " + streamData);
            // Without stream data yet, this asks the device for it and shows a refusal toast. The
            // user must tap again after callback 1345 has stored the data.
            if (TextUtils.isEmpty(streamData)) {
                SettingsUtil.requestStreamData(mGlassNo);
                ToastUtil.show(mActivity, getString(com.draneto.CloudSee.play.R.string.devset_main_refused));
                return;
            }

            // Live functions are stopped before the settings screen takes over the connection.
            stopAllFunc();

            int deviceIndex = AppBridgeUtil.getIndexByGuid(mDevice.getFullNo());

            Intent intent = new Intent();

            // REORDER_TO_FRONT brings an existing instance of the settings screen to the front of
            // the task instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(mActivity, JVDevSettingsMainActivity.class);
            intent.putExtra("connectIndex", mGlassNo);
            intent.putExtra("deviceIndex", deviceIndex);
            intent.putExtra("streamData", streamData);
            intent.putExtra("devFullNo", mDevice.getFullNo());
            intent.putExtra("type", mDevice.getType());
            intent.putExtra("product", mDevice.getProduct());
            intent.putExtra("softVersion", mDevice.getSoftVer());
            intent.putExtra("cloudVersion", mDevice.getCloudVer());
            // checkHomeUse is evaluated again here; its value matches the earlier check because
            // nothing in between changes the channel flags.
            intent.putExtra("isHomeUse", checkHomeUse());
            intent.putExtra("isMixed", mChannel.isMobileQuality());

            MyLog.e(TAG, "type = " + mDevice.getType() + " product = " + mDevice.getProduct());
            mActivity.startActivity(intent);
        } else {
            ToastUtil.show(mActivity, com.draneto.CloudSee.play.R.string.device_not_support_this_func);
        }
    }

    @Override
    public void handleNativeCallback(int what, int arg1, int arg2, Object obj) {
        // Each window's fragment sees every native callback, so only callbacks whose arg1 matches
        // this window's number are handled.
        if (arg1 != mGlassNo) {
            return;
        }

        switch (what) {
            case 1345:
                try {
                    // The payload is a map of strings. Every numeric field is parsed with
                    // Integer.parseInt, so a non-numeric value throws and skips all remaining
                    // steps.
                    HashMap<String, Object> streamInfoH = (HashMap<String, Object>) obj;
                    mStreamMsgData = (String) streamInfoH.get("cloudsee_streaminfo_obj");
                    MyLog.e(TAG, "mStreamMsgData-C1FunctionIpc-mStreamMsgData=" + mStreamMsgData);

                    if (null != mChannel) {
                        mChannel.setStreamData(mStreamMsgData);
                    }

                    // Builds a compact summary of four fields. With MobileQuality "2", MobileCH
                    // "2", no HomeIPCFlag and moveSpeed "100", the result is
                    // "mobileQuality=2;mobileCH=2;homeIPCFlag=-1;movespeed=100;".
                    StringBuffer streamData = new StringBuffer();

                    // A missing MobileQuality gives -1 whether or not MainStreamQos is present;
                    // the two branches differ only in what they log.
                    int mobileQuality = 0;
                    if (streamInfoH.containsKey("MobileQuality")) {
                        mobileQuality = Integer.parseInt((String) streamInfoH.get("MobileQuality"));
                        MyLog.e(TAG, "streamFlags_mobileQuality=" + mobileQuality);
                    } else {
                        if (streamInfoH.containsKey("MainStreamQos")) {
                            mobileQuality = -1;
                            MyLog.e(TAG, "streamFlags_mobileQuality not contain ,has MainStreamQos=" + mobileQuality);
                        } else {
                            mobileQuality = -1;
                            MyLog.e(TAG, "streamFlags_mobileQuality not contain , MainStreamQos not contain");
                        }
                    }
                    streamData.append("mobileQuality" + "=" + mobileQuality + ";");


                    int mobileCH = -1;
                    if (streamInfoH.containsKey("MobileCH")) {
                        mobileCH = Integer.parseInt((String) streamInfoH.get("MobileCH"));
                        MyLog.e(TAG, "streamFlags_mobileCH=" + mobileCH);
                        mChannel.setMobileCH(mobileCH);
                    } else {
                        // An absent MobileCH resets the channel to -1, so checkHomeUse falls back
                        // to false for it.
                        mChannel.setMobileCH(-1);
                        MyLog.e(TAG, "streamFlags_mobileCH not contain");
                    }
                    streamData.append("mobileCH" + "=" + mobileCH + ";");


                    int homeIPCFlag = -1;
                    if (streamInfoH.containsKey("HomeIPCFlag")) {
                        homeIPCFlag = Integer.parseInt((String) streamInfoH.get("HomeIPCFlag"));
                        MyLog.e(TAG, "streamFlags_homeIPCFlag=" + homeIPCFlag);
                        mChannel.setHomeIPCFlag(homeIPCFlag);
                    } else {
                        // An absent HomeIPCFlag does not touch the channel, so any flag stored
                        // from an earlier callback stays in effect for checkHomeUse.
                        MyLog.e(TAG, "streamFlags_homeIPCFlag not contain");
                    }
                    streamData.append("homeIPCFlag" + "=" + homeIPCFlag + ";");


                    int movespeed = -1;
                    if (streamInfoH.containsKey("moveSpeed")) {
                        movespeed = Integer.parseInt((String) streamInfoH.get("moveSpeed"));
                        MyLog.e(TAG, "streamFlags_movespeed=" + movespeed);
                        // The parsed move speed is kept even when the home flag is not 1; this
                        // check only logs.
                        if (1 != homeIPCFlag) {
                            MyLog.e(TAG, "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
                        }
                    } else {
                        MyLog.e(TAG, "streamFlags_movespeed not contain; to get motorspeed.");
                        // With no moveSpeed in the payload, the speed is requested separately; the
                        // answer arrives as callback 1346, which sets the PTZ speed.
                        SettingsUtil.getMotorSpeed(mGlassNo);
                    }

                    streamData.append("movespeed" + "=" + movespeed + ";");

                    // The mixed-quality flag records only whether the MobileQuality key was
                    // present, whatever its value.
                    if (streamInfoH.containsKey("MobileQuality")) {
                        mChannel.setMobileQuality(true);
                    } else {
                        mChannel.setMobileQuality(false);
                    }

                    MyLog.e(TAG, "AboutTextChat_get Stream Data,index=" + mGlassNo + ";streamData:" + streamData.toString());
                    mChannel.setShortStreamData(streamData.toString());
                    // The raw stream string is stored again after the summary, so the channel
                    // always ends up holding both.
                    mChannel.setStreamData(mStreamMsgData);

                    mChannel.setStreamIndex(mobileQuality);
                    // A stream tag is set only for positive quality, and labels are picked from
                    // index 3 minus the tag: tag 1 picks index 2 and tag 3 picks index 0. A tag
                    // above 3 gives a negative index, which throws into the generic catch and
                    // skips the remaining steps.
                    if (mobileQuality > 0) {
                        mChannel.setStreamTag(mobileQuality);

                        mStreamTxt.setText(mStreamTypeResArray[3 - mChannel.getStreamTag()]);
                        mLandStreamBtn.setText(mStreamTypeResArray[3 - mChannel.getStreamTag()]);

                        MyLog.e(TAG, "mobileQuality=" + mobileQuality + ";verText=" + mStreamTypeResArray[3 - mChannel.getStreamTag()]
                                + ";horText=" + mStreamTypeResArray[3 - mChannel.getStreamTag()]);
                    }

                    // While a stream change is pending or a recording runs, the pending flag is
                    // cleared, and a running recording is stopped and restarted in a new state
                    // after a delay.
                    if (mGlass.isStreamStartToChange() || mChannel.isRecording()) {
                        mGlass.setStreamStartToChange(false);
                        if (mChannel.isRecording()) {
                            stopRecord();
                            // The two-second delay gives the stopped recording time to finish
                            // before switchRecord is called with false and the user is told the
                            // video changed.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(mActivity, R.string.video_change);
                                    switchRecord(false);
                                }
                            }, 2000);
                        }
                        // This break leaves the whole callback, so chat mode, timeline support,
                        // PTZ support and the loading-dialog dismissal are all skipped on this
                        // path.
                        break;
                    } else {
                        // On the normal path, call and audio are re-enabled and the audio icons
                        // are reset to off.
                        mCallBtn.setEnabled(true);
                        mLandCallBtn.setEnabled(true);
                        mAudioBtn.setEnabled(true);
                        mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
                        mLandAudioBtn.setEnabled(true);
                        mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
                    }

                    int chatMode = JsonParseUtils.genIntValueByKey(streamInfoH, "chatMode");
                    MyLog.e(TAG, "chatMode=" + chatMode);

                    // Chat mode 1 means one-way voice and 2 means two-way. Mode 3 keeps the
                    // current setting. Any other value sets two-way and re-enables the call
                    // buttons.
                    if (1 == chatMode) {
                        mChannel.setSingleVoice(true);
                    } else if (2 == chatMode) {
                        mChannel.setSingleVoice(false);
                    } else if (3 == chatMode) {
                    } else {
                        mChannel.setSingleVoice(false);
                        mCallBtn.setEnabled(true);
                        mLandCallBtn.setEnabled(true);
                    }

                    MyLog.e(TAG, "mDevice.getType()=" + mDevice.getType());
                    // Device type 2 forces one-way voice, whatever chat mode reported.
                    if(mDevice.getType()==2){
                        mChannel.setSingleVoice(true);
                    }

                    // Any positive value turns on timeline remote playback; zero or below turns it
                    // off.
                    int bSupportRemote = JsonParseUtils.genIntValueByKey(streamInfoH, "bSupportTimePointPlay");
                    MyLog.e(TAG, "bSupportTimePointPlay=" + bSupportRemote);
                    if (bSupportRemote > 0) {
                        mChannel.setSupportRemoteTimeLine(true);
                    } else {
                        mChannel.setSupportRemoteTimeLine(false);
                    }

                    // A payload without softptzsupport is treated as supporting PTZ.
                    int ptzSupport = 1;
                    if (streamInfoH.containsKey("softptzsupport")) {
                        ptzSupport = Integer.parseInt((String) streamInfoH.get("softptzsupport"));

                    }
                    MyLog.e(TAG, "ptzSupport=" + ptzSupport);
                    MyLog.e(TAG, "ptzSpeed=" + movespeed);
                       // A value of 0 disables the PTZ button. Otherwise the parsed move speed
                       // goes to the device, bar and label; when moveSpeed was missing that value
                       // is -1 until the 1346 reply replaces it.
                       if (ptzSupport == 0){
                            mYtBtn.setEnabled(false);
                        } else {
                            mYtBtn.setEnabled(true);
                            mDevice.setYtSpeed(movespeed);
                            mSeekBar.setProgress(movespeed);
                            ptzSpeedTV.setText(String.valueOf(movespeed));

                        }
                    // Runs last, so a channel without voice support ends with both call buttons
                    // disabled even if steps above enabled them.
                    if (!mChannel.isSupportVoice()) {
                        mLandCallBtn.setEnabled(false);
                        mCallBtn.setEnabled(false);
                    }

                    // The loading dialog is dismissed only when every step above finished without
                    // an exception.
                    mActivity.dismissDialog();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4081:
                // arg2 of 1 means the call opened and any other value means it ended; a null
                // channel stops processing after the dialog is dismissed.
                Log.i("YBLLLDATA", "   WHAT_CHAT    ");
                mActivity.dismissDialog();
                if (mChannel == null) {
                    break;
                }

                // On open, one-way voice either shows a hold tip during a long click or stops the
                // single call. Two-way voice starts sending recorded audio and resumes playback
                // for this window.
                if (arg2 == 1) {
                    showCallLayout();
                    mChannel.setVoiceCalling(true);

                    if (mChannel.isSingleVoice()) {
                        if (isLongClick) {
                            ToastUtil.show(mActivity, R.string.voice_tips1);
                        } else {
                            stopSingleCall();
                        }
                    } else {
                        FunctionUtil.startRecordSendAudio(arg1);
                        FunctionUtil.resumeAudio(arg1);
                    }
                } else {
                    // On end, a call that was active with one-way voice and no user audio choice
                    // restores audio. If no call was active, audio stops unless the user opened
                    // it, sending stops for one-way voice, and a toast is shown.
                    if (mChannel != null && mChannel.isVoiceCalling()) {
                        if (mChannel.isSingleVoice() && !isUserOpt) {
                            mActivity.dismissDialog();
                            startAudio();
                        }
                    } else {
                        if (!isUserOptAudioOpen) {
                            stopAudio();
                        }
                        if (mChannel.isSingleVoice()) {
                            FunctionUtil.stopRecordSendAudio(arg1);
                        }
                        ToastUtil.show(mActivity, R.string.already_speak_state);
                    }

                    // The call state is cleared before the reset, and the call layout is dismissed
                    // only for two-way voice.
                    mChannel.setVoiceCalling(false);
                    if (mChannel.isSingleVoice()) {
                        resetSingleState();
                    } else {
                        resetDoubleState();
                    }

                    if (!mChannel.isSingleVoice()) {
                        dismissCallLayout();
                    }
                }
                break;
            case 169:
                // Callback 169 re-enables every control through the same path used at startup.
                enableFunctions();
                break;
            case 1346:
                try {

                    HashMap<String, Object> streamInfos = (HashMap<String, Object>) obj;

                    // Applies the device-reported motor speed to the device, bar and label; if it
                    // is missing, all three fall back to the 120 default.
                    if (streamInfos.containsKey("motorspeed")) {
                        int motorspeed = Integer.parseInt((String) streamInfos.get("motorspeed"));
                        MyLog.e(TAG, "streamFlags_motorspeed=" + motorspeed);
                        mDevice.setYtSpeed(motorspeed);
                        mSeekBar.setProgress(motorspeed);
                        ptzSpeedTV.setText(String.valueOf(motorspeed));
                    } else {
                        mDevice.setYtSpeed(120);
                        mSeekBar.setProgress(120);
                        ptzSpeedTV.setText(String.valueOf(120));
                        MyLog.e(TAG, "streamFlags_motorspeed not contain; to get local.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 161:
                MyLog.e(TAG, "CALL_CONNECT_CHANGE:what=" + what + ";glassNo=" + arg1 + ";result=" + arg2);
                // Results 1, 100 and 101 are ignored. Any other result, when the activity exists,
                // dismisses the loading dialog and broadcasts a tag-2 event asking listeners to
                // dismiss recording and calling.
                switch (arg2) {
                    case 1:
                        break;
                    default:
                        if (mActivity == null) {
                            break;
                        }

                        switch (arg2) {
                            case 100:
                            case 101:
                                break;
                            default:
                                mActivity.dismissDialog();
                                // The event is posted from the UI thread, so subscribers receive
                                // it from that thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MsgEvent msgEvent = new MsgEvent();
                                        msgEvent.setMsgTag(2);
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("type", "dismissRecordingCalling");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        msgEvent.setAttachment(object.toString());
                                        EventBus.getDefault().post(msgEvent);
                                    }
                                });
                                break;
                        }
                        break;
                }
                break;
            case 162:
                // Only devices of type 4 show the PTZ speed control
                try {
                    // A payload without device_type reads as 0, so the speed layout is hidden and
                    // the device speed is set to 0. A null payload throws into the generic catch
                    // and leaves the layout unchanged.
                    if (new JSONObject(obj.toString()).optInt("device_type") == 4) {
                        ptzSpeedLayout.setVisibility(View.VISIBLE);
                    } else {
                        ptzSpeedLayout.setVisibility(View.GONE);
                        mDevice.setYtSpeed(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the bottom dialog the first time and reuses it afterwards. Each time it is not
     * already showing, it resets single-selection, refreshes the list, shows it, and resizes and
     * restyles its window.
     */
    private void showPlusDialog() {
        // Inflation, view binding and listener setup run only once; the dialog's buttons route to
        // this fragment's onClick.
        if (mBottomDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_device_select, null);
            title = view.findViewById(R.id.center_title);
            mLeftFlyt = view.findViewById(R.id.left_btn);
            mRightFlyt = view.findViewById(R.id.right_btn);
            mRightText = view.findViewById(R.id.tv_right);
            mListView = view.findViewById(R.id.listView);

            mSureView = view.findViewById(R.id.lyt_sure);
            mSelectedCount = view.findViewById(R.id.tv_count);
            mSelectedCount.setVisibility(View.GONE);
            mLeftFlyt.setOnClickListener(this);
            mRightFlyt.setOnClickListener(this);
            mRightFlyt.setVisibility(View.GONE);
            mSureView.setOnClickListener(this);
            createGroup();
            mBottomDialog = new Dialog(mActivity, R.style.BottomDialog);

            /* 加载对话框布局 */
            mBottomDialog.setContentView(view);
            /* 设置对话框显示的位置 */
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            /* 设置对话框弹出和结束的动画 */
            mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            mBottomDialog.setCancelable(true);
            mBottomDialog.setCanceledOnTouchOutside(true);
        }

        if (!mBottomDialog.isShowing()) {
            // Single-check mode and a refresh are applied before every show, so the list reflects
            // current data each time it opens.
            mDialogAdapter.setSingleCheck(true);
            mDialogAdapter.refresh();
            mBottomDialog.show();

            /* 获取 Window的LayoutParams 来改变大小 */
            Window window = mBottomDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Landscape fills the screen. Portrait first re-reads real display metrics, since the
            // size may have changed since the view was created, then uses that height minus the
            // margin.
            if (mActivity.isLandScape()) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                getRealMetrics();
                mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_50);
                params.height = mVWindowHeight;
            }

            // Fully transparent background so only the dialog's own layout is drawn; the
            // attributes are applied after show(), once the window exists.
            ColorDrawable cd = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(cd);
            window.setAttributes(params);
            // Hides the navigation bar, and the listener hides it again whenever the system brings
            // it back.
            hideBottomUIMenu(window);
            addHideBottomUIMenuListener(window);
        }
    }

    /**
     * Needs mListView bound first; showPlusDialog calls it right after findViewById. The list gets
     * a black child divider and a single-check adapter.
     */
    private void createGroup() {
        mListView.setChildDivider(new ColorDrawable(Color.BLACK));
        mDialogAdapter = new DialogAddDeviceAdapter(mActivity);
        mDialogAdapter.setSingleCheck(true);
        mDialogAdapter.notifyDataSetChanged();
        mWrapperAdapter = new WrapperExpandableListAdapter(mDialogAdapter);
        mListView.setAdapter(mWrapperAdapter);
        // Expands every group present when the list is created; groups added later are not
        // expanded here.
        for (int i = 0; i < mWrapperAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.show(mActivity, "i=" + position);
            }
        });
        // Hands the adapter the selection-count label so it can update that label itself.
        mDialogAdapter.setSureView(mSelectedCount);
    }

    @Override
    protected void getRealMetrics() {
        // Reads the full physical display size, including system bar areas, into the base-class
        // screen fields. API 17 and later call getRealMetrics directly.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        } else {
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            Class<?> c;
            try {
                // Older versions reach the same method through reflection. If that fails, the
                // metrics keep their initial zeros, so the width and height become 0.
                c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        }
    }

    /**
     * API 12 to 18 only hide the navigation bar, while API 19 and later add sticky immersive mode
     * so the bar hides again after a swipe. API 11 and earlier are left unchanged.
     */
    protected void hideBottomUIMenu(Window window) {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Captures the window so the listener can re-apply hiding on that same window.
     */
    private void addHideBottomUIMenuListener(Window window) {
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A visibility of 0 means no hiding flags remain, meaning the bars came back, so
                // they are hidden again.
                if (visibility == 0) {
                    hideBottomUIMenu(window);
                }
            }
        });
    }
}
