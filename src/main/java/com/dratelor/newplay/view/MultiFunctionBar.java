/*
 * Draws the status and control overlay for one video tile in a multi-view player: connection
 * captions, pan-tilt hints, stream-quality pickers, call indicators and a recording timer. The
 * host activity drives it through setGlass, setCaption and the start and stop methods. The overlay
 * reads and writes stream and recording state on the Channel held by the Glass. Stream choice goes
 * through two grid pickers, one for portrait and one for landscape, whose click handlers call
 * FunctionUtil.changeStream and then raise toasts through showStreamTips. setGlass must run before
 * any stream, recording or preset action, and changeViewSize stores the orientation flag that
 * decides which picker and margins apply.
 */
package com.dratelor.newplay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratelor.ConnectUtil;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.ProgressBar;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.encodeconst.AppConsts;
import com.dratelor.newplay.R;
import com.dratelor.newplay.adapter.SelectAdapter;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.ptzsettings.JVAddPresetActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.utils.call.AudioRecoderUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.utils.DateUtil;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inflates view_multi_bar once and keeps references to its children; it is also its own click
 * listener for container taps and taps on the add-preset tip.
 */
public class MultiFunctionBar extends RelativeLayout implements View.OnClickListener {
    private final static String TAG = "MultiFunctionBar";

    /**
     * Outside handler installed by setListener on the touch area and the help icon; this class
     * only stores and forwards it.
     */
    private View.OnClickListener mClickListener;

    //未获取到设备信息提示
    public TextView mNotDratelorDevTip;
    //添加预置点提示
    public TextView addPresetTip;

    //连接状态
    public TextView mLinkState;
    //状态下面的提示文字
    public TextView tips;
    //加载进度条
    public ImageView mLoadingIcon;
    //点击重连/重试
    public ImageView mRetryIcon;
    //预览的状态
    public int mConnectState = 0;

    /**
     * Taken from the Glass in setGlass and null until then; the stream, recording and preset code
     * dereferences it without a check, while modifyCallUIByScreenSwitch does check it.
     */
    private Channel mChannel;

    /**
     * 云台左右上下中间图片
     */
    public ImageView mLeftIcon;
    public ImageView mUpIcon;
    public ImageView mRightIcon;
    public ImageView mDownIcon;
    public ImageView mCenterIcon;
    /**
     * 帮助
     */
    public ImageView mHelpIcon;
    /**
     * 中间的点击区域
     */
    public LinearLayout mTouchArea;
    /**
     * Root of the inflated layout. It is enabled and clickable only while the landscape picker is
     * open, so a tap outside the grid reaches onClick, which closes the grid.
     */
    public View mContainer;
    /**
     * 通话动画
     */
    protected AVLoadingIndicatorHorView doubleCallHorAnimView;
    private LayoutInflater mInflater;
    /**
     * Offset taken from the selected stream number before showStreamTips on the non-16 paths; with
     * value 1, stream 3 becomes tip index 2.
     */
    private int count = 1;
    /**
     * 子码流个数
     */
    private int subStreamNum = 3; // 默认为3
    /**
     * 多码流数据
     */
    public String[] mStreamTxtArray3;
    /**
     * Loaded together with the three-entry array but not read anywhere in this class.
     */
    public String[] mStreamTxtArray2;
    /**
     * 被选中码流
     **/
    protected int mSelectedStream;
    private RelativeLayout mSelectListLayout;
    private GridView mSelectGridView;
    public SelectAdapter mSelectAdapter;
    public GridView mLandSelectGridView;
    public SelectAdapter mLandSelectAdapter;
    /**
     * 单呼
     **/
    private View mSingleCallTip;
    private View mLandDoubleCallTip;
    private ImageView mAudioProgress;

    /**
     * 录像
     **/
    private int mRecordedTime = 0;
    /**
     * Timer and task together drive the one-second record counter; both are cancelled and nulled
     * before each start and on each stop, so only one ticker runs at a time.
     */
    private Timer mRecordingTimer = null;
    private TimerTask mRecordingTask = null;
    /**
     * Wall-clock start of the current recording, which stopRecord uses to measure its length;
     * startRecordTrail does not update it.
     */
    private long mRecordStartTime = 0;
    private String mRecordingFileName;

    /**
     * True while a stream change is in flight; showStreamTips reads it to choose between the start
     * toast alone and the start plus end toasts. The protocol-16 handlers clear it after
     * switching, and the other paths leave it set here.
     */
    private boolean streamStartToChange;// 多码流切换中标记

    private View mRecordTimeTip;
    /**
     * 录像红点
     **/
    private ImageView mRecordPointIcon;
    /**
     * 录像时间
     **/
    private TextView mRecordTimeTV;

    private Context mContext;

    /**
     * Handler bound to the constructing thread's looper; it carries timer ticks and delayed toasts
     * back to that thread.
     */
    private final Handler mHandler = new Handler();

    private Glass mGlass;

    /**
     * Orientation stored by changeViewSize; it selects the landscape or portrait picker, the hint
     * and tip margins, and the call UI.
     */
    private boolean isLandScape;

    /**
     * Records microphone audio to recoder.amr on external storage while a single call runs; its
     * level callback only animates mAudioProgress.
     */
    private AudioRecoderUtils mAudioRecoderUtils;

    /**
     * 未获取到设备信息显示时间TimerTask
     **/
    private TimerTask loadingTimeTask;

    /**
     * 未获取到设备信息隐藏时间Timer
     **/
    private Timer loadingTimer;

    /**
     * Each constructor keeps the context and calls init. Later code casts that context to
     * BaseActivity and JVMultiPlayActivity, so it must be such an activity for those paths.
     */
    public MultiFunctionBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MultiFunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MultiFunctionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Finds every child view first, because doStreamSelectSetting and the audio listener depend on
     * those references. The container starts disabled so taps pass through until a picker opens.
     */
    private void init() {
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent and added by hand at the end of init.
        View view = mInflater.inflate(R.layout.view_multi_bar, null);

        mContainer = view.findViewById(R.id.rlyt_container);

        mNotDratelorDevTip = (TextView) view.findViewById(R.id.not_dratelor_dev_textview);

        addPresetTip = (TextView) view.findViewById(R.id.add_preset_textview);

        mLinkState = (TextView) view.findViewById(R.id.link_state);
        tips = (TextView) view.findViewById(R.id.tv_tips);

        mLoadingIcon = (ImageView) view.findViewById(R.id.iv_loading);
        mRetryIcon = (ImageView) view.findViewById(R.id.iv_retry);

        mLeftIcon = (ImageView) view.findViewById(R.id.yt_left);
        mUpIcon = (ImageView) view.findViewById(R.id.yt_up);
        mRightIcon = (ImageView) view.findViewById(R.id.yt_right);
        mDownIcon = (ImageView) view.findViewById(R.id.yt_down);
        mCenterIcon = (ImageView) view.findViewById(R.id.yt_center);
        mTouchArea = (LinearLayout) view.findViewById(R.id.lyt_result);
        mHelpIcon = (ImageView) view.findViewById(R.id.iv_help);
        mHelpIcon.setClickable(true);

        doubleCallHorAnimView = (AVLoadingIndicatorHorView) view.findViewById(R.id.hor_call_animation_view);
        doubleCallHorAnimView.setIndicatorColor(getResources().getColor(R.color.white));

        mSelectListLayout = (RelativeLayout) view.findViewById(R.id.stream_ver_layout);
        mSelectGridView = (GridView) view.findViewById(R.id.lv_select_stream);
        mLandSelectGridView = (GridView) view.findViewById(R.id.gv_select_land_stream);

        mSingleCallTip = view.findViewById(R.id.lyt_singlecall);
        mLandDoubleCallTip = view.findViewById(R.id.flyt_land_doublecall);
        mAudioProgress = (ImageView) view.findViewById(android.R.id.progress);

        mRecordTimeTip = view.findViewById(R.id.lyt_record);
        mRecordPointIcon = (ImageView) view.findViewById(R.id.iv_record);
        mRecordTimeTV = (TextView) view.findViewById(R.id.tv_record_time);

        // The spinner is a custom drawable tied to the icon view it animates.
        mLoadingIcon.setImageDrawable(new ProgressBar(mContext, mLoadingIcon));

        addPresetTip.setOnClickListener(this);

        mContainer.setOnClickListener(this);

        mContainer.setEnabled(false);
        mContainer.setClickable(false);

        // Must come after the findViewById calls above, since it attaches adapters and listeners
        // to both grid views.
        doStreamSelectSetting();
        mAudioRecoderUtils = new AudioRecoderUtils(new File(Environment.getExternalStorageDirectory() + "/recoder.amr"));
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db) {
                // Ignores the measured db and picks a random level instead. nextInt(50) gives 0 to
                // 49, %41 folds that to 0 to 40, +10 makes 10 to 50, scaling by 60 gives 600 to
                // 3000, and adding 3000 gives 3600 to 6000 on the drawable's 0 to 10000 level
                // scale. Example: 45 gives 4, then 14, then 840, then 3840.
                mAudioProgress.getDrawable().setLevel((new Random().nextInt(50) % 41 + 10) * 6000 / 100 + 3000);
            }
        });
        // Clears any existing children so the inflated tree is this view's only child.
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        addView(view);
    }

    /**
     * A null glass is ignored, so any earlier glass and channel stay in place.
     */
    public void setGlass(Glass glass) {
        if (glass != null) {
            mGlass = glass;
            mChannel = glass.getChannel();
        }
    }

    /**
     * Writes the count to the channel's parent device, which the protocol-16 handlers read as
     * devStreamNum. The local subStreamNum used for grid columns and position math is not touched.
     * Requires setGlass first.
     */
    public void setSubStreamNum(int subStreamNum) {
        mChannel.getParent().setSubStreamNum(subStreamNum);
    }

    /**
     * Writes the size straight into the container's layout params and stores the orientation. It
     * then closes the picker of the other orientation, re-margins a visible record tip and swaps
     * the call UI, so nothing from the old layout stays on screen.
     */
    public void changeViewSize(int width, int height, boolean isLandScape) {
        mContainer.getLayoutParams().width = width;
        mContainer.getLayoutParams().height = height;

        this.isLandScape = isLandScape;

        modifyStreamUIByScreenSwitch(isLandScape);
        modifyRecordUIByScreenSwitch(isLandScape);
        modifyCallUIByScreenSwitch(isLandScape);
    }

    /**
     * More than four tiles per row gets the 8-size dimension, otherwise the 12-size one; span 6
     * gets small text and span 4 gets big text. Sizes are set in pixels because
     * getDimensionPixelSize has already converted them.
     */
    public void changeTextSize(int currentSpanCount) {
        int textSize;
        int textSizeBig = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_12);
        int textSizeSmall = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_8);
        if (currentSpanCount > 4) {
            textSize = textSizeSmall;
        } else {
            textSize = textSizeBig;
        }
        mLinkState.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * A reason of zero or below falls back to the disconnected string; a positive value is used as
     * a string resource id, so it must be a valid id.
     */
    public void setCaption(int state, int reason) {
        if (reason <= 0) {
            setCaption(state, getResources().getString(R.string.disconnected));
        } else {
            setCaption(state, getResources().getString(reason));
        }

    }

    /**
     * Records the state, clears the background and sets each overlay child for that state. Only
     * the failure, unknown-error and click-to-connect states make the touch area clickable, so
     * retry taps reach the listener from setListener. An unlisted state changes only mConnectState
     * and the background.
     */
    public void setCaption(int state, String text) {
        mConnectState = state;
        setBackgroundColor(getResources().getColor(R.color.transparent));

        switch (state) {

            // States 16 and 32 to 34 differ only in their text: spinner on, retry and help off,
            // taps ignored.
            case 16:
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(getResources().getString(R.string.prepare));
                mLoadingIcon.setVisibility(VISIBLE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            case 32:   // 正在初始化
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(getResources().getString(R.string.connectting));
                mLoadingIcon.setVisibility(VISIBLE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            case 33:   // 正在连接
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(getResources().getString(R.string.buffering1));
                mLoadingIcon.setVisibility(VISIBLE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            case 34:   // 正在缓冲
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(getResources().getString(R.string.buffering2));
                mLoadingIcon.setVisibility(VISIBLE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            // The connected state hides every status view so the video shows through.
            case 35:   // 连接成功
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(GONE);
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            case 36:   // 连接失败
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(text);
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(VISIBLE);
                // The help icon appears only when the activity shows one tile per row; otherwise
                // its visibility is left as it was. The context must be a JVMultiPlayActivity
                // here.
                if (((JVMultiPlayActivity) mContext).getSpanCount() == 1) {
                    mHelpIcon.setVisibility(VISIBLE);
                }
                mTouchArea.setClickable(true);
                break;
            case 37:   // 未知错误
                // Same as the failure state, except the help icon is always hidden.
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(text);
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(VISIBLE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(true);
                break;
            case 38:   // 点击连接
                addPresetTip.setVisibility(GONE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(VISIBLE);
                mLinkState.setText(getResources().getString(R.string.click_to_connect));
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(VISIBLE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(true);
                break;
            case 39:   // 未获取到设备信息
                // The add-preset tip is not touched in this state; only the not-found tip is
                // shown, and it hides itself later.
                mNotDratelorDevTip.setVisibility(VISIBLE);
                mLinkState.setVisibility(GONE);
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                // Cancels the previous hide timer so only the newest schedule can still fire.
                if (loadingTimer != null) {
                    loadingTimer.cancel();
                }
                // Each call gets its own timer. After 3000 ms the task hops to the UI thread and
                // hides the tip only if loadingTimer still points at this timer, so a later
                // state-39 call that replaced it keeps its tip for the full three seconds. Either
                // way the timer and task cancel themselves, which ends the timer thread.
                final Timer hideTimer = new Timer();
                loadingTimeTask = new TimerTask() {
                    public void run() {
                        final TimerTask task = this;
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {  // UI thread
                            @Override
                            public void run() {
                                if (loadingTimer == hideTimer) {
                                    mNotDratelorDevTip.setVisibility(GONE);
                                }
                                hideTimer.cancel();
                                task.cancel();
                            }
                        });
                    }
                };
                loadingTimer = hideTimer;
                loadingTimer.schedule(loadingTimeTask, 3000);
                break;
            // Shows only the add-preset prompt; tapping it goes through onClick to
            // showSetPresetDialog.
            case 40:   // 添加预置点
                addPresetTip.setVisibility(VISIBLE);
                mNotDratelorDevTip.setVisibility(GONE);
                mLinkState.setVisibility(GONE);
                mLoadingIcon.setVisibility(GONE);
                mRetryIcon.setVisibility(GONE);
                mHelpIcon.setVisibility(GONE);
                mTouchArea.setClickable(false);
                break;
            default:
                break;

        }

    }

    /**
     * showTips and updateTips both make the tip line visible and replace its text.
     */
    public void showTips(String text) {
        tips.setVisibility(View.VISIBLE);
        tips.setText(text);
    }

    public void updateTips(String text) {
        tips.setVisibility(View.VISIBLE);
        tips.setText(text);
    }

    /**
     * This overload keeps any styling spans in the builder.
     */
    public void showTips(SpannableStringBuilder builder) {
        tips.setVisibility(View.VISIBLE);
        tips.setText(builder);
    }

    /**
     * Hides only the tip line; the status views set by setCaption are not affected.
     */
    public void hiddenTips() {
        tips.setVisibility(View.GONE);
    }


    public boolean isStreamStartToChange() {
        return streamStartToChange;
    }

    public void setStreamStartToChange(boolean streamStartToChange) {
        this.streamStartToChange = streamStartToChange;
    }

    /**
     * Changes visibility only: an active record timer or audio recorder keeps running.
     */
    public void dismissRecordingCalling() {
        MyLog.e(TAG, "Bar-dismissRecordingCalling");
        mRecordTimeTip.setVisibility(GONE);
        mSingleCallTip.setVisibility(GONE);
        mLandDoubleCallTip.setVisibility(GONE);
        doubleCallHorAnimView.setVisibility(GONE);
    }

    /**
     * Toggles the picker for the current orientation. On opening, the highlight is refreshed from
     * the channel: the stream index when the parent reports isOctDevice, otherwise the stream tag.
     * The highlighted cell is subStreamNum minus that value, so stream 3 lights cell 0 and stream
     * 1 lights cell 2.
     */
    public void switchStreamWindow() {
        if (isLandScape) {
            if (mLandSelectGridView.getVisibility() == View.VISIBLE) {
                // Disabling the container again stops it from catching taps once the grid is gone.
                mContainer.setEnabled(false);
                mContainer.setClickable(false);

                // 收起码流选择
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.player_toolsbar_up_out);
                animation.setFillAfter(false);
                // Visibility becomes GONE only when the slide-out ends, so the grid stays drawn
                // while it animates away.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLandSelectGridView.setVisibility(View.GONE);
                        mLandSelectGridView.clearAnimation();
                    }
                });
                mLandSelectGridView.startAnimation(animation);

            } else {
                // Enabling the container lets a tap outside the grid reach onClick, which closes
                // the grid.
                mContainer.setEnabled(true);
                mContainer.setClickable(true);
                mLandSelectGridView.setVisibility(View.VISIBLE);

                // One column per stream keeps all choices in a single row.
                mLandSelectGridView.setNumColumns(subStreamNum);
                mLandSelectAdapter.setData(mStreamTxtArray3, null);
                if (mChannel.getParent().isOctDevice()) {
                    mSelectedStream = mChannel.getStreamIndex();
                    mLandSelectAdapter.setSelected(subStreamNum - mSelectedStream);
                } else {
                    mSelectedStream = mChannel.getStreamTag();
                    mLandSelectAdapter.setSelected(subStreamNum - mSelectedStream);
                }

                mLandSelectAdapter.notifyDataSetChanged();

                Animation animation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.player_toolsbar_up_in);
                animation.setFillAfter(false);
                mLandSelectGridView.startAnimation(animation);
            }

        } else {
            // The portrait list toggles without animation and highlights with a fixed 3, which
            // equals subStreamNum while that field keeps its initial value.
            if (mSelectListLayout.getVisibility() == View.VISIBLE) {
                mSelectListLayout.setVisibility(View.GONE);
            } else {
                mSelectListLayout.setVisibility(View.VISIBLE);
                mSelectAdapter.setData(mStreamTxtArray3, null);
                if (mChannel.getParent().isOctDevice()) {
                    mSelectedStream = mChannel.getStreamIndex();
                    mSelectAdapter.setSelected(3 - mSelectedStream);
                } else {
                    mSelectedStream = mChannel.getStreamTag();
                    mSelectAdapter.setSelected(3 - mSelectedStream);
                }
                // The adapter is set again before notifying, so the list rebinds with the
                // refreshed data and selection.
                mSelectGridView.setAdapter(mSelectAdapter);
                mSelectAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Closes the current orientation's picker without animation; unlike a container tap, it does
     * not post the bottom-bar event.
     */
    public void hiddenStream() {
        if (isLandScape) {
            if (mLandSelectGridView.getVisibility() == View.VISIBLE) {
                mContainer.setEnabled(false);
                mContainer.setClickable(false);
                mLandSelectGridView.setVisibility(View.GONE);
            }
        } else {
            if (mSelectListLayout.getVisibility() == View.VISIBLE) {
                mSelectListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the stream labels and wires both pickers. Both start with no highlight (-1) until
     * switchStreamWindow sets one. The two click handlers follow the same steps; the landscape one
     * also posts showLandBottomBar when it closes the grid.
     */
    private void doStreamSelectSetting() {
        mStreamTxtArray3 = getResources().getStringArray(R.array.array_stream_3);
        mStreamTxtArray2 = getResources().getStringArray(R.array.array_stream_2);

        mSelectAdapter = new SelectAdapter(mContext);
        mSelectAdapter.setData(mStreamTxtArray3, null);
        mSelectAdapter.setSelected(-1);
        mSelectGridView.setAdapter(mSelectAdapter);
        mSelectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // A grid position maps to a stream number as subStreamNum - position, so with
                // three streams cell 0 is stream 3 and cell 2 is stream 1. Picking the stream
                // already selected just closes the list.
                if (mSelectedStream == (subStreamNum - position)) {
                    mSelectListLayout.setVisibility(View.GONE);
                    return;
                }

                // Both this bar and the Glass are marked as changing before any request goes out.
                setStreamStartToChange(true);
                mGlass.setStreamStartToChange(true);

                // Protocol value 32 sends the new stream number on channel 0 with final argument
                // 1, without checking the result.
                if (mGlass.getProtocol() == 32) {
                    FunctionUtil.changeStream(mGlass.getNo(), 0, (subStreamNum - position), 1);
                } else if (mGlass.getProtocol() == 16) {
                    // Protocol 16 uses a fixed base of 3: cell 0 asks for index 3 and cell 2 for
                    // index 1. An index above the device's reported count is refused with a toast.
                    // That return, and the same-index return below, leave the list open and the
                    // change flags set.
                    int newStreamIndex = 3 - position;
                    int devStreamNum = mChannel.getParent().getSubStreamNum();
                    MyLog.e(TAG, "changeStream_devStreamNum=" + devStreamNum + ";newStreamIndex=" + newStreamIndex
                            + ";devStreamNum=" + devStreamNum);
                    Log.i("YBLLLL", "changeStream_devStreamNum=" + devStreamNum + ";newStreamIndex=" + newStreamIndex
                            + ";devStreamNum=" + devStreamNum);
                    if (newStreamIndex > devStreamNum) {
                        ToastUtil.show(mContext, com.draneto.CloudSee.play2.R.string.device_not_support_this_stream);
                        return;
                    } else {
                        int oldStreamIndex = mChannel.getStreamIndex();
                        if (newStreamIndex == oldStreamIndex) {
                            return;
                        } else {
                            // On success the channel index, the selection and the highlight all
                            // move to the new index. On failure octStreamOpen reopens the old
                            // index, and if that works the selection snaps back to it. If both
                            // calls fail, the channel keeps its old index and only a debug-mode
                            // toast appears.
                            boolean success = FunctionUtil.changeStream(mGlass.getNo(), mChannel.getChannel(), newStreamIndex, 3);
                            if (success) {
                                mChannel.setStreamIndex(newStreamIndex);
                                mSelectedStream = newStreamIndex;
                                mSelectAdapter.setSelected(3 - newStreamIndex);
                                MyLog.e(TAG, "changeStream_devStreamNum=" + devStreamNum + ";newStreamIndex=" + newStreamIndex + ";setSelected=" + (3 - newStreamIndex));
                            } else {
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    ToastUtil.show(mContext, "码流切换失败，恢复原码流");
                                }
                                success = ConnectUtil.octStreamOpen(mGlass.getNo(), mChannel.getChannel(), oldStreamIndex, 0);

                                if (success) {
                                    mChannel.setStreamIndex(oldStreamIndex);
                                    mSelectedStream = oldStreamIndex;
                                    mSelectAdapter.setSelected(3 - oldStreamIndex);
                                } else {
                                    if (PlaySettings.getInstance().isDebugMode()) {
                                        ToastUtil.show(mContext, "恢复原码流失败，不管了，爱咋咋地！");
                                    }
                                }
                            }
                        }

                        // Clearing the flag first makes showStreamTips take its non-changing
                        // branch, which for protocol 16 shows the start toast and then the end
                        // toast 2000 ms later. Tips appear only if the channel really moved. 3 -
                        // (position + 1) is 2 - position, and showStreamTips reads label 2 -
                        // index, so cell 1 gives index 1 and label 1, the clicked cell's own
                        // label.
                        setStreamStartToChange(false);
                        mSelectAdapter.notifyDataSetChanged();
                        if (mChannel.getStreamIndex() == newStreamIndex) {
                            showStreamTips(3 - (position + 1));
                        }
                        MyLog.e("mobileQualitymobileQuality", "change:mSelectedStream=" + (mSelectedStream) + ";");
                        mSelectListLayout.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    // Any other protocol sends 3 - position on channel 0 with final argument 0.
                    FunctionUtil.changeStream(mGlass.getNo(), 0, (3 - position), 0);
                }
                // Shared tail for protocol 32 and other protocols: the picked number is stored as
                // the channel's stream tag. With default fields, mSelectedStream - count is 2 -
                // position, so cell 0 gives tip index 2 and label 0, again the clicked cell's
                // label. The change flag is still set, so only the start toast appears.
                mSelectedStream = (subStreamNum - position);

                mChannel.setStreamTag(mSelectedStream);

                showStreamTips(mSelectedStream - count);
                MyLog.e("mobileQualitymobileQuality", "change:mSelectedStream=" + (mSelectedStream) + ";");
                mSelectListLayout.setVisibility(View.GONE);
            }
        });

        // The landscape adapter differs only in its item layout; its click logic repeats the
        // portrait handler.
        mLandSelectAdapter = new SelectAdapter(mContext);
        mLandSelectAdapter.setLayoutResId(R.layout.list_item_select_land);
        mLandSelectAdapter.setData(mStreamTxtArray3, null);
        mLandSelectAdapter.setSelected(-1);
        mLandSelectGridView.setAdapter(mLandSelectAdapter);
        mLandSelectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The early close also posts the bottom-bar event so the landscape controls come
                // back.
                if (mSelectedStream == (subStreamNum - position)) {
                    mLandSelectGridView.setVisibility(View.GONE);
                    showLandBottomBar();
                    return;
                }

                setStreamStartToChange(true);
                mGlass.setStreamStartToChange(true);

                if (mGlass.getProtocol() == 32) {
                    FunctionUtil.changeStream(mGlass.getNo(), 0,
                            (subStreamNum - position), 1);
                } else if (mGlass.getProtocol() == 16) {
                    int newStreamIndex = 3 - position;
                    int devStreamNum = mChannel.getParent().getSubStreamNum();
                    MyLog.e(TAG, "changeStream_devStreamNum=" + devStreamNum + ";newStreamIndex=" + newStreamIndex
                            + ";devStreamNum=" + devStreamNum);
                    MyLog.e("YBLLLL", "changeStream_devStreamNum=" + devStreamNum + ";newStreamIndex=" + newStreamIndex
                            + ";devStreamNum=" + devStreamNum);
                    if (newStreamIndex > devStreamNum) {
                        ToastUtil.show(mContext, com.draneto.CloudSee.play2.R.string.device_not_support_this_stream);
                        return;
                    } else {
                        int oldStreamIndex = mChannel.getStreamIndex();
                        if (newStreamIndex == oldStreamIndex) {
                            return;
                        } else {
                            boolean result = FunctionUtil.changeStream(mGlass.getNo(), mChannel.getChannel(), newStreamIndex, 3);
                            MyLog.e(TAG, "newStreamIndex=" + newStreamIndex);
                            if (result) {
                                mChannel.setStreamIndex(newStreamIndex);
                                mSelectedStream = newStreamIndex;
                                mLandSelectAdapter.setSelected(3 - newStreamIndex);
                            } else {
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    ToastUtil.show(mContext, "码流切换失败，恢复原码流");
                                }
                                result = ConnectUtil.octStreamOpen(mGlass.getNo(), mChannel.getChannel(), oldStreamIndex, 0);

                                if (result) {
                                    mChannel.setStreamIndex(oldStreamIndex);
                                    mSelectedStream = oldStreamIndex;
                                    mLandSelectAdapter.setSelected(3 - oldStreamIndex);
                                } else {
                                    if (PlaySettings.getInstance().isDebugMode()) {
                                        ToastUtil.show(mContext, "恢复原码流失败，不管了，爱咋咋地！");
                                    }
                                }
                            }


                            MyLog.e(TAG, "changeStream_oldStreamIndex=" + oldStreamIndex + ";newStreamIndex="
                                    + newStreamIndex
                                    + ";devStreamNum=" + devStreamNum
                                    + ";mSelectedStream=" + mSelectedStream);
                        }
                        setStreamStartToChange(false);
                        mLandSelectAdapter.notifyDataSetChanged();
                        if (mChannel.getStreamIndex() == newStreamIndex) {
                            showStreamTips(3 - (position + 1));
                        }
                        MyLog.e("mobileQualitymobileQuality", "change:mSelectedStream=" + (mSelectedStream) + ";");
                        mLandSelectGridView.setVisibility(View.GONE);
                        showLandBottomBar();
                        return;
                    }
                } else {
                    FunctionUtil.changeStream(mGlass.getNo(), 0, (3 - position), 0);
                }
                mSelectedStream = (subStreamNum - position);

                showStreamTips(mSelectedStream - count);

                mChannel.setStreamTag(mSelectedStream);
                MyLog.e("mobileQualitymobileQuality", "change:mSelectedStream=" + (mSelectedStream) + ";");
                mLandSelectGridView.setVisibility(View.GONE);
                showLandBottomBar();
            }
        });
    }

    // 切换到的码流名称提示
    public void showStreamTips(int index) {
        // Negative indexes are dropped. Index 0 reads label 2 and index 2 reads label 0 of the
        // three-entry array, matching the reversed order of the grids.
        MyLog.e("mobileQualitymobileQuality", "change-E:showStreamTips:index=" + index + ";");
        if (index < 0) {
            // index ranges of [0,subStreamNum-1]
            return;
        }
        Resources res = mContext.getResources();
        String streamName = res.getStringArray(R.array.array_stream_3)[3 - (index + 1)];
        final String toastName = res.getString(R.string.changestream_start1) + streamName
                + res.getString(R.string.changestream_start2);
        final String streamToastMsg = res.getString(R.string.changestream_end1) + streamName
                + res.getString(R.string.changestream_end2);
        // While a change is flagged, only the start message shows. Otherwise protocol 16 gets the
        // start message and then, through mHandler, the end message 2000 ms later; other protocols
        // get only the end message.
        if (isStreamStartToChange()) {
            Toast.makeText(getContext(), toastName, Toast.LENGTH_SHORT).show();

        } else {
            if (mGlass.getProtocol() == 16) {
                Toast.makeText(getContext(), toastName, Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), streamToastMsg, Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            } else {
                Toast.makeText(getContext(), streamToastMsg, Toast.LENGTH_SHORT).show();
            }
        }
        MyLog.e("mobileQualitymobileQuality", "changeToStream:" + streamToastMsg + ";");
    }

    /**
     * Copies the last picked stream number into the channel's tag.
     */
    public void updateChannelStream() {
        this.mChannel.setStreamTag(mSelectedStream);
    }

    /**
     * Shows the single-call tip and starts recording microphone audio to the file set up in init;
     * resetSingleState undoes both.
     */
    public void startSingleCall() {
        mSingleCallTip.setVisibility(View.VISIBLE);
        mAudioRecoderUtils.startRecord();
    }

    public void resetSingleState() {
        mSingleCallTip.setVisibility(View.GONE);
        mAudioRecoderUtils.stopRecord();
    }

    /**
     * The indicator colour is applied again on every start.
     */
    public void startDoubleCall() {
        mLandDoubleCallTip.setVisibility(View.VISIBLE);
        doubleCallHorAnimView.setVisibility(View.VISIBLE);
        doubleCallHorAnimView.setIndicatorColor(getResources().getColor(R.color.white));
    }

    public void resetDoubleState() {
        mLandDoubleCallTip.setVisibility(View.GONE);
        doubleCallHorAnimView.setVisibility(View.GONE);
    }

    /**
     * Called on the UI thread through mHandler with the tick count, one tick per second; DateUtil
     * turns it into the tip text.
     */
    protected void updateRecordCount(int count) {
        String text = DateUtil.getHoursAndSeconds(count);
        mRecordTimeTV.setText(text);
    }

    /**
     * Resets the counter and cancels any earlier timer and task so two tickers never run at once.
     * It places the tip below the landscape top bar or at a smaller portrait margin, stores the
     * file name and start time, then ticks every second from now and marks the channel as
     * recording.
     */
    public void startRecord(String recordName) {
        mRecordedTime = 0;
        mRecordTimeTV.setText("00:00:00");

        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer = null;
        }

        if (mRecordingTask != null) {
            mRecordingTask.cancel();
            mRecordingTask = null;
        }

        int topMargin = isLandScape ?
                (getResources().getDimensionPixelSize(R.dimen.margin_45) + getResources().getDimensionPixelSize(R.dimen.margin_15)) :
                getResources().getDimensionPixelSize(R.dimen.margin_20);
        setMargins(mRecordTimeTip, 0, topMargin, 0, 0);

        mRecordingFileName = recordName;
        mRecordStartTime = System.currentTimeMillis();
        MyLog.e("mRecordStartTime", "mRecordStartTime=" + mRecordStartTime);
        mRecordTimeTip.setVisibility(View.VISIBLE);

        mRecordingTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. The first tick fires at once, so the display reads 1
                // right after the start and n after about n-1 seconds.
                mRecordedTime++;
                mHandler.post(new Runnable() {
                    public void run() {
                        updateRecordCount(mRecordedTime);
                    }
                });
            }
        };

        mRecordingTimer = new Timer();
        mRecordingTimer.schedule(mRecordingTask, 0, 1000);
        mChannel.setRecording(true);
    }

    /**
     * @param needTip 是否处理录像成功、失败提示
     */
    public void stopRecord(boolean needTip) {
        // Stops the ticker, clears the channel's recording flag and hides the tip. With needTip,
        // the length is wall-clock time since startRecord: under
        // SelfConsts.RECORD_VIDEO_MIN_LENGTH the file is deleted and a short-record toast shows;
        // otherwise the file is added to the media store and scanned. Without needTip the file is
        // left alone.
        MyLog.e(TAG, "stopRecord-needTip=" + needTip + ";mRecordingFileName=" + mRecordingFileName);

        mRecordTimeTV.setText("" + mRecordedTime);

        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer = null;
        }
        if (mRecordingTask != null) {
            mRecordingTask.cancel();
            mRecordingTask = null;
        }

        mChannel.setRecording(false);
        mRecordTimeTip.setVisibility(View.GONE);

        if (needTip) {
            // Milliseconds since the start, narrowed to int; a start 1500 ms ago gives 1500, which
            // is then compared with the minimum length.
            int ms = (int) (System.currentTimeMillis() - mRecordStartTime);

            MyLog.e("mRecordStartTime", "mRecordStartTime=" + mRecordStartTime + ";recordTime=" + ms);
            if (ms < SelfConsts.RECORD_VIDEO_MIN_LENGTH) {
                ToastUtil.show(mContext, R.string.record_short_failed);

                // A null or empty name skips the delete.
                if (mRecordingFileName != null && !"".equalsIgnoreCase(mRecordingFileName)) {
                    SuperFileUtils.deleteFile(new File(mRecordingFileName));
                }
            } else {// 更新到系统视频数据库
                if (mRecordingFileName != null && !"".equalsIgnoreCase(mRecordingFileName)) {
                    AlbumNotifyHelper.insertVideoToMediaStore(mContext, mRecordingFileName, 0L, ms);

                    MediaScannerConnection.scanFile(mContext,
                            new String[]{mRecordingFileName},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                } else {
                    // With no file name, a toast shows the default video path instead.
                    ToastUtil.show(mContext, getResources().getString(R.string.video_path) + AppConsts.VIDEO_PATH);
                }
            }
        }
        // The counter resets so a later stop without a start writes 0.
        mRecordedTime = 0;
    }

    /**
     * Uses the same ticker and tip as startRecord, but stores no file name or start time and does
     * not set the channel's recording flag; stopRecordTrail ends it.
     */
    public void startRecordTrail() {
        mRecordedTime = 0;
        mRecordTimeTV.setText("00:00:00");

        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer = null;
        }
        if (mRecordingTask != null) {
            mRecordingTask.cancel();
            mRecordingTask = null;
        }

        int topMargin = isLandScape ?
                (getResources().getDimensionPixelSize(R.dimen.margin_45) + getResources().getDimensionPixelSize(R.dimen.margin_15)) :
                getResources().getDimensionPixelSize(R.dimen.margin_20);
        setMargins(mRecordTimeTip, 0, topMargin, 0, 0);

        mRecordTimeTip.setVisibility(View.VISIBLE);

        mRecordingTask = new TimerTask() {
            @Override
            public void run() {
                mRecordedTime++;
                mHandler.post(new Runnable() {
                    public void run() {
                        updateRecordCount(mRecordedTime);
                    }
                });
            }
        };

        mRecordingTimer = new Timer();
        mRecordingTimer.schedule(mRecordingTask, 0, 1000);
    }

    /**
     * Stops the trail ticker as stopRecord does, with no file handling, but still clears the
     * channel's recording flag.
     */
    public void stopRecordTrail() {
        mRecordTimeTV.setText("" + mRecordedTime);

        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer = null;
        }

        if (mRecordingTask != null) {
            mRecordingTask.cancel();
            mRecordingTask = null;
        }

        mChannel.setRecording(false);
        mRecordTimeTip.setVisibility(View.GONE);
        mRecordedTime = 0;
    }


    /**
     * Hides every pan-tilt hint first so only one shows. Codes 1 to 4 show the up, down, left and
     * right arrows, with a larger inset in landscape; 8 and 10 show the add icon and 9 and 11 the
     * reduce icon in the centre. Any other code only hides everything.
     */
    public void showYTImg(int direction) {
        disMissYTImg();
        switch (direction) {
            case 1:
                int topMargin = isLandScape ? getResources().getDimensionPixelSize(R.dimen.margin_55) : getResources().getDimensionPixelSize(R.dimen.margin_15);
                setMargins(mUpIcon, 0, topMargin, 0, 0);
                mUpIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                int bottomMargin = isLandScape ? getResources().getDimensionPixelSize(R.dimen.margin_80) : getResources().getDimensionPixelSize(R.dimen.margin_15);
                setMargins(mDownIcon, 0, 0, 0, bottomMargin);
                mDownIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                int leftMargin = isLandScape ? getResources().getDimensionPixelSize(R.dimen.margin_30) : getResources().getDimensionPixelSize(R.dimen.margin_15);
                setMargins(mLeftIcon, leftMargin, 0, 0, 0);
                mLeftIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                int rightMargin = isLandScape ? getResources().getDimensionPixelSize(R.dimen.margin_30) : getResources().getDimensionPixelSize(R.dimen.margin_15);
                setMargins(mRightIcon, 0, 0, rightMargin, 0);
                mRightIcon.setVisibility(View.VISIBLE);
                break;
            case 8:
                mCenterIcon.setImageResource(R.drawable.icon_multi_show_yt_add);
                mCenterIcon.setVisibility(View.VISIBLE);
                break;
            case 9:
                mCenterIcon.setImageResource(R.drawable.icon_multi_show_yt_reduce);
                mCenterIcon.setVisibility(View.VISIBLE);
                break;
            case 10:
                mCenterIcon.setImageResource(R.drawable.icon_multi_show_yt_add);
                mCenterIcon.setVisibility(View.VISIBLE);
                break;
            case 11:
                mCenterIcon.setImageResource(R.drawable.icon_multi_show_yt_reduce);
                mCenterIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void disMissYTImg() {
        mLeftIcon.setVisibility(View.GONE);
        mUpIcon.setVisibility(View.GONE);
        mRightIcon.setVisibility(View.GONE);
        mDownIcon.setVisibility(View.GONE);
        mCenterIcon.setVisibility(View.GONE);
    }

    /**
     * Closes the picker belonging to the orientation being left; no picker is opened for the new
     * orientation.
     */
    private void modifyStreamUIByScreenSwitch(boolean isLandScape) {
        if (isLandScape) {
            if (mSelectListLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            mSelectListLayout.setVisibility(GONE);
        } else {
            if (mLandSelectGridView.getVisibility() != View.VISIBLE) {
                return;
            }
            mLandSelectGridView.setVisibility(GONE);
        }
    }

    /**
     * Re-margins the record tip only while it is visible, using the same landscape and portrait
     * offsets as startRecord.
     */
    private void modifyRecordUIByScreenSwitch(boolean isLandScape) {
        if (mRecordTimeTip.getVisibility() != View.VISIBLE) {
            return;
        }

        int topMargin = isLandScape ?
                (getResources().getDimensionPixelSize(R.dimen.margin_45) + getResources().getDimensionPixelSize(R.dimen.margin_15)) :
                getResources().getDimensionPixelSize(R.dimen.margin_20);
        setMargins(mRecordTimeTip, 0, topMargin, 0, 0);
    }

    /**
     * Portrait hides the double-call UI. Landscape shows it again only for a channel that supports
     * voice, is not in single-voice mode and is in a call.
     */
    private void modifyCallUIByScreenSwitch(boolean isLandScape) {
        if (!isLandScape) {
            if (mLandDoubleCallTip.getVisibility() != View.VISIBLE) {
                return;
            }
            resetDoubleState();
        } else {
            if (mChannel == null) {
                return;
            }

            if (!mChannel.isSupportVoice() || mChannel.isSingleVoice()) {
                return;
            }

            if (mChannel.isVoiceCalling()) {
                startDoubleCall();
            }
        }
    }

    /**
     * Posts a MsgEvent with tag 4 and {"bottomBar": true} on the default EventBus for subscribers
     * of that tag; nothing here waits for a reply.
     */
    public void showLandBottomBar() {
        MsgEvent chatEvent = new MsgEvent();
        chatEvent.setMsgTag(4);
        JSONObject jsonJsonObject = new JSONObject();
        try {
            jsonJsonObject.put("bottomBar", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chatEvent.setJSONObject(jsonJsonObject);
        EventBus.getDefault().post(chatEvent);
    }

    /**
     * The listener gets taps on the help icon and on the touch area, which setCaption makes
     * clickable only in the retry states.
     */
    public void setListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        mTouchArea.setOnClickListener(mClickListener);
        mHelpIcon.setOnClickListener(mClickListener);
    }

    /**
     * Does nothing when the view's layout params carry no margins; otherwise it sets them and
     * calls requestLayout so they take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * A container tap closes any open picker, posts the bottom-bar event if the landscape one was
     * open, and disables the container again. A tap on the preset tip opens the confirmation
     * dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlyt_container) {
            if (mSelectListLayout.getVisibility() == View.VISIBLE) {
                mSelectListLayout.setVisibility(View.GONE);
            }
            if (mLandSelectGridView.getVisibility() == View.VISIBLE) {
                mLandSelectGridView.setVisibility(View.GONE);
                showLandBottomBar();
            }
            mContainer.setEnabled(false);
            mContainer.setClickable(false);
        } else if (id == R.id.add_preset_textview) {
            showSetPresetDialog();
        }
    }

    CustomDialog mSetPresetDialog = null;

    /**
     * Builds a new dialog on every call. Confirming clears the activity's presetAdd and trailAdd
     * flags, hides the tip and opens JVAddPresetActivity with the device number, user, password,
     * glass index, channel number and the activity's maxPreset. Cancelling or tapping outside only
     * dismisses. The context must be a JVMultiPlayActivity.
     */
    private void showSetPresetDialog() {
        if (mSetPresetDialog != null) {
            mSetPresetDialog = null;
        }
        mSetPresetDialog = new CustomDialog.Builder(mContext)
                .setNegativeButton(com.draneto.CloudSee.play2.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(com.draneto.CloudSee.play2.R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        ((JVMultiPlayActivity) mContext).presetAdd = false;
                        ((JVMultiPlayActivity) mContext).trailAdd = false;
                        addPresetTip.setVisibility(GONE);
                        Intent setPresetIntent = new Intent(mContext, JVAddPresetActivity.class);
                        setPresetIntent.putExtra("devNum", mChannel.getParent().getFullNo());
                        setPresetIntent.putExtra("devUser", mChannel.getParent().getUser());
                        setPresetIntent.putExtra("devPwd", mChannel.getParent().getPwd());
                        setPresetIntent.putExtra("indexOfChannel", mGlass.getNo());
                        setPresetIntent.putExtra("channelOfChannel", mChannel.getChannel());
                        setPresetIntent.putExtra("maxPreset", ((JVMultiPlayActivity) mContext).maxPreset);
                        mContext.startActivity(setPresetIntent);
                    }
                })
                .create();

        mSetPresetDialog.setCanceledOnTouchOutside(true);
        mSetPresetDialog.setCancelable(true);
        // A freshly created dialog is not showing, so this branch runs on every call.
        if (!mSetPresetDialog.isShowing()) {
            String message = getResources().getString(com.draneto.CloudSee.play2.R.string.ptz_setttings_set_preset_ok);
            mSetPresetDialog.setCustomMessage(message);
            mSetPresetDialog.show();
        }
    }
}
