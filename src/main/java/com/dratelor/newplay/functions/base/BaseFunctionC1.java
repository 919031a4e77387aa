/*
 * Base fragment for one playback window's function controls: capture, audio, recording, stream
 * choice, talk (push-to-talk or two-way), PTZ, fullscreen and the capture preview popups.
 * onCreateView inflates the subclass layout once and binds both the portrait and landscape
 * controls. onActivityCreated then resolves mGlass from mGlassNo and takes mChannel and mDevice
 * from it, builds the popups, picks the UI for the current orientation and calls the subclass
 * hook. Every click goes through onClick, and most actions are gated on isIFrameOk, which also
 * caches mPlayHelper for the PTZ listener. Listening, recording and calling flags live on the
 * shared mChannel, and each change is mirrored into button images and broadcast as an EventBus
 * MsgEvent carrying a JSON attachment. stopAllFunc, run on pause and before leaving the screen,
 * tears all of this down.
 */
package com.dratelor.newplay.functions.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratelor.SelfConsts;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.ui.SimpleFragment;
import com.dratelor.newplay.utils.ImageSetUtil;
import com.dratelor.newplay.utils.MediaFileUtil;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.newplay.utils.permission.PermissionUtils;
import com.dratelor.newplay.view.AVLoadingIndicatorVerView;
import com.dratelor.play2.ui.JVBigImageActivity;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.utils.LocalDisplay;
import com.dratelor.base.utils.ToastUtil;
import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdBanner;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类用途：功能按钮/拨号界面的父类
 */
public abstract class BaseFunctionC1 extends SimpleFragment
        implements View.OnClickListener {
    /**
     * Request code for the RECORD_AUDIO permission, used by both the call button and the
     * long-press listener. Storage requests use the literal 123 instead, and
     * onRequestPermissionsResult treats every code the same way.
     */
    protected static final int REQUESTA_RECORD_AUDIO = 1;
    private static final String TAG = "BaseFunctionC1";
    /**
     * Cached inflated root. onCreateView inflates only while this is null, so every view field
     * below is bound once and reused when the fragment's view is requested again.
     */
    protected View mRootView;
    /*************************************
     * 常用功能按钮 START
     *************************************/
    public View mFunLytPortrait;
    protected View mLytPortrait;
    protected ImageButton mAudioBtn;
    protected Button mRecordBtn;
    protected View mStreamContainer;
    protected Button mCaptureBtn;
    protected ImageButton mFullScreen;
    protected Button mYtBtn;
    protected ImageButton mSettingBtn;
    protected Button mCallBtn;
    protected Button mRemoteBtn;
    protected View mRlytCircleFunctions;
    /*************************************
     * 常用功能按钮 END
     *************************************/

    /**
     * 流量切换按钮
     */
    protected TextView mStreamTxt;
    /**
     * Stream labels loaded from R.array.array_stream_3. onCreateView picks the entry at index 3
     * minus the array length for the initial label.
     */
    protected String[] mStreamTypeResArray;

    /**
     * 对讲界面
     */
    protected View mCallLyt;
    protected ImageButton mCallingBtn;
    protected ImageButton mCallModeChangeBtn;

    /*************************************
     * 横屏功能按钮 START
     *************************************/
    protected Button mOneKeySetBtn;
    protected Button mLandCaptureBtn;
    protected Button mLandAudioBtn;
    protected Button mLandStreamBtn;
    protected Button mLandCallBtn;
    protected Button mLandRecordBtn;
    protected Button mLandPtzBtn;
    protected Button mLandSpanBtn;
    protected Button mLandAlarmLightBtn;
    protected View mLytLand;
    protected View mBottomBar;
    protected View mRightBar;
    protected Button btn_land_hide_bottombar;
    protected ImageButton mLandAuto;
    private LinearLayout bottom_bar_inner;
    protected BasePlayHelper mPlayHelper;
    /*************************************
     * 横屏功能按钮 END
     *************************************/

    protected FrameLayout mFlContainer;
    protected Channel mChannel;
    protected Device mDevice;
    protected String mStreamMsgData;
    protected RelativeLayout mLandPtzLayout;
    protected Glass mGlass;
    protected TextView m3dTouchTip;
    protected AVLoadingIndicatorVerView doubleCallVerAnimView;
    /**
     * 视图和数据关联
     */
    protected int mGlassNo;// 对象所在通道号
    /**
     * Set true when a long press starts a push-to-talk call, and cleared when the finger lifts or
     * the gesture is cancelled.
     */
    protected boolean isLongClick;
    /**
     * Marks that the next startAudio or stopAudio comes from the user's own audio tap. Call paths
     * clear it before changing audio themselves, so their changes do not touch isUserOptAudioOpen.
     */
    protected boolean isUserOpt;// 手动打开音频
    /**
     * Records whether the user personally turned listening on. stopDoubleCall reads it and leaves
     * audio playing after hang-up if it is true.
     */
    protected boolean isUserOptAudioOpen;// 手动打开的音频是否开启
    /**
     * While true, onLongClickListener returns at once and no push-to-talk call is started.
     */
    protected boolean isLandCallMoving;
    protected boolean hasCard;
    protected ImageButton upLandArrow;
    protected ImageButton leftLandArrow;
    protected ImageButton downLandArrow;
    protected ImageButton rightLandArrow;
    protected int mSpanCount = 1;
    /**
     * The single pending auto-dismiss task for the capture previews. Each new preview removes the
     * previous task before posting its own 4-second one, so only the latest preview's timer can
     * close the popups.
     */
    protected SimpleTask mDismissWindowTask;
    /**
     * 横屏抓拍界面
     */
    private String recordingFileName;
    private ImageView captureVerImg;
    private ImageView captureHorImg;
    private TextView captureTV;
    private PopupWindow capturePopupWindow;
    /**
     * Portrait popup size: wrap-content width and a fixed height from multi_land_capture_height.
     * popCaptureWindow reapplies both on every show.
     */
    private int mCaptureWindowWidth;
    private int mCaptureWindowHeight;
    private PopupWindow mLandCapturePopupWindow;
    /**
     * Landscape popup size, built the same way as the portrait one but kept separately.
     */
    private int mLandCaptureWindowWidth;
    private int mLandCaptureWindowHeight;
    private TextView shareVerTV;
    private TextView shareHorTV;

    /**
     * Broadcasts a tag-2 "hiddenStream" event so the window closes any open stream chooser. The
     * JSONException catch only logs, and the event is posted either way.
     */
    protected void hideStreamWindow() {
        MsgEvent msgEvent1 = new MsgEvent();
        msgEvent1.setMsgTag(2);
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "hiddenStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent1.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent1);
    }

    /**
     * 监听点击
     */
    @Override
    public void onClick(View v) {
        // Runs for every click, including clicks inside the popups and the call panel, so a stream
        // chooser never stays open behind another action.
        hideStreamWindow();
        int id = v.getId();
        // Capture needs a ready I-frame and storage permission. If the permission is not yet
        // granted, the check starts a request with code 123 and nothing here retries the capture
        // later; the user must tap again.
        if (id == R.id.btn_capture || id == R.id.btn_land_capture) {
            if (isIFrameOk()) {
                if (PermissionUtils.checkAndApplyfPermissionFragment(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
                    Log.i("PlayFuncData", "   doCapture   111   ");
                    doCapture();
                }
            }

        } else if (id == R.id.btn_audio || id == R.id.btn_land_audio) {
            if (isIFrameOk()) {
                // Audio cannot be toggled during a voice call, because the call paths open and
                // close audio themselves.
                if (mChannel.isVoiceCalling()) {
                    ToastUtil.show(mActivity, R.string.sound_forbidden);
                    return;
                }
                // Marks this toggle as the user's, so startAudio or stopAudio stores the resulting
                // state in isUserOptAudioOpen.
                isUserOpt = true;
                switchAudio();

            }
        } else if (id == R.id.btn_stream || id == R.id.btn_land_stream) {
            if (isIFrameOk()) {
                // Stream switching is allowed only for device types 5 and 4, and only once the
                // channel has a non-negative stream index. The two types show different hints when
                // the index is still negative, and every other type gets a "not supported" toast.
                if (mDevice.getDeviceType() == 5) {
                    if (mChannel.getStreamIndex() < 0) {
                        com.dratelor.base.utils.ToastUtil.show(mActivity,
                                getString(com.draneto.CloudSee.play.R.string.update_device_to_support_this_func));
                        return;
                    }
                } else if (mDevice.getDeviceType() == 4) {
                    if (mChannel.getStreamIndex() < 0) {
                        com.dratelor.base.utils.ToastUtil.show(mActivity,
                                getString(com.draneto.CloudSee.play.R.string.getting_device_info));
                        return;
                    }
                } else {
                    ToastUtil.show(mActivity,
                            getString(com.draneto.CloudSee.play.R.string.device_not_support_this_func));
                    return;
                }
                switchStreamWindow();
            }
        } else if (id == R.id.btn_call || id == R.id.btn_land_call) {
            if (isIFrameOk()) {
                // With RECORD_AUDIO granted, a push-to-talk channel opens the talk panel and turns
                // listening on so the device can be heard. A two-way channel goes straight to
                // switchCall, which starts or ends the call.
                if (PermissionUtils.checkAndApplyfPermissionFragment(this, new String[]{
                        Manifest.permission.RECORD_AUDIO}, REQUESTA_RECORD_AUDIO)) {
                    if (mChannel.isSingleVoice()) {
                        showCallLayout();
                        if (!mChannel.isLisening()) {
                            startAudio();
                        }
                    } else {
                        switchCall();
                    }
                }
            }
        } else if (id == R.id.btn_calling) {
            // Tapping the panel's talk button only acts in two-way mode: it hides the panel and
            // calls switchCall, which ends the call if one is running. In push-to-talk mode the
            // touch and long-press listeners drive this button instead.
            Log.i("PlayFuncData", "   btn_calling  1111   ");
            if (!mChannel.isSingleVoice()) {
                dismissCallLayout();
                switchCall();
            }
        } else if (id == R.id.call_close_img) {
            // Closing the panel undoes whatever opening it did. Push-to-talk stops the listening
            // that was started when the panel opened, and two-way mode toggles the call through
            // switchCall.
            dismissCallLayout();
            if (mChannel.isSingleVoice()) {
                stopAudio();
            } else {
                switchCall();
            }
        } else if (id == R.id.btn_record || id == R.id.btn_land_record) {
            if (isIFrameOk()) {
                if (PermissionUtils.checkAndApplyfPermissionFragment(BaseFunctionC1.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
                    // Passing true makes a stop show a preview of the recorded file; false would
                    // show a toast with the video folder instead.
                    switchRecord(true);
                }
            }
        } else if (id == R.id.btn_fullscreen) {

            // Only the requested orientation changes here. The actual swap of the landscape and
            // portrait UI happens in onConfigurationChanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mActivity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (id == R.id.share_img) {

            // Stops audio, recording and calls before sharing. The file path is the tag that the
            // last preview put on captureTV.
            stopAllFunc();

            JVMultiPlayActivity.shareSingleImage(captureTV.getTag().toString(), mActivity);

        } else if (id == R.id.iv_capture || id == R.id.iv_land_capture) {
            try {
                // captureTV's tag holds the last previewed file. A .jpg path opens
                // JVBigImageActivity, and any other non-empty path is handed to the video player.
                // A missing tag, before any preview has been shown, throws and is caught here.
                String capturePath = captureTV.getTag().toString();
                if (null != capturePath && !"".equalsIgnoreCase(capturePath)) {
                    stopAllFunc();
                    if (capturePath.endsWith(".jpg")) {
                        // 展示大图
                        Intent intent = new Intent();
                        intent.setClass(mActivity, JVBigImageActivity.class);
                        intent.putExtra("filePath", capturePath);
                        mActivity.startActivity(intent);
                    } else {
                        SuperCommonUtils.tryPlayVideo(mActivity, capturePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_alarm_soundlight) {
            // 关灯报警
            SettingsUtil.setAlarmLight(mGlass.getNo(), 0, false, null, null);
            // 设置View
            mLandAlarmLightBtn.setVisibility(View.GONE);
        } else if (id == R.id.btn_land_hide_bottombar) {
            // 展开或收起横屏底部功能按钮
            showMyAnimal();

        } else if (id == R.id.btn_land_ptz) {
            if (isIFrameOk()) {
                // Toggles the landscape PTZ arrow panel and swaps the button background to match.
                // stopAllFunc and the switch to portrait both force it closed again.
                if (mLandPtzLayout.getVisibility() == View.VISIBLE) {
                    mLandPtzLayout.setVisibility(View.GONE);
                    mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);
                } else {
                    mLandPtzLayout.setVisibility(View.VISIBLE);
                    mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz_enable);
                }
            }
        } else if (id == R.id.btn_land_span) {
            // Opens the span chooser on the activity and, in landscape, hides the toolbars so they
            // do not cover it.
            mActivity.switchPageSpanWindow();
            if (isLandscape()) {
                switchLandBottomBar(false);
            }
        }
    }

    /**
     * Collapses or expands the landscape bottom bar, keeping child 0 (the toggle button) fixed.
     * "isClosed" is true when child 1 is visible, meaning the bar is currently open and is about
     * to collapse, so the label switches to the open text. The bar needs at least two children,
     * because getChildAt(1) is read without a check.
     */
    private void showMyAnimal() {
        boolean isClosed = (bottom_bar_inner.getChildAt(1).getVisibility() == View.VISIBLE) ? true : false;
        if (isClosed) {
            btn_land_hide_bottombar.setText(R.string.testdevice_open);
        } else {
            btn_land_hide_bottombar.setText(R.string.testdevice_off);
        }
        // Each child slides by its index times 70 dp, so it ends up at the toggle's position. For
        // example, child 2 travels from 0 to -140 dp when collapsing, and from -140 dp back to 0
        // when expanding.
        int interval = LocalDisplay.dp2px(70);
        for (int i = 0; i < bottom_bar_inner.getChildCount(); i++) {
            if (i == 0) {

            } else {
                final View childview = bottom_bar_inner.getChildAt(i);
                if (isClosed) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, -i * interval, 0, 0);
                    translateAnimation.setDuration(300);
                    // fillAfter is false, so a view snaps back to its layout position once the
                    // animation ends. What keeps collapsed items hidden is setting them INVISIBLE,
                    // which also keeps their space in the layout.
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setInterpolator(new AccelerateInterpolator());
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Children that are GONE stay GONE, so functions hidden for other
                            // reasons do not come back when the bar is toggled.
                            if (childview.getVisibility() == View.GONE) {
                            } else {
                                childview.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    childview.startAnimation(translateAnimation);

                } else {
                    TranslateAnimation translateAnimation = new TranslateAnimation(-i * interval, 0, 0, 0);
                    translateAnimation.setDuration(300);
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setInterpolator(new AccelerateInterpolator());
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Expanding makes each child visible at the start of its slide, so it
                            // appears at the offset position and moves back into place.
                            if (childview.getVisibility() == View.GONE) {
                            } else {
                                childview.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    childview.startAnimation(translateAnimation);
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds views only on the first call. Later calls return the same cached root, with its
        // listeners already attached.
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayoutId(), container, false);

            mLytPortrait = mRootView.findViewById(R.id.lyt_portrait);
            mFunLytPortrait = mRootView.findViewById(R.id.fuction_layout);
            mAudioBtn = (ImageButton) mRootView.findViewById(R.id.btn_audio);
            mRecordBtn = (Button) mRootView.findViewById(R.id.btn_record);
            mCaptureBtn = (Button) mRootView.findViewById(R.id.btn_capture);
            mStreamContainer = mRootView.findViewById(R.id.btn_stream);
            mStreamTxt = (TextView) mRootView.findViewById(R.id.tv_stream);
            mFullScreen = (ImageButton) mRootView.findViewById(R.id.btn_fullscreen);
            mYtBtn = (Button) mRootView.findViewById(R.id.btn_yt);
            mSettingBtn = (ImageButton) mRootView.findViewById(R.id.btn_setting);
            mCallBtn = (Button) mRootView.findViewById(R.id.btn_call);
            mRemoteBtn = (Button) mRootView.findViewById(R.id.btn_remote);
            mRlytCircleFunctions = mRootView.findViewById(R.id.rlyt_circle_function);
            mFlContainer = (FrameLayout) mRootView.findViewById(R.id.fl_root);

            // The portrait buttons all route to onClick. The settings and PTZ buttons are wired
            // up, but the branches in onClick do not include their ids.
            mAudioBtn.setOnClickListener(this);
            mRecordBtn.setOnClickListener(this);
            mCaptureBtn.setOnClickListener(this);
            mStreamContainer.setOnClickListener(this);
            mSettingBtn.setOnClickListener(this);
            mYtBtn.setOnClickListener(this);
            mFullScreen.setOnClickListener(this);
            mCallBtn.setOnClickListener(this);

            mCallLyt = mRootView.findViewById(R.id.call_layout);
            // Setting a listener, even a null one, makes the panel clickable, so taps on its empty
            // area are absorbed instead of reaching views beneath it.
            mCallLyt.setOnClickListener(null);
            mCallClose = (ImageView) mRootView.findViewById(R.id.call_close_img);
            mCallingBtn = (ImageButton) mRootView.findViewById(R.id.btn_calling);
            mCallingTV = (TextView) mRootView.findViewById(R.id.calling_textview);
            doubleCallVerAnimView = (AVLoadingIndicatorVerView) mRootView.findViewById(R.id.ver_call_animation_view);
            doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
            doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
            mCallModeChangeBtn = (ImageButton) mRootView.findViewById(R.id.btn_call_change_mode);
            mCallingBtn.setOnClickListener(this);
            // The talk button gets three listeners: click ends a two-way call, touch ends a
            // push-to-talk call on release, and long press starts a push-to-talk call.
            mCallingBtn.setOnTouchListener(mOnTouchListener);
            mCallingBtn.setOnLongClickListener(mOnLongClickListener);
            mCallClose.setOnClickListener(this);
            // for not use.
            mCallModeChangeBtn.setVisibility(View.GONE);

            mLytLand = mRootView.findViewById(R.id.lyt_land);
            mLandAudioBtn = (Button) mRootView.findViewById(R.id.btn_land_audio);
            mLandRecordBtn = (Button) mRootView.findViewById(R.id.btn_land_record);
            mLandCaptureBtn = (Button) mRootView.findViewById(R.id.btn_land_capture);
            mLandStreamBtn = (Button) mRootView.findViewById(R.id.btn_land_stream);
            mLandCallBtn = (Button) mRootView.findViewById(R.id.btn_land_call);
            m3dTouchTip = (TextView) mRootView.findViewById(R.id.tv_3dtouch);
            mLandAlarmLightBtn = (Button) mRootView.findViewById(R.id.btn_alarm_soundlight);
            mBottomBar = (View) mRootView.findViewById(R.id.bottom_bar);
            mRightBar = (View) mRootView.findViewById(R.id.right_bar);
            // Both views are looked up inside mBottomBar, because showMyAnimal works on the
            // children of bottom_bar_inner.
            btn_land_hide_bottombar = (Button) (mBottomBar.findViewById(R.id.btn_land_hide_bottombar));
            bottom_bar_inner = (LinearLayout) mBottomBar.findViewById(R.id.bottom_bar_inner);
            mLandAudioBtn.setOnClickListener(this);
            mLandRecordBtn.setOnClickListener(this);
            mLandCaptureBtn.setOnClickListener(this);
            mLandStreamBtn.setOnClickListener(this);
            // findViewById returns null when the inflated layout has no such id, so the listener
            // is attached only if the button exists.
            if (mLandAlarmLightBtn != null) {
                mLandAlarmLightBtn.setOnClickListener(this);
            }
            mLandPtzBtn = (Button) mRootView.findViewById(R.id.btn_land_ptz);
            mLandSpanBtn = (Button) mRootView.findViewById(R.id.btn_land_span);
            mLandPtzLayout = (RelativeLayout) mRootView.findViewById(R.id.rlyt_yt_hor);
            upLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_up);
            downLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_down);
            leftLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_left);
            rightLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_right);
            mLandAuto = (ImageButton) mRootView.findViewById(R.id.btn_land_auto);
            // Each arrow and the auto button gets its own MyLongClickListener instance, and the
            // listener decides the PTZ direction from the touched view's id.
            upLandArrow.setOnTouchListener(new MyLongClickListener());
            downLandArrow.setOnTouchListener(new MyLongClickListener());
            leftLandArrow.setOnTouchListener(new MyLongClickListener());
            rightLandArrow.setOnTouchListener(new MyLongClickListener());
            mLandAuto.setOnTouchListener(new MyLongClickListener());
            btn_land_hide_bottombar.setOnClickListener(this);
            mLandCallBtn.setOnClickListener(this);
            // The landscape call button shares the talk button's touch and long-press listeners,
            // so push-to-talk works from the landscape bar too.
            mLandCallBtn.setOnTouchListener(mOnTouchListener);
            mLandCallBtn.setOnLongClickListener(mOnLongClickListener);
            mLandPtzBtn.setOnClickListener(this);
            mLandSpanBtn.setOnClickListener(this);
            mStreamTypeResArray = getResources().getStringArray(
                    R.array.array_stream_3);

            // The initial label index is 3 minus the array length. A 3-entry array shows entry 0,
            // and a 2-entry array shows entry 1.
            mStreamTxt.setText(mStreamTypeResArray[3 - mStreamTypeResArray.length]);
            mLandStreamBtn
                    .setText(mStreamTypeResArray[3 - mStreamTypeResArray.length]);

            // The subclass hook runs after every base view is bound. The banner request then adds
            // any received ad view into mFlContainer.
            afterCreateView();
            requestSlideBanner();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If no glass matches mGlassNo, the method returns early. mChannel, mDevice and the popups
        // then stay null, afterActivityCreated is skipped, and isIFrameOk returns false, so the
        // gated buttons do nothing.
        mGlass = mActivity.getGlassByNo(mGlassNo);

        if (null == mGlass) {
            return;
        }

        mChannel = mGlass.getChannel();
        mDevice = mGlass.getChannel().getParent();

        /**
         * 预览窗口初始化
         */
        initCapturePopupWindow();
        initLandCapturePopupWindow();

        /**
         * 根据横竖屏，显示相对应得Ui
         */
        if (isLandscape()) {
            showLandUi();
        } else {
            showPortraitUi();
        }

        // The subclass hook runs last, after mGlass, mChannel, mDevice and the orientation UI are
        // all set.
        afterActivityCreated(savedInstanceState);

    }

    protected abstract int getLayoutId();

    protected abstract void afterActivityCreated(Bundle savedInstanceState);

    protected abstract void afterCreateView();

    @Override
    public void handleNativeCallback(int what, int arg1, int arg2,
                                     Object obj) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground releases audio, recording and any active call through
        // stopAllFunc.
        stopAllFunc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Channel comes from mGlass and outlives this fragment, so its call and listening
        // flags are cleared here. Otherwise a later view of the same channel would see them as
        // still active.
        if (null != mChannel) {
            mChannel.setVoiceCalling(false);
            mChannel.setLisening(false);
        }
    }

    /********************************************************************
     * Function Handler
     *******************************************************************/

    /**********
     * 截图
     **********/

    protected boolean isIFrameOk() {

        // Returns true only when the glass exists, it has a play helper and that helper reports
        // the I-frame as ready; only this last failure shows a "wait" toast. As a side effect it
        // stores the helper in mPlayHelper. MyLongClickListener reads that field without
        // refreshing it, and a null field there throws, which its catch block absorbs.
        if (null == mGlass) {
            return false;
        }

        mPlayHelper = (BasePlayHelper) mGlass.getPlayHelper();

        if (null == mPlayHelper) {
            return false;
        }

        if (!mPlayHelper.isIFrameOk()) {
            ToastUtil.show(mActivity, R.string.wait_connect);
            return false;
        } else {
            return true;
        }
    }

    protected void doCapture() {
        // The capture path comes back from FunctionUtil.capture, and an empty string means
        // failure. On success the shutter sound plays and the preview popup for the current
        // orientation is shown.
        if (mActivity.hasSDCard(5, true)) {
            String filePath = FunctionUtil.capture(mGlassNo);
            if (!"".equalsIgnoreCase(filePath)) {
                // 播放截屏音
                mActivity.playCaptureSound(true);

                // 展示预览界面
                if (isLandscape()) {
                    showLandCapture(filePath);
                } else {
                    showCaptureLayout(filePath);
                }
            } else {
                // 提示错误
                ToastUtil.show(mActivity, R.string.capture_error);
            }
        }
    }

    /**********
     * 打开音频
     **********/
    protected void switchAudio() {

        // Does nothing with no channel or during a call. Otherwise it toggles based on
        // mChannel.isLisening.
        if (null == mChannel) {
            return;
        }

        if (mChannel.isVoiceCalling()) {
            return;
        }

        if (mChannel.isLisening()) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    /**
     * With a call in progress it always ends it through stopDoubleCall(true), whatever the mode.
     * Otherwise it starts a push-to-talk or a two-way call according to mChannel.isSingleVoice.
     */
    protected void switchCall() {
        if (null == mChannel) {
            return;
        }
        if (mChannel.isVoiceCalling()) {
            stopDoubleCall(true);
        } else {
            if (mChannel.isSingleVoice()) {
                startSingleCall();
            } else {
                startDoubleCall();
            }
        }
    }

    /**
     * MyLongClickListener 长按监听接口
     */
    public class MyLongClickListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Maps the touched view's id to a direction and a ptzOption, which are equal for
            // arrows, zoom and focus. The auto button leaves direction at 0 and, on ACTION_DOWN
            // only, flips mChannel's auto flag, sending 5 to turn it on and 25 to turn it off. On
            // its ACTION_UP, ptzOption stays 0.
            int action = motionEvent.getAction();

            int direction = 0;
            int ptzOption = 0;
            int id = view.getId();
            if (id == R.id.btn_up || id == R.id.btn_land_up) {
                direction = 1;
                ptzOption = 1;
            } else if (id == R.id.btn_down || id == R.id.btn_land_down) {
                direction = 2;
                ptzOption = 2;
            } else if (id == R.id.btn_left || id == R.id.btn_land_left) {
                direction = 3;
                ptzOption = 3;
            } else if (id == R.id.btn_right || id == R.id.btn_land_right) {
                direction = 4;
                ptzOption = 4;
            } else if (id == R.id.btn_auto || id == R.id.btn_land_auto) {
                if (action == MotionEvent.ACTION_DOWN) {
                    if (mChannel.isAuto()) {
                        mChannel.setAuto(false);
                        ptzOption = 25;
                    } else {
                        mChannel.setAuto(true);
                        ptzOption = 5;
                    }
                }
            } else if (id == R.id.zoom_reduce) {
                direction = 11;
                ptzOption = 11;
            } else if (id == R.id.zoom_add) {
                direction = 10;
                ptzOption = 10;
            } else if (id == R.id.focus_reduce) {
                direction = 9;
                ptzOption = 9;
            } else if (id == R.id.focus_add) {
                direction = 8;
                ptzOption = 8;
            }

            // The direction icon is broadcast on every event for directional buttons, including
            // move events, and never for the auto button.
            if (0 != direction) {
                showYtIconInPlay(direction);
            }

            // The device's PTZ speed is used only for device type 4; every other type sends speed
            // 0.
            int speed = mDevice.getYtSpeed();

            if (mDevice.getDeviceType() != 4) {
                speed = 0;
            }
            try {
                // ACTION_DOWN starts the PTZ motion with true, and ACTION_UP stops it with false
                // and hides the icon. Both are skipped when the play helper is not connected. Any
                // exception, such as a null helper, is logged and the icon is hidden.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (mPlayHelper.isConnected()) {
                        FunctionUtil.ptzSet(mGlassNo, ptzOption, true, speed,
                                0);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    if (mPlayHelper.isConnected()) {
                        FunctionUtil.ptzSet(mGlassNo, ptzOption, false, speed,
                                0);
                    }
                    hiddenYtIconInPlay();
                }

            } catch (Exception e) {
                e.printStackTrace();
                hiddenYtIconInPlay();
            }

            // Returning false lets the view keep handling the touch itself, so its pressed state
            // still works.
            return false;
        }

    }

    /**********
     * 处理多窗口通道对讲 -单向对讲
     **********/
    OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Acts only on a push-to-talk channel with a ready I-frame. ACTION_DOWN just shows a
            // hint to long press.
            if (!isIFrameOk()) {
                return false;
            }

            if (!mChannel.isSingleVoice()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil.show(mActivity, R.string.multi_call_longclick_tip);
            }

            // Lifting the finger ends the single call that the long press started.
            // ACTION_CANCEL ends it the same way.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                BaseFunctionC1.this.isLongClick = false;
                stopSingleCall();
                // If the channel still reports a voice call after stopSingleCall, the activity's
                // dialog is shown.
                if (null != mChannel && mChannel.isVoiceCalling()) {
                    mActivity.createDialog("", true);
                }
            }
            // Returning false keeps click and long-click detection working on the same button.
            return false;
        }

    };

    /**
     * 处理多窗口通道对讲长按事件
     */
    OnLongClickListener mOnLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // Always returns true, consuming the long press so no click fires when the finger
            // lifts.
            if (!isIFrameOk()) {
                return true;
            }

            // In two-way mode a long press only shows a tip to tap instead.
            if (!mChannel.isSingleVoice()) {
                ToastUtil.show(mActivity, R.string.multi_call_click_tip);
                return true;
            }

            if (isLandCallMoving) {
                return true;
            }

            if (PermissionUtils.checkAndApplyfPermissionFragment(BaseFunctionC1.this, new String[]{
                    Manifest.permission.RECORD_AUDIO}, REQUESTA_RECORD_AUDIO)) {
                // isLongClick and the call start happen only once RECORD_AUDIO is granted. If a
                // permission request was launched, the long press simply ends.
                isLongClick = true;
                // 发送对讲-单向可说双向可听事件，允许用户说话
                startSingleCall();
            }


            return true;
        }
    };

    /**********
     * 显示或者隐藏对讲提示
     **********/
    protected void showOrDismissCall() {
        // A visible panel is hidden. A hidden panel is shown for push-to-talk or when no call is
        // running, but stays hidden during a two-way call.
        if (mCallLyt.getVisibility() == View.VISIBLE) {
            dismissCallLayout();
        } else {
            if (mChannel.isSingleVoice() || !mChannel.isVoiceCalling()) {
                showCallLayout();
            } else {
                dismissCallLayout();
            }
        }
    }

    /**
     * 点击空白区域，隐藏对讲主按钮
     */
    public void dismissCallLayout() {
        // The circle functions are restored at once, and the panel goes GONE as soon as its out
        // animation starts. A panel that is not visible is left untouched.
        if (mCallLyt.getVisibility() == View.VISIBLE) {
            mRlytCircleFunctions.setVisibility(View.VISIBLE);
            AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_in);
            Animation outAnim = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mCallLyt.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            mCallLyt.startAnimation(outAnim);
        }
    }

    protected ImageView mCallClose;

    /**
     * 显示带动画的对讲主按钮
     */
    public void showCallLayout() {
        // The panel contents are reset for the current mode on every call: push-to-talk text and
        // background with no animation view, or two-way text, background and the pulse indicator.
        mCallingTV.setVisibility(View.VISIBLE);
        if (mChannel.isSingleVoice()) {
            mCallingBtn
                    .setBackgroundResource(R.drawable.selector_multi_call_single);
            mCallingTV.setText(R.string.singel_call_press_to_say);
            doubleCallVerAnimView.setVisibility(View.GONE);
        } else {
            mCallingBtn
                    .setBackgroundResource(R.drawable.selector_multi_call_double);
            mCallingTV.setText(R.string.double_call_please_say);
            doubleCallVerAnimView.setVisibility(View.VISIBLE);
            doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
            doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
        }

        // The slide animations run only when the panel was GONE. The panel slides in while the
        // circle functions slide out and turn GONE as their animation starts.
        if (mCallLyt.getVisibility() == View.GONE) {
            mCallLyt.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_in);
            mCallLyt.startAnimation(inAnim);

            Animation outAnim = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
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
            mRlytCircleFunctions.startAnimation(outAnim);
        }
    }

    /**********
     * 录像
     **********/
    protected void switchRecord(final boolean bLocal) {
        // Stopping with bLocal true waits 500 ms on a background thread, then on the UI thread
        // shows a preview of recordingFileName if that file exists. With bLocal false it toasts
        // the video folder. If nothing is recording, recording starts.
        if (mChannel.isRecording()) {
            stopRecord();
            if (bLocal) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                File captureFile = new File(recordingFileName);
                                if (!"".equalsIgnoreCase(recordingFileName)
                                        && captureFile.exists()) {
                                    // 展示当前的录像
                                    if (isLandscape()) {
                                        showLandCapture(recordingFileName);
                                    } else {
                                        showCaptureLayout(recordingFileName);
                                    }
                                }
                            }
                        });
                    }
                }).start();
            } else {
                ToastUtil.show(
                        mActivity,
                        getResources().getString(R.string.video_path)
                                + SelfConsts.VIDEO_PATH);
            }
        } else {
            startRecord();
        }
    }

    protected TextView mCallingTV;

    /**
     * Builds the portrait preview popup: a thumbnail and a share label, both routed to onClick,
     * plus the captureTV that holds the current file's name and path.
     */
    private void initCapturePopupWindow() {
        View captureLyt = LayoutInflater.from(mActivity).inflate(
                R.layout.view_multi_capture, null);

        captureVerImg = (ImageView) captureLyt.findViewById(R.id.iv_capture);

        captureTV = (TextView) captureLyt.findViewById(R.id.capture_textview);

        shareVerTV = (TextView) captureLyt.findViewById(R.id.share_img);

        captureVerImg.setOnClickListener(this);

        shareVerTV.setOnClickListener(this);

        mCaptureWindowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCaptureWindowHeight = getResources().getDimensionPixelSize(R.dimen.multi_land_capture_height);

        // The popup is not focusable, and its touch interceptor returns false, so touches pass
        // through to the popup's own views.
        capturePopupWindow = new PopupWindow(captureLyt, mCaptureWindowWidth, mCaptureWindowHeight, false);
        capturePopupWindow.setTouchable(true);
        capturePopupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        capturePopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_transparent));

    }

    /**
     * For a .jpg, the file itself is shown and sharing is hidden. For an .mp4, a fresh frame is
     * captured to the same name with .jpg (clip.mp4 becomes clip.jpg), loaded as the thumbnail and
     * deleted. Sharing is then shown only when the clip is under both the length and size limits
     * and UrlUtils.getLanguage() returns 1.
     */
    protected void showCaptureLayout(String capturePath) {
        if (null != capturePath && !"".equalsIgnoreCase(capturePath)) {
            if (capturePath.endsWith(".jpg")) {
                Bitmap bitmap = MediaFileUtil.loadImageBitmap(capturePath, -1);
                captureVerImg.setImageBitmap(bitmap);
                shareVerTV.setVisibility(View.GONE);
            } else if (capturePath.endsWith(".mp4")) {
                // 根据录像路径得到相应的缩略图路径，同时截图
                String jpgPath = capturePath.replace(".mp4", ".jpg");
                FunctionUtil.capture(mGlassNo, jpgPath);
                Bitmap bitmap = MediaFileUtil.loadImageBitmap(jpgPath, -1);
                captureVerImg.setImageBitmap(bitmap);
                // 视频截图预览完成删除掉
                SuperFileUtils.deleteFile(jpgPath);

                // 录像时长和文件大小需在分享限制内
                int allLength = MediaFileUtil.getVideoLongTime(capturePath);

                long allSize = SuperFileUtils.getFileSize(capturePath);

                if (allLength < SelfConsts.SHARE_VIDEO_MAX_LENGTH
                        && allSize < SelfConsts.SHARE_VIDEO_MAX_SIZE) {

                    if (UrlUtils.getLanguage() == 1) {
                        shareVerTV.setVisibility(View.VISIBLE);
                    } else {
                        shareVerTV.setVisibility(View.GONE);
                    }
                } else {
                    shareVerTV.setVisibility(View.GONE);
                }

            }

            // The file name is displayed and the full path stored as captureTV's tag, which the
            // share and preview click handlers read later.
            File captimeFile = new File(capturePath);
            captureTV.setText(captimeFile.getName());
            captureTV.setTag(capturePath);

            popCaptureWindow();

            // Any earlier auto-dismiss task is removed before a new one is posted, so the popup
            // closes 4000 ms after the latest preview.
            if (null != mDismissWindowTask) {
                SimpleTask.removeCallbacks(mDismissWindowTask);
            }

            // 延时4秒消失
            mDismissWindowTask = new SimpleTask() {

                @Override
                public void onFinish(final boolean result) {
                    dismissCaptureWindow();
                }

                @Override
                public void doInBackground() {
                }
            };
            SimpleTask.postDelay(mDismissWindowTask, 4000);
        }
    }

    /**
     * 如果窗口存在，隐藏生成的缩略图窗口
     */
    protected void dismissCaptureWindow() {
        // Closes both preview popups if they are showing. Any exception from a dismiss is logged
        // rather than thrown.
        try {
            if (capturePopupWindow != null) {
                if (capturePopupWindow.isShowing()) {
                    capturePopupWindow.dismiss();
                }
            }
            if (null != mLandCapturePopupWindow) {
                if (mLandCapturePopupWindow.isShowing()) {
                    mLandCapturePopupWindow.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void popCaptureWindow() {
        View selectBtn;
        // The anchor is the bottom-bar toggle in landscape and the audio button in portrait. The
        // popup's top-left corner is placed margin_15 to the right of the anchor and margin_100
        // above it. A popup that is already showing is not moved.
        if (isLandscape()) {
            selectBtn = btn_land_hide_bottombar;
            if (!capturePopupWindow.isShowing()) {
                int[] location = new int[2];
                selectBtn.getLocationOnScreen(location);
                capturePopupWindow.showAtLocation(selectBtn,
                        Gravity.LEFT
                                | Gravity.TOP, (location[0] + getResources().getDimensionPixelSize(R.dimen.margin_15)),
                        (location[1] - getResources().getDimensionPixelSize(R.dimen.margin_100)));
            }

        } else {
            selectBtn = mAudioBtn;
            if (!capturePopupWindow.isShowing()) {
                int[] location = new int[2];
                selectBtn.getLocationOnScreen(location);
                capturePopupWindow.showAtLocation(selectBtn,
                        Gravity.LEFT
                                | Gravity.TOP, (location[0] + getResources().getDimensionPixelSize(R.dimen.margin_15)),
                        (location[1] - getResources().getDimensionPixelSize(R.dimen.margin_100)));
            }

        }

        // Both branches reapply the same stored width and height to the showing popup.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            capturePopupWindow.update(mCaptureWindowWidth, mCaptureWindowHeight);
        } else {
            capturePopupWindow.update(mCaptureWindowWidth, mCaptureWindowHeight);
        }
    }
    /**
     * 横屏抓拍显示代码
     */
    private void initLandCapturePopupWindow() {
        // Builds the landscape preview popup the same way. Its thumbnail id is iv_land_capture,
        // and its share label also uses the share_img id, so both share labels reach the same
        // onClick branch.
        View captureLyt = LayoutInflater.from(mActivity).inflate(R.layout.view_multi_land_capture, null);
        captureHorImg = (ImageView) captureLyt.findViewById(R.id.iv_land_capture);
        shareHorTV = (TextView) captureLyt.findViewById(R.id.share_img);

        captureHorImg.setOnClickListener(this);
        shareHorTV.setOnClickListener(this);

        mLandCaptureWindowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLandCaptureWindowHeight = getResources().getDimensionPixelSize(R.dimen.multi_land_capture_height);

        mLandCapturePopupWindow = new PopupWindow(captureLyt, mLandCaptureWindowWidth, mLandCaptureWindowHeight, false);
        mLandCapturePopupWindow.setTouchable(true);
        mLandCapturePopupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        mLandCapturePopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_transparent));
    }

    /**
     * 横屏抓拍显示位置
     *
     * @param capturePath
     */
    protected void showLandCapture(String capturePath) {
        // Photos anchor the popup to the landscape capture button, and videos to the landscape
        // record button. The .mp4 thumbnail and share rules match showCaptureLayout, but here the
        // share label is only ever made visible, never hidden, when the limits are met.
        if (null != capturePath && !"".equalsIgnoreCase(capturePath)) {
            if (capturePath.endsWith(".jpg")) {
                Bitmap bitmap = MediaFileUtil.loadImageBitmap(capturePath, -1);
                captureHorImg.setImageBitmap(bitmap);
                popLandCaptureWindow(mLandCaptureBtn);
                shareHorTV.setVisibility(View.GONE);
            } else if (capturePath.endsWith(".mp4")) {
                // 根据录像路径得到相应的缩略图路径，同时截图
                String jpgPath = capturePath.replace(".mp4", ".jpg");
                FunctionUtil.capture(mGlassNo, jpgPath);
                Bitmap bitmap = MediaFileUtil.loadImageBitmap(jpgPath, -1);
                captureHorImg.setImageBitmap(bitmap);
                // 视频截图预览完成删除掉
                SuperFileUtils.deleteFile(jpgPath);
                // 录像时长和文件大小需在分享限制内
                int allLength = MediaFileUtil.getVideoLongTime(capturePath);

                long allSize = SuperFileUtils.getFileSize(capturePath);

                if (allLength < SelfConsts.SHARE_VIDEO_MAX_LENGTH
                        && allSize < SelfConsts.SHARE_VIDEO_MAX_SIZE) {

                    if (UrlUtils.getLanguage() == 1) {
                        shareHorTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    shareHorTV.setVisibility(View.GONE);
                }
                popLandCaptureWindow(mLandRecordBtn);
            }

            // The path goes on the portrait captureTV even here, because onClick reads the share
            // and preview path from that one view.
            File captimeFile = new File(capturePath);
            captureTV.setText(captimeFile.getName());
            captureTV.setTag(capturePath);

            // The previous task is removed, cancelled and cleared before the new 4-second dismiss
            // task is posted.
            if (null != mDismissWindowTask) {
                SimpleTask.removeCallbacks(mDismissWindowTask);
                mDismissWindowTask.cancel();
                mDismissWindowTask = null;
            }

            // 延时4秒消失
            mDismissWindowTask = new SimpleTask() {

                @Override
                public void onFinish(final boolean result) {
                    dismissLandCaptureWindow();
                }

                @Override
                public void doInBackground() {
                }
            };
            SimpleTask.postDelay(mDismissWindowTask, 4000);
        }
    }

    /**
     * 如果窗口存在，隐藏生成的缩略图窗口
     */
    protected void dismissLandCaptureWindow() {
        // Like dismissCaptureWindow, this closes both popups, not just the landscape one.
        try {
            if (capturePopupWindow != null) {
                if (capturePopupWindow.isShowing()) {
                    capturePopupWindow.dismiss();
                }
            }
            if (null != mLandCapturePopupWindow) {
                if (mLandCapturePopupWindow.isShowing()) {
                    mLandCapturePopupWindow.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void popLandCaptureWindow(View mLandCaptureBtn) {
        // Dismissing first lets a popup that is already showing reappear at the new anchor. It is
        // placed from the right edge with the margin_125 offset, and margin_3 above the anchor's
        // top.
        if (mLandCapturePopupWindow.isShowing()) {
            mLandCapturePopupWindow.dismiss();
        }
        int[] location = new int[2];
        mLandCaptureBtn.getLocationOnScreen(location);
        mLandCapturePopupWindow.showAtLocation(mLandCaptureBtn,
                Gravity.RIGHT
                        | Gravity.TOP, getResources().getDimensionPixelSize(R.dimen.margin_125),
                (location[1] - getResources().getDimensionPixelSize(R.dimen.margin_3)));
    }


    /********************************************************************
     * 视图归并处理
     *******************************************************************/
    protected void startAudio() {
        // State, button images and the tag-6 "switchAudio" broadcast change only when
        // FunctionUtil.openSound succeeds; on failure nothing changes. isUserOptAudioOpen is
        // updated only for user-started toggles.
        if (FunctionUtil.openSound(mGlassNo)) {

            mChannel.setLisening(true);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_on);
            mLandAudioBtn
                    .setBackgroundResource(R.drawable.selector_multi_land_audio_on);
            if (isUserOpt) {
                isUserOptAudioOpen = true;
            }

            MsgEvent msgEvent1 = new MsgEvent();
            msgEvent1.setMsgTag(6);// 切换音频通知其它窗口
            JSONObject batchWindowOpt = new JSONObject();
            try {
                batchWindowOpt.put("type", "switchAudio");
                batchWindowOpt.put("isStart", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent1.setAttachment(batchWindowOpt.toString());
            EventBus.getDefault().post(msgEvent1);
        }
    }

    protected void stopAudio() {
        // Mirrors startAudio. Listening is cleared and broadcast only when FunctionUtil.closeSound
        // succeeds.
        if (FunctionUtil.closeSound(mGlassNo)) {

            mChannel.setLisening(false);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
            mLandAudioBtn
                    .setBackgroundResource(R.drawable.selector_multi_land_audio_off);
            if (isUserOpt) {
                isUserOptAudioOpen = false;
            }

            MsgEvent msgEvent1 = new MsgEvent();
            msgEvent1.setMsgTag(6);// 切换音频通知其它窗口
            JSONObject batchWindowOpt = new JSONObject();
            try {
                batchWindowOpt.put("type", "switchAudio");
                batchWindowOpt.put("isStart", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent1.setAttachment(batchWindowOpt.toString());
            EventBus.getDefault().post(msgEvent1);
        }
    }

    protected String startRecord() {
        MyLog.e(TAG, "BaseFunctionC1:startRecord--mChannel.isRecording()="
                + mChannel.isRecording());
        // The recording flag and both buttons are set before the native recording starts. The
        // returned path is kept, broadcast in a tag-2 "startRecord" event, and returned to the
        // caller.
        mChannel.setRecording(true);
        ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_stop, mRecordBtn);
        mRecordBtn.setText(R.string.stop);
        mLandRecordBtn
                .setBackgroundResource(R.drawable.selector_multi_land_recording);

        recordingFileName = FunctionUtil.startRecord(mGlassNo);

        MsgEvent msgEvent1 = new MsgEvent();
        msgEvent1.setMsgTag(2);
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "startRecord");
            batchWindowOpt.put("fileName", recordingFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent1.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent1);
        return recordingFileName;
    }

    protected void stopRecord() {
        MyLog.e(TAG,
                "BaseFunctionC1:stopRecord--mChannel.isRecording()="
                        + mChannel.isRecording());
        // Restores both record buttons, stops the native recording and broadcasts a tag-2
        // "stopRecord" event.
        ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_record_start, mRecordBtn);
        mRecordBtn.setText(R.string.record);
        mLandRecordBtn
                .setBackgroundResource(R.drawable.selector_multi_land_record);

        FunctionUtil.stopRecord(mGlassNo);

        MsgEvent msgEvent1 = new MsgEvent();
        msgEvent1.setMsgTag(2);
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "stopRecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent1.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent1);
    }

    /**********
     * 子类切换流量
     **********/
    protected void switchStreamWindow() {
        // Only broadcasts a tag-2 "switchStream" event; the chooser itself is handled by whoever
        // receives it. In landscape the toolbars are hidden so they do not overlap it.
        MsgEvent msgEvent1 = new MsgEvent();
        msgEvent1.setMsgTag(2);
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "switchStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent1.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent1);

        if (isLandscape()) {
            switchLandBottomBar(false);
        }
    }

    /**********
     * 开始单向对讲
     **********/
    protected void startSingleCall() {
        // 判断双向对讲是否在进行
        if ((null != mChannel) && !mChannel.isVoiceCalling()) {

            // Runs only when no call is active. It broadcasts "startSingleCall", then starts the
            // call with the channel's push-to-talk flag.
            MsgEvent msgEvent1 = new MsgEvent();
            msgEvent1.setMsgTag(2);
            JSONObject batchWindowOpt = new JSONObject();
            try {
                batchWindowOpt.put("type", "startSingleCall");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent1.setAttachment(batchWindowOpt.toString());
            EventBus.getDefault().post(msgEvent1);

            // 发送对讲-单向可说双向可听事件，允许用户说话
            FunctionUtil.startCall(mGlassNo, mChannel.isSingleVoice(), 0);
            // isUserOpt is cleared first so that the following stopAudio does not overwrite the
            // user's own listening choice. Listening then stops, and microphone audio starts being
            // sent.
            isUserOpt = false;
            // 如果音频在播放，停止音频
            stopAudio();
            // 开始发送采集数据给控制发送音频数据
            FunctionUtil.startRecordSendAudio(mGlassNo);

            mCallingTV.setVisibility(View.VISIBLE);
            mCallingTV.setText(R.string.singel_call_lose_to_stop);
        }
    }

    /**********
     * 停止单向对讲
     **********/
    protected void stopSingleCall() {
        // The UI and broadcast reset run even when no call is active, and run again after the
        // native call and microphone stop.
        resetSingleState();
        // 判断是对讲是否在进行
        if ((null != mChannel) && mChannel.isVoiceCalling()) {
            // 停止对讲
            FunctionUtil.stopCall(mGlassNo, 0);
            // 停止发送采集数据给控制发送音频数据
            FunctionUtil.stopRecordSendAudio(mGlassNo);
            resetSingleState();
        }
    }

    protected void resetSingleState() {
        // Puts the talk button back to its push-to-talk look and text, and broadcasts a tag-2
        // "resetSingleState" event.
        mCallingBtn
                .setBackgroundResource(R.drawable.selector_multi_call_single);
        mCallingTV.setText(R.string.singel_call_press_to_say);

        MsgEvent msgEvent1 = new MsgEvent();
        msgEvent1.setMsgTag(2);
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "resetSingleState");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent1.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent1);
    }

    /**********
     * 开启双向对讲
     **********/
    protected void startDoubleCall() {
        // Opens the activity's dialog, then turns listening on if needed. isUserOpt is cleared so
        // isUserOptAudioOpen keeps the user's own choice.
        mActivity.createDialog("", false);

        // 如果音频没有打开，打开音频
        if (!mChannel.isLisening()) {
            isUserOpt = false;
            startAudio();
        }

        // 发送对讲-双向可说双向可听事件，允许双向对讲
        FunctionUtil.startCall(mGlassNo, false, 0);
        ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_call, mCallBtn);
        mCallingBtn
                .setBackgroundResource(R.drawable.selector_multi_call_double);
        mCallingTV.setText(R.string.double_call_please_say);
        doubleCallVerAnimView.setVisibility(View.VISIBLE);
        doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
        doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
        doubleCallVerAnimView.smoothToShow();
        mLandCallBtn
                .setBackgroundResource(R.drawable.selector_multi_land_double_calling);
        if (isLandscape()) {
            MsgEvent msgEvent1 = new MsgEvent();
            msgEvent1.setMsgTag(2);
            JSONObject batchWindowOpt = new JSONObject();
            try {
                batchWindowOpt.put("type", "startDoubleCall");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent1.setAttachment(batchWindowOpt.toString());
            EventBus.getDefault().post(msgEvent1);
        }
    }

    /**
     * 关闭双向对讲
     *
     * @param isBtnClick
     */
    protected void stopDoubleCall(boolean isBtnClick) {

        // The dialog is shown only for a button-initiated stop; stopAllFunc passes false.
        if (isBtnClick) {
            mActivity.createDialog("", false);
        }

        // 发送对讲-双向关闭双向可听事件，关闭双向对讲
        FunctionUtil.stopCall(mGlassNo, 0);
        FunctionUtil.stopRecordSendAudio(mGlassNo);
        // Listening stays on after hang-up only if the user had turned it on themselves. Otherwise
        // audio that the call path opened is closed here.
        if (!isUserOptAudioOpen) {
            stopAudio();
        }

        resetDoubleState();

    }

    protected void resetDoubleState() {
        // Restores the two call buttons and the panel text. In landscape it also broadcasts a
        // tag-2 "resetDoubleState" event.
        ImageSetUtil.setDrawableTopToButton(mActivity, R.drawable.selector_multi_call, mCallBtn);
        mLandCallBtn
                .setBackgroundResource(R.drawable.selector_multi_land_call);
        mCallingTV.setText(R.string.double_call_please_say);

        if (isLandscape()) {
            MsgEvent msgEvent1 = new MsgEvent();
            msgEvent1.setMsgTag(2);
            JSONObject batchWindowOpt = new JSONObject();
            try {
                batchWindowOpt.put("type", "resetDoubleState");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent1.setAttachment(batchWindowOpt.toString());
            EventBus.getDefault().post(msgEvent1);
        }
    }

    /********************************************************************
     * 滑动时释放部分功能操作
     *******************************************************************/
    protected void stopAllFunc() {
        // mLandPtzLayout and mLandPtzBtn are used unconditionally, so onCreateView must already
        // have run. The channel-dependent steps are skipped when onActivityCreated found no glass.
        if (null != mChannel) {
            MyLog.e(TAG, "BaseFunctionC1-stopAllFunc:isLisening="
                    + mChannel.isLisening() + ";isRecording="
                    + mChannel.isRecording() + ";isVoiceCalling="
                    + mChannel.isVoiceCalling());
        }
        // 关闭云台面板
        mLandPtzLayout.setVisibility(View.GONE);
        mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);

        if(null != mChannel) {
            mChannel.setAgreeTextData(false);
            if (mChannel.isLisening()) {
                stopAudio();
            }

            if (mChannel.isRecording()) {
                stopRecord();
            }

            // A running call is ended by mode, and the call flag is then forced false, so the
            // channel ends in a clean state whichever stop path ran.
            if (mChannel.isVoiceCalling()) {
                if (mChannel.isSingleVoice()) {
                    stopSingleCall();
                } else {
                    stopDoubleCall(false);
                }

                mChannel.setVoiceCalling(false);
            }

            // The call panel is hidden last, after audio, recording and the call are stopped.
            dismissCallLayout();
        }
    }

    /********************************************************************
     * 底部工具显示操作
     *******************************************************************/
    /**
     * 切换工具栏显示状态显示
     */
    @Override
    protected void switchLandBottomBar(boolean isDismiss) {
        // A true isDismiss actually shows the bars, and false hides them. Any running animation is
        // cleared first so the new one starts from the bar's current state.
        try {
            mBottomBar.clearAnimation();
            mRightBar.clearAnimation();

            if (isDismiss) {
                mBottomBar.setVisibility(View.VISIBLE);
                mRightBar.setVisibility(View.VISIBLE);

                Animation showAnimation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.player_toolsbar_up_in);
                // fillAfter keeps the slid-in position after the show animation ends.
                showAnimation.setFillAfter(true);
                mBottomBar.startAnimation(showAnimation);

                Animation showAnimation1 = AnimationUtils.loadAnimation(getContext(),
                        R.anim.player_function_right_in);
                showAnimation1.setFillAfter(true);
                mRightBar.startAnimation(showAnimation1);

            } else {

                Animation hiddenAnimation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.player_toolsbar_up_out);
                hiddenAnimation.setFillAfter(true);
                // The hide animations also fill after. When each one ends, its bar is set GONE and
                // its animation cleared, so the bar leaves the layout instead of staying invisibly
                // filled.
                mBottomBar.startAnimation(hiddenAnimation);
                //检测底部buttonhiden的动画是不是终止了。并且隐藏当前view
                hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBottomBar.setVisibility(View.GONE);
                        mBottomBar.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                Animation hiddenAnimation1 = AnimationUtils.loadAnimation(getContext(),
                        R.anim.player_function_right_out);
                hiddenAnimation1.setFillAfter(true);
                mRightBar.startAnimation(hiddenAnimation1);
                //检测右面buttonhiden的动画是不是终止了。并且隐藏当前view
                hiddenAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mRightBar.setVisibility(View.GONE);
                        mRightBar.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }catch (NullPointerException e){
            // A NullPointerException, for example from a layout without these bars, is only
            // logged.
            e.printStackTrace();
        }
    }

    /**
     * Shows one of the two layout trees and hides the other. It is called from onActivityCreated
     * and onConfigurationChanged.
     */
    protected void showLandUi() {
        mLytPortrait.setVisibility(View.GONE);
        mLytLand.setVisibility(View.VISIBLE);
    }

    protected void showPortraitUi() {
        mLytPortrait.setVisibility(View.VISIBLE);
        mLytLand.setVisibility(View.GONE);
    }

    /********************************************************************
     * 横竖屏切换相关
     *******************************************************************/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the portrait preview popup is closed on rotation; the landscape popup keeps its own
        // 4-second dismiss timer.
        if (null != capturePopupWindow) {
            if (capturePopupWindow.isShowing()) {
                capturePopupWindow.dismiss();
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandUi();
            // When rotating to landscape during a two-way call, "startDoubleCall" is broadcast
            // again so the landscape UI shows the call state.
            if (null != mChannel && !mChannel.isSingleVoice()) {
                // 双向对讲进行中，通知横屏显示对讲状态
                if (mChannel.isVoiceCalling()) {
                    MsgEvent msgEvent1 = new MsgEvent();
                    msgEvent1.setMsgTag(2);
                    JSONObject batchWindowOpt = new JSONObject();
                    try {
                        batchWindowOpt.put("type", "startDoubleCall");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msgEvent1.setAttachment(batchWindowOpt.toString());
                    EventBus.getDefault().post(msgEvent1);
                }
            }
        } else {
            // Going back to portrait closes the PTZ panel and shows the portrait tree. An ongoing
            // two-way call gets its hang-up panel shown again.
            mLandPtzLayout.setVisibility(View.GONE);
            mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);
            showPortraitUi();

            if (null != mChannel && !mChannel.isSingleVoice()) {
                // 重现竖屏对讲挂断按钮
                if (mChannel.isVoiceCalling()) {
                    showCallLayout();
                }
            }
        }
    }

    /**
     * 根据横竖屏获取当前显示模式
     *
     * @return
     */
    protected boolean isLandscape() {
        // Reads the current resource configuration on each call rather than caching it, so it is
        // correct right after a rotation.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When PermissionUtils.checkPermission rejects the grant results, a toast names the
        // requested permissions. Granted requests do not resume the action that asked for them.
        if (!PermissionUtils.checkPermission(grantResults)) {
            PermissionUtils.showPermissionsToast(mActivity, permissions);
        }
    }


    // 显示云台
    private void showYtIconInPlay(int direction) {
        // Broadcasts a tag-2 "yt" event with subType "show" and the PTZ direction, for example
        // direction 3 for the left arrows.
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMsgTag(2);// 切换云台通知其它窗口
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "yt");
            batchWindowOpt.put("subType", "show");
            batchWindowOpt.put("direction", direction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent);
    }

    //隐藏
    private void hiddenYtIconInPlay() {
        // Broadcasts the matching "yt" event with subType "hidden" and no direction. It is sent on
        // release or on a PTZ error.
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMsgTag(2);// 切换云台通知其它窗口
        JSONObject batchWindowOpt = new JSONObject();
        try {
            batchWindowOpt.put("type", "yt");
            batchWindowOpt.put("subType", "hidden");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent.setAttachment(batchWindowOpt.toString());
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * Key passed to the banner builder's setKey in requestSlideBanner.
     */
    private String ADKEY = "YOUR_BANNER_AD_KEY";

    // 请求横幅广告
    private void requestSlideBanner() {
        // Builds a banner tied to the hosting activity and requests it once per inflated view. A
        // received non-null ad view is added to mFlContainer, and the close, click and failure
        // callbacks only log.
        YdBanner mBanner = new YdBanner.Builder(getActivity())
                .setKey(ADKEY)      //开发者申请的key
                .setBannerListener(new AdViewBannerListener() {

                    @Override
                    public void onReceived(final View bannerView) {
                        // 接收到广告
                        Log.i("PlayFuncAd", "   onReceived   2222  ");
                        if (null != bannerView) {
                            mFlContainer.addView(bannerView);
                        }


                    }

                    @Override
                    public void onClosed() {
                        // 广告被关闭
                        Log.i("PlayFuncAd", "   onClosed   2222  ");
                    }

                    @Override
                    public void onAdClick(String url) {
                        // 广告点击
                        Log.i("PlayFuncAd", "   onAdClick   2222  ");
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // 请求广告失败
                        Log.i("PlayFuncAd", "   onAdFailed   2222  ");
                    }
                })
                .build();

        // 执行广告请求
        mBanner.requestBanner();
    }
}
