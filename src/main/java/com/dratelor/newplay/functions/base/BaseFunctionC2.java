/*
 * Base fragment for the controls of one live-video play window. It covers sound, recording,
 * snapshots, stream switching, single- and double-duplex talk, PTZ buttons and a pull-to-refresh
 * alarm message list. onCreateView inflates the subclass layout once and binds the portrait and
 * landscape controls, then onActivityCreated resolves mGlass, mChannel and mDevice from mGlassNo,
 * builds the two snapshot popups, picks the orientation UI and loads the alarms. Feature state is
 * kept on the Channel (listening, recording, calling, duplex mode), while native actions go
 * through FunctionUtil, OctPtzUtil and SettingsUtil. Many state changes are also posted on
 * EventBus as MsgEvent objects whose attachment is a JSON string with a "type" field, so other
 * play components can mirror them.
 */
package com.dratelor.newplay.functions.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratelor.SelfConsts;
import com.dratelor.base.refresh.PtrClassicFrameLayout;
import com.dratelor.base.refresh.PtrDefaultHandler;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.base.refresh.PtrHandler;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.adapter.JVDev2AlarmAdapter;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.ptzsettings.JVTrajectoryActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.ui.SimpleFragment;
import com.dratelor.newplay.utils.ImageSetUtil;
import com.dratelor.newplay.utils.MediaFileUtil;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.newplay.utils.permission.PermissionUtils;
import com.dratelor.newplay.view.AVLoadingIndicatorVerView;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.play2.ui.JVBigImageActivity;
import com.dratelor.utils.LocalDisplay;
import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Subclasses supply the layout id and two setup hooks. mGlassNo must be set before
 * onActivityCreated runs, because it selects the glass, channel and device that nearly every other
 * method dereferences. The class is also registered as the host activity's play-error listener, so
 * a failed audio operation can be reflected in the audio buttons.
 */
public abstract class BaseFunctionC2 extends SimpleFragment implements View.OnClickListener, JVMultiPlayActivity.onPlayErrorListener {

    private static final String TAG = "BaseFunctionC2";
    /**
     * Request code passed with the RECORD_AUDIO check for talk. onRequestPermissionsResult does
     * not branch on the code; any denial only produces a toast.
     */
    protected static final int REQUESTA_RECORD_AUDIO = 1;   // 请求录音权限ID

    /**
     * Cached across onCreateView calls; once it is set, the views are neither re-inflated nor
     * re-bound to listeners.
     */
    protected View mRootView;
    public View mFunLytPortrait; //竖屏功能区域
    protected ImageButton mAudioBtn, mFullScreen, mSettingBtn;
    protected Button mRecordBtn, mCaptureBtn, mYtBtn, mCallBtn, mRemoteBtn;
    protected View mStreamContainer;
    protected TextView mStreamTxt;
    protected View mCallLyt;
    protected View mRlytCircleFunctions;
    protected ImageView mCallClose;
    protected ImageButton mCallingBtn, mCallModeChangeBtn;
    protected FrameLayout mFlContainer;
    protected AVLoadingIndicatorVerView doubleCallVerAnimView;
    protected TextView mCallingTV;

    protected View mLytPortrait;    //竖屏界面
    protected View mLytLand;    //横屏界面
    protected RelativeLayout mLandPtzLayout;
    protected ImageButton upLandArrow;
    protected ImageButton downLandArrow;
    protected ImageButton leftLandArrow;
    protected ImageButton rightLandArrow;
    protected ImageButton mLandAuto;
    protected Button mLandCallBtn;

    private LinearLayout bottom_bar_inner;
    /**
     * Index of this play window in the host activity. It is passed to the FunctionUtil and
     * SettingsUtil calls as the native window handle and used to look up mGlass.
     */
    protected int mGlassNo;
    protected Glass mGlass;
    protected Channel mChannel;
    protected Device mDevice;
    /**
     * Pending auto-dismiss for the snapshot popup. A new task replaces it each time a snapshot or
     * recording is previewed, so only the latest timer closes the window.
     */
    protected SimpleTask mDismissWindowTask;
    protected StickyListHeadersListView stickyListHeadersListView;
    protected BasePlayHelper mPlayHelper;
    /**
     * While true, the long-click listener refuses to start push-to-talk.
     */
    protected boolean isLandCallMoving;
    protected boolean isLongClick;
    protected String mStreamMsgData;
    /**
     * startAudio and stopAudio only update isUserOptAudioOpen while this is true. The call paths
     * set it to false before touching sound, so automatic sound changes are not recorded as the
     * user's own choice.
     */
    protected boolean isUserOpt;    // 是否是用户主动操作，判断回调刷新控件
    /**
     * stopDoubleCall leaves sound on when this is true. Hanging up therefore restores whatever
     * listening state the user had chosen before the call.
     */
    protected boolean isUserOptAudioOpen;   // 用户是否主动打开监听
    /**
     * 3路流
     */
    protected String mStreamTypeResArray3[];
    /**
     * 2路流
     */
    protected String mStreamTypeResArray2[];

    protected int mSpanCount = 1; // 分屏个数
    private ImageView captureVerImg;        // 截屏弹窗控件
    private ImageView mCaptureHorImg; // 横屏显示图片的控件
    private TextView shareVerTV;
    private TextView shareHorTV;
    /**
     * Portrait snapshot popup. popCaptureWindow also shows it in landscape, while showLandCapture
     * uses mLandCapturePopupWindow instead.
     */
    private PopupWindow capturePopupWindow;
    private PopupWindow mLandCapturePopupWindow;
    private int mCaptureWindowWidth;
    private int mCaptureWindowHeight;
    private int mLandCaptureWindowWidth;
    private int mLandCaptureWindowHeight;
    /**
     * Lives in the portrait popup but is written by both preview methods. Its tag holds the file
     * path that the thumbnail and share clicks open.
     */
    private TextView captureTV; // 截屏文字
    /**
     * Set once the user toggles duplex mode during a talk session. While it is set,
     * startSingleCall and stopSingleCall only start or stop sending audio over the existing call
     * instead of opening or closing it, and touch-up shows no dialog. The calling button and the
     * close button clear it.
     */
    private boolean isSingleDoubleChanging = false;
    protected ImageView ptzSetTrailRecordImageView;
    protected TextView ptzSetTrailRecordTV;
    protected LinearLayout ptzSetTrailRecordLayout;
    protected boolean hasCard;

    //横屏底部工具栏是否收起
    protected boolean isCloseState = false;
    /**
     * Path returned by FunctionUtil.startRecord. switchRecord reads it after stopping to preview
     * the saved file.
     */
    private String recordingFileName;   // 正在录像的文件路径
    protected CustomDialog helpDialog;

    /**
     * 说话键触摸监听
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        // Returns false on every path, so the button's own click and long-click handling still run
        // after this listener.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Nothing happens until the player has received its first key frame.
            if (!isIFrameOk()) {
                return false;
            }

            // Only single-duplex (push-to-talk) channels are handled here; double-duplex talk is
            // driven by clicks.
            if (mChannel.isSingleVoice()) {

            } else {
                return false;
            }

            // A fresh press shows the hint to hold the button; the call itself only starts on long
            // press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                com.dratelor.base.utils.ToastUtil.show(mActivity,
                        R.string.multi_call_longclick_tip);
            }
            // Releasing, cancelling or a hover-move all end push-to-talk, so a press that loses
            // its touch still stops sending audio.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                isLongClick = false;
                stopSingleCall();

                // The activity dialog is shown only for a real hang-up. While the duplex mode is
                // being switched, the call stays up and no dialog appears.
                if (!isSingleDoubleChanging) {
                    if (mChannel != null) {
                        if (mChannel.isVoiceCalling()) {
                            mActivity.createDialog("", true);
                        }
                    }
                }
            }
            return false;
        }

    };
    /**
     * 说话键监听
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

        // Returns true on every path, so the long press is consumed and no click is delivered
        // after it.
        @Override
        public boolean onLongClick(View v) {
            if (!isIFrameOk()) {
                return true;
            }

            // Double-duplex channels get a hint to tap instead of holding.
            if (mChannel.isSingleVoice()) {

            } else {
                com.dratelor.base.utils.ToastUtil.show(mActivity,
                        R.string.multi_call_click_tip);
                return true;
            }
            // 工具条缩放动画中，不让操作
            if (isLandCallMoving) {
                return true;
            } else {
                // 添加权限管理
                if (PermissionUtils.checkAndApplyfPermissionFragment
                        (BaseFunctionC2.this, new String[]{ Manifest.permission.RECORD_AUDIO}, REQUESTA_RECORD_AUDIO)) {
                    // Reached only when the permission check returns true. If it returns false, no
                    // call starts on this press and the user has to long-press again.
                    isLongClick = true;
                    startSingleCall();
                }
            }
            return true;
        }
    };

    protected int mClickAlarmMsgChannel;
    /**
     * 3d touch区域
     */
    protected TextView m3dTouchTip;
    protected Button mLandCaptureBtn, mLandAudioBtn, mLandRecordBtn, mLandStreamBtn, mLandSpanBtn, mLandPtzBtn, mLandPrivacyMaskBtn;
    protected View mBottomBar, mRightBar;
    protected Button btn_land_hide_bottombar; // 底部工具栏收起/展开图标
    /**
     * 轨迹录制完成弹窗
     */
    CustomDialog mTrailDialog = null;
    /**
     * Pull-to-refresh wrapper around the alarm list; doPullRefreshConfig sets its handler and its
     * first automatic refresh.
     */
    protected PtrClassicFrameLayout mPtrFrame;
    protected Button mLandAlarmLightBtn;
    protected JVDev2AlarmAdapter mAdapter;
    /**
     * List handed to the adapter. filterAlarmInfoList refills it from alarmList after each
     * successful load.
     */
    protected List<AlarmMsgBean> alarmTemList = new ArrayList<>();
    /**
     * 报警消息List
     */
    protected List<AlarmMsgBean> alarmList = new ArrayList<>();
    /**
     * Key passed to the banner builder in requestSlideBanner.
     */
    private String ADKEY = "YOUR_BANNER_AD_KEY";

    public BaseFunctionC2() {

    }

    /**
     * Layout inflated once as the root. It must contain every id looked up in onCreateView,
     * because those views are used without null checks except the sound-light alarm button.
     */
    protected abstract int getLayoutId();

    /**
     * Called at the end of view binding and before pull-to-refresh is configured, so subclasses
     * can bind their own views from mRootView. mGlass and mChannel are not resolved yet at this
     * point.
     */
    protected abstract void afterCreateView();

    /**
     * Called after the glass, channel, popups and orientation UI are set up, and before the alarm
     * adapter is created.
     */
    protected abstract void afterActivityCreated(Bundle savedInstanceState);

    @Override
    public void handleNativeCallback(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The tree is built only once. Later calls return the cached view together with its
        // listeners.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);

            //双呼view
            mLytPortrait = mRootView.findViewById(R.id.lyt_portrait); //竖屏整个界面，包含所有控件
            mFunLytPortrait = mRootView.findViewById(R.id.fuction_layout);  //竖屏显示功能图标区域
            mAudioBtn = (ImageButton) mRootView.findViewById(R.id.btn_audio);   //声音
            mRecordBtn = (Button) mRootView.findViewById(R.id.btn_record);  //录像
            mCaptureBtn = (Button) mRootView.findViewById(R.id.btn_capture); //截屏
            mStreamContainer = mRootView.findViewById(R.id.btn_stream);  //码流
            mStreamTxt = (TextView) mRootView.findViewById(R.id.tv_stream);
            mFullScreen = (ImageButton) mRootView.findViewById(R.id.btn_fullscreen); //全屏按钮
            mYtBtn = (Button) mRootView.findViewById(R.id.btn_yt);
            mSettingBtn = (ImageButton) mRootView.findViewById(R.id.btn_setting);
            mCallBtn = (Button) mRootView.findViewById(R.id.btn_call);  //双呼按钮（底部控制工具栏上）
            mRemoteBtn = (Button) mRootView.findViewById(R.id.btn_remote);
            mRlytCircleFunctions = mRootView.findViewById(R.id.rlyt_circle_function); //底部控制工具栏

            stickyListHeadersListView = (StickyListHeadersListView) mRootView.findViewById(R.id.listview);  //报警消息列表


            mAudioBtn.setOnClickListener(this);
            mCallBtn.setOnClickListener(this);
            mRecordBtn.setOnClickListener(this);
            mCaptureBtn.setOnClickListener(this);
            mStreamContainer.setOnClickListener(this);
            mSettingBtn.setOnClickListener(this);
            mYtBtn.setOnClickListener(this);
            mFullScreen.setOnClickListener(this);

            mCallLyt = mRootView.findViewById(R.id.call_layout);
            // Setting even a null click listener makes the panel clickable, so taps on it do not
            // fall through to the views underneath.
            mCallLyt.setOnClickListener(null);  //竖屏对讲面板，显示在双呼按钮上面
            mCallClose = (ImageView) mRootView.findViewById(R.id.call_close_img);   //关闭对讲按钮
            mCallingBtn = (ImageButton) mRootView.findViewById(R.id.btn_calling);
            doubleCallVerAnimView = (AVLoadingIndicatorVerView) mRootView.findViewById(R.id.ver_call_animation_view);
            // The indicator is chosen by class-name string. The same name and the alarm colour are
            // applied again whenever the double-duplex look is shown.
            doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
            doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
            MyLog.e(TAG, "doubleCallHorAnimView-setRed");
            mCallingTV = (TextView) mRootView.findViewById(R.id.calling_textview);
            mCallModeChangeBtn = (ImageButton) mRootView.findViewById(R.id.btn_call_change_mode);   //单双呼切换按钮
            mCallingBtn.setOnClickListener(this);   //说话按钮
            // The talk button gets three listeners. A click toggles a double-duplex call, the
            // touch listener ends push-to-talk on release, and the long-click listener starts
            // push-to-talk.
            mCallingBtn.setOnTouchListener(mOnTouchListener);
            mCallingBtn.setOnLongClickListener(mOnLongClickListener);
            mCallClose.setOnClickListener(this);
            mCallModeChangeBtn.setOnClickListener(this);


            //横屏view
            mLytLand = mRootView.findViewById(R.id.lyt_land);
            mLandAudioBtn = (Button) mRootView.findViewById(R.id.btn_land_audio);   //声音
            mLandRecordBtn = (Button) mRootView.findViewById(R.id.btn_land_record); //录像
            mLandCaptureBtn = (Button) mRootView.findViewById(R.id.btn_land_capture);   //截屏
            mLandPrivacyMaskBtn = (Button) mRootView.findViewById(R.id.btn_land_privacy_mask);  //隐私
            mLandStreamBtn = (Button) mRootView.findViewById(R.id.btn_land_stream); //码流
            mLandCallBtn = (Button) mRootView.findViewById(R.id.btn_land_call); //双呼
            m3dTouchTip = (TextView) mRootView.findViewById(R.id.tv_3dtouch);
            mLandAlarmLightBtn = (Button) mRootView.findViewById(R.id.btn_alarm_soundlight);    //声光报警
            mLandPtzBtn = (Button) mRootView.findViewById(R.id.btn_land_ptz);   //云台
            mLandSpanBtn = (Button) mRootView.findViewById(R.id.btn_land_span); //分屏

            //广告条
            mFlContainer = (FrameLayout) mRootView.findViewById(R.id.fl_root);

            // Span switching is hidden in AP mode.
            if (mActivity.isApMode) {
                mLandSpanBtn.setVisibility(View.GONE);
            }

            mLandPtzLayout = (RelativeLayout) mRootView.findViewById(R.id.rlyt_yt_hor);
            upLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_up);
            downLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_down);
            leftLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_left);
            rightLandArrow = (ImageButton) mRootView.findViewById(R.id.btn_land_right);
            mLandAuto = (ImageButton) mRootView.findViewById(R.id.btn_land_auto);
            // Each arrow gets its own MyLongClickListener. The listener works out the direction
            // from the view id on every touch.
            upLandArrow.setOnTouchListener(new MyLongClickListener());
            downLandArrow.setOnTouchListener(new MyLongClickListener());
            leftLandArrow.setOnTouchListener(new MyLongClickListener());
            rightLandArrow.setOnTouchListener(new MyLongClickListener());
            mLandAuto.setOnTouchListener(new MyLongClickListener());

            mBottomBar = mRootView.findViewById(R.id.bottom_bar);   //横屏工具条view
            mRightBar = mRootView.findViewById(R.id.right_bar);     //横屏右侧工具条view
            btn_land_hide_bottombar = (Button) mBottomBar.findViewById(R.id.btn_land_hide_bottombar);   //收起和展开按钮


            bottom_bar_inner = (LinearLayout) mBottomBar.findViewById(R.id.bottom_bar_inner);


            mLandAudioBtn.setOnClickListener(this);
            mLandPrivacyMaskBtn.setOnClickListener(this);
            mLandRecordBtn.setOnClickListener(this);
            mLandCaptureBtn.setOnClickListener(this);
            mLandStreamBtn.setOnClickListener(this);
            mLandPtzBtn.setOnClickListener(this);
            mLandSpanBtn.setOnClickListener(this);
            // The sound-light alarm button may be absent from a subclass layout, hence the null
            // check before binding it.
            if (mLandAlarmLightBtn != null) {
                mLandAlarmLightBtn.setOnClickListener(this);
            }
            btn_land_hide_bottombar.setOnClickListener(this);
            mLandCallBtn.setOnClickListener(this);
            // The landscape talk button gets the same click, touch and long-click trio as the
            // portrait calling button.
            mLandCallBtn.setOnTouchListener(mOnTouchListener);
            mLandCallBtn.setOnLongClickListener(mOnLongClickListener);
            mStreamTypeResArray3 = getResources().getStringArray(
                    R.array.array_stream_3);
            mStreamTypeResArray2 = getResources().getStringArray(
                    R.array.array_stream_2);
            // The index is 3 minus the array length. With the three-entry array_stream_3 this is 3
            // - 3 = 0, so both stream labels start on the first entry.
            mStreamTxt.setText(mStreamTypeResArray3[3
                    - mStreamTypeResArray3.length]);
            mLandStreamBtn.setText(mStreamTypeResArray3[3
                    - mStreamTypeResArray3.length]);
            mPtrFrame = (PtrClassicFrameLayout) mRootView.findViewById(R.id.ptr_frame);
            afterCreateView();
            // Must run after mPtrFrame is found. It also schedules the first automatic refresh,
            // which calls updateAlarmMsgList.
            doPullRefreshConfig();
        }

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mChannel and mDevice are assigned only when the activity has a glass for mGlassNo.
        mGlass = mActivity.getGlassByNo(mGlassNo);
        if (mGlass != null) {
            mChannel = mGlass.getChannel();
            mDevice = mChannel.getParent();
        }
        if (mChannel != null) {
            // Every newly attached fragment sets its channel to stream index 2.
            mChannel.setStreamIndex(2);
        }

        // Both snapshot popups are built before any capture or recording can be previewed.
        // initCapturePopupWindow also registers this fragment as the activity's play-error
        // listener.
        initCapturePopupWindow();
        initLandCapturePopupWindow();
        // Picks the layout for the current orientation; later rotations are handled in
        // onConfigurationChanged.
        if (isLandscape()) {
            showLandUi();
        } else {
            showPortraitUi();
        }
        afterActivityCreated(savedInstanceState);
        // The alarm adapter needs mDevice and mChannel, so it is created last.
        initAlarmListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops listening, recording, talk and PTZ trail recording, so none of
        // them keep running while the fragment is paused.
        stopAllFunc();
        if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the channel flags so the next view for this channel does not start in a talking
        // or listening state.
        if (mChannel != null) {
            mChannel.setVoiceCalling(false);
            mChannel.setLisening(false);
        }
    }

    /**
     * 首次拉流，等待关键帧
     */
    protected boolean isIFrameOk() {
        // Reads the play helper from the glass on every call and caches it in mPlayHelper. It
        // returns false silently when no helper exists, and with a wait-to-connect toast until the
        // first key frame has arrived.
        mPlayHelper = (BasePlayHelper) mGlass.getPlayHelper();
        Log.i("YBLLL","   mPlayHelper   ");
        if (mPlayHelper == null) {
            return false;
        }
        if (!mPlayHelper.isIFrameOk()) {
            ToastUtil.show(mActivity, R.string.wait_connect);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Every click first posts the hide-stream event, so an open stream chooser closes
        // whichever button was pressed.
        hideStreamWindow();
        int id = v.getId();
        if (id == R.id.btn_capture || id == R.id.btn_land_capture) {
            if (isIFrameOk()) {
                // Request code 123 is shared by capture and record. Because the result handler
                // only toasts on denial, the user taps again after granting storage access.
                if (PermissionUtils.checkAndApplyfPermissionFragment
                        (BaseFunctionC2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
                    doCapture();
                }
            }
        } else if (id == R.id.btn_audio || id == R.id.btn_land_audio) {
            /* 声音 */
            if (isIFrameOk()) {
                // Sound cannot be toggled during a call. Otherwise isUserOpt marks the toggle as
                // user-driven, so isUserOptAudioOpen follows it.
                if (mChannel.isVoiceCalling()) {
                    com.dratelor.base.utils.ToastUtil.show(mActivity, R.string.sound_forbidden);
                } else {
                    isUserOpt = true;
                    switchAudio();
                }
            }
        } else if (id == R.id.btn_stream || id == R.id.btn_land_stream) {
            /* 码流 */
            if (isIFrameOk()) {
                switchStreamWindow();
            }
        } else if (id == R.id.btn_call || id == R.id.btn_land_call) {
            /* 双呼按钮，切换对讲（底部按钮） */
            if (isIFrameOk()) {
                if (PermissionUtils.checkAndApplyfPermissionFragment
                        (BaseFunctionC2.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUESTA_RECORD_AUDIO)) {
                    // Single duplex only opens the push-to-talk panel and turns listening on; the
                    // call starts on long press. Double duplex toggles the call directly.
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
            /* 说话按钮 */
            if (!mChannel.isSingleVoice()) {
                if (isIFrameOk()) {
                    dismissCallLayout();
                    switchCall();
                }
                // Clearing the flag returns push-to-talk to full call setup and teardown for the
                // next press.
                isSingleDoubleChanging = false;
            }
        } else if (id == R.id.call_close_img) {
            /* 关闭对讲 */
            dismissCallLayout();
            // Single duplex only closes sound here. Double duplex goes through switchCall, which
            // hangs up through stopDoubleCall when a call is active.
            if (mChannel.isSingleVoice()) {
                stopAudio(FunctionUtil.closeSound(mGlassNo));
            } else {
                switchCall();
            }
            isSingleDoubleChanging = false;
            // 同时支持单双工时，挂断后恢复为双工模式
            if (mChannel.isBothVoice()) {
                // switchCall above already ran with the old mode, so this reset only affects how
                // the next call starts.
                mChannel.setSingleVoice(false);
            }
            mChannel.setVoiceCalling(false);
        } else if (id == R.id.btn_call_change_mode) {
            // Marks that the mode changed mid-session, so later push-to-talk presses only start
            // and stop sending audio over the existing call.
            isSingleDoubleChanging = true;
            if (mChannel.isSingleVoice()) {
                // 切换到双工
                mChannel.setSingleVoice(false);
                mCallingBtn.setBackgroundResource(R.drawable.selector_multi_call_double);
                mCallingTV.setText(R.string.double_call_please_say);
                doubleCallVerAnimView.setVisibility(View.VISIBLE);
                doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
                doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
            } else {
                // 切换到单工
                mChannel.setSingleVoice(true);
                mCallingBtn.setBackgroundResource(R.drawable.selector_multi_call_single);
                mCallingTV.setText(R.string.singel_call_press_to_say);
                doubleCallVerAnimView.setVisibility(View.GONE);

            }
            // With a call already up, the native call parameters are changed in place instead of
            // restarting the call. Switching to single duplex stops sending audio and turns
            // listening on. Switching to double duplex turns listening on, restarts sending and
            // resumes playback.
            if (mChannel.isVoiceCalling()) {
                if (mChannel.isSingleVoice()) {
                    // 在单双工中切换时只用改变单双工模式，模式改变后在说话按钮按下和弹起的时候分别调
                    // startSingleCall和stopSingleCall
                    FunctionUtil.octSetVoiceCallParam(mGlassNo, mChannel.getChannel() - 1, true,
                            mDevice.getUser(), mDevice.getPwd());
                    FunctionUtil.resetAecDenoise(mGlassNo, false, false);
                    FunctionUtil.stopRecordSendAudio(mGlassNo);
                    startAudio();
                } else {
                    // This call takes getChannel() - 1 (channel 1 is sent as 0), while startCall
                    // and startRecord take getChannel() unchanged.
                    FunctionUtil.octSetVoiceCallParam(mGlassNo, mChannel.getChannel() - 1, false,
                            mDevice.getUser(), mDevice.getPwd());
                    mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_call_double);
                    startAudio();
                    FunctionUtil.resetAecDenoise(mGlassNo, true, false);
                    // A positive codec value from the channel selects the codec-specific send;
                    // zero or below uses the default send.
                    if (mChannel.getAudioCodec() > 0) {
                        FunctionUtil.startRecordSendAudioByCodec(mGlassNo,
                                mChannel.getAudioCodec());
                    } else {
                        FunctionUtil.startRecordSendAudio(mGlassNo);
                    }
                    FunctionUtil.resumeAudio(mGlassNo);
                }
            }
        } else if (id == R.id.btn_record || id == R.id.btn_land_record) {
            if (isIFrameOk()) {
                if (PermissionUtils.checkAndApplyfPermissionFragment
                        (BaseFunctionC2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
                    // Passing true means that stopping an active recording also previews the saved
                    // file.
                    switchRecord(true);
                }
            }
        } else if (id == R.id.btn_fullscreen) {
            /* 全屏 */
            //切换横竖屏
            Log.i("YBLLL","   btn_fullscreen   ");
            // This only requests the other orientation. The UI itself is switched in
            // onConfigurationChanged when the new configuration arrives.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (id == R.id.share_img) {
            /* 录像分享 */
            stopAllFunc();
            // Both popups give their share view the id share_img, so either share button lands
            // here and shares the path stored on captureTV.
            JVMultiPlayActivity.shareSingleImage(captureTV.getTag()
                    .toString(), mActivity);
        } else if (id == R.id.iv_capture || id == R.id.iv_land_capture) {
            try {
                // If no preview was ever shown, getTag() returns null and the resulting exception
                // is caught below, so the tap does nothing.
                String filePath = captureTV.getTag().toString();
                if (filePath == null || "".equalsIgnoreCase(filePath)) {
                    return;
                }
                stopAllFunc();
                // Paths ending in .jpg open the big-image viewer; any other path is handed to the
                // video player.
                if (filePath.endsWith(".jpg")) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, JVBigImageActivity.class);
                    intent.putExtra("filePath", filePath);
                    intent.putExtra("isApMode", mActivity.isApMode);
                    mActivity.startActivity(intent);
                } else {
                    SuperCommonUtils.tryPlayVideo(mActivity, filePath);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_alarm_soundlight) {
            // Sends the sound-light alarm setting for this window, then hides the button right
            // away without waiting for a reply.
            SettingsUtil.setAlarmLight(mGlassNo, 3, false,
                    mDevice.getUser(), mDevice.getPwd());

            mLandAlarmLightBtn.setVisibility(View.GONE);
        } else if (id == R.id.btn_land_hide_bottombar) {
            showMyAnimal();
        } else if (id == R.id.btn_land_ptz) {
            // Requires the first key frame, then toggles the landscape PTZ arrow panel and swaps
            // the button background to match.
            if (isIFrameOk()) {
                //横屏方向控制按钮
                if (mLandPtzLayout.getVisibility() == View.VISIBLE) {
                    mLandPtzLayout.setVisibility(View.GONE);
                    mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);
                } else {
                    mLandPtzLayout.setVisibility(View.VISIBLE);
                    mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz_enable);
                }
            }
        } else if (id == R.id.btn_land_span) {
            // After opening the span chooser, the landscape bottom and right bars slide out.
            mActivity.switchPageSpanWindow();
            if (isLandscape()) {
                switchLandBottomBar(false);
            }
        }
    }

    /**
     * Collapses or expands the landscape bottom bar by sliding every child except child 0
     * horizontally. The current state is read from child 1: if it is visible the bar collapses,
     * otherwise it expands. A bar whose child 1 is GONE therefore expands on every tap, and the
     * bar needs at least two children.
     */
    private void showMyAnimal() {
        View childview;
        int flag = 0;
        //获取bottom_bar_inner的第2个孩纸，可见表示工具栏当前展开
        if (bottom_bar_inner.getChildAt(1).getVisibility() == View.VISIBLE) {
            isCloseState = true;
            btn_land_hide_bottombar.setText(R.string.testdevice_open);
            flag = 1;
        } else {
            isCloseState = false;
            btn_land_hide_bottombar.setText(R.string.testdevice_off);
            flag = 0;
        }

        // Child i moves by i times 70dp. Child 1 travels 70dp and child 3 travels 210dp, so with
        // children spaced 70dp apart all of them slide onto child 0's position.
        int width = LocalDisplay.dp2px(70f);
        //除第一个外，其余子控件做收起/展开位移动画
        for (int i = 0; i < bottom_bar_inner.getChildCount(); i++) {
            if (i != 0) {
                childview = bottom_bar_inner.getChildAt(i);
                if (flag != 0) {
                    //tanslate指控制子控件的位移 给定（移动前的X坐标，移动后的X坐标，移动前的Y坐标，移动后的Y坐标）
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, -(i * width),
                            0, 0);
                    //动画持续时间
                    translateAnimation.setDuration(300);
                    //设置动画结束后是否停止在结束位置处
                    translateAnimation.setFillAfter(false);
                    //设置动画加速器
                    translateAnimation.setInterpolator(new AccelerateInterpolator());
                    // fillAfter is false, so the view snaps back once the slide ends; the end
                    // listener then hides it, and that is what leaves the bar collapsed.
                    final View finalChildview = childview;
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Children that are GONE stay GONE. Visible ones become INVISIBLE,
                            // which keeps their layout space for the expand animation.
                            if (finalChildview.getVisibility() != View.GONE) {
                                finalChildview.setVisibility(View.INVISIBLE);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    childview.startAnimation(translateAnimation);
                } else {
                    //tanslate指控制子控件的位移 给定（移动前的X坐标，移动后的X坐标，移动前的Y坐标，移动后的Y坐标）
                    TranslateAnimation translateAnimation = new TranslateAnimation(-(i * width), 0,
                            0, 0);
                    //动画持续时间
                    translateAnimation.setDuration(300);
                    //设置动画结束后是否停止在结束位置处
                    translateAnimation.setFillAfter(false);
                    //设置动画加速器
                    translateAnimation.setInterpolator(new AccelerateInterpolator());
                    final View finalChildview = childview;
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Children become visible as the slide-in starts, so they are seen
                            // moving back out from the collapsed position.
                            if (finalChildview.getVisibility() != View.GONE) {
                                finalChildview.setVisibility(View.VISIBLE);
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


    /**
     * Asks the activity whether storage is available, then takes a native snapshot, treating an
     * empty path as failure. On success it plays the capture sound and previews the image in the
     * popup that matches the orientation.
     */
    protected void doCapture() {
        if (mActivity.hasSDCard(5, true)) {
            String path = FunctionUtil.capture(mGlassNo);
            if (!"".equalsIgnoreCase(path)) {
                mActivity.playCaptureSound(true);
                if (isLandscape()) {
                    showLandCapture(path);
                } else {
                    showCaptureLayout(path);
                }
            } else {
                ToastUtil.show(mActivity, R.string.capture_error);
            }
        }
    }

    /**
     * 打开、关闭声音
     */
    protected void switchAudio() {
        // A null channel or an active call leaves sound unchanged. Otherwise listening is toggled,
        // and stopAudio only updates state if closeSound reports success.
        if (mChannel == null) {
            return;
        }

        if (mChannel.isVoiceCalling()) {
            return; // 对讲中不响应放音操作
        }

        if (mChannel.isLisening()) {
            // 关闭声音
            stopAudio(FunctionUtil.closeSound(mGlassNo));
        } else {
            // 打开声音
            startAudio();
        }
    }

    /**
     * Hang-up always goes through stopDoubleCall with its dialog, whichever duplex mode is set.
     * Starting a call picks single or double duplex from the channel.
     */
    protected void switchCall() {
        if (mChannel == null) {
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
     * Toggles the talk panel according to its current visibility.
     */
    protected void showOrDismissCall() {
        if (mCallLyt.getVisibility() == View.VISIBLE) {
            dismissCallLayout();
        } else {
            showCallLayout();
        }
    }

    /**
     * Acts only while the talk panel is visible. The circle toolbar is shown at once, and the
     * panel is marked GONE as its slide-out animation starts.
     */
    public void dismissCallLayout() {
        MyLog.e(TAG, "showOrDismissCall---dismissCallLayout");
        if (mCallLyt.getVisibility() == View.VISIBLE) {
            mRlytCircleFunctions.setVisibility(View.VISIBLE);
            Animation slideWin_up_in = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_in);

            Animation slideWin_up_out = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_out);
            slideWin_up_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    mCallLyt.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            mCallLyt.startAnimation(slideWin_up_out);
        }
    }

    /**
     * Acts only when the panel is GONE. Single duplex shows the hold-to-talk label and hides the
     * mode switch. Double duplex shows the animated indicator and offers the mode switch only when
     * the channel supports both modes. The circle toolbar hides as the slide-in starts.
     */
    public void showCallLayout() {
        MyLog.e(TAG, "showOrDismissCall---showCallLayout");
        if (mCallLyt.getVisibility() == View.GONE) {
            if (mChannel.isSingleVoice()) {
                mCallingBtn
                        .setBackgroundResource(R.drawable.selector_multi_call_single);
                mCallingTV.setText(R.string.singel_call_press_to_say);
                mCallModeChangeBtn.setVisibility(View.GONE);
                doubleCallVerAnimView.setVisibility(View.GONE);
            } else {
                if (mChannel.isBothVoice()){
                    //如果通道同时支持对讲模式，就打开切换按钮，否则就是不显示
                    mCallModeChangeBtn.setVisibility(View.VISIBLE);
                }else {
                    mCallModeChangeBtn.setVisibility(View.GONE);
                }
                mCallingBtn
                        .setBackgroundResource(R.drawable.selector_multi_call_double);
                mCallingTV.setText(R.string.double_call_please_say);
                doubleCallVerAnimView.setVisibility(View.VISIBLE);
                doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
                doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
            }
            mCallLyt.setVisibility(View.VISIBLE);
            Animation slideWin_up_in = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_in);
            Animation slideWin_up_out = AnimationUtils.loadAnimation(getContext(),
                    R.anim.player_toolsbar_up_out);
            slideWin_up_in.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    mRlytCircleFunctions.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            mCallLyt.startAnimation(slideWin_up_in);
        }
    }

    /**
     * While recording, isNeedSave true stops the recording and previews the file, and false leaves
     * it running and only toasts the video folder. When not recording, a new recording starts.
     */
    protected void switchRecord(boolean isNeedSave) {
        if (mChannel.isRecording()) {
            if (isNeedSave) {
                stopRecord();
                // The worker thread immediately posts back to the UI thread, so the preview runs
                // after the current click has finished. It appears only when the path is non-empty
                // and the file exists.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(recordingFileName);
                                if (!"".equalsIgnoreCase(recordingFileName) && file.exists()) {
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
                ToastUtil.show(mActivity, getResources().getString(R.string.video_path)
                        + SelfConsts.VIDEO_PATH);
            }
        } else {
            startRecord();
        }
    }

    /**
     * Builds the portrait snapshot popup: thumbnail and share taps go to onClick, the width wraps
     * content, the height comes from the capture dimension, and the popup is not focusable.
     */
    private void initCapturePopupWindow() {
        mActivity.setListener(this);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.view_multi_capture, null);
        captureVerImg = (ImageView) contentView.findViewById(R.id.iv_capture);
        captureTV = (TextView) contentView.findViewById(R.id.capture_textview);
        shareVerTV = (TextView) contentView.findViewById(R.id.share_img);
        captureVerImg.setOnClickListener(this);
        shareVerTV.setOnClickListener(this);
        mCaptureWindowWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        mCaptureWindowHeight = getResources()
                .getDimensionPixelSize(R.dimen.multi_land_capture_height);
        capturePopupWindow = new PopupWindow(contentView, mCaptureWindowWidth,
                mCaptureWindowHeight, false);
        capturePopupWindow.setTouchable(true);
        capturePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        capturePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    /**
     * A .jpg is shown as is and never offers sharing. For a .mp4, a fresh frame of the live window
     * is captured into a sibling .jpg, shown and then deleted, so the thumbnail is the current
     * live frame. Any other extension keeps the previous thumbnail but still shows the popup.
     */
    protected void showCaptureLayout(String filePath) {
        if (filePath == null || "".equalsIgnoreCase(filePath)) {
            return;
        } else {
            if (filePath.endsWith(".jpg")) {
                captureVerImg.setImageBitmap(MediaFileUtil.loadImageBitmap(
                        filePath, -1));
                shareVerTV.setVisibility(View.GONE);
            } else if (filePath.endsWith(".mp4")) {
                // Example: /v/a.mp4 becomes /v/a.jpg. String.replace swaps every ".mp4" in the
                // path, not only the extension.
                String pictureName = filePath.replace(".mp4", ".jpg");
                FunctionUtil.capture(mGlassNo, pictureName);
                captureVerImg.setImageBitmap(MediaFileUtil.loadImageBitmap(
                        pictureName, -1));

                SuperFileUtils.deleteFile(pictureName);

                long videoLongTime = -1;

                // 1、判断时长
                videoLongTime = MediaFileUtil.getVideoLongTime(filePath);

                // 2、判断大小

                long size = SuperFileUtils.getFileSize(filePath);

                // Sharing is offered only when both the duration and the size are under the
                // SelfConsts limits and getLanguage() returns 1.
                if (videoLongTime < SelfConsts.SHARE_VIDEO_MAX_LENGTH
                        && size < SelfConsts.SHARE_VIDEO_MAX_SIZE) {
                    if (UrlUtils.getLanguage() == 1) {
                        shareVerTV.setVisibility(View.VISIBLE);
                    } else {
                        shareVerTV.setVisibility(View.GONE);
                    }
                } else {
                    shareVerTV.setVisibility(View.GONE);
                }
            }
            File shotFile = new File(filePath);
            captureTV.setText(shotFile.getName());
            // The path is stored as the tag so the thumbnail and share clicks know which file to
            // open.
            captureTV.setTag(filePath);
            popCaptureWindow();
            // Removes the previous pending dismiss so an older timer cannot close this new preview
            // early.
            if (mDismissWindowTask != null) {
                SimpleTask.removeCallbacks(mDismissWindowTask);
            }
            mDismissWindowTask = new SimpleTask() {

                @Override
                public void doInBackground() {

                }

                @Override
                public void onFinish(boolean isSuccess) {
                    dismissCaptureWindow();
                }
            };
            // Closes the popup 4 seconds (4 * 1000 ms) after posting; onFinish does the dismiss
            // and doInBackground has no work.
            SimpleTask.postDelay(mDismissWindowTask, 4 * 1000);
        }

    }

    /**
     * Closes whichever of the two snapshot popups is showing, printing and ignoring any exception
     * from dismiss.
     */
    protected void dismissCaptureWindow() {
        try {
            if (capturePopupWindow != null && capturePopupWindow.isShowing()) {
                capturePopupWindow.dismiss();
            }
            if (mLandCapturePopupWindow != null && mLandCapturePopupWindow.isShowing()) {
                mLandCapturePopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the portrait popup only if it is not already showing. It is anchored at the screen
     * position of a reference view: the collapse button in landscape or the audio button in
     * portrait, shifted right by margin_15 and up by margin_100. update then reapplies the stored
     * size in either orientation.
     */
    protected void popCaptureWindow() {
        View buttonView;
        if (isLandscape()) {
            buttonView = btn_land_hide_bottombar;
            if (!capturePopupWindow.isShowing()) {
                int[] location = new int[2];
                buttonView.getLocationOnScreen(location);
                capturePopupWindow.showAtLocation(buttonView, Gravity.TOP | Gravity.LEFT,
                        location[0] + getResources().getDimensionPixelSize(R.dimen.margin_15),
                        location[1] - getResources().getDimensionPixelSize(R.dimen.margin_100));
            }
        } else {
            buttonView = mAudioBtn;
            if (!capturePopupWindow.isShowing()) {
                int[] location = new int[2];
                buttonView.getLocationOnScreen(location);
                capturePopupWindow.showAtLocation(buttonView, Gravity.TOP | Gravity.LEFT,
                        location[0] + getResources().getDimensionPixelSize(R.dimen.margin_15),
                        location[1] - getResources().getDimensionPixelSize(R.dimen.margin_100));
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            capturePopupWindow.update(mCaptureWindowWidth, mCaptureWindowHeight);
        } else {
            capturePopupWindow.update(mCaptureWindowWidth, mCaptureWindowHeight);
        }
    }

    /**
     * Same setup as the portrait popup, using the landscape layout. Its share view also has the id
     * share_img, so both share buttons reach the same onClick branch.
     */
    private void initLandCapturePopupWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.view_multi_land_capture, null);
        mCaptureHorImg = (ImageView) contentView.findViewById(R.id.iv_land_capture);
        shareHorTV = (TextView) contentView.findViewById(R.id.share_img);

        mCaptureHorImg.setOnClickListener(this);
        shareHorTV.setOnClickListener(this);
        mLandCaptureWindowWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        mLandCaptureWindowHeight = getResources().getDimensionPixelSize(R.dimen.multi_land_capture_height);
        mLandCapturePopupWindow = new PopupWindow(contentView, mLandCaptureWindowWidth,
                mLandCaptureWindowHeight, false);
        mLandCapturePopupWindow.setTouchable(true);

        mLandCapturePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        mLandCapturePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    /**
     * Landscape counterpart of showCaptureLayout. Images anchor beside the capture button and
     * videos beside the record button. The name and path still go to captureTV in the portrait
     * popup, which the click handlers read.
     */
    protected void showLandCapture(String filePath) {
        if (filePath == null || "".equalsIgnoreCase(filePath)) {
            return;
        } else {
            if (filePath.endsWith(".jpg")) {
                mCaptureHorImg.setImageBitmap(MediaFileUtil.loadImageBitmap(filePath, -1));
                // For images the popup is shown before the share view is hidden; for videos it is
                // shown after the share decision.
                popLandCaptureWindow(mLandCaptureBtn);
                shareHorTV.setVisibility(View.GONE);
            } else if (filePath.endsWith(".mp4")) {
                String pictureName = filePath.replace(".mp4", ".jpg");
                FunctionUtil.capture(mGlassNo, pictureName);
                Bitmap bitmap = MediaFileUtil.loadImageBitmap(pictureName, -1);
                mCaptureHorImg.setImageBitmap(bitmap);
                SuperFileUtils.deleteFile(pictureName);
                long videoLongTime = -1;

                // 1、判断时长
                videoLongTime = MediaFileUtil.getVideoLongTime(filePath);

                // 2、判断大小
                long size = SuperFileUtils.getFileSize(filePath);
                if (videoLongTime < SelfConsts.SHARE_VIDEO_MAX_LENGTH
                        && size < SelfConsts.SHARE_VIDEO_MAX_SIZE) {
                    if (UrlUtils.getLanguage() == 1) {
                        shareHorTV.setVisibility(View.VISIBLE);
                    } else {
                        shareHorTV.setVisibility(View.GONE);
                    }
                } else {
                    shareHorTV.setVisibility(View.GONE);
                }
                popLandCaptureWindow(mLandRecordBtn);
            }
            File shotFile = new File(filePath);
            captureTV.setText(shotFile.getName());
            captureTV.setTag(filePath);
            // Unlike the portrait path, the old task is also cancelled and dropped before the new
            // timer is created.
            if (mDismissWindowTask != null) {
                SimpleTask.removeCallbacks(mDismissWindowTask);
                mDismissWindowTask.cancel();
                mDismissWindowTask = null;
            }
            mDismissWindowTask = new SimpleTask() {

                @Override
                public void doInBackground() {

                }

                @Override
                public void onFinish(boolean isSuccess) {
                    dismissLandCaptureWindow();
                }
            };
            SimpleTask.postDelay(mDismissWindowTask, 4 * 1000);
        }
    }

    /**
     * Same behaviour as dismissCaptureWindow: it closes whichever popup is showing and ignores
     * exceptions.
     */
    protected void dismissLandCaptureWindow() {
        try {
            if (capturePopupWindow != null && capturePopupWindow.isShowing()) {
                capturePopupWindow.dismiss();
            }
            if (mLandCapturePopupWindow != null && mLandCapturePopupWindow.isShowing()) {
                mLandCapturePopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses first so that each call re-anchors the popup. X is a fixed margin_125 from the
     * right edge, and Y is the anchor's top minus margin_3.
     */
    protected void popLandCaptureWindow(View buttonView) {
        // 只有横屏出现
        if (mLandCapturePopupWindow.isShowing()) {
            mLandCapturePopupWindow.dismiss();
        }

        int[] location = new int[2];
        buttonView.getLocationOnScreen(location);
        mLandCapturePopupWindow.showAtLocation(buttonView, Gravity.TOP | Gravity.RIGHT,
                getResources().getDimensionPixelSize(R.dimen.margin_125),
                location[1] - getResources().getDimensionPixelSize(R.dimen.margin_3));
    }

    /**
     * State and both audio buttons change only if openSound succeeds; a failure leaves everything
     * unchanged and shows no message. On success a tag-6 switchAudio event with isStart true is
     * posted.
     */
    protected void startAudio() {
        if (FunctionUtil.openSound(mGlassNo)) {
            mChannel.setLisening(true);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_on);
            mLandAudioBtn
                    .setBackgroundResource(R.drawable.selector_multi_land_audio_on);

            if (isUserOpt) {
                isUserOptAudioOpen = true;
            }

            MsgEvent audioEvent = new MsgEvent();
            audioEvent.setMsgTag(6);
            JSONObject json = new JSONObject();
            try {
                json.put("type", "switchAudio");
                json.put("isStart", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            audioEvent.setAttachment(json.toString());
            EventBus.getDefault().post(audioEvent);
        }
    }

    /**
     * Takes the result of closeSound, or of the play-error callback, instead of closing sound
     * itself; false leaves state untouched. The Boolean must not be null, because unboxing it in
     * the if would throw.
     */
    protected void stopAudio(Boolean isSuccess) {
        if (isSuccess) {
            mChannel.setLisening(false);
            mAudioBtn.setImageResource(R.drawable.selector_multi_audio_off);
            mLandAudioBtn
                    .setBackgroundResource(R.drawable.selector_multi_land_audio_off);

            if (isUserOpt) {
                isUserOptAudioOpen = false;
            }

            MsgEvent audioEvent = new MsgEvent();
            audioEvent.setMsgTag(6);
            JSONObject json = new JSONObject();
            try {
                json.put("type", "switchAudio");
                json.put("isStart", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            audioEvent.setAttachment(json.toString());
            EventBus.getDefault().post(audioEvent);
        }
    }

    /**
     * Marks recording and switches the buttons before asking the native layer to record. It keeps
     * the returned path for the later preview and posts that path in a tag-2 startRecord event.
     */
    protected void startRecord() {
        mChannel.setRecording(true);
        ImageSetUtil.setDrawableTopToButton(mActivity,
                R.drawable.selector_multi_record_stop, mRecordBtn);
        mRecordBtn.setText(R.string.stop);
        mLandRecordBtn
                .setBackgroundResource(R.drawable.selector_multi_land_recording);
        recordingFileName = FunctionUtil.startRecord(mGlassNo, mChannel.getChannel(),
                mDevice.getUser(), mDevice.getPwd());

        MsgEvent recordEvent = new MsgEvent();
        recordEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "startRecord");
            json.put("fileName", recordingFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recordEvent.setAttachment(json.toString());
        EventBus.getDefault().post(recordEvent);
    }

    /**
     * Restores both record buttons to their idle look before stopping native recording, then
     * announces it with a tag-2 stopRecord event.
     */
    protected void stopRecord() {
        ImageSetUtil.setDrawableTopToButton(mActivity,
                R.drawable.selector_multi_record_start, mRecordBtn);
        mRecordBtn.setText(R.string.record);
        mLandRecordBtn.setBackgroundResource(R.drawable.selector_multi_land_record);
        FunctionUtil.stopRecord(mGlassNo);

        MsgEvent recordEvent = new MsgEvent();
        recordEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "stopRecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recordEvent.setAttachment(json.toString());
        EventBus.getDefault().post(recordEvent);
    }

    /**
     * Applies the recording flag and button look without calling FunctionUtil.startRecord or
     * posting any event.
     */
    protected void showRecordState() {
        mChannel.setRecording(true);
        ImageSetUtil.setDrawableTopToButton(mActivity,
                R.drawable.selector_multi_record_stop, mRecordBtn);
        mRecordBtn.setText(R.string.stop);
        mLandRecordBtn
                .setBackgroundResource(R.drawable.selector_multi_land_recording);
    }

    /**
     * Uses the activity's shared trailId and trailRecording. The flag is set before the device
     * request, so stopAllFunc will later stop this trail recording.
     */
    protected void startRecordTrail() {
        ptzSetTrailRecordTV.setText(com.draneto.CloudSee.play2.R.string.finish);
        ptzSetTrailRecordImageView
                .setImageResource(com.draneto.CloudSee.play2.R.drawable.ic_trajectory_recording);
        mActivity.trailRecording = true;
        OctPtzUtil.ptzTrailRec(mGlassNo, mChannel.getChannel() - 1, mActivity.trailId, true,
                mDevice.getUser(), mDevice.getPwd());

        MsgEvent recordEvent = new MsgEvent();
        recordEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "startRecordTrail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordEvent.setAttachment(json.toString());
        EventBus.getDefault().post(recordEvent);
    }

    /**
     * Clears the flag and restores the label and icon, tells the device to stop recording the
     * trail, then opens the dialog that offers to edit the trajectory.
     */
    protected void stopRecordTrail() {
        mActivity.trailRecording = false;
        ptzSetTrailRecordTV.setText(com.draneto.CloudSee.play2.R.string.ptz_setttings_trajectory_record);
        ptzSetTrailRecordImageView
                .setImageResource(com.draneto.CloudSee.play2.R.drawable.ic_trajectory_record);
        OctPtzUtil.ptzTrailRec(mGlassNo, mChannel.getChannel() - 1, mActivity.trailId, false,
                mDevice.getUser(), mDevice.getPwd());

        showTrailDialog();

        MsgEvent recordEvent = new MsgEvent();
        recordEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "stopRecordTrail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordEvent.setAttachment(json.toString());
        EventBus.getDefault().post(recordEvent);
    }

    /**
     * Posts a tag-2 switchStream event for the stream chooser and, in landscape, slides the
     * toolbars out.
     */
    protected void switchStreamWindow() {

        MsgEvent streamEvent = new MsgEvent();
        streamEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "switchStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        streamEvent.setAttachment(json.toString());
        EventBus.getDefault().post(streamEvent);
        //横屏时收起底部工具栏
        if (isLandscape()) {
            switchLandBottomBar(false);
        }
    }

    /**
     * Posted at the start of every onClick, so any button press closes the stream chooser.
     */
    protected void hideStreamWindow() {

        MsgEvent hiddenEvent = new MsgEvent();
        hiddenEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "hiddenStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hiddenEvent.setAttachment(json.toString());
        EventBus.getDefault().post(hiddenEvent);

    }

    /**
     * There are two paths. During a mode switch the call already exists, so only audio sending
     * starts. Otherwise a new call is opened only if none is active. Both paths post
     * startSingleCall, close listening with isUserOpt false so the user's own listening choice is
     * kept, and change the label to release-to-stop.
     */
    protected void startSingleCall() {
        if (mChannel != null) {
            if (isSingleDoubleChanging) {
                // 单双工切换中，通话已建立，只开始发送音频
                MsgEvent singleCallEvent = new MsgEvent();
                singleCallEvent.setMsgTag(2);
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "startSingleCall");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                singleCallEvent.setAttachment(json.toString());
                EventBus.getDefault().post(singleCallEvent);
                isUserOpt = false;
                stopAudio(FunctionUtil.closeSound(mGlassNo));
                // A positive channel codec selects the codec-specific send; otherwise the default
                // send is used.
                if (mChannel.getAudioCodec() > 0) {
                    FunctionUtil.startRecordSendAudioByCodec(mGlassNo,
                            mChannel.getAudioCodec());
                } else {
                    FunctionUtil.startRecordSendAudio(mGlassNo);
                }
                mCallingTV.setText(R.string.singel_call_lose_to_stop);

            } else {
                if (!mChannel.isVoiceCalling()) {
                    MsgEvent singleCallEvent = new MsgEvent();
                    singleCallEvent.setMsgTag(2);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", "startSingleCall");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    singleCallEvent.setAttachment(json.toString());
                    EventBus.getDefault().post(singleCallEvent);
                    // startCall receives getChannel() unchanged, the current duplex flag and 3.
                    FunctionUtil.startCall(mGlassNo, mChannel.getChannel(),
                            mChannel.isSingleVoice(), 3);
                    isUserOpt = false;
                    stopAudio(FunctionUtil.closeSound(mGlassNo));
                    if (mChannel.getAudioCodec() > 0) {
                        FunctionUtil.startRecordSendAudioByCodec(mGlassNo,
                                mChannel.getAudioCodec());
                    } else {
                        FunctionUtil.startRecordSendAudio(mGlassNo);
                    }
                    mCallingTV.setText(R.string.singel_call_lose_to_stop);
                }
            }
        }
    }

    /**
     * During a mode switch only sending stops, and listening is turned back on for the duplex
     * call. Otherwise the call is closed only if the channel reports one active.
     */
    protected void stopSingleCall() {
        if (mChannel != null) {
            if (isSingleDoubleChanging) {
                // 如果单双工正在切换中，只停止发送音频
                FunctionUtil.stopRecordSendAudio(mGlassNo);
                resetSingleState();
                // 双工打开声音
                startAudio();
            } else {
                if (mChannel.isVoiceCalling()) {
                    FunctionUtil.stopCall(mGlassNo, 3);
                    FunctionUtil.stopRecordSendAudio(mGlassNo);
                    resetSingleState();
                }
            }
        }
    }

    /**
     * Returns the calling button and label to the idle push-to-talk look and posts a tag-2
     * resetSingleState event.
     */
    protected void resetSingleState() {
        mCallingBtn.setBackgroundResource(R.drawable.selector_multi_call_single);
        mCallingTV.setText(R.string.singel_call_press_to_say);

        MsgEvent singleCallEvent = new MsgEvent();
        singleCallEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "resetSingleState");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        singleCallEvent.setAttachment(json.toString());
        EventBus.getDefault().post(singleCallEvent);
    }

    /**
     * 双呼
     */
    protected void startDoubleCall() {
        // Shows the activity dialog and turns listening on if it is off, with isUserOpt false so
        // hanging up can turn it off again. It then starts the call and switches all talk controls
        // to the in-call look.
        mActivity.createDialog("", false);
        if (!mChannel.isLisening()) {
            isUserOpt = false;
            startAudio();
        }

        FunctionUtil.startCall(mGlassNo, mChannel.getChannel(), mChannel.isSingleVoice(), 3);
        ImageSetUtil.setDrawableTopToButton(mActivity,
                R.drawable.selector_multi_call, mCallBtn);
        mCallingBtn
                .setBackgroundResource(R.drawable.selector_multi_call_double);
        mCallingTV.setText(R.string.double_call_please_say);
        doubleCallVerAnimView.setVisibility(View.VISIBLE);
        doubleCallVerAnimView.setIndicator("LineScalePulseOutRapidIndicator");
        doubleCallVerAnimView.setIndicatorColor(getResources().getColor(R.color.alarm));
        mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_land_double_calling);

        // The landscape UI is notified by event only in landscape; onConfigurationChanged posts
        // the same event when an active call rotates into landscape.
        if (isLandscape()) {

            MsgEvent doubleCallEvent = new MsgEvent();
            doubleCallEvent.setMsgTag(2);
            JSONObject json = new JSONObject();
            try {
                json.put("type", "startDoubleCall");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doubleCallEvent.setAttachment(json.toString());
            EventBus.getDefault().post(doubleCallEvent);
        }
    }

    /**
     * Clears the call flag, stops the call and the sending, then closes listening only if the user
     * had not opened it. For example, if the user turned sound on before calling, it stays on
     * after hanging up; if the call turned it on, it goes off.
     */
    protected void stopDoubleCall(boolean showDialog) {
        if (showDialog) {
            mActivity.createDialog("", false);
        }
        mChannel.setVoiceCalling(false);
        FunctionUtil.stopCall(mGlassNo, 3);
        FunctionUtil.stopRecordSendAudio(mGlassNo);
        if (!isUserOptAudioOpen) {
            stopAudio(FunctionUtil.closeSound(mGlassNo));
        }
        resetDoubleState();
    }

    /**
     * 恢复双呼按钮状态
     */
    protected void resetDoubleState() {
        // Both the portrait and landscape call buttons get their idle look. The event for the
        // landscape UI is posted only in landscape, mirroring startDoubleCall.
        ImageSetUtil.setDrawableTopToButton(mActivity,
                R.drawable.selector_multi_call, mCallBtn);
        mLandCallBtn.setBackgroundResource(R.drawable.selector_multi_land_call);
        mCallingTV.setText(R.string.double_call_please_say);
        if (isLandscape()) {
            MsgEvent doubleCallEvent = new MsgEvent();
            doubleCallEvent.setMsgTag(2);
            JSONObject json = new JSONObject();
            try {
                json.put("type", "resetDoubleState");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doubleCallEvent.setAttachment(json.toString());
            EventBus.getDefault().post(doubleCallEvent);
        }
    }

    /**
     * 关闭当前打开的功能（声音、录像、对讲、轨迹录制）
     */
    protected void stopAllFunc() {
        MyLog.e(TAG, "BaseFunctionC1-stopAllFunc:isLisening="
                + mChannel.isLisening() + ";isRecording="
                + mChannel.isRecording() + ";isVoiceCalling="
                + mChannel.isVoiceCalling());
        // The landscape PTZ panel is closed first, regardless of which features are running.
        mLandPtzLayout.setVisibility(View.GONE);
        mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);
        if (mChannel != null) {
            // Each feature is stopped only if its flag is set, in the order sound, recording,
            // talk, trail. When nothing is running, only the PTZ panel is reset.
            if (mChannel.isLisening()) {
                // 关闭声音
                MyLog.e(TAG, "stopAllFunc:isLisening=" + mChannel.isLisening()
                        + "-stopAudio");
                stopAudio(FunctionUtil.closeSound(mGlassNo));
            }

            // 关闭录像
            if (mChannel.isRecording()) {
                MyLog.e(TAG, "stopAllFunc:isRecording="
                        + mChannel.isRecording() + "-stopRecord");
                stopRecord();
            }

            // 关闭对讲
            if (mChannel != null && mChannel.isVoiceCalling()) {
                MyLog.e(TAG,
                        "stopAllFunc:isVoiceCalling="
                                + mChannel.isVoiceCalling() + "-stopRecord");
                // A channel that supports both modes is hung up as double duplex even while in
                // single mode. A pure single-duplex channel uses stopSingleCall, and any other
                // channel uses stopDoubleCall without the dialog.
                if (mChannel.isBothVoice()) {
                    MyLog.e(TAG, "stopAllFunc:isDoubleVoice=stopDoubleCall");
                    stopDoubleCall(false);
                } else if (mChannel.isSingleVoice()) {
                    MyLog.e(TAG, "stopAllFunc:isSingleVoice=stopSingleCall");
                    stopSingleCall();
                } else {
                    MyLog.e(TAG, "stopAllFunc:isDoubleVoice=stopDoubleCall");
                    stopDoubleCall(false);
                }
                dismissCallLayout();
                // The flag is cleared here as well, because stopSingleCall does not clear it
                // itself.
                mChannel.setVoiceCalling(false);
            }

            // 关闭云台轨迹录制
            if (mActivity.trailRecording) {
                stopRecordTrail();
            }

        }
    }

    /**
     * 横屏的bottomBar滑动
     */
    @Override
    protected void switchLandBottomBar(boolean isBottomBarShow) {
        // Showing slides both bars in and holds them at the end position with fillAfter, but does
        // not change their visibility. Hiding slides them out, then sets them GONE and clears the
        // animation so the held transform is dropped. A NullPointerException, for example with no
        // context, is printed and ignored.
        try {
            if (isBottomBarShow) {
                Animation bottomBarAnim = AnimationUtils.loadAnimation(
                        getContext(), R.anim.player_toolsbar_up_in);
                bottomBarAnim.setFillAfter(true);
                mBottomBar.startAnimation(bottomBarAnim);


                Animation rightBarAnim = AnimationUtils.loadAnimation(
                        getContext(), R.anim.player_function_right_in);
                rightBarAnim.setFillAfter(true);
                mRightBar.startAnimation(rightBarAnim);


            } else {
                Animation bottomBarAnim = AnimationUtils.loadAnimation(
                        getContext(), R.anim.player_toolsbar_up_out);
                bottomBarAnim.setFillAfter(true);
                mBottomBar.startAnimation(bottomBarAnim);
                bottomBarAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        mBottomBar.setVisibility(View.GONE);
                        mBottomBar.clearAnimation();
                    }
                });

                Animation rightBarAnim = AnimationUtils.loadAnimation(
                        getContext(), R.anim.player_function_right_out);
                rightBarAnim.setFillAfter(true);
                mRightBar.startAnimation(rightBarAnim);
                rightBarAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        mRightBar.setVisibility(View.GONE);
                        mRightBar.clearAnimation();
                    }
                });

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 横屏显示
     */
    protected void showLandUi() {
        mLytPortrait.setVisibility(View.GONE);
        mLytLand.setVisibility(View.VISIBLE);
    }

    /**
     * 竖屏显示
     */
    protected void showPortraitUi() {
        mLytPortrait.setVisibility(View.VISIBLE);
        mLytLand.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape re-posts startDoubleCall for an active double-duplex call so the
        // landscape UI shows it. Rotating to portrait closes the PTZ panel and reopens the talk
        // panel for an active double-duplex call.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandUi();
            if (!mChannel.isSingleVoice()) {
                if (mChannel.isVoiceCalling()) {
                    MsgEvent doubleCallEvent = new MsgEvent();
                    doubleCallEvent.setMsgTag(2);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", "startDoubleCall");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    doubleCallEvent.setAttachment(json.toString());
                    EventBus.getDefault().post(doubleCallEvent);
                }
            }
        } else {
            mLandPtzLayout.setVisibility(View.GONE);
            mLandPtzBtn.setBackgroundResource(R.drawable.selector_multi_land_ptz);
            showPortraitUi();
            if (!mChannel.isSingleVoice()) {
                if (mChannel.isVoiceCalling()) {
                    showCallLayout();
                }
            }
        }
    }

    /**
     * 判断当前屏幕是否横屏
     */
    protected boolean isLandscape() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Any denied permission, for any request code, only produces a toast. The action that
        // asked for it is not retried after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.checkPermission(grantResults)
                == false) {
            PermissionUtils.showPermissionsToast(mActivity, permissions);
        }
    }

    /**
     * Builds a new dialog each time. The cancel button opens the trajectory screen with this
     * device's number, credentials, window index, channel and the activity's maxTrail; the confirm
     * button only closes the dialog.
     */
    protected void showTrailDialog() {
        if (mTrailDialog != null) {
            mTrailDialog = null;
        }
        mTrailDialog = new CustomDialog.Builder(mActivity)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mActivity.presetAdd = false;
                                Intent intent = new Intent(mActivity,
                                        JVTrajectoryActivity.class);
                                intent.putExtra("devNum", mDevice.getFullNo());
                                intent.putExtra("devUser", mDevice.getUser());
                                intent.putExtra("devPwd", mDevice.getPwd());
                                intent.putExtra("indexOfChannel", mGlassNo);
                                intent.putExtra("channelOfChannel",
                                        mChannel.getChannel());
                                intent.putExtra("maxTrail", mActivity.maxTrail);
                                mActivity.startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mTrailDialog.setCanceledOnTouchOutside(true);
        mTrailDialog.setCancelable(true);
        if (!mTrailDialog.isShowing()) {
            String modifyTrajectory = getResources().
                    getString(R.string.ptz_setttings_rerecord_trajectory);
            // The message is the re-record text plus "-", trailId + 1 and "?"; for example,
            // trailId 2 gives text ending in "-3?".
            modifyTrajectory = modifyTrajectory + "-" + (mActivity.trailId + 1) + "?";
            mTrailDialog.setCustomMessage(modifyTrajectory);
            mTrailDialog.show();
        }
    }

    /**
     * Posts a tag-2 yt/show event with the direction code chosen in MyLongClickListener.
     */
    private void showYtIconInPlay(int direction) {
        MsgEvent streamEvent = new MsgEvent();
        streamEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "yt");
            json.put("subType", "show");
            json.put("direction", direction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        streamEvent.setAttachment(json.toString());
        EventBus.getDefault().post(streamEvent);
    }

    /**
     * Posts the matching yt/hidden event, sent on finger release.
     */
    private void hiddenYtIconInPlay() {
        MsgEvent streamEvent = new MsgEvent();
        streamEvent.setMsgTag(2);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "yt");
            json.put("subType", "hidden");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        streamEvent.setAttachment(json.toString());
        EventBus.getDefault().post(streamEvent);
    }

    /**
     * 报警分组初始化适配器
     */
    private void initAlarmListData() {
        // Creates the adapter from mDevice and mChannel, attaches it and fetches the list at once.
        // doPullRefreshConfig also auto-refreshes shortly after view creation, so both requests
        // can run.
        mAdapter = new JVDev2AlarmAdapter(getActivity(), mDevice, mChannel,
                mDevice.getNickname(), true, mDevice.getDevType(),
                mDevice.getGuid(), mDevice.getChannelList());
        stickyListHeadersListView.setAdapter(mAdapter);
        updateAlarmMsgList();
    }

    //更新报警消息列表
    public void updateAlarmMsgList() {
        Log.i("YBLLLDATA","   updateAlarmMsgList    ");
        Log.i(TAG, "加载报警消息列表");
        // Requests the device's alarm list with the stored user token. When sdkec is 0, alarmList
        // is replaced by the parsed rt.alst array, copied into alarmTemList and handed to the
        // adapter. Every outcome ends the pull-to-refresh spinner.
        HttpsApiImpl.getInstance().getAlarmList(
                MySharedPreference.getString("user_token"),
                mDevice.getGuid(), 0, -1, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_ALARM", "getAlarmList-result jsonObject:" + jsonObject);
                        int sdkec = jsonObject.optInt("sdkec");

                        if (sdkec == 0) {
                            JSONObject rt = jsonObject.optJSONObject("rt");
                            JSONArray alarmListJsonArray = rt.optJSONArray("alst");
                            // fastjson maps each element of the array onto AlarmMsgBean by field
                            // name.
                            alarmList = JSON.parseArray(alarmListJsonArray.toString(), AlarmMsgBean.class);
                            Log.i("YBLLLDATA", "   alarmList    " + alarmList.toString());
                            Log.i("YBLLL","加载报警消息列表数据："+ com.alibaba.fastjson.JSONObject.toJSONString(alarmListJsonArray));
                            filterAlarmInfoList();
                            // A banner is requested on every successful load, and each received
                            // banner view is added to mFlContainer.
                            requestSlideBanner();

                            // An empty result is only logged, so the adapter keeps showing the
                            // previous alarms.
                            if (alarmTemList == null || alarmTemList.size() == 0) {
                                Log.i("YBLLLDATA", "  " +"加载报警消息列表 alarmTemList.size=0 ");
                                MyLog.e(TAG, "加载报警消息列表 alarmTemList.size=0");
                            } else {
                                mAdapter.setAlarmList(alarmTemList);
                            }
                            mPtrFrame.refreshComplete();
                        } else {
                            int alarmCount = 0;

                            if (mAdapter.getAlarmList() != null) {
                                alarmCount = mAdapter.getAlarmList().size();
                            }
                            mPtrFrame.refreshComplete();

                            if (sdkec == -10) {//token 过期了
                                String token = MySharedPreference.getString("user_token");
                                if (!TextUtils.isEmpty(token)) {
                                    ActivityManager.getInstance().currentActivity();
                                }

                            } else {
                                // Nonzero codes other than -10 are shown as the message mapped by
                                // HttpsErrorUtil.
                                ToastUtil.show(getContext(), HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                            }

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_ALARM", "getAlarmList-error:");
                        int alarmCount = 0;

                        if (mAdapter.getAlarmList() != null) {
                            alarmCount = mAdapter.getAlarmList().size();
                        }

                        // A network failure only stops the spinner; the list keeps its current
                        // content.
                        mPtrFrame.refreshComplete();
                    }
                });
    }

    /**
     * 把报警消息复制到临时列表
     */
    public void filterAlarmInfoList() {
        // Keeps alarmTemList as one long-lived list that is cleared and refilled, while alarmList
        // becomes a new parsed list on every load.
        if (alarmTemList == null) {
            alarmTemList = new ArrayList<>();
        } else {
            alarmTemList.clear();
        }
        alarmTemList.addAll(alarmList);
    }

    /**
     * 报警下拉刷新配置
     */
    private void doPullRefreshConfig() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateAlarmMsgList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only at the very top of the list, with first visible position
                // 0 and its top at 0. With no rows, the default content check decides.
                boolean canRefresh = false;
                View topChild = stickyListHeadersListView.getListChildAt(0);
                int first = stickyListHeadersListView.getFirstVisiblePosition();

                if (topChild != null) {
                    canRefresh = first == 0 && topChild.getTop() == 0;
                } else {
                    canRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return canRefresh;
            }
        });
        // Triggers one refresh 100 ms after setup, which runs onRefreshBegin and so loads the
        // alarms.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * Only error code 161 is handled. Its Boolean goes to stopAudio, so true marks sound as off in
     * the channel and the buttons.
     */
    @Override
    public void OnJPlayErrorListener(int code, Boolean msg) {
        Log.i("YBLLLL","   code  " + code + "   msg   "+msg);
        if (code == 161) stopAudio(msg);
    }

    /**
     * Touch listener for PTZ controls, matching both portrait and landscape ids. On press it
     * starts pan, tilt, zoom or focus at the device's PTZ speed, and on release it stops the
     * movement and hides the direction overlay. It returns false so the views keep their normal
     * touch handling.
     */
    public class MyLongClickListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int direction = 0;  //方向
            int panSpeed = 0;
            int tiltSpeed = 0;
            int zoomSpeed = 0;
            int focusSpeed = 0;
            // The sign of the speed gives the direction: up is tilt +speed, down is tilt -speed,
            // left is pan +speed and right is pan -speed. For example, with speed 3, pressing left
            // sends pan 3, tilt 0 and zoom 0.
            int ytSpeed = mDevice.getYtSpeed(); //云台速度
            boolean isFocus = false;    //是否是焦点
            boolean ptzAuto = false;    //是否自动
            if (v.getId() == R.id.btn_up || v.getId() == R.id.btn_land_up) {
                panSpeed = 0;
                tiltSpeed = ytSpeed;    //倾转
                direction = 1;
            } else if (v.getId() == R.id.btn_down || v.getId() == R.id.btn_land_down) {
                panSpeed = 0;
                tiltSpeed = -ytSpeed;   //倾转
                direction = 2;
            } else if (v.getId() == R.id.btn_left || v.getId() == R.id.btn_land_left) {
                panSpeed = ytSpeed; //平移
                tiltSpeed = 0;
                direction = 3;
            } else if (v.getId() == R.id.btn_right || v.getId() == R.id.btn_land_right) {
                panSpeed = -ytSpeed;    //平移
                tiltSpeed = 0;  //倾转
                direction = 4;
            } else if (v.getId() == R.id.btn_auto || v.getId() == R.id.btn_land_auto) {
                // The auto button acts on press only. If auto is on it sends speed 0, otherwise
                // the device speed, and flips the channel flag. ptzAuto then skips the start/stop
                // block, so releasing sends nothing.
                ptzAuto = true;
                direction = 5;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mChannel.isAuto()) {
                        mChannel.setAuto(false);
                        OctPtzUtil.ptzAutoStart(mGlass.getNo(), mChannel.getChannel() - 1, 0, mDevice.getUser(), mDevice.getPwd());
                    } else {
                        mChannel.setAuto(true);
                        OctPtzUtil.ptzAutoStart(mGlass.getNo(), mChannel.getChannel() - 1, ytSpeed, mDevice.getUser(), mDevice.getPwd());
                    }
                }
            } else if (v.getId() == R.id.zoom_reduce) {

                zoomSpeed = -ytSpeed;
                direction = 11;

            } else if (v.getId() == R.id.zoom_add) {

                zoomSpeed = ytSpeed;
                direction = 10;

            } else if (v.getId() == R.id.focus_reduce) {

                focusSpeed = -ytSpeed;

                isFocus = true;
                direction = 9;

            } else if (v.getId() == R.id.focus_add) {

                focusSpeed = ytSpeed;

                isFocus = true;
                direction = 8;
            }


            // The overlay event is posted on every touch event of a recognised button, including
            // moves. Auto posts it too, with direction 5.
            if (direction != 0) {
                showYtIconInPlay(direction);
            }

            if (!ptzAuto) {
                try {
                    // Only ACTION_DOWN starts and ACTION_UP stops. Focus buttons use the focus
                    // commands, and all others use the move command with pan, tilt and zoom
                    // speeds.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isFocus) {
                            OctPtzUtil.ptzFocusStart(mGlass.getNo(), mChannel.getChannel() - 1, mDevice.getUser(), mDevice.getPwd(), focusSpeed, 0);
                        } else {
                            OctPtzUtil.ptzMoveStart(mGlass.getNo(), mChannel.getChannel() - 1, panSpeed, tiltSpeed, zoomSpeed, mDevice.getUser(), mDevice.getPwd());
                        }

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (isFocus) {
                            OctPtzUtil.ptzFocusStop(mGlass.getNo(), mChannel.getChannel() - 1, mDevice.getUser(), mDevice.getPwd());
                        } else {
                            OctPtzUtil.ptzMoveStop(mGlass.getNo(), mChannel.getChannel() - 1, mDevice.getUser(), mDevice.getPwd());
                        }

                        hiddenYtIconInPlay();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * 报警列表加载后请求广告条
     */
    private void requestSlideBanner() {
        // Builds a banner request with ADKEY. A received view is appended to mFlContainer; the
        // other callbacks only log.
        YdBanner ydBanner = new YdBanner.Builder(getActivity()).setKey(ADKEY)
                .setBannerListener(new AdViewBannerListener() {
                    @Override
                    public void onReceived(View view) {
                        Log.i("YBLLL", "   onReceived   2222  "  );
                        if (view != null) {
                            mFlContainer.addView(view);
                        }
                    }

                    @Override
                    public void onClosed() {
                        Log.i("YBLLL", "   onClosed   2222  "  );
                    }

                    @Override
                    public void onAdClick(String s) {
                        Log.i("YBLLL", "   onAdClick   2222  "  );
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        Log.i("YBLLL", "   onAdFailed   2222  "  );
                    }
                }).build();
        ydBanner.requestBanner();
    }

}
