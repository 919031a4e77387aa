/*
 * Drives the controls of one video window in a multi-window player: it binds the PTZ panel, PTZ
 * speed bar and toolbar buttons, and turns them on or off as the window's connection changes. The
 * host builds it through newInstance. onCreate then reads the span count and window number
 * (mGlassNo), afterCreateView finds the views, and afterActivityCreated adds the listeners. Native
 * callbacks for every window reach handleNativeCallback, which acts only on those for mGlassNo. It
 * updates shared state in mChannel, mDevice and mGlass that the launchers doRemote, doSetting and
 * doPtzSetting later read. Button clicks, EventBus messages and a lazily built bottom
 * device-selection dialog drive the remaining actions.
 */
package com.dratelor.newplay.functions.c2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.MarqueeTextView;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.DevInfo;
import com.dratelor.encode.encodebean.TimeInfo;
import com.dratelor.newplay.R;
import com.dratelor.newplay.adapter.DialogAddDeviceAdapter;
import com.dratelor.newplay.bean.ChatAudioBean;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.functions.base.BaseFunctionC2;
import com.dratelor.newplay.modularization.AppBridgeUtil;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.ptzsettings.JVPtzSettingsMainActivity;
import com.dratelor.newplay.ui.PlayFragment;
import com.dratelor.newplay.utils.ImageSetUtil;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.devsettings.JVDevSettingsNewMainActivity;
import com.dratelor.play2.ui.JVRemotePlayActivity;
import com.dratelor.utils.DateUtil;
import com.dratelor.commons.FileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 多窗口播放页面，UI控制相关（单个窗口的功能）
 * 
 */
public class C2FunctionIpc extends BaseFunctionC2 {
    /**
     * Log tag passed to MyLog in the native callback handler.
     */
    private static final String TAG = "C2FunctionIpc";

    /**
     * Argument keys: newInstance reads them from the caller's bundle and copies them into a fresh
     * one, and onCreate reads them back.
     */
    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    /**
     * Views of the bottom selection dialog; they stay null until showPlusDialog first inflates it.
     */
    private FrameLayout mLeftFlyt;
    private FrameLayout mRightFlyt;
    private MarqueeTextView title;

    private ExpandableListView mListView;
    private View mSureView;

    /**
     * Height of the dialog in portrait: real screen height minus margin_50. It is set in
     * afterCreateView and computed again before each portrait show, because the screen size may
     * have changed since.
     */
    private int mVWindowHeight;

    protected Button mLandRemoteBtn;

    /**
     * Container of the PTZ control panel; switchYt shows or hides it with an animation.
     */
    protected View mYtLyt;

    /**
     * Direction, zoom, focus and auto buttons; afterActivityCreated gives each one its own
     * MyLongClickListener as a touch listener.
     */
    protected ImageButton upArrow;
    protected ImageButton downArrow;
    protected ImageButton leftArrow;
    protected ImageButton rightArrow;
    protected ImageButton zoomAdd;
    protected ImageButton zoomReduce;
    protected ImageButton focusAdd;
    protected ImageButton focusReduce;
    protected ImageButton mAuto;

    protected ImageView mYtClose;

    /**
     * PTZ speed bar, range 0..255 once afterActivityCreated sets the maximum; ptzSpeedTV shows the
     * speed sent to the device.
     */
    protected SeekBar mSeekBar;
    protected TextView ptzSpeedTV;

    private TextView ptzSettingsTV;

    /**
     * Wraps mDialogAdapter so mListView can use it; built in createGroup.
     */
    private WrapperExpandableListAdapter mWrapperAdapter;

    /**
     * Created once on first showPlusDialog and reused after that.
     */
    private Dialog mBottomDialog;

    private TextView mRightText;

    private TextView mSelectedCount;

    private DialogAddDeviceAdapter mDialogAdapter;

    /**
     * Copies only the span count and window number; a key missing from the caller's bundle is read
     * as 0 by getInt.
     */
    public static C2FunctionIpc newInstance(Bundle bundle) {
        C2FunctionIpc singleFunction = new C2FunctionIpc();
        Bundle args = new Bundle();
        args.putInt(SPAN_COUNT, bundle.getInt(SPAN_COUNT));
        args.putInt(GLASS_NO, bundle.getInt(GLASS_NO));
        singleFunction.setArguments(args);
        return singleFunction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        Log.i("YBLLL","   afterCreateView   111111    ");
        mLandRemoteBtn = mRootView.findViewById(R.id.btn_land_remote);

        mYtLyt = mRootView.findViewById(R.id.yt_layout);
        // Setting any click listener, even null, makes the panel clickable. Taps on its empty
        // areas are then consumed and do not fall through to the video views beneath it.
        mYtLyt.setOnClickListener(null);
        mYtClose = (ImageView) mRootView.findViewById(R.id.ptz_close_img);

        mAuto = (ImageButton) mRootView.findViewById(R.id.btn_auto);

        upArrow = (ImageButton) mRootView.findViewById(R.id.btn_up);
        downArrow = (ImageButton) mRootView.findViewById(R.id.btn_down);
        leftArrow = (ImageButton) mRootView.findViewById(R.id.btn_left);
        rightArrow = (ImageButton) mRootView.findViewById(R.id.btn_right);
        zoomReduce = (ImageButton) mRootView.findViewById(R.id.zoom_reduce);
        zoomAdd = (ImageButton) mRootView.findViewById(R.id.zoom_add);
        focusReduce = (ImageButton) mRootView.findViewById(R.id.focus_reduce);
        focusAdd = (ImageButton) mRootView.findViewById(R.id.focus_add);

        RelativeLayout seekBarLayout = (RelativeLayout) mRootView.findViewById(R.id.yt_speed_layout);
        // The listener added here reads mSeekBar only when a touch arrives, so it is safe to add
        // it before mSeekBar is looked up below.
        enlargeSeekBar(seekBarLayout);

        mSeekBar = (SeekBar) mRootView.findViewById(R.id.verticalSeekBar);
        ptzSpeedTV = (TextView) mRootView.findViewById(R.id.speed_textview);

        // Default speed of 120 shown until the device reports its own speed in callback 3911.
        mSeekBar.setProgress(120);
        ptzSpeedTV.setText(String.valueOf(120));


        ptzSettingsTV = (TextView) mRootView.findViewById(R.id.ptz_settings_tv);
        ptzSetTrailRecordLayout = (LinearLayout) mRootView.findViewById(R.id.ptz_settings_trail_record_layout);
        ptzSetTrailRecordTV = (TextView) mRootView.findViewById(R.id.ptz_settings_trail_record_tv);
        ptzSetTrailRecordImageView = (ImageView) mRootView.findViewById(R.id.ptz_settings_trail_record_iv);

        ptzSettingsTV.setOnClickListener(this);
        ptzSetTrailRecordLayout.setOnClickListener(this);
        ptzSetTrailRecordTV.setOnClickListener(this);
        ptzSetTrailRecordImageView.setOnClickListener(this);

        mYtClose.setOnClickListener(this);
        mRemoteBtn.setOnClickListener(this);
        mLandRemoteBtn.setOnClickListener(this);

        // Uses the screen height known when the view is built; showPlusDialog refreshes it from
        // the real display metrics.
        mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_50);

    }

    /**
     * Widens the bar's touch area. A touch on the surrounding layout that lands within 500 px
     * above or below the bar's hit rect is forwarded to the bar with y fixed on its middle row. x
     * is made relative to the bar and clamped to [0, width]. Example: rect.left 40, width 300; a
     * touch at x 20 gives -20, which becomes 0; a touch at x 400 gives 360, which becomes 300.
     * Touches outside the band return false, so the layout does not consume them.
     */
    private void enlargeSeekBar(final RelativeLayout layout) {
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                mSeekBar.getHitRect(rect);
                if (event.getY() < (rect.top - 500) || event.getY() > (rect.bottom + 500))
                    return false;
                float y = rect.top + rect.height() / 2;   /*把位置设置在中心*/
                float x = event.getX() - rect.left;
                if (x < 0)
                    x = 0;
                if (x > rect.width())
                    x = rect.width();
                MotionEvent changed = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return mSeekBar.onTouchEvent(changed);
            }
        });
    }

    @Override
    protected void afterActivityCreated(Bundle savedInstanceState) {
        // Turns the buttons on before the touch and seek listeners below are attached.
        enableFunctions();
        // A panel built again while its window shows video (back from the PTZ screens) gets no
        // new I frame: it shows now what the I frame shows (the trail record control).
        BasePlayHelper helper = (BasePlayHelper) mGlass.getPlayHelper();
        if (helper != null && helper.isIFrameOk()) {
            handleNativeCallback(0xA9, mGlassNo, 0, null);
        }

        // Each button gets its own listener instance, so no state is shared between buttons.
        upArrow.setOnTouchListener(new MyLongClickListener());
        downArrow.setOnTouchListener(new MyLongClickListener());
        leftArrow.setOnTouchListener(new MyLongClickListener());
        rightArrow.setOnTouchListener(new MyLongClickListener());
        mAuto.setOnTouchListener(new MyLongClickListener());

        focusReduce.setOnTouchListener(new MyLongClickListener());
        focusAdd.setOnTouchListener(new MyLongClickListener());
        zoomReduce.setOnTouchListener(new MyLongClickListener());
        zoomAdd.setOnTouchListener(new MyLongClickListener());

        // Progress below 4 is never sent: both callbacks below send 4 instead. Example: dragging
        // to 2 sends speed 4 and shows "4", while the bar itself stays at 2.
        mSeekBar.setMax(255);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < 4) {
                    mDevice.setYtSpeed(4);
                    ptzSpeedTV.setText(String.valueOf(4));
                } else {
                    mDevice.setYtSpeed(seekBar.getProgress());
                    ptzSpeedTV.setText(String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires on programmatic setProgress calls (fromUser false). The speed
                // set from device callbacks is therefore sent through setYtSpeed again here.
                if (seekBar.getProgress() < 4) {
                    mDevice.setYtSpeed(4);
                    ptzSpeedTV.setText(String.valueOf(4));
                } else {
                    mDevice.setYtSpeed(seekBar.getProgress());
                    ptzSpeedTV.setText(String.valueOf(seekBar.getProgress()));
                }
            }
        });
    }

    @Override
    public void handleEventBus(MsgEvent event) {
        switch (event.getMsgTag()) {
            case 6:
                try {
                    JSONObject jsonObject = new JSONObject(event.getAttachment());
                    String jsonType = jsonObject.optString("type");
                    if (TextUtils.equals("doSetting", jsonType)) {
                        doSetting();
                    } else if (TextUtils.equals("userOpt", jsonType)) {
                        isUserOpt = true;
                        isUserOptAudioOpen = jsonObject.optBoolean("audioOpen");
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
                stopAllFunc();
                break;
        }
    }

    /**
     * State for a window without video. Audio and settings stay enabled, with the audio icons
     * following mChannel.isLisening. Capture, record, call, stream, PTZ and remote playback are
     * disabled, and the record and call icons return to their idle images. Any exception, such as
     * a view not bound yet, is printed and skips the remaining steps.
     */
    protected void disableFunctions() {
        try {
            mCallBtn.setEnabled(false);
            if (mChannel.isLisening()) {
                mAudioBtn.setEnabled(true);
                mAudioBtn.setImageResource(R.drawable.selector_multi_audio_on);
            } else {
                mAudioBtn.setEnabled(true);
                mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
            }

            mStreamContainer.setEnabled(false);
            mStreamTxt.setEnabled(false);
            mSettingBtn.setEnabled(true);
            mCaptureBtn.setEnabled(false);
            mRecordBtn.setEnabled(false);
            mYtBtn.setEnabled(false);
            mRemoteBtn.setEnabled(false);

            ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_start, mRecordBtn);
            mRecordBtn.setText(R.string.record);

            ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_call, mCallBtn);

            mLandCallBtn.setEnabled(false);
            if (mChannel.isLisening()) {
                mLandAudioBtn.setEnabled(true);
                mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_on);
            } else {
                mLandAudioBtn.setEnabled(true);
                mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
            }

            mLandCaptureBtn.setEnabled(false);
            mLandRecordBtn.setEnabled(false);

            mLandRemoteBtn.setEnabled(false);

            mLandPrivacyMaskBtn.setEnabled(false);
            // The landscape alarm light button is removed from the layout rather than only
            // disabled.
            mLandAlarmLightBtn.setVisibility(View.GONE);

            mLandRecordBtn.setBackgroundResource(R.drawable.selector_multi_land_record);
            mLandAudioBtn.setBackgroundResource(mChannel.isLisening()
                    ? R.drawable.selector_multi_land_audio_on : R.drawable.selector_multi_land_audio_off);
            mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_land_call);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State once video plays: every toolbar button is enabled, the record button shows its idle
     * image and label, and the landscape audio icon shows "off". For a shared device
     * (getIsFromSharing() == 1), remote playback is shown only with record permission 1 and the
     * landscape stream button only with stream-switch permission 1. An exception stops the
     * remaining steps and is printed.
     */
    protected void enableFunctions() {
        try {
            mCaptureBtn.setEnabled(true);
            mRecordBtn.setEnabled(true);
            mAudioBtn.setEnabled(true);
            //开启语音对讲
            mCallBtn.setEnabled(true);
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
            if (mDevice.getIsFromSharing() == 1) {//是否是分享
                //true 分享内容 false  不是分享内容
                if (mDevice.getPermissionRecord() == 1) {//1 表示录像权限
                    mRemoteBtn.setEnabled(true);
                    mLandRemoteBtn.setEnabled(true);
                    mRemoteBtn.setVisibility(View.VISIBLE);
                    mLandRemoteBtn.setVisibility(View.VISIBLE);
                } else {
                    // Portrait uses INVISIBLE so the toolbar keeps its spacing; landscape uses
                    // GONE and closes the gap.
                    mRemoteBtn.setVisibility(View.INVISIBLE);
                    mLandRemoteBtn.setVisibility(View.GONE);
                }

                if (mDevice.getPermissionStreamSwitch() == 1) {//1 表示切换主子码流
                    mLandStreamBtn.setVisibility(View.VISIBLE);
                } else {
                    mLandStreamBtn.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own buttons first; this method adds the single-window
        // actions.
        super.onClick(view);
        int id = view.getId();
        // Remote playback, PTZ, settings, PTZ settings and trail recording all need isIFrameOk(),
        // meaning the first frame has arrived. Only the close icon of the PTZ panel works without
        // it.
        if (id == R.id.btn_remote || id == R.id.btn_land_remote) {
            if (isIFrameOk()) {
                doRemote();
            }
        } else if (id == R.id.btn_yt) {
            if (isIFrameOk()) {
                switchYt();
            }
        } else if (id == R.id.ptz_close_img) {
            switchYt();
        } else if (id == R.id.btn_setting) {
            if (isIFrameOk()) {
                doSetting();
            }
        } else if (id == R.id.lyt_pager) {
            // Opens the selection dialog and resets the right-hand label to "deselect all".
            showPlusDialog();
            mRightText.setText(R.string.deselect_all);
        } else if (id == R.id.left_btn) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
                mRightText.setText(R.string.deselect_all);
            }
        } else if (id == R.id.ptz_settings_tv) {
            if (isIFrameOk()) {
                doPtzSetting();
            }
        } else if (id == R.id.ptz_settings_trail_record_layout
                || id == R.id.ptz_settings_trail_record_tv
                || id == R.id.ptz_settings_trail_record_iv) {
            //轨迹录制
            if (isIFrameOk()) {
                // The trail-recording flag lives on the activity, so one click toggles between
                // starting and stopping it.
                if (mActivity.trailRecording) {
                    stopRecordTrail();
                } else {
                    startRecordTrail();
                }
            }
        }
    }

    /**
     * Opens the PTZ settings screen with the device credentials and this window's index. The
     * channel is passed as stored, while doSetting and switchYt subtract one from it.
     */
    protected void doPtzSetting() {
        Intent intent = new Intent(mActivity, JVPtzSettingsMainActivity.class);
        intent.putExtra("devNum", mDevice.getFullNo());
        intent.putExtra("devUser", mDevice.getUser());
        intent.putExtra("devPwd", mDevice.getPwd());
        intent.putExtra("indexOfChannel", mGlassNo);
        intent.putExtra("channelOfChannel", mChannel.getChannel());
        mActivity.startActivity(intent);
    }

    /**
     * Stops everything on this window, then opens playback. If the channel supports line remote
     * play (set from device info in callback 3856), it opens the timeline screen with hasTimeStamp
     * true; otherwise the ordinary screen with false. devNum and deviceId both carry the full
     * device number.
     */
    protected void doRemote() {
        Log.i("YBLLLDATA","   doRemote  2222   ");
        stopAllFunc();
        Intent intent = new Intent();
        boolean supportLineRemotePlay = mChannel.isSupportLineRemotePlay();
        // In debug mode a toast shows which playback screen was chosen.
        if (PlaySettings.getInstance().isDebugMode()) {
            ToastUtil.show(mActivity, "supportTimeStamp=" + supportLineRemotePlay + ";true进精准回放，false普通回放");
        }
        if (supportLineRemotePlay) {
            intent.setClass(mActivity, JVOctRemoteLineActivity.class);
            intent.putExtra("hasTimeStamp", true);
        } else {
            intent.setClass(mActivity, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
        }
        Log.i("图片模式", "入口：bSnapTimingSupport ：" + mChannel.isBSnapTimingSupport());
        intent.putExtra("isApMode", mActivity.isApMode);
        intent.putExtra("devNum", mDevice.getFullNo());
        intent.putExtra("devUser", mDevice.getUser());
        intent.putExtra("devPwd", mDevice.getPwd());
        intent.putExtra("bSnapTimingSupport", mChannel.isBSnapTimingSupport());
        intent.putExtra("indexOfChannel", mGlassNo);
        intent.putExtra("channelOfChannel", mChannel.getChannel());
        intent.putExtra("DeviceType", mDevice.getDevType());
        intent.putExtra("deviceName", mDevice.getNickname());
        intent.putExtra("deviceId", mDevice.getFullNo());
        mActivity.startActivity(intent);
    }

    /**
     * Toggles between the PTZ panel and the circle toolbar. When the panel is showing, the toolbar
     * is shown again and the panel's exit animation starts; the panel goes GONE when that
     * animation begins. Otherwise the current PTZ speed is requested from the device, and its
     * answer arrives as callback 3911. The panel is then shown with its enter animation, and the
     * toolbar goes GONE when its exit animation begins.
     */
    protected void switchYt() {
        if (mYtLyt.getVisibility() == View.VISIBLE) {
            mRlytCircleFunctions.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_in);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            mYtLyt.startAnimation(animation);
        } else {
            // The device API takes the channel one lower than mChannel.getChannel().
            OctPtzUtil.getPtzSpeed(mGlassNo, mChannel.getChannel() - 1, mDevice.getUser(), mDevice.getPwd());
            mYtLyt.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_in);

            mYtLyt.startAnimation(operatingAnim);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            mRlytCircleFunctions.startAnimation(animation);
        }
    }

    /**
     * Opens device settings with a fresh snapshot. It stops all functions, ensures the temp
     * capture directory exists, and deletes any earlier file at the capture path. It captures the
     * current frame there and starts the settings activity with REORDER_TO_FRONT, so an existing
     * instance is brought forward instead of stacking a new one. Example: device number N on
     * channel 2 gives tempCapture/N_2.jpg and channelId 1. Any exception is printed and nothing is
     * opened.
     */
    private void doSetting() {
        try {
            stopAllFunc();

            FileUtil.createDirectory(SelfConsts.APP_PATH + "tempCapture");
            String capturePath = SelfConsts.APP_PATH + "tempCapture" + File.separator +
                    mDevice.getFullNo() + "_" + mChannel.getChannel() + ".jpg";
            SuperFileUtils.deleteFile(new File(capturePath));
            FunctionUtil.capture(mGlassNo, capturePath);
            int deviceIndex = AppBridgeUtil.getIndexByGuid(mDevice.getFullNo());

            Intent settings = new Intent();
            settings.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            settings.setClass(mActivity, JVDevSettingsNewMainActivity.class);
            settings.putExtra("imgpath", capturePath);
            settings.putExtra("connectIndex", mGlassNo);
            settings.putExtra("deviceIndex", deviceIndex);
            settings.putExtra("channelId", mChannel.getChannel() - 1);

            settings.putExtra("devFullNo", mDevice.getFullNo());
            settings.putExtra("type", mDevice.getType());
            settings.putExtra("product", mDevice.getProduct());
            settings.putExtra("softVersion", mDevice.getSoftVer());
            settings.putExtra("cloudVersion", mDevice.getCloudVer());
            settings.putExtra("pwd", mDevice.getPwd());
            settings.putExtra("user", mDevice.getUser());
            settings.putExtra("devType", mDevice.getDevType());

            /*设备是否支持*/
            settings.putExtra("bSnapTimingSupport", mChannel.isBSnapTimingSupport());
            settings.putExtra("bDualLightSupport", mChannel.isBDualLightSupport());
            settings.putExtra("bWifiSupport", mChannel.isBWifiSupport());
            Log.i("YBLLL", "  setting1111   " + capturePath + "   " + mGlassNo + "   "
                    + deviceIndex + "   " + mChannel.getChannel() + "   " + mDevice.getFullNo() + "   " + mDevice.getType()
                    + "   " + mDevice.getProduct() + "   " + mDevice.getSoftVer() + "   " + mDevice.getCloudVer() + "   " +
                    mDevice.getUser() + "   " + mDevice.getDevType() + "   " + mChannel.isBSnapTimingSupport() + "   " + mChannel.isBDualLightSupport() + "   "
                    + mChannel.isBWifiSupport());


            mActivity.startActivity(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells other components to show or hide the alarm sound control. It posts a tag-2 event with
     * type "alarmSound" and subType "show" or "hidden", and does nothing in landscape.
     */
    private void showAlarmSound(boolean show) {
        if (isLandscape()) {
            return;
        }

        MsgEvent event = new MsgEvent();
        event.setMsgTag(2);
        JSONObject object = new JSONObject();
        try {
            object.put("type", "alarmSound");
            if (show) {
                object.put("subType", "show");
            } else {
                object.put("subType", "hidden");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        event.setAttachment(object.toString());
        EventBus.getDefault().post(event);
    }

    @Override
    public void handleNativeCallback(int i, int glassNo, int arg2, Object obj) {
        if (glassNo != mGlassNo) {
            return;
        }
        switch (i) {
            case 0xA1://连接状态变化
                MyLog.e("C2FunctionIpc","CALL_CONNECT_CHANGE=0xA1:glassNo="+glassNo+";result="+arg2);
                // Any result other than 1, while the activity exists, dismisses the progress
                // dialog, except for results 100 and 101. It also posts a
                // "dismissRecordingCalling" event on the UI thread.
                if (arg2 != 1) {
                    if (mActivity == null) {
                        return;
                    }

                    if (arg2 != 100 && arg2 != 101) {
                        mActivity.dismissDialog();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MsgEvent event = new MsgEvent();
                                event.setMsgTag(2);
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("type", "dismissRecordingCalling");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                event.setAttachment(object.toString());
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                }
                // Result 26 also returns both record buttons to their idle image.
                if (arg2 == 26) {
                    Log.i("连接异常", "c2FunctionIpc");
                    ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_start, mRecordBtn);
                    mRecordBtn.setText(R.string.record);
                    mLandRecordBtn.setBackgroundResource(R.drawable.selector_multi_land_record);
                }
                break;
            case 0xA2://CALL_NORMAL_DATA
                try {
                    MyLog.v("C2FunctionIpc", "898098778899-O-jdlfjsjd-Function-CALL_NORMAL_DATA=0xA2;what="
                            + i + ";arg1=" + glassNo + ";arg2=" + arg2 + ";getStreamIndex=" + mChannel.getStreamIndex() +
                            ";subStreamNum=" + mChannel.getParent().getSubStreamNum());
                    // The label index is 3 minus the stream index, so stream index 1 selects entry
                    // 2. An index outside the array throws; the catch leaves the labels unchanged.
                    mStreamTxt.setText(mStreamTypeResArray3[3 - mChannel.getStreamIndex()]);
                    mLandStreamBtn.setText(mStreamTypeResArray3[3 - mChannel.getStreamIndex()]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A stream switch that was requested, or one that happens during recording, clears
                // the pending flag. A running recording is stopped, and 2000 ms later a toast
                // appears and switchRecord(false) is called.
                if (mGlass != null && (mGlass.isStreamStartToChange() || mChannel.isRecording())) {
                    mGlass.setStreamStartToChange(false);
                    if (mChannel.isRecording()) {
                        stopRecord();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(mActivity, R.string.video_change);
                                switchRecord(false);
                            }
                        }, 2000);
                    }
                }

                break;
            case 0xA9://视频连接
                // First picture for this window: controls are enabled, the channel is marked
                // connected, and a recording restarted by auto-connect gets its indicator back.
                enableFunctions();
                if (mChannel != null) {
                    mChannel.setConnected(true);
                }

                //自动连接录像处理
                if (mChannel != null && mChannel.isRecording()) {
                    showRecordState();
                }
                MyLog.v("C2FunctionIpc", "898098778899-I-CALL_NEW_PICTURE=0xA9;what=" + i + ";arg1=" + glassNo + ";arg2=" + arg2);
                // The trail record control appears only while adding a trail in single-window
                // view.
                if ((mActivity != null) && (mActivity.trailAdd) && (mActivity.getSpanCount() == 1)) {
                    if (null != ptzSetTrailRecordLayout) {
                        ptzSetTrailRecordLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != ptzSetTrailRecordLayout) {
                        ptzSetTrailRecordLayout.setVisibility(View.GONE);
                    }
                }
                // While adding presets or trails, the PTZ panel cannot be closed and the pager
                // cannot be swiped. This keeps the user on this window until editing ends.
                if ((mActivity != null) && (mActivity.trailAdd || mActivity.presetAdd)) {
                    mYtClose.setVisibility(View.GONE);
                    PlayFragment.mViewPager.setNoScroll(true);
                } else {
                    mYtClose.setVisibility(View.VISIBLE);
                    PlayFragment.mViewPager.setNoScroll(false);
                }
                break;
            case 3911://云台速度
                try {
                    // obj is a fastjson object. A negative "movespeed" falls back to 120. A
                    // missing key makes the Integer unboxing throw; the exception is caught, so
                    // the speed stays as it was.
                    com.alibaba.fastjson.JSONObject json = (com.alibaba.fastjson.JSONObject) obj;
                    int moveSpeed = json.getInteger("movespeed");
                    if (moveSpeed < 0) {
                        moveSpeed = 120;
                    }

                    MyLog.e(TAG, "moveSpeed=" + moveSpeed);
                    mDevice.setYtSpeed(moveSpeed);
                    mSeekBar.setProgress(moveSpeed);
                    ptzSpeedTV.setText(String.valueOf(moveSpeed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3856:
                //设备信息
                Log.i("设备信息", "obj:" + obj);
                try {
                    // Device info is used only when its error code is 0. The audio icons then
                    // follow the listening state, and the call buttons are enabled in every branch
                    // below.
                    DevInfo devinfo = (DevInfo) obj;
                    if (devinfo.getError().getErrorcode() == 0) {
                        if (mChannel.isLisening()) {
                            mAudioBtn.setEnabled(true);
                            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_on);
                        } else {
                            mAudioBtn.setEnabled(true);
                            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
                        }

                        if (mChannel.isLisening()) {
                            mLandAudioBtn.setEnabled(true);
                            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_on);
                        } else {
                            mLandAudioBtn.setEnabled(true);
                            mLandAudioBtn.setBackgroundResource(R.drawable.selector_multi_land_audio_off);
                        }

                        //对讲
                        mCallBtn.setEnabled(true);
                        mLandCallBtn.setEnabled(true);

                        String chatMode = devinfo.getResult().getRemoteChatAudioMode();
                        if (null != chatMode) {
                            MyLog.e(TAG, "chatMode=" + chatMode);

                            // Voice mode mapping: ONE_WAY sets single only, TWO_WAY sets neither
                            // flag, BOTH_MODE sets both only. Any other value, or a null value,
                            // clears both flags.
                            if (chatMode.equalsIgnoreCase("ONE_WAY")) {//单向语音对讲
                                mChannel.setSingleVoice(true);
                                mChannel.setBothVoice(false);
                                mCallBtn.setEnabled(true);
                                mLandCallBtn.setEnabled(true);
                            } else if (chatMode.equalsIgnoreCase("TWO_WAY")) {//双向语音对讲
                                mChannel.setSingleVoice(false);
                                mChannel.setBothVoice(false);
                                mCallBtn.setEnabled(true);
                                mLandCallBtn.setEnabled(true);
                            } else if (chatMode.equalsIgnoreCase("BOTH_MODE")) {//单向语音和双向语音对讲
                                mChannel.setSingleVoice(false);
                                mChannel.setBothVoice(true);
                                mCallBtn.setEnabled(true);
                                mLandCallBtn.setEnabled(true);
                            } else {
                                mChannel.setSingleVoice(false);
                                mChannel.setBothVoice(false);
                                mCallBtn.setEnabled(true);
                                mLandCallBtn.setEnabled(true);
                            }
                        } else {
                            mChannel.setSingleVoice(false);
                            mChannel.setBothVoice(false);
                            mCallBtn.setEnabled(true);
                            mLandCallBtn.setEnabled(true);
                        }

                        boolean bWifiSupport = devinfo.getResult().isBWifiSupport();
                        boolean bSupportTimePointPlay = devinfo.getResult().isbSupportTimePointPlay();
                        //精准快照
                        boolean bSnapTimingSupport = devinfo.getResult().isbSnapTimingSupport();
                        boolean bPtzSupport = devinfo.getResult().isBPtzSupport();
                        boolean bDualLightSupport = devinfo.getResult().isBDualLightSupport();

                        // These flags are saved on the channel so doRemote and doSetting can read
                        // them later.
                        mChannel.setBWifiSupport(bWifiSupport);
                        mChannel.setSupportLineRemotePlay(bSupportTimePointPlay);
                        mChannel.setBSnapTimingSupport(bSnapTimingSupport);
                        mChannel.setBPtzSupport(bPtzSupport);
                        mChannel.setBDualLightSupport(bDualLightSupport);

                        if (PlaySettings.getInstance().isDebugMode()) {
                            ToastUtil.show(mActivity, "bSupportTimePointPlay=" + bSupportTimePointPlay + ";true进精准回放，false普通回放；");
                        }

                        //云台速度重置为默认值
                        if (devinfo.getResult().isBPtzSupport()) {
                            mDevice.setYtSpeed(120);
                            mSeekBar.setProgress(120);
                            ptzSpeedTV.setText(String.valueOf(120));
                        }

                        mYtBtn.setEnabled(true);
                        // The PTZ settings entry appears only for a PTZ device that is not editing
                        // presets or trails and is shown in single-window view.
                        boolean isEditMode1 = mActivity.presetAdd || mActivity.trailAdd;
                        if (bPtzSupport && !isEditMode1 && 1 == mActivity.getSpanCount()) {
                            ptzSettingsTV.setVisibility(View.VISIBLE);
                        } else {
                            ptzSettingsTV.setVisibility(View.GONE);
                        }
                        mActivity.dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Chat stream result: 1 means the call started. 0 means it ended. 1017, 44 and 1016
            // reset the call state and show a toast naming the reason.
            case 4081://音视频流
                MyLog.v("C2FunctionIpc", "OCT_CHAT_STREAM_BACK=0xE8;what=" + i + ";arg1=" + glassNo + ";arg2=" + arg2);
                mActivity.dismissDialog();
                if (null == mChannel) {
                    return;
                }
                // Once the call starts, a one-way call stays open only while the button is still
                // held (isLongClick), and is stopped otherwise. A two-way call resets echo
                // cancellation and sends microphone audio, using the codec from the JSON payload
                // when one is given. It then resumes playback audio.
                if (arg2 == 1) {//{"session":"xxxxxx","audio_codec":"xxxxxx"}
                    showCallLayout();

                    mChannel.setVoiceCalling(true);
                    if (mChannel.isSingleVoice()) {//单向语音
                        if (isLongClick) {
                            ToastUtil.show(mActivity, R.string.voice_tips1);
                        } else {
                            stopSingleCall();
                        }
                    } else {
                        FunctionUtil.resetAecDenoise(mGlassNo, true, false);
                        if (null != obj) {
                            ChatAudioBean chatAudioBean = (ChatAudioBean) com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), ChatAudioBean.class);
                            mChannel.setAudioCodec(chatAudioBean.getAudio_codec());
                            FunctionUtil.startRecordSendAudioByCodec(glassNo, mChannel.getAudioCodec());
                        } else {
                            FunctionUtil.startRecordSendAudio(glassNo);
                        }
                        FunctionUtil.resumeAudio(glassNo);
                    }
                } else if (arg2 == 0) {
                    // An ended one-way call restarts listening unless the user switched audio by
                    // hand. An ended two-way call shows "opened by other", hides the call layout
                    // and posts "dismissRecordingCalling". The calling flag is then always cleared
                    // and the matching state reset.
                    if (null != mChannel && mChannel.isVoiceCalling()) {
                        if (mChannel.isSingleVoice()) {
                            //单向语音对讲
                            if (!isUserOpt) {
                                mActivity.dismissDialog();
                                startAudio();
                            }
                        } else {
                            if (mActivity != null && !mActivity.isFinishingActivity) {
                                ToastUtil.show(mActivity, R.string.open_by_other);
                            }
                            mCallLyt.setVisibility(View.GONE);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MsgEvent event = new MsgEvent();
                                    event.setMsgTag(2);
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("type", "dismissRecordingCalling");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    event.setAttachment(object.toString());
                                    EventBus.getDefault().post(event);
                                }
                            });

                        }
                    }
                    mChannel.setVoiceCalling(false);
                    if (mChannel.isSingleVoice()) {
                        resetSingleState();
                    } else {
                        resetDoubleState();
                    }

                    // Only the two-way mode dismisses the call layout here; the one-way layout is
                    // left as it is.
                    if (!mChannel.isSingleVoice()) {
                        dismissCallLayout();
                    }
                } else if (arg2 == 1017) {
                    if (mChannel.isSingleVoice()) {
                        resetSingleState();
                    } else {
                        resetDoubleState();
                    }
                    dismissCallLayout();
                    ToastUtil.show(mActivity, R.string.already_speak_state);
                } else if (arg2 == 44) {
                    if (mChannel.isSingleVoice()) {
                        resetSingleState();
                    } else {
                        resetDoubleState();
                    }
                    dismissCallLayout();
                    ToastUtil.show(mActivity, com.draneto.CloudSee.play2.R.string.not_support_chat);
                } else if (arg2 == 1016) {
                    // Unlike 1017 and 44, this result also clears the calling flag.
                    ToastUtil.show(mActivity, com.draneto.CloudSee.play2.R.string.no_power_speak_state);
                    if (mChannel.isSingleVoice()) {
                        resetSingleState();
                    } else {
                        resetDoubleState();
                    }
                    dismissCallLayout();
                    mChannel.setVoiceCalling(false);
                }
                break;
            case 3878://设置时间
                // When the time callback reports error code 0, setTime is sent with the device's
                // current date and time string, the received TimeInfo and the credentials. A wrong
                // payload type throws and is caught.
                TimeInfo timeInfo = null;
                try {
                    timeInfo = (TimeInfo) obj;
                    if (timeInfo.getError().getErrorcode() == 0) {//0,设置成功，否则是其他
                        SettingsUtil.setTime(glassNo, 3, DateUtil.getCurrentDateAndTime(), 0, timeInfo,
                                mDevice.getUser(), mDevice.getPwd(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }


    }

    /**
     * Builds the dialog on first use. Before each show, it switches the adapter to single check,
     * refreshes the list and shows the dialog. It then sets full width, and full height in
     * landscape or mVWindowHeight in portrait, using real metrics read again. It also gives the
     * window a transparent background and hides the navigation bar, hiding it again whenever it
     * reappears.
     */
    private void showPlusDialog() {
        if (null == mBottomDialog) {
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
            mBottomDialog.setContentView(view);
            Window dialogWindow = mBottomDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
            mBottomDialog.setCancelable(true);
            mBottomDialog.setCanceledOnTouchOutside(true);
        }

        if (!mBottomDialog.isShowing()) {
            mDialogAdapter.setSingleCheck(true);
            mDialogAdapter.refresh();
            mBottomDialog.show();

            Window window = mBottomDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The layout parameters are applied after show(), so they override those that the
            // BottomDialog style sets when the dialog is shown.
            if (mActivity.isLandScape()) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                getRealMetrics();
                mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_50);
                layoutParams.height = mVWindowHeight;
            }

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);

            hideBottomUIMenu(window);

            addHideBottomUIMenuListener(window);
        }

    }

    /**
     * Sets up the list inside the dialog. The adapter starts in multi-check, and showPlusDialog
     * switches it to single check before every show. Only the groups present now are expanded.
     * setSureView gives the adapter the count label it updates as items are checked.
     */
    private void createGroup() {
        mListView.setChildDivider(new ColorDrawable(Color.BLACK));

        mDialogAdapter = new DialogAddDeviceAdapter(mActivity);
        mDialogAdapter.setSingleCheck(false);
        mDialogAdapter.notifyDataSetChanged();
        mWrapperAdapter = new WrapperExpandableListAdapter(mDialogAdapter);
        mListView.setAdapter(mWrapperAdapter);

        for (int i = 0; i < mWrapperAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.show(mActivity, "i=" + position);
            }
        });

        mDialogAdapter.setSureView(mSelectedCount);


    }


    /**
     * Real metrics include the system bars. From API 17 the public call is used; below it, the
     * same method is called by reflection. If reflection fails, the metrics keep their zero
     * defaults and both screen sizes become 0.
     */
    @Override
    protected void getRealMetrics() {

        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        } else {
            Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        }
    }

    /**
     * API 12-18 hide only the navigation bar, which returns on the next touch. API 19+ add
     * IMMERSIVE_STICKY, so a swipe shows the bar briefly and it hides itself again. API 11 and
     * below are left unchanged.
     */
    protected void hideBottomUIMenu(final Window window) {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * View.VISIBLE is 0, which matches a report with no hide flags set. This means the bars came
     * back, so they are hidden again.
     */
    private void addHideBottomUIMenuListener(final Window window) {
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    hideBottomUIMenu(window);
                }
            }
        });
    }

}
