/*
 * Shows recorded video for one device channel on a SurfaceView, together with a draggable time
 * ruler, a day picker and separate portrait and landscape control bars. Taps go to onClick. It
 * either changes local state (date, sound, orientation) or forwards the tap to the ActionsListener
 * supplied by the host. Playback commands go straight to FunctionUtil, PlayBackUtil and
 * PlayBackPreciseUtil, keyed by indexOfChannel. currentState is set through setCurrentState, which
 * updates the status text, the loading animation and the play/pause icons; the same field blocks
 * capture, record, speed and sound through noAction. The host calls attachToActivity, setHandler
 * and setMediaData, because toasts, delayed messages and every native call read currentActivity,
 * handler and indexOfChannel.
 */
package com.dratelor.newplay.playback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.GifView;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackPreciseUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.utils.LogUtils;
import com.dratelor.play2.timecapture.JVImageListActivity;
import com.dratelor.play2.ui.MyGestureDispatcher;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.HashSet;

import pub.devrel.easypermissions.EasyPermissions;

public class JVOctLinePlayer extends FrameLayout implements View.OnClickListener, BaseDialogFragment.OnDialogDismiss {

    /*
     * 屏幕方向
     */
    public int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Views looked up once in initView. They are held so that setLandscape, setPortrait,
     * setCurrentState and showOrHideToolsView can toggle their visibility and icons later.
     */
    private RelativeLayout capture_layout_and_share;
    private ImageView shareCaptureImg, shareImg;
    private TextView shareCaptureTV;
    private View rootView;
    private NewScaleView scaleView, scaleview_land;
    private LinearLayout layout_bottom_actions_portrait, layout_bottom_actions_land, layout_right_actions_land, layout_bottom_actions_portrait_overlay, layout_bottom_actions_land_overlay;
    private ImageView iv_previous_month, iv_next_month;
    private TextView tv_choose_date;
    private GifView loading_gifview;
    private TextView linkstate, tvNumber, tvNumber_land, tv_speed_alert;
    private FrameLayout layout_speed, layout_speed_land;
    private TextView tv_play_speed;
    private ImageView iv_btn_play, iv_portrait_voice, iv_portrait_capture,
            iv_portrait_video, iv_play_or_pause,
            iv_land_voice, iv_land_capture, iv_land_video, iv_play_or_pause_land, ivToLand, ivBackToPortrait, iv_btn_play_land;
    private TextView tv_speed_land, tv_land_device_name, tv_change_to_picture_mode;
    private LinearLayout recording_layout;
    /**
     * Sound state shared by the portrait and landscape voice buttons. Both icons are switched
     * together so they always match this flag. It starts false, matching the audio-off images set
     * in initView.
     */
    private boolean isVoiceOn;

    /**
     * Player states stored in currentState. setCurrentState maps each one to a visible overlay,
     * and noAction and the play buttons compare against CONNECTING and PAUSE.
     */
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int PAUSE = 3;
    public static final int LOADING = 4;
    public static final int NO_VIDEO_FILE = 5;
    public static final int ABNORMAL_CONNECT = 6;

    /**
     * Recreated on every tap of the date label. It stays null until the first tap, so
     * setSelectedDates checks for null before forwarding.
     */
    private CalendarDialog calendarDialog;    //日历

    /**
     * Channel number sent only to PlayBackPreciseUtil.precisePlayAtTime and to the picture-list
     * screen. Every other native call uses indexOfChannel.
     */
    private int channelOfChannel;            //通道
    /**
     * Host activity set by attachToActivity. It is used for toasts, window flags, orientation
     * requests and starting the picture list. The date picker casts it to JVOctRemoteLineActivity.
     */
    private Activity currentActivity;

    private ActionsListener actionsListener;
    /**
     * Days passed to the calendar dialog through its bundle when it opens. setSelectedDates
     * replaces this set and also pushes it into an open dialog.
     */
    private HashSet<CalendarDay> dates = new HashSet<>();

    /**
     * Holds the last viewport rectangle (left, bottom, width, height) that the gesture code
     * applied. A width of 0 means the video is at its original size.
     */
    private Channel channel = new Channel();

    /**
     * Speed index sent to preciseChangeSpeed. It is also reused by goonRemotePlay in resume and
     * changeOrientation, so resuming keeps the chosen speed. It starts at 1 until setCurrentSpeed
     * changes it.
     */
    private int currentSpeedIndex = 1;

    /**
     * The selected day. The month is 1-based (Calendar.MONTH + 1) so that it prints directly into
     * the yyyy-MM-dd text.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * The selected day as zero-padded yyyy-MM-dd. It is compared as text with
     * DateUtils.getCurrentDate("yyyy-MM-dd") to detect today, and is prefixed to ruler times when
     * seeking.
     */
    private String currentDate;

    private String devNum, devUser, devPwd;
    /**
     * Message id re-armed with a 5000 ms delay on every portrait tap or setPortrait call, and
     * removed in landscape.
     */
    public static final int FIVE_SECONDS_CANCEL_ACTIONS_VIEW = 10;
    /**
     * Host handler that receives the delayed messages and runnables. setLandscape, seekToTime and
     * setCurrentSpeed call it without a null check, so setHandler must come first.
     */
    private BaseActivity.MyHandler handler;
    public View anchorView;

    /**
     * Starts at 0, which matches no named state. setCurrentState(0) stores the value and changes
     * no view.
     */
    public int currentState = 0x00;

    /**
     * Latest ruler position formatted by NewScaleView.formatTimeHHmmss. Either ruler's
     * onTimeChanged updates it.
     */
    private String currentScaleViewProgress;

    /**
     * Playback slot passed to every FunctionUtil, PlayBackUtil and PlayBackPreciseUtil call. It
     * stays 0 until setMediaData reads it from the intent.
     */
    private int indexOfChannel;

    private boolean isApMode;
    private int deviceType;
    private String deviceName;
    private String deviceId;

    private boolean hasTimeStamp;
    private boolean isStartToPause;

    /**
     * 是否支持定时抓拍
     */
    private boolean bSnapTimingSupport = false;

    /**
     * Each constructor inflates the layout and wires every view through initView, so all view
     * fields are non-null once construction ends.
     */
    public JVOctLinePlayer(Context context) {
        super(context);
        initView(context);
    }

    public JVOctLinePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JVOctLinePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 初始化view
    private void initView(Context context) {
        //1,初始化View
        rootView = LayoutInflater.from(context).inflate(R.layout.jv_oct_line_player, JVOctLinePlayer.this);

        // rootView is this FrameLayout itself, because inflate with a non-null root attaches the
        // layout and returns that root. This is why later lookups mix rootView.findViewById and
        // plain findViewById.
        layout_bottom_actions_portrait = (LinearLayout) rootView.findViewById(R.id.layout_bottom_actions_portrait);

        layout_bottom_actions_portrait_overlay = rootView.findViewById(R.id.layout_bottom_actions_portrait_overlay);

        layout_bottom_actions_land = rootView.findViewById(R.id.layout_bottom_actions_land);

        layout_right_actions_land = rootView.findViewById(R.id.layout_right_actions_land);

        ivToLand = rootView.findViewById(R.id.iv_to_land);

        ivToLand.setOnClickListener(this);

        ivBackToPortrait = rootView.findViewById(R.id.iv_back_to_portrait);

        ivBackToPortrait.setOnClickListener(this);

        layout_bottom_actions_land_overlay = findViewById(R.id.layout_bottom_actions_land_overlay);

        //显示播放的View
        initSurfaceView();

        //创建标尺的View
        initScaleView();

        //2，选择时间
        tv_choose_date = (TextView) findViewById(R.id.tv_choose_date);

        // initScaleView has to run before this line because it fills currentDate. In the other
        // order the label would receive null.
        tv_choose_date.setText(currentDate);

        tv_choose_date.setOnClickListener(this);

        //3,切换上一天或者下一天
        iv_previous_month = (ImageView) findViewById(R.id.iv_previous_month);

        iv_next_month = (ImageView) findViewById(R.id.iv_next_month);
        // Both day arrows share onClick, which tells them apart by view id.
        iv_next_month.setOnClickListener(this);
        iv_previous_month.setOnClickListener(this);

        loading_gifview = (GifView) findViewById(R.id.loading_gifview);
        linkstate = (TextView) findViewById(R.id.linkstate);
        iv_btn_play = (ImageView) findViewById(R.id.iv_btn_play);
        tv_land_device_name = (TextView) findViewById(R.id.tv_land_device_name);
        iv_portrait_voice = (ImageView) findViewById(R.id.iv_portrait_voice);
        iv_portrait_voice.setOnClickListener(this);
        // The voice icons start in the off state to match isVoiceOn being false.
        iv_portrait_voice.setImageResource(R.drawable.selector_multi_portrait_audio_off);
        iv_portrait_capture = (ImageView) findViewById(R.id.iv_portrait_capture);
        iv_portrait_capture.setOnClickListener(this);
        capture_layout_and_share = findViewById(R.id.capture_layout_and_share);
        // The capture preview is hidden at start; the code here never makes it visible.
        capture_layout_and_share.setVisibility(GONE);
        shareCaptureImg = findViewById(R.id.share_capture_img);
        shareImg = findViewById(R.id.share_img);
        shareCaptureTV = findViewById(R.id.share_capture_textview);
        recording_layout = findViewById(R.id.recording_layout);
        iv_portrait_video = (ImageView) findViewById(R.id.iv_portrait_video);
        iv_portrait_video.setOnClickListener(this);
        layout_speed = (FrameLayout) findViewById(R.id.layout_speed);
        layout_speed.setOnClickListener(this);
        tv_play_speed = (TextView) findViewById(R.id.tv_play_speed);
        iv_play_or_pause = (ImageView) findViewById(R.id.iv_play_or_pause);
        iv_play_or_pause.setOnClickListener(this);
        iv_play_or_pause_land = (ImageView) findViewById(R.id.iv_play_or_pause_land);
        iv_play_or_pause_land.setOnClickListener(this);
        iv_land_voice = (ImageView) findViewById(R.id.iv_land_voice);
        iv_land_voice.setOnClickListener(this);
        iv_land_voice.setImageResource(R.drawable.selector_playback_land_audio_off);
        iv_land_capture = (ImageView) findViewById(R.id.iv_land_capture);
        iv_land_capture.setOnClickListener(this);
        iv_land_video = (ImageView) findViewById(R.id.iv_land_video);
        iv_land_video.setOnClickListener(this);
        layout_speed_land = (FrameLayout) findViewById(R.id.layout_speed_land);
        layout_speed_land.setOnClickListener(this);
        tv_speed_land = (TextView) findViewById(R.id.tv_speed_land);
        tv_change_to_picture_mode = (TextView) findViewById(R.id.tv_change_to_picture_mode);
        tv_change_to_picture_mode.setOnClickListener(this);

        iv_btn_play.setOnClickListener(this);
        iv_btn_play_land = (ImageView) findViewById(R.id.iv_btn_play_land);
        iv_btn_play_land.setOnClickListener(this);

        // The large play buttons show only while paused. setCurrentState, setLandscape,
        // setPortrait and showOrHideToolsView show them again for PAUSE.
        iv_btn_play.setVisibility(GONE);
        iv_btn_play_land.setVisibility(GONE);

        tvNumber_land = (TextView) findViewById(R.id.tvNumber_land);
        tv_speed_alert = (TextView) findViewById(R.id.tv_speed_alert);
    }

    public LinearLayout getRecordingLayout(){
        return recording_layout;
    }

    /**
     * Sets the selected day to today and wires both rulers. Moving either ruler updates the shared
     * time labels, but only the ruler for the current orientation may seek.
     */
    private void initScaleView() {
        final Calendar calendar = Calendar.getInstance();
        //获取今天的日期
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep currentMonth in the range 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
        // Pads the fields to four, two and two digits, for example year 2 digits wide month "03"
        // and day "07". The result has the same form as DateUtils.getCurrentDate("yyyy-MM-dd").
        currentDate = String.format("%04d-%02d-%02d", currentYear, currentMonth, currentDay);
        scaleView = (NewScaleView) findViewById(R.id.scaleview);
        scaleview_land = (NewScaleView) findViewById(R.id.scaleview_land);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        // Both rulers write the same HH:mm:ss value into tvNumber and tvNumber_land, so the
        // portrait and landscape labels always show the same time.
        scaleView.setOnTimeChangedListener(new NewScaleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int progress) {
                currentScaleViewProgress = NewScaleView.formatTimeHHmmss(progress);
                tvNumber.setText(NewScaleView.formatTimeHHmmss(progress));
                tvNumber_land.setText(NewScaleView.formatTimeHHmmss(progress));
            }

            @Override
            public void seekTo(int currentProgress) {
                MyLog.e(TAG, "当前的屏幕方向：" + currentOrientation);
                // The portrait ruler seeks only in portrait. The hidden ruler may still report a
                // seek, for example when it is scrolled from code, and this check keeps it from
                // moving playback.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    String scaleViewProgress = NewScaleView.formatTimeHHmmss(currentProgress);
                    seekToTime(currentDate + " " + scaleViewProgress);
                }
            }
        });
        // Mirror of the portrait listener. Here seeking is allowed only while currentOrientation
        // is landscape.
        scaleview_land.setOnTimeChangedListener(new NewScaleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int progress) {
                currentScaleViewProgress = NewScaleView.formatTimeHHmmss(progress);
                tvNumber.setText(NewScaleView.formatTimeHHmmss(progress));
                tvNumber_land.setText(NewScaleView.formatTimeHHmmss(progress));
            }

            @Override
            public void seekTo(int progress) {
                MyLog.i(TAG, "当前的屏幕方向：" + currentOrientation);
                // The seek string is built as currentDate, a space, then the time, for example
                // "yyyy-MM-dd HH:mm:ss". seekToTime splits it back on that space.
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    String scaleViewProgress = NewScaleView.formatTimeHHmmss(progress);
                    seekToTime(currentDate + " " + scaleViewProgress);
                }
            }
        });
    }

    public NewScaleView getScaleView() {
        return scaleView;
    }

    public NewScaleView getLandScaleView() {
        return scaleview_land;
    }

    public TextView getTvNumber() {
        return tvNumber;
    }

    private SurfaceHolder surfaceHolder;
    private View surfaceView_placeHolder;
    private SurfaceView surfaceView;
    private final String TAG = getClass().getSimpleName();

    /**
     * Connects the video surface to native rendering and turns taps and gestures on the video into
     * tool toggles and viewport changes.
     */
    private void initSurfaceView() {
        surfaceView_placeHolder = findViewById(R.id.surfaceView_placeHolder);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // The surface can be created and destroyed more than once, for example across rotation or
        // background. Each creation hands the new Surface to native code, and each destruction
        // pauses it.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // Rendering is resumed on the new Surface before remote play is enabled, so frames
                // have a target. If enabling fails, a toast is shown and nothing else changes.
                FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());

                if (!PlayBackUtil.enableRemotePlay(indexOfChannel, true)) {
                    ToastUtil.show(currentActivity, com.draneto.CloudSee.play2.R.string.remote_failed);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Native code is told to stop drawing before the Surface becomes invalid.
                FunctionUtil.pauseSurface(indexOfChannel);
            }
        });
        // In portrait, each tap re-arms the 5000 ms FIVE_SECONDS_CANCEL_ACTIONS_VIEW message so
        // the countdown restarts from the latest tap. In landscape the message is only removed, so
        // no countdown runs.
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideToolsView();
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (null != handler) {
                        handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
                    }
                } else {
                    if (null != handler) {
                        handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
                        handler.sendEmptyMessageDelayed(FIVE_SECONDS_CANCEL_ACTIONS_VIEW, 5000L);
                    }
                }
            }
        });
        // Raw touches go to the gesture dispatcher. That field is set by a field initializer,
        // which runs before the constructor calls initView, so it is already non-null here.
        surfaceView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatcher.motion(event);
            }
        });

        // The placeholder repeats the surface's tap behaviour, so taps on either view toggle the
        // tools the same way.
        surfaceView_placeHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideToolsView();
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (null != handler) {
                        handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
                    }
                } else {
                    if (null != handler) {
                        handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
                        handler.sendEmptyMessageDelayed(FIVE_SECONDS_CANCEL_ACTIONS_VIEW, 5000L);
                    }
                }
            }
        });

    }

    public CalendarDialog getCalendarDialog() {
        return calendarDialog;
    }

    /**
     * Turns drags and pinches into a viewport rectangle measured from the view's bottom-left. The
     * rectangle is clamped so the video always covers the view, stored in channel and applied with
     * FunctionUtil.setViewPort.
     */
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(
            new MyGestureDispatcher.OnGestureListener() {
                @Override
                public void onGesture(int type, int times, Point move,
                                      Point center) {
                    // The starting rectangle is the last one applied. When the stored width is 0
                    // (after changeOrientation), width and height start at 0.
                    int viewWidth = surfaceView.getWidth();
                    int viewHeight = surfaceView.getHeight();
                    int newLeft = channel.getLastPortLeft();
                    int newBottom = channel.getLastPortBottom();
                    int newWidth = channel.getLastPortWidth();
                    int newHeight = channel.getLastPortHeight();

                    Log.i("手势缩放视频", "onGesture viewWidth:" + viewWidth);
                    Log.i("手势缩放视频", "onGesture channel.getLastPortWidth:"
                            + channel.getLastPortWidth());

                    // Treated as unzoomed when the stored width equals the view width or is 0.
                    // Drags are ignored in that state because there is nothing to pan.
                    boolean originSize = (viewWidth == channel.getLastPortWidth() || channel.getLastPortWidth() == 0);
                    Log.i("手势缩放视频", "originSize:" + originSize);

                    boolean needRedraw = true;
                    switch (type) {
                        // 单指拖动
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // A drag shifts the rectangle by the finger movement. The clamping
                            // below then stops it from uncovering the view.
                            if (!originSize) {
                                newLeft += move.x;
                                newBottom += move.y;
                            } else {
                                needRedraw = false;
                            }
                            break;
                        // 双指缩放
                        case 5:
                        case 6: {
                            // Pinching in while already at or below view width has no effect, so
                            // the video never shrinks below the view.
                            if (newWidth <= viewWidth && times <= 0) {
                                needRedraw = false;
                                break;
                            }
                            // The growth factor is the movement relative to view size. Zooming in
                            // takes the larger axis and zooming out the smaller, so each gesture
                            // changes size by the milder of the two when shrinking.
                            float factor = (float) move.x / viewWidth;
                            float factor2 = (float) move.y / viewHeight;
                            if (times > 0) {
                                factor = factor > factor2 ? factor : factor2;
                            } else {
                                factor = factor < factor2 ? factor : factor2;
                            }

                            // 缩放中心相对画面左下角的距离
                            int distanceX = center.x - newLeft;
                            // Distances are measured from the bottom-left because the viewport's
                            // origin is its bottom edge, while the touch center's y is measured
                            // from the top.
                            int distanceY = viewHeight - center.y - newBottom;
                            float scale = 1.0f + factor;
                            // Keeps the point under the fingers fixed. With view 1000x500,
                            // rectangle 1000x500 at 0,0, center (500,250), move (100,40) and
                            // zooming in: factor 0.1, scale 1.1, left becomes 500-550=-50, bottom
                            // 250-275=-25, size 1100x550.
                            newLeft = center.x - (int) (distanceX * scale);
                            newBottom = viewHeight - center.y - (int) (distanceY * scale);
                            newWidth = (int) (newWidth * scale);
                            newHeight = (int) (newHeight * scale);

                            // Upper bound in pixels for either side of the zoomed rectangle.
                            int maxSize = 4000;
                            // Only a rectangle larger than the view on both axes is kept. Anything
                            // smaller, including the case where the width started at 0, falls
                            // through and resets to exactly the view size at 0,0.
                            if (newWidth > viewWidth && newHeight >= viewHeight) {
                                if (newWidth <= maxSize && newHeight <= maxSize) {
                                    break;
                                }
                                // 超过最大尺寸时按当前画面比例限制
                                int drawWidth = channel.getLastPortWidth();
                                int drawHeight = channel.getLastPortHeight();
                                // Over the limit, the longer side of the previously applied size
                                // is set to 4000 and the other side scaled to match. For example,
                                // 3800x1900 gives rate about 1.0526 and a size of 4000x2000, and
                                // the fingers' anchor is recomputed with the same rate.
                                float rate;
                                if (drawWidth > drawHeight) {
                                    rate = maxSize / (float) (drawWidth);
                                    newWidth = maxSize;
                                    newHeight = (int) (drawHeight * rate);
                                } else {
                                    rate = maxSize / (float) (drawHeight);
                                    newWidth = (int) (drawWidth * rate);
                                    newHeight = maxSize;
                                }

                                newLeft = center.x - (int) (distanceX * rate);
                                newBottom = viewHeight - center.y - (int) (distanceY * rate);
                                break;
                            }
                            // Reached when zooming out makes the rectangle no larger than the
                            // view. It snaps back to the original full-view placement.
                            newWidth = viewWidth;// 恢复到控件原始尺寸
                            newHeight = viewHeight;
                            newLeft = 0;
                            newBottom = 0;
                            break;
                        }
                        default:
                            needRedraw = false;
                            break;
                    }
                    Log.i("手势缩放视频", "needRedraw:" + needRedraw);

                    if (needRedraw) {
                        // Horizontal clamp. A right edge inside the view is pulled out to the
                        // view's right edge, and a left edge past 0 is pulled back to 0. For
                        // example, left -50 with width 1100 in a 1000-wide view is left unchanged.
                        if (newLeft + newWidth < viewWidth) {
                            newLeft = viewWidth - newWidth;//距离左侧距离
                        } else if (newLeft > 0) {
                            newLeft = 0;
                        }

                        // The same clamp vertically, using the bottom offset and height.
                        if (newBottom + newHeight < viewHeight) {
                            newBottom = viewHeight - newHeight;//距离底部距离
                        } else if (newBottom > 0) {
                            newBottom = 0;
                        }
                        // Saved before being applied, so the next gesture continues from this
                        // rectangle.
                        channel.setLastPortLeft(newLeft);
                        channel.setLastPortBottom(newBottom);
                        channel.setLastPortWidth(newWidth);
                        channel.setLastPortHeight(newHeight);
                        FunctionUtil.setViewPort(indexOfChannel, newLeft,
                                newBottom, newWidth, newHeight);
                    }
                }
            });


    /**
     * If the calendar is showing and resumed, it is updated at once. Otherwise the new set only
     * reaches the dialog through its bundle the next time the date label is tapped.
     */
    public void setSelectedDates(HashSet<CalendarDay> SelectedDates) {
        this.dates = SelectedDates;
        if (calendarDialog != null && calendarDialog.isResumed()) {
            calendarDialog.onSelectedDatesChanged(SelectedDates);
        }

    }

    /**
     * Routes every control tap by view id. Date and orientation changes are handled here. Capture,
     * record, speed and play/pause are forwarded to actionsListener after the state checks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The orientation buttons call changeOrientation only when the current orientation
        // differs, so a repeated tap does not flip the screen back.
        if (id == R.id.iv_to_land) {//竖向变成横向
            if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                changeOrientation();
            }
        } else if (id == R.id.iv_back_to_portrait) {//横向变成竖向
            if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                changeOrientation();
            }
        } else if (id == R.id.tv_choose_date) { //点击选择日期添加日历
            // The dialog receives the selected day as strings plus the marked dates. Its choice
            // comes back through onDialogDismiss. Showing it requires currentActivity to be a
            // JVOctRemoteLineActivity.
            calendarDialog = new CalendarDialog();

            calendarDialog.setOnDialogDismiss(this);
            Bundle bundle = new Bundle();
            bundle.putString("year", String.valueOf(currentYear));
            bundle.putString("month", String.valueOf(currentMonth));
            bundle.putString("day", String.valueOf(currentDay));
            bundle.putSerializable("selectedDates", dates);
            calendarDialog.setActionListener(actionsListener);
            calendarDialog.setArguments(bundle);
            calendarDialog.show(((JVOctRemoteLineActivity)currentActivity).getSupportFragmentManager(), "calendar_dialog");
        } else if (id == R.id.iv_next_month) {
            //下一天按钮
            String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
            // The local currentDate hides the field; this.currentDate is the selected day. If the
            // selected day is already today, the arrow shows its empty image and nothing moves, so
            // the user cannot step into the future.
            if (TextUtils.equals(currentDate, this.currentDate)) {
                iv_next_month.setImageResource(R.drawable.btn_after_day_empty);
                return;
            }
            iv_next_month.setImageResource(R.drawable.btn_after_day);
            // Steps one day forward with rollover. The last day of month 12 moves to day 1 of
            // month 1 of the next year, and the last day of any other month moves to day 1 of the
            // next month.
            int maxDay = DateUtils.getMaxDayByYearAndMonth(currentYear, currentMonth);
            if (currentDay == maxDay) {
                currentDay = 1;
                if (currentMonth == 12) {
                    currentMonth = 1;
                    currentYear = currentYear + 1;
                } else {
                    currentMonth = currentMonth + 1;
                }
            } else {
                currentDay = currentDay + 1;
            }
            // The text and the listener are updated before today is checked again. This way,
            // reaching today both reloads the day and greys out the arrow.
            this.currentDate = String.format("%04d-%02d-%02d", currentYear, currentMonth, currentDay);
            tv_choose_date.setText(this.currentDate);
            if (this.actionsListener != null) {
                Log.i("deli001", "id == R.id.iv_next_month");
                this.actionsListener.onDateChange(currentYear, currentMonth, currentDay);
            }
            // Checks again after the step, so the arrow is greyed out as soon as the new day
            // equals today.
            currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
            if (TextUtils.equals(currentDate, this.currentDate)) {
                iv_next_month.setImageResource(R.drawable.btn_after_day_empty);
                return;
            }

        } else if (id == R.id.iv_previous_month) {
            //上一天按钮
            if (currentDay == 1) {
                // Steps one day back with rollover. Day 1 of month 1 becomes the last day of month
                // 12 of the previous year. Day 1 of another month becomes the last day of the
                // month before, as given by DateUtils.getMaxDayByYearAndMonth.
                if (currentMonth == 1) {
                    currentMonth = 12;
                    currentYear = currentYear - 1;
                } else {
                    currentMonth = currentMonth - 1;
                }
                currentDay = DateUtils.getMaxDayByYearAndMonth(currentYear, currentMonth);
            } else {
                currentDay = currentDay - 1;
            }
            this.currentDate = String.format("%04d-%02d-%02d", currentYear, currentMonth, currentDay);
            tv_choose_date.setText(this.currentDate);
            if (this.actionsListener != null) {
                Log.i("deli001", "id == R.id.iv_previous_month");
                this.actionsListener.onDateChange(currentYear, currentMonth, currentDay);
            }
            // After stepping back the selected day is before today, so the forward arrow always
            // gets its active image again.
            iv_next_month.setImageResource(R.drawable.btn_after_day);
        } else if (id == R.id.iv_portrait_voice || id == R.id.iv_land_voice) {
            //声音打开和关闭按钮
            if (noAction()) return;
            // Toggles sound only when noAction allows it, that is, not while connecting or paused.
            // Both icons and the native sound state are switched together.
            if (isVoiceOn) {
                isVoiceOn = false;
                iv_portrait_voice.setImageResource(R.drawable.selector_multi_portrait_audio_off);
                iv_land_voice.setImageResource(R.drawable.selector_playback_land_audio_off);
                setVoice(false);
            } else {
                isVoiceOn = true;
                iv_land_voice.setImageResource(R.drawable.selector_playback_land_audio_on);
                iv_portrait_voice.setImageResource(R.drawable.selector_multi_portrait_audio_on);
                setVoice(true);
            }
        } else if (id == R.id.iv_portrait_capture || id == R.id.iv_land_capture) {
            //抓图按钮
            if (noAction()) return;
            if (null != actionsListener) {
                actionsListener.onCapture();
            }

        } else if (id == R.id.iv_portrait_video || id == R.id.iv_land_video) {
            //录制视频按钮
            if (noAction()) return;
            if (null != actionsListener) {
                actionsListener.onVideo();
            }

        } else if (id == R.id.layout_speed || id == R.id.layout_speed_land) {
            //播放速度
            if (noAction()) return;
            if (null != actionsListener) {
                actionsListener.onSpeed();
            }

        } else if (id == R.id.iv_play_or_pause || id == R.id.iv_play_or_pause_land) {
            //播放或者暂停按钮
            if (currentState == CONNECTING) {
                // Play/pause is blocked only while connecting. Unlike noAction it still works in
                // PAUSE, because that is how playback is restarted.
                ToastUtil.show(currentActivity, com.draneto.CloudSee.play.R.string.wait_connect);
                return;
            }
            if (null != actionsListener) {
                actionsListener.onPlayOrPaused();
            }

        } else if (id == R.id.iv_btn_play || id == R.id.iv_btn_play_land) {
            // The large centered play buttons behave exactly like the bar's play/pause buttons.
            if (currentState == CONNECTING) {
                ToastUtil.show(currentActivity, com.draneto.CloudSee.play.R.string.wait_connect);
                return;
            }
            if (null != actionsListener) {
                actionsListener.onPlayOrPaused();
            }
        } else if (id == R.id.tv_change_to_picture_mode) {//切换到图片模式
            // The picture list needs write access to external storage. Without it, permission is
            // requested with code 123 and this tap opens nothing, so a later tap proceeds once
            // access is granted.
            String permissionEntry = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String[] perms = {permissionEntry};
            if (!EasyPermissions.hasPermissions(getContext(), perms)) {
                String groupStr = CommonPermissionUtils.getInstance().getNameByPermissionArray(getContext(), perms);
                EasyPermissions.requestPermissions((Activity) getContext(), getContext().getString(com.draneto.CloudSee.play2.R.string.permission_request, groupStr), 123, perms);
                return;
            }
            // Passes the selected day, channel and credentials to the picture-list screen so it
            // can query the same device and day.
            Intent intent = new Intent();
            intent.setClass(currentActivity, JVImageListActivity.class);
            intent.putExtra("devNum", devNum);
            intent.putExtra("currentDate", currentDate);
            intent.putExtra("indexOfChannel", indexOfChannel);
            intent.putExtra("channelOfChannel", channelOfChannel);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("isApMode", isApMode);
            currentActivity.startActivity(intent);

        }
    }

    /**
     * Returns true, after showing a toast, while connecting or paused. Callers then skip sound,
     * capture, record and speed actions. All other states, including 0, allow them.
     */
    private boolean noAction() {

        if (currentState == CONNECTING) {
            ToastUtil.show(currentActivity, com.draneto.CloudSee.play.R.string.wait_connect);
            return true;
        }

        if (currentState == PAUSE) {
            ToastUtil.show(currentActivity, com.draneto.CloudSee.play.R.string.wait_restart);
            return true;
        }

        return false;
    }

    // attach to activity
    public void attachToActivity(Activity activity) {
        // Must be called before any tap or orientation change, because those paths use
        // currentActivity without checking for null.
        currentActivity = activity;
    }

    //声音操作
    public void setVoice(boolean bOpen) {
        // Only passes the choice on to native sound control. The caller keeps isVoiceOn and the
        // icons in step.
        if (bOpen) {
            FunctionUtil.openSound(indexOfChannel);
        } else {
            FunctionUtil.closeSound(indexOfChannel);
        }
    }

    //切换横竖屏
    public void changeOrientation() {
        // Clears the stored zoom width so the gesture code treats the rotated video as unzoomed.
        // Any old rectangle would not fit the new view size.
        channel.setLastPortWidth(0);
        // Switching to landscape makes the window fullscreen with black bars and then requests
        // landscape. The landscape branch undoes this with transparent and white bars and requests
        // portrait.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //横向
            ImmersionBar immersionBar = ImmersionBar.with(currentActivity);
            immersionBar.statusBarDarkFont(true, 1f).fullScreen(true)
                    .statusBarColor(R.color.black)
                    .navigationBarColor(R.color.black)
                    .fitsSystemWindows(false, R.color.black)
                    .navigationBarDarkIcon(false, 1f);
            immersionBar.init();
            immersionBar.onNavigationBarChange(true, com.gyf.immersionbar.NavigationBarType.CLASSIC);

            // The fullscreen flag is set in addition to ImmersionBar's settings, and the portrait
            // branch clears it again.
            currentActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            currentActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // While paused, rendering and remote play are resumed so the rotated surface gets a
            // frame. setLandscape and setPortrait then schedule a pause 5000 ms later if the state
            // is still PAUSE.
            if (currentState == PAUSE) {
                FunctionUtil.resumeSurface(indexOfChannel, surfaceHolder.getSurface());
                PlayBackUtil.goonRemotePlay(indexOfChannel, currentSpeedIndex, 3);
            }
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //竖向
            ImmersionBar immersionBar = ImmersionBar.with(currentActivity);
            immersionBar.statusBarDarkFont(true, 1f).fullScreen(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(false, R.color.white)
                    .navigationBarDarkIcon(true, 1f);
            immersionBar.init();
            immersionBar.onNavigationBarChange(true, com.gyf.immersionbar.NavigationBarType.CLASSIC);

            currentActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            currentActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Same temporary resume when rotating back to portrait while paused.
            if (currentState == PAUSE) {
                FunctionUtil.resumeSurface(indexOfChannel, surfaceHolder.getSurface());
                PlayBackUtil.goonRemotePlay(indexOfChannel, currentSpeedIndex, 3);
            }
        }
    }

    /**
     * Applies the landscape layout at the given size. It resets the viewport to cover the whole
     * area, swaps the portrait bars for the landscape ones and records the orientation that the
     * ruler listeners and tap handlers check.
     */
    public void setLandscape(int width, int height) {

        // The viewport is reset to the full view, matching the zoom width that changeOrientation
        // cleared.
        FunctionUtil.setViewPort(indexOfChannel, 0, 0, width, height);
        layout_bottom_actions_portrait.setVisibility(GONE);
        layout_bottom_actions_portrait_overlay.setVisibility(GONE);

        iv_btn_play.setVisibility(GONE);

        layout_bottom_actions_land.setVisibility(View.VISIBLE);
        layout_bottom_actions_land_overlay.setVisibility(View.VISIBLE);
        layout_right_actions_land.setVisibility(View.VISIBLE);
        tvNumber_land.setVisibility(View.VISIBLE);
        // The large landscape play button is shown only when paused.
        if (currentState == PAUSE) {
            iv_btn_play_land.setVisibility(View.VISIBLE);
        } else {
            iv_btn_play_land.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams params;
        // The surface and its placeholder get the same size so that taps and video cover the same
        // area.
        params = new LayoutParams(width, height);
        params.height = height;
        params.width = width;
        surfaceView.setLayoutParams(params);
        surfaceView_placeHolder.setLayoutParams(params);

        // Set only after the views are arranged. From here on the landscape ruler is the one
        // allowed to seek.
        currentOrientation = Configuration.ORIENTATION_LANDSCAPE;

        // Landscape keeps its tools up with no countdown, so any pending
        // FIVE_SECONDS_CANCEL_ACTIONS_VIEW message is dropped. This call requires the handler to
        // be set.
        handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
        // Balances the temporary resume in changeOrientation when rotating while paused.
        if (currentState == PAUSE) {
            // The runnable pauses only if the state is still PAUSE when it runs, so playback
            // resumed within the 5 s keeps playing.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (currentState != PAUSE) {
                        return;
                    }
                    FunctionUtil.pauseSurface(indexOfChannel);
                    PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
                }
            }, 5000L);
        }
    }

    /**
     * Applies the portrait layout. The video area uses the given width and a fixed height of 240
     * dp, both for the views and the native viewport. The portrait bars are shown and the
     * landscape ones hidden.
     */
    public void setPortrait(int width, int height) {
        // The same params object is used for the surface and the placeholder so both cover the
        // same 240 dp strip.
        FrameLayout.LayoutParams params = new LayoutParams(width, ScreenUtil.dp2px(240));
        FunctionUtil.setViewPort(indexOfChannel, 0, 0, width, ScreenUtil.dp2px(240));
        surfaceView.setLayoutParams(params);
        surfaceView_placeHolder.setLayoutParams(params);
        layout_bottom_actions_portrait.setVisibility(View.VISIBLE);
        layout_bottom_actions_portrait_overlay.setVisibility(View.VISIBLE);
        layout_bottom_actions_land.setVisibility(GONE);
        layout_bottom_actions_land_overlay.setVisibility(GONE);
        layout_right_actions_land.setVisibility(GONE);
        tvNumber_land.setVisibility(GONE);
        // The large portrait play button appears only when paused, and the landscape one is always
        // hidden here.
        if (currentState == PAUSE) {
            iv_btn_play.setVisibility(View.VISIBLE);
        } else {
            iv_btn_play.setVisibility(GONE);
        }
        iv_btn_play_land.setVisibility(GONE);
        currentOrientation = Configuration.ORIENTATION_PORTRAIT;

        // Portrait restarts the 5000 ms FIVE_SECONDS_CANCEL_ACTIONS_VIEW countdown, unlike
        // landscape which only removes it.
        if (null != handler) {
            handler.removeMessages(FIVE_SECONDS_CANCEL_ACTIONS_VIEW);
            handler.sendEmptyMessageDelayed(FIVE_SECONDS_CANCEL_ACTIONS_VIEW, 5000L);
        }

        // Re-pauses 5000 ms after the temporary resume in changeOrientation, but only if the state
        // is still PAUSE at that moment.
        if (currentState == PAUSE) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (currentState != PAUSE) {
                        return;
                    }
                    FunctionUtil.pauseSurface(indexOfChannel);
                    PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
                }
            }, 5000L);
        }
    }

    /**
     * The host is expected to call this only in landscape. It flips the screen through
     * changeOrientation, whatever the current orientation is.
     */
    public void onActivityBackPressed() {
        changeOrientation();
    }

    /**
     * Reads device, credentials and channel settings from the launching intent. With a null
     * intent, every field keeps its previous value and the picture-mode button visibility still
     * follows bSnapTimingSupport.
     */
    public void setMediaData(Intent intent) {//设置数据

        if (null != intent) {
            isApMode = intent.getBooleanExtra("isApMode", false);
            devNum = intent.getStringExtra("devNum");
            devUser = intent.getStringExtra("devUser");
            devPwd = intent.getStringExtra("devPwd");
            bSnapTimingSupport = intent.getBooleanExtra("bSnapTimingSupport", false);
            // Without the extra, hasTimeStamp defaults to true while the other flags default to
            // false, and indexOfChannel and channelOfChannel default to 0.
            hasTimeStamp = intent.getBooleanExtra("hasTimeStamp", true);
            deviceType = intent.getIntExtra("DeviceType", 0);
            indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            deviceName = intent.getStringExtra("deviceName");
            deviceId = intent.getStringExtra("deviceId");
            // Shows the device name followed by its id in parentheses. A missing extra appears as
            // the text "null".
            tv_land_device_name.setText(deviceName + "(" + deviceId + ")");
        }
        // The picture-mode entry is visible only for devices reporting timed snapshot support.
        if (bSnapTimingSupport) {
            tv_change_to_picture_mode.setVisibility(View.VISIBLE);
        } else {
            tv_change_to_picture_mode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the connecting overlay first and then resumes rendering and remote play at the stored
     * speed index. The state is expected to move on when the host later sets CONNECTED.
     */
    public void resume(int indexOfChannel) {
        MyLog.e(TAG, "重连");
        setCurrentState(CONNECTING);

        FunctionUtil.resumeSurface(indexOfChannel, surfaceHolder.getSurface());
        PlayBackUtil.goonRemotePlay(indexOfChannel, currentSpeedIndex, 3);

    }

    /**
     * 从某处开始播放
     *
     * @param playTime 播放时间
     */
    public void playAtTime(String playTime) {
        // playTime must be "date time" with a space in it. Without one, s[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] s = playTime.split(" ");
        PlayBackPreciseUtil.precisePlayAtTime(indexOfChannel, channelOfChannel, s[0], s[1], 3);
    }

    /**
     * 滑动到某处
     * date 实例：yyyy-MM-dd HH:mm:ss
     */
    synchronized public void seekToTime(String dateParam) {
        // Synchronized because both rulers and the host can trigger seeks. Each seek's resume,
        // seek call and ruler updates then run without another seek in between.
        MyLog.e(TAG, "手动拖动的日期和时间：" + dateParam + "当前播放器的状态：" + currentState);
        // A paused player is resumed before seeking. resume sets CONNECTING right after this
        // CONNECTED, so the state ends as CONNECTING.
        if (currentState == JVOctLinePlayer.PAUSE) {
            setCurrentState(CONNECTED);
            resume(indexOfChannel);
        }

        // dateParam has the form "yyyy-MM-dd HH:mm:ss", as the ruler listeners build it. It is
        // split once on the space.
        String[] s = dateParam.split(" ");
        PlayBackPreciseUtil.preciseSeekToTime(indexOfChannel, s[0], s[1], 3);
        // Auto scrolling is switched off on both rulers, so the position the user dragged to is
        // not overwritten. The handler then receives message 4659 after 4000 ms.
        getLandScaleView().setAutoScrolling(false);
        getScaleView().setAutoScrolling(false);
        handler.sendEmptyMessageDelayed(4659, 4000);
    }

    /**
     * 更新标尺的进度
     *
     * @param durationTime
     */
    public void updateScaleViewProgress(final String durationTime) {
        String currentSeekTimePoint = durationTime;
        LogUtils.printLog("当前的时间戳：" + currentSeekTimePoint);
        // The timestamp is converted to ruler progress by NewScaleView.formatTimeInt.
        int currentProgress = NewScaleView.formatTimeInt(currentSeekTimePoint);
        // Both rulers are scrolled so each orientation shows the same position after a rotation.
        scaleview_land.scrollToTime(currentProgress);
        scaleView.scrollToTime(currentProgress);
    }

    /**
     * Called when the calendar closes. A null param means nothing was picked, and the selected day
     * stays as it was.
     */
    @Override
    public void onDialogDismiss(Object param) {
        if (param != null) {
            CalendarDay selDay = (CalendarDay) param;
            int selYear = selDay.getYear();
            int selMonth = selDay.getMonth();
            int selDate = selDay.getDay();
            // The listener is told only when a different day was picked, so picking the same day
            // does not reload playback.
            if (!(selYear == currentYear && currentMonth == selMonth && selDate == currentDay)) {
                if (actionsListener != null) {
                    actionsListener.onDateChange(selYear, selMonth, selDate);
                }
            }
            // The fields and label are updated after the listener runs, whether or not the day
            // changed.
            this.currentYear = selYear;
            this.currentMonth = selMonth;
            this.currentDay = selDate;
            this.currentDate = String.format("%04d-%02d-%02d", currentYear, currentMonth, currentDay);
            tv_choose_date.setText(currentDate);
        }
    }

    //开始播放回放
    public void startPlaytime(String durationTime) {
        // Enables remote play, shows the connecting overlay, then requests playback at the given
        // "date time" string through playAtTime.
        enablePlayBack(true);
        Log.i("deli001", "当前的日期:播放时间：" + durationTime);
        setCurrentState(JVOctLinePlayer.CONNECTING);
        playAtTime(durationTime);
    }


    public int getCurrentState() {
        return currentState;
    }

    /**
     * Stores the state and updates the overlay to match it. Branches set only some views, so
     * whatever an earlier state set stays unless a later branch changes it.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        if (currentState == 0) {

        } else if (currentState == NO_VIDEO_FILE) {
            // No recording for the day. The surface is hidden, the status text shown and both
            // rulers reset to 0, and the play icons show "play".
            linkstate.setText(getResources().getString(com.draneto.CloudSee.play2.R.string.video_nodata_failed));
            loading_gifview.setVisibility(GONE);
            linkstate.setVisibility(VISIBLE);
            // The surface stays hidden until CONNECTED sets it visible again.
            surfaceView.setVisibility(GONE);
            this.scaleView.scrollToTime(0);
            this.scaleview_land.scrollToTime(0);
            iv_play_or_pause.setImageResource(R.drawable.selector_playback_bottom_play);
            iv_play_or_pause_land.setImageResource(R.drawable.selector_playback_bottom_play);
        } else if (currentState == LOADING) {
            // Shows the searching text and animation but leaves the surface and icons as they
            // were.
            linkstate.setText(getResources().getString(com.draneto.CloudSee.play2.R.string.video_searching));
            loading_gifview.setVisibility(VISIBLE);
            linkstate.setVisibility(VISIBLE);
        } else if (currentState == CONNECTING) {
            // Hides both large play buttons so they cannot be tapped while connecting. The onClick
            // handlers also refuse play in this state.
            linkstate.setText(getResources().getString(com.draneto.CloudSee.play2.R.string.connecting1));
            linkstate.setVisibility(VISIBLE);
            loading_gifview.setVisibility(VISIBLE);
            iv_btn_play.setVisibility(GONE);
            iv_btn_play_land.setVisibility(GONE);
        } else if (currentState == CONNECTED) {
            // Restores the surface that NO_VIDEO_FILE may have hidden, removes the status overlay
            // and switches both play/pause icons to "pause".
            surfaceView.setVisibility(VISIBLE);
            linkstate.setVisibility(GONE);
            loading_gifview.setVisibility(GONE);
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_btn_play.setVisibility(View.GONE);
                iv_btn_play_land.setVisibility(GONE);
            } else {
                iv_btn_play.setVisibility(View.GONE);
                iv_btn_play_land.setVisibility(GONE);
            }
            iv_play_or_pause.setImageResource(R.drawable.selector_playback_bottom_pause);
            iv_play_or_pause_land.setImageResource(R.drawable.selector_playback_land_pause);
        } else if (currentState == PAUSE) {
            // Only the large play button for the current orientation is shown, and the bar icons
            // switch to "play".
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_btn_play.setVisibility(View.VISIBLE);
                iv_btn_play_land.setVisibility(GONE);
            } else {
                iv_btn_play.setVisibility(GONE);
                iv_btn_play_land.setVisibility(View.VISIBLE);
            }

            iv_play_or_pause.setImageResource(R.drawable.selector_playback_bottom_play);
            iv_play_or_pause_land.setImageResource(R.drawable.selector_playback_land_play);
        } else if (currentState == ABNORMAL_CONNECT) {
            // Shows the abnormal-close text without the animation, leaving the surface and icons
            // unchanged.
            linkstate.setText(getResources().getString(com.draneto.CloudSee.play2.R.string.abnormal_closed));
            loading_gifview.setVisibility(GONE);
            linkstate.setVisibility(VISIBLE);
        }
    }

    /**
     * 打开回放
     *
     * @param bEnable
     */
    public void enablePlayBack(boolean bEnable) {
        // The result of PlayBackUtil.enableRemotePlay is not checked here. The surface callback is
        // the place that shows a toast when enabling fails.
        PlayBackUtil.enableRemotePlay(indexOfChannel, bEnable);
    }


    public ImageView getIvPortraitVideo() {
        return iv_portrait_video;
    }

    /**
     * The state is set before native playback is paused, so noAction and the icons already treat
     * the player as paused.
     */
    public void pause() {
        setCurrentState(PAUSE);

        FunctionUtil.pauseSurface(indexOfChannel);
        PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
    }

    public ImageView getIvLandVideo() {
        return iv_land_video;
    }

    public ImageView getIvLandCapture() {
        return iv_land_capture;
    }

    /**
     * Shows or hides the tools. In landscape the bottom bar's visibility decides the direction and
     * all landscape parts switch together. In portrait only the overlay bar and the large play
     * button toggle, and the main portrait bar stays visible.
     */
    public void showOrHideToolsView() {
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hiding also hides the large play button. Showing brings it back only when paused.
            if (layout_bottom_actions_land.getVisibility() == View.VISIBLE) {
                iv_btn_play_land.setVisibility(GONE);
                layout_bottom_actions_land.setVisibility(GONE);
                layout_bottom_actions_land_overlay.setVisibility(GONE);
                layout_right_actions_land.setVisibility(GONE);
                tvNumber_land.setVisibility(GONE);
            } else {
                if (currentState == PAUSE) {
                    iv_btn_play_land.setVisibility(View.VISIBLE);
                } else {
                    iv_btn_play_land.setVisibility(GONE);
                }
                layout_bottom_actions_land.setVisibility(View.VISIBLE);
                layout_bottom_actions_land_overlay.setVisibility(View.VISIBLE);
                layout_right_actions_land.setVisibility(View.VISIBLE);
                tvNumber_land.setVisibility(View.VISIBLE);
            }
        } else {
            // The portrait overlay's own visibility is the toggle state, and the large play button
            // follows it only while paused.
            if (layout_bottom_actions_portrait_overlay.getVisibility() == View.VISIBLE) {
                iv_btn_play.setVisibility(GONE);
                layout_bottom_actions_portrait_overlay.setVisibility(GONE);
            } else {
                if (currentState == PAUSE) {
                    iv_btn_play.setVisibility(View.VISIBLE);
                } else {
                    iv_btn_play.setVisibility(GONE);
                }
                layout_bottom_actions_portrait_overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHandler(BaseActivity.MyHandler handler) {
        this.handler = handler;
    }

    /**
     * Message id re-armed with a 5000 ms delay each time setCurrentSpeed shows the speed alert.
     */
    public static final int FIVE_SECONDS_CANCEL_SPEED_ALERT = 1100;

    public ImageView getIvNextMonth() {
        return iv_next_month;
    }

    /**
     * Hides the speed text that setCurrentSpeed made visible.
     */
    public void hideSpeedAlert() {
        tv_speed_alert.setVisibility(GONE);
    }

    /**
     * Turns sound off first if it was on, then stops precise playback for this slot. isVoiceOn
     * ends false, so the next sound tap turns audio on.
     */
    public void stop() {
        if (isVoiceOn) {
            isVoiceOn = false;
            // These images differ from the selector drawables the voice toggle uses, so after stop
            // the voice buttons show these images until the next toggle sets the selectors again.
            iv_portrait_voice.setImageResource(R.drawable.icon_multi_portrait_audio_off_normal);
            iv_land_voice.setImageResource(R.drawable.btn_fullscreen_voice_empty);
            setVoice(false);
        }
        PlayBackPreciseUtil.preciseStopPlay(indexOfChannel, 3);
    }

    //点击事件的监听
    public void setActionsListener(ActionsListener actionsListener) {
        // Every forwarded tap checks this listener for null, so with no listener set those taps do
        // nothing.
        this.actionsListener = actionsListener;
    }

    //设置锚点
    public void setAnchorView(int anchorView) {
        // The anchor is always the video surface.
        this.anchorView = surfaceView;
    }

    public View getAnchorView() {
        return anchorView;
    }

    /**
     * Updates both speed labels and shows an alert that uses a fixed text for "x1" and otherwise
     * inserts the speed label into R.string.speed_alert. It then restarts the alert's 5000 ms
     * message, stores the index and sends it to native playback.
     */
    public void setCurrentSpeed(String currentSpeed, int index) {
        tv_play_speed.setText(currentSpeed);
        tv_speed_land.setText(currentSpeed);
        tv_speed_alert.setVisibility(View.VISIBLE);
        // Only the exact label "x1" uses the normal-speed text. Any other label, such as "x2", is
        // formatted into the speed alert string.
        if (TextUtils.equals(currentSpeed, "x1")) {
            tv_speed_alert.setText(String.format(currentActivity.getResources().getString(R.string.normal_speed)));
        } else {
            tv_speed_alert.setText(String.format(currentActivity.getResources().getString(R.string.speed_alert), currentSpeed));
        }
        // Removing the message before re-sending it means quick repeated changes keep one 5000 ms
        // countdown from the last change.
        handler.removeMessages(FIVE_SECONDS_CANCEL_SPEED_ALERT);
        handler.sendEmptyMessageDelayed(FIVE_SECONDS_CANCEL_SPEED_ALERT, 5000L);
        // Stored before the native call, so later resumes in resume and changeOrientation continue
        // at this speed.
        currentSpeedIndex = index;
        PlayBackPreciseUtil.preciseChangeSpeed(indexOfChannel, currentSpeedIndex, 3);

    }

    /**
     * Callbacks for actions the view does not perform itself. onDateChange receives a 1-based
     * month and fires on day arrows and on a changed calendar pick. The other callbacks fire only
     * after the state checks in onClick pass.
     */
    public interface ActionsListener {
        //截屏
        void onCapture();

        //回放录像
        void onVideo();

        //播放或者暂停
        void onPlayOrPaused();

        //速度
        void onSpeed();

        //日期改变
        void onDateChange(int year, int month, int day);
    }
}
