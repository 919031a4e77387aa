/*
 * Runs the portrait control bar for one video pane (a "glass") of the player activity. It slides
 * in a toolbar with audio, stream, settings and fullscreen controls, hides it again after five
 * seconds, and decides which buttons are shown or enabled from the span count, the glass type and
 * the device's sharing permissions. Button clicks are debounced, checked against the play helper's
 * I-frame state, and turned into MsgEvent posts on the EventBus whose attachment is a JSON object
 * with a "type" key. The fragment also listens for tag-6 events and for native callbacks that
 * match its glass number, and uses them to update the audio icon, stream label, voice mode and
 * settings button. onActivityCreated resolves mGlass, mChannel and mDevice, and the click and
 * callback paths read those fields.
 */
package com.dratelor.newplay.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.encodebean.DevInfo;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.utils.JsonParseUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that all four toolbar buttons share the single debounced onClick
 * dispatcher below.
 */
public class NavPortraitFragment extends SimpleFragment implements View.OnClickListener {

    private static final String TAG = "NavPortraitFragment";
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    /**
     * Kept across onCreateView calls so that inflation, view lookups and listener wiring happen
     * only once per fragment instance.
     */
    private View mRootView;//视图
    private int mSpanCount = 1;
    /**
     * Identifies this pane: native callbacks for other glass numbers are ignored, and it is the
     * handle passed to FunctionUtil's sound calls.
     */
    private int mGlassNo;
    private Glass mGlass;
    private Channel mChannel;
    private Device mDevice;


    private ImageButton mAudioBtn;
    private TextView mStreamTxt;
    private ImageButton mSettingBtn;
    private ImageButton mFullScreen;//全屏按钮
    /**
     * The timer and task behind the five-second auto-hide. Each show replaces them, and hide and
     * onDestroy cancel them.
     */
    private Timer mTimer;
    private HideNavPortraitBarTimerTask mTimerTask;
    private String[] mStreamTypeResArray2;
    /**
     * Stream labels are indexed as 3 minus the stream tag or index, so tag 1 reads entry 2 and tag
     * 3 reads entry 0.
     */
    private String[] mStreamTypeResArray3;

    private BasePlayHelper mPlayHelper;


    public NavPortraitFragment() {
    }

    /**
     * Copies "spanCount" and "selectedGlassNo" from the caller's bundle into a fresh argument
     * bundle. A missing key is stored as 0 because getInt defaults to 0.
     */
    public static NavPortraitFragment newInstance(Bundle bundle) {
        NavPortraitFragment fragment = new NavPortraitFragment();
        Bundle args = new Bundle();
        args.putInt(SPAN_COUNT, bundle.getInt("spanCount"));
        args.putInt(GLASS_NO, bundle.getInt("selectedGlassNo"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Without arguments, mSpanCount keeps its default of 1 and mGlassNo stays 0.
        if (getArguments() != null) {
            mSpanCount = getArguments().getInt(SPAN_COUNT);
            mGlassNo = getArguments().getInt(GLASS_NO);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When onCreateView runs again, the same view and its listeners are returned instead of
        // being inflated a second time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_nav_portrait, container, false);
            mAudioBtn = mRootView.findViewById(R.id.btn_audio);
            mStreamTxt = mRootView.findViewById(R.id.tv_stream);
            mSettingBtn = mRootView.findViewById(R.id.btn_setting);
            mFullScreen = mRootView.findViewById(R.id.btn_fullscreen);
            mAudioBtn.setOnClickListener(this);
            mStreamTxt.setOnClickListener(this);
            mSettingBtn.setOnClickListener(this);
            mFullScreen.setOnClickListener(this);
            mStreamTypeResArray2 = getResources().getStringArray(R.array.array_stream_2);
            mStreamTypeResArray3 = getResources().getStringArray(R.array.array_stream_3);
            // Starts hidden, and onActivityCreated decides whether to show it.
            mRootView.setVisibility(View.GONE);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar is shown only for a single-pane layout in portrait. With span 4, for example, it
        // is hidden whatever the orientation.
        if (mActivity.getSpanCount() > 1) {
            hideNavPortraitBar();
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                showNavPortraitBar();
            } else {
                hideNavPortraitBar();
            }
        }
        mGlass = mActivity.getGlassByNo(mGlassNo);
        // Without a glass, mChannel and mDevice stay null and the stream label keeps its layout
        // text.
        if (mGlass == null) {
            return;
        }
        mChannel = mGlass.getChannel();
        if (mChannel != null) {
            // Glass types 17 and 18 get their channel's stream tag forced to 2 before the label is
            // chosen.
            if (mGlass.getType() == 17 || mGlass.getType() == 18) {
                mChannel.setStreamTag(2);
            }
            mDevice = mChannel.getParent();
        }
        // Type 17 shows the second entry of the label array, and every other type shows the first.
        if (mGlass.getType() == 17) {
            mStreamTxt.setText(mStreamTypeResArray3[1]);
        } else {
            mStreamTxt.setText(mStreamTypeResArray3[0]);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters to match the registration in onCreate, and cancels any pending hide so the timer
     * no longer fires for a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelHideBarTimer();
        mTimer = null;
        mTimerTask = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Toggles the bar, but does nothing while the activity's presetAdd or trailAdd flag is set.
     * Button visibility is refreshed before the toggle so a newly shown bar reflects the current
     * span and glass.
     */
    public void switchNavPortraitBar() {
        if (!mActivity.presetAdd && !mActivity.trailAdd) {
            showOrDismissFunc();
            if (mRootView.getVisibility() == View.VISIBLE) {
                hideNavPortraitBar();
            } else {
                showNavPortraitBar();
            }
        }
    }

    public void showNavPortraitBar() {
        // Visibility is set before the context check, so with no context the bar still appears,
        // but without the animation, auto-hide timer or hiddenStream post.
        mRootView.setVisibility(View.VISIBLE);
        if (getContext() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_in);
        // fillAfter keeps the 200 ms slide-in's end state after it finishes. The auto-hide is then
        // armed and listeners are told to hide the stream window.
        animation.setFillAfter(true);
        animation.setDuration(200);
        mRootView.startAnimation(animation);
        startHideBarTimer();
        hideStreamWindow();
    }

    private void hideNavPortraitBar() {
        // The timer is cancelled first so a pending auto-hide cannot run a second slide-out. With
        // no context the bar stays as it is.
        cancelHideBarTimer();
        if (getContext() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_out);
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only after the slide-out ends. clearAnimation then drops
                // the filled-after state so the next show starts from the layout position.
                mRootView.setVisibility(View.GONE);
                mRootView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootView.startAnimation(animation);
        hideStreamWindow();
    }

    /**
     * Posts a tag-2 event {"type":"hiddenStream"}. Both show and hide call it, so the stream
     * window is asked to close whenever the bar changes.
     */
    protected void hideStreamWindow() {
        final MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMsgTag(2);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "hiddenStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent.setAttachment(jsonObject.toString());
        EventBus.getDefault().post(msgEvent);
    }

    private void startHideBarTimer() {
        // Cancelling first keeps repeated shows from stacking hide tasks. A java.util.Timer cannot
        // schedule again once cancelled, so a new timer and task are made each time.
        cancelHideBarTimer();
        mTimer = new Timer();
        mTimerTask = new HideNavPortraitBarTimerTask();
        mTimer.schedule(mTimerTask, 5000);
    }

    /**
     * Cancelling the Timer discards its queued task, and the task is cancelled too. The fields are
     * left set until the next start or onDestroy.
     */
    private void cancelHideBarTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * run executes on the Timer's own background thread, so the hide is posted to the view's UI
     * thread, where views may be touched.
     */
    public class HideNavPortraitBarTimerTask extends TimerTask {
        @Override
        public void run() {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    hideNavPortraitBar();
                }
            });
        }
    }

    /**
     * Hides audio, stream and settings when more than one pane is shown or the glass type is -2.
     * Otherwise it shows them and lets enableFunctions disable or hide some of them again.
     */
    public void showOrDismissFunc() {
        if (mSpanCount > 1 || (mGlass != null && mGlass.getType() == -2)) {
            mAudioBtn.setVisibility(View.GONE);
            mStreamTxt.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.GONE);
        } else {
            mAudioBtn.setVisibility(View.VISIBLE);
            mStreamTxt.setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.VISIBLE);
            enableFunctions();
        }
    }

    /**
     * Type -1 disables all three controls. For types 2, 17, 33 and 34 on a device reached through
     * sharing, settings is shown only when the config permission is 1 and the stream label only
     * when the stream-switch permission is 1. Other types, and non-shared devices, are left
     * unchanged. Any exception, such as mDevice being null, is caught and printed.
     */
    private void enableFunctions() {
        try {
            if (mGlass != null) {
                int glassType = mGlass.getType();
                switch (glassType) {
                    case -1:
                        mAudioBtn.setEnabled(false);
                        mStreamTxt.setEnabled(false);
                        mSettingBtn.setEnabled(false);
                        break;
                    case 2://这四种之一
                    case 17:
                    case 33:
                    case 34:
                        if (mDevice.getIsFromSharing() == 1) {
                            if (mDevice.getPermissionConfig() == 1) {
                                mSettingBtn.setEnabled(true);
                                mSettingBtn.setVisibility(View.VISIBLE);
                            } else {
                                mSettingBtn.setVisibility(View.GONE);
                            }
                            if (mDevice.getPermissionStreamSwitch() == 1) {
                                mStreamTxt.setVisibility(View.VISIBLE);
                            } else {
                                mStreamTxt.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切画面时使用
     */
    public void updateAfterSpan(Bundle bundle) {
        // A missing key reads as 0, which takes the single-pane branch of changeFunction.
        // Cancelling the timer afterwards leaves the bar in its current state with no pending
        // auto-hide.
        mSpanCount = bundle.getInt("spanCount");
        MyLog.e(TAG, "updateAfterSpan-mSpanCount=" + mSpanCount);
        changeFunction();//变分屏后，改变功能按钮状态
        cancelHideBarTimer();
    }

    /**
     * Unlike showOrDismissFunc, this does not check type -2 or the sharing permissions. Its only
     * extra rule is disabling all three controls for type -1.
     */
    private void changeFunction() {
        if (mSpanCount > 1) {
            //分屏大于1不显示音频和设置
            mAudioBtn.setVisibility(View.GONE);
            mStreamTxt.setVisibility(View.GONE);
            mSettingBtn.setVisibility(View.GONE);
        } else {
            mAudioBtn.setVisibility(View.VISIBLE);
            mStreamTxt.setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.VISIBLE);
            if (mGlass != null && mGlass.getType() == -1) {
                mAudioBtn.setEnabled(false);
                mStreamTxt.setEnabled(false);
                mSettingBtn.setEnabled(false);
            }
        }
    }

    /**
     * Gate for the audio, stream and settings clicks. It caches the glass's play helper, returns
     * false silently when the glass or helper is missing, and shows a wait toast when the helper
     * reports no I-frame yet.
     */
    private boolean isIFrameOk() {
        if (mGlass == null) {
            return false;
        }
        mPlayHelper = (BasePlayHelper) mGlass.getPlayHelper();
        if (mPlayHelper == null) {
            return false;
        }
        if (!mPlayHelper.isIFrameOk()) {
            ToastUtil.show(mActivity, R.string.wait_connect);
            return false;
        }
        return true;
    }

    /**
     * Debounce state. A second click on the same view within 300 ms is dropped, while a click on a
     * different view always goes through and becomes the new reference.
     */
    private int lastClickId;
    private long lastClickTime;
    private long CLICK_INTERVAL = 300;// 单位是毫秒

    @Override
    public void onClick(View view) {
        //解决重复点击问题
        if (view.getId() == lastClickId && (System.currentTimeMillis() - lastClickTime) < CLICK_INTERVAL) {
            return;
        } else {
            lastClickId = view.getId();
            lastClickTime = System.currentTimeMillis();
        }
        // Fullscreen flips the requested orientation from the current configuration and calls
        // setFullScreen only when moving to landscape. It skips the I-frame gate and fills in
        // mDevice from the channel if it is still unset.
        if (view.getId() == R.id.btn_fullscreen) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mActivity.setFullScreen();
            }
            if (mDevice == null && mChannel != null) {
                mDevice = mChannel.getParent();
            }
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_audio) {
            if (!isIFrameOk()) {
                return;
            }
            switchAudio();
        } else if (id == R.id.tv_stream) {
            if (!isIFrameOk()) {
                return;
            }
            // Stream switching is refused in these cases: an oct device with a negative sub-stream
            // count; device type 0, silently; types 5 and 4 with a stream index of 0 or less, each
            // with its own toast; any other type, with a "not supported" toast. For example, type
            // 5 with index 0 shows the update-device toast and returns.
            if (mDevice.isOctDevice()) {
                if (mDevice.getSubStreamNum() < 0) {
                    return;
                }
            } else {
                if (mDevice.getDeviceType() == 0) {
                    return;
                } else if (mDevice.getDeviceType() == 5) {
                    if (mChannel.getStreamIndex() <= 0) {
                        ToastUtil.show(mActivity,
                                getString(com.draneto.CloudSee.play.R.string.update_device_to_support_this_func));
                        return;
                    }
                } else if (mDevice.getDeviceType() == 4) {
                    if (mChannel.getStreamIndex() <= 0) {
                        ToastUtil.show(mActivity, getString(com.draneto.CloudSee.play.R.string.getting_device_info));
                        return;
                    }
                } else {
                    ToastUtil.show(mActivity,
                            getString(com.draneto.CloudSee.play.R.string.device_not_support_this_func));
                    return;
                }
            }
            // Hides the bar and then posts the tag-2 switchStream event.
            hideNavPortraitBar();
            switchStreamWindow();
        } else if (id == R.id.btn_setting) {
            if (!isIFrameOk()) {
                return;
            }
            // Settings is forwarded as a tag-6 {"type":"doSetting"} event.
            final MsgEvent msgEvent = new MsgEvent();
            msgEvent.setMsgTag(6);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "doSetting");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent.setAttachment(jsonObject.toString());
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * 开关音频
     */
    private void switchAudio() {
        // Does nothing without a channel. During a voice call it shows a toast, and otherwise it
        // toggles based on the channel's listening flag.
        if (mChannel == null) {
            return;
        }
        if (mChannel.isVoiceCalling()) {
            ToastUtil.show(mActivity, R.string.sound_forbidden);
        } else {
            if (mChannel.isLisening()) {
                stopAudio();
            } else {
                startAudio();
            }
        }
    }

    /**
     * 开启音频
     */
    private void startAudio() {
        // The channel flag, icon and tag-6 userOpt event with audioOpen true change only when
        // openSound reports success. On failure nothing changes.
        if (FunctionUtil.openSound(mGlassNo)) {
            mChannel.setLisening(true);
            mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_on);

            MsgEvent msgEvent = new MsgEvent();
            msgEvent.setMsgTag(6);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "userOpt");
                jsonObject.put("audioOpen", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent.setAttachment(jsonObject.toString());
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * 关闭音频
     */
    private void stopAudio() {
        // Mirrors startAudio: the state changes and the audioOpen false event is posted only if
        // closeSound succeeds.
        if (FunctionUtil.closeSound(mGlassNo)) {
            mChannel.setLisening(false);
            mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_off);

            MsgEvent msgEvent = new MsgEvent();
            msgEvent.setMsgTag(6);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "userOpt");
                jsonObject.put("audioOpen", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgEvent.setAttachment(jsonObject.toString());
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * Posts a tag-2 {"type":"switchStream"} event.
     */
    private void switchStreamWindow() {
        final MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMsgTag(2);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "switchStream");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgEvent.setAttachment(jsonObject.toString());
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * Runs on the main thread and reacts only to tag-6 events typed switchAudio. This fragment's
     * own tag-6 posts (userOpt, doSetting) also arrive here and are skipped by the type check. A
     * missing isStart reads as false and shows the off icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleEventBus(MsgEvent msgEvent) {
        if (msgEvent.getMsgTag() == 6) {
            try {
                JSONObject jsonObject = new JSONObject(msgEvent.getAttachment());
                String type = jsonObject.optString("type");
                if (TextUtils.equals("switchAudio", type)) {
                    if (jsonObject.optBoolean("isStart")) {//开启了语音
                        mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_on);
                    } else {
                        mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_off);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleNativeCallback(int what, int glassNo, int result, Object obj) {
        MyLog.e(TAG, "handleNativeCallback: what=" + what + ";glassNo=" + glassNo + ";result=" + result + ";glassType=");
        // Callbacks for another glass number, or any callback before mGlass is resolved, are
        // ignored.
        if (glassNo != mGlassNo || mGlass == null) {
            return;
        }

        switch (what) {
            case 58: {
                // For types 33 and 34 with result 0, it sleeps 100 ms on the calling thread, then
                // sets the label from the stream tag. For example, tag 2 reads entry 1. Any
                // stream-change flag is then cleared.
                if ((mGlass.getType() == 34 || mGlass.getType() == 33) && result == 0) {
                    SystemClock.sleep(100);
                    // The bounds check keeps the tag between 1 and the array length before it is
                    // used as 3 minus tag.
                    if (mChannel.getStreamTag() > 0 && mChannel.getStreamTag() <= mStreamTypeResArray3.length) {
                        mStreamTxt.setText(mStreamTypeResArray3[3 - mChannel.getStreamTag()]);
                    }
                    if (mGlass.isStreamStartToChange()) {
                        mGlass.setStreamStartToChange(false);
                    }
                }
                break;
            }
            case 169://0xA9
            {
                MyLog.e(TAG, "CALL_NEW_PICTURE=0xA9;what=" + what + ";arg1=" + glassNo + ";arg2=" + result);
                // Re-applies the type and permission rules to the buttons.
                enableFunctions();
                break;
            }
            case 161://0xA1
            {
                MyLog.e(TAG, "CALL_CONNECT_CHANGE:what=" + what + ";glassNo=" + glassNo + ";result=" + result);
                break;
            }
            case 162://0xA2
            {
                try {
                    MyLog.e(TAG, "CALL_NORMAL_DATA=0xA2;what=" + what + ";arg1=" + glassNo + ";arg2=" + result
                            + ";streamTag=" + mChannel.getStreamTag() + ";subStreamNum=" + mChannel.getParent().getSubStreamNum());
                    // This case uses the channel's stream index rather than its tag. A null
                    // channel or parent, or an index outside the array, is caught below.
                    mStreamTxt.setText(mStreamTypeResArray3[3 - mChannel.getStreamIndex()]);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1345:
            case 3856: {
                try {
                    // For protocol 1, obj is a HashMap, and a value of -1 from genIntValueByKey is
                    // treated as absent. moveSpeed updates the device and MobileQuality becomes
                    // the stream tag. During a stream change only the flag is cleared. Otherwise
                    // chatMode 1 or 2 sets single voice on or off, device type 2 forces it on,
                    // settings is enabled and the dialog dismissed.
                    if (mGlass.getProtocol() == 1) {
                        HashMap msgMap = (HashMap) obj;
                        int moveSpeed = JsonParseUtils.genIntValueByKey(msgMap, "moveSpeed");
                        if (-1 != moveSpeed) {
                            mDevice.setYtSpeed(moveSpeed);
                        }

                        int mobileQuality = JsonParseUtils.genIntValueByKey(msgMap, "MobileQuality");
                        if (-1 != mobileQuality) {
                            mChannel.setStreamTag(mobileQuality);
                        }
                        MyLog.e(TAG, "mobileQuality=" + mobileQuality);
                        if (mChannel.getStreamTag() > 0 && mChannel.getStreamTag() <= mStreamTypeResArray3.length) {
                            mStreamTxt.setText(mStreamTypeResArray3[3 - mChannel.getStreamTag()]);
                        }

                        if (mGlass.isStreamStartToChange()) {
                            mGlass.setStreamStartToChange(false);
                        } else {
                            int chatMode = JsonParseUtils.genIntValueByKey(msgMap, "chatMode");
                            if (1 == chatMode) {
                                mChannel.setSingleVoice(true);
                            } else if (chatMode == 2) {
                                mChannel.setSingleVoice(false);
                            }

                            MyLog.e("sddsdfds-Nav", "mDevice.getType()=" + mDevice.getType());
                            if (mDevice.getType() == 2) {
                                mChannel.setSingleVoice(true);
                            }

                            mSettingBtn.setEnabled(true);//启用设置按钮
                            mActivity.dismissDialog();
                        }
                    } else if (mGlass.getProtocol() == 16) {
                        DevInfo mDevInfo = (DevInfo) obj;
                        if (mDevInfo.getError().getErrorcode() == 0) {
                            if (mGlass.isStreamStartToChange()) {
                                mGlass.setStreamStartToChange(false);
                            } else {
                                if (mChannel.isLisening()) {
                                    mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_on);
                                } else {
                                    mAudioBtn.setImageResource(R.drawable.selector_multi_portrait_audio_off);
                                }

                                mSettingBtn.setEnabled(true);
                                mActivity.dismissDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.e(TAG, "handleNativeCallback: " + e.getMessage());
                }
                break;
            }
        }
    }
}
