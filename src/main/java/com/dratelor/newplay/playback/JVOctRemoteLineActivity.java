/*
 * Plays back, for one channel, the recordings stored on a remote device for a chosen day, and adds
 * local recording, snapshots, file download and speed selection on top of a JVOctLinePlayer view.
 * initSettings reads the device and channel from the launching Intent, then initUi builds the
 * views and calls initMediaData, which on a background thread asks PlayBackPreciseUtil for the
 * month's recording dates and the day's file list. onNotify reposts every event as a Message on
 * handler, and onHandler switches on its what code: 4082 marks calendar days, 4083 loads the file
 * list and timelines, 167 moves the progress, and 166/4084 drive a download. The flags isRecoding
 * and downloading, the videoList order and currentDate are shared by these paths, so record(), the
 * download methods and onDateChange must keep them consistent.
 */
package com.dratelor.newplay.playback;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackPreciseUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.encode.encodebean.RemoteRecordDate;
import com.dratelor.newplay.R;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.newplay.utils.LogUtils;
import com.dratelor.newplay.utils.MediaFileUtil;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.newplay.utils.permission.PermissionUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.bean.Channel;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.play2.ui.JVBigImageActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class JVOctRemoteLineActivity extends BaseActivity implements BaseDialogFragment.OnListItemViewClickListener,
        JVOctLinePlayer.ActionsListener {
    public final String TAG = getClass().getSimpleName();

    private TextView tvDeviceName;
    private RelativeLayout rv_title_bar_container_portrait;
    private ImageView ivLeftBack;
    private ImageView ivRightBtn;
    /**
     * Pending auto-dismiss job for the capture popup; showCaptureLayout removes the previous one
     * before posting a new one, so only the latest 4-second countdown closes the window.
     */
    protected SimpleTask mDismissWindowTask;        // 截图相关

    /**
     * Video area returned by the player after setAnchorView; it positions the capture popup and
     * both speed selectors, so it must be set before any of them is shown.
     */
    public View anchorView;

    // 设备相关参数
    private boolean isApMode;
    private String devNum;
    private String devUser;
    private String devPwd;
    private boolean hasTimeStamp;

    /**
     * Window index passed to every PlayBackUtil, PlayBackPreciseUtil and FunctionUtil call; error
     * events for any other windowIndex are ignored in onHandler.
     */
    private int indexOfChannel;
    private int channelOfChannel;
    private String deviceName;
    private String deviceId;
    private int deviceType;

    // 选中的播放日期相关参数
    private int year;
    /**
     * Month is 1-based here because initUi adds 1 to Calendar.MONTH, and onDateChange stores the
     * month it is given unchanged.
     */
    private int month;
    private int day;
    /**
     * Selected day as "%04d-%02d-%02d", so single-digit months and days are padded to two digits;
     * it prefixes every time-of-day string sent to the player.
     */
    private String currentDate;

    private PlayBackVideoListDialog playBackVideoListDialog;
    /**
     * Holds one year/month/day map per recording date; HashMap equality compares entries, so a
     * date reported twice in the 4082 list is only added once.
     */
    private ArrayList<HashMap<String, Integer>> dateMapList = new ArrayList<>();
    /**
     * This set object is handed to the player in initJVOctLinePlayer and refilled in place on each
     * 4082 event before being passed again.
     */
    private HashSet<CalendarDay> dates = new HashSet<>();
    private boolean connecting;
    /**
     * Chooses between seekToTime and playAtTime when the user drags the timeline (event 0x100D).
     */
    private boolean connected;
    private JVOctLinePlayer jvOctLinePlayer;
    private Channel channel = new Channel();

    /**
     * Time of day of the first record in the last received list; empty means no start point yet,
     * and it is cleared on each new list and each date change.
     */
    private String playStartTime = "";
    private boolean bSnapTimingSupport;
    /**
     * Records of the selected day; event 4083 replaces this reference with the received list and
     * then sorts it in place, and downloadingIndex and list-dialog positions index into it.
     */
    private ArrayList<RemoteRecord> videoList = new ArrayList<>();
    /**
     * When true, initMediaData also queries which days of the month have recordings; set after
     * each 4082 event and by onDateChange when the month or year changes.
     */
    private boolean isNeedQueryVideoList = true;

    // 是否处于录像中
    public boolean recording = false;
    /**
     * The flag record() actually toggles; it decides whether back, destroy or a tap stops a
     * running recording.
     */
    private boolean isRecoding;
    // 视频播放是否有声音
    public boolean isPlayingAudio = false;
    // 录像文件路径
    private String recordingFileName = "";
    // 录像时长
    private int recordedTime = 0;
    private Timer recordingTimer = null;
    private TimerTask recordingTask = null;
    // 录像开始时间
    private long recordStartTime = 0;

    public int videoEncType = 0;

    /**
     * Target for the frame grabbed when a recording stops; loadImageBitmap reads this file instead
     * of the .mp4 it is given.
     */
    public String captureTemPath = SelfConsts.APP_PATH + "tempCapture.jpg";

    // 更新录像时长
    public static final int WHAT_PLAY_UPDATE_RECORDING = 2;

    private LinearLayout recordingLayout;
    public ImageView recordingPointImg;
    public TextView recordingTimeTV;

    private ImageView captureVerImg;
    private TextView captureTV;

    // 分享
    private TextView shareVerTV;
    private ImageView shareCaptureImg, shareImg;
    private TextView shareCaptureTV;

    private PopupWindow capturePopupWindow;
    public ImageView recordImg, recordImg_land;

    // 下载
    private int hasDownLoadSize;
    private int downLoadFileSize;
    private String downFileFullName;
    private CustomDialog downloadDialog;
    private TextView tipTV;
    private SeekBar seekBar;
    private TextView progressTV;
    /**
     * Position in videoList of the record being downloaded, marked as downloaded when event 4084
     * arrives.
     */
    private int downloadingIndex;
    /**
     * Guards progress and completion handling, so events arriving after a cancel or failure change
     * nothing.
     */
    private boolean downloading;
    /**
     * Delayed message posted once when a download starts; any progress or completion event removes
     * it, so it fires only if no download event arrives within 10 seconds.
     */
    private static final int DOWNLOAD_TIME_OUT = 11;
    private int playViewHeight = 300;

    private int mCaptureWindowWidth;
    private int mCaptureWindowHeight;
    /**
     * Minimum recording length in milliseconds; shorter recordings are deleted in record().
     */
    public static final float recordMinTime = 3000.0f;

    @Override
    protected void initSettings() {
        Intent extra = getIntent();
        if (extra != null) {
            isApMode = extra.getBooleanExtra("isApMode", false);
            devNum = extra.getStringExtra("devNum");
            devUser = extra.getStringExtra("devUser");
            devPwd = extra.getStringExtra("devPwd");
            bSnapTimingSupport = extra.getBooleanExtra("bSnapTimingSupport", false);
            hasTimeStamp = extra.getBooleanExtra("hasTimeStamp", true);
            deviceType = extra.getIntExtra("DeviceType", 0);
            indexOfChannel = extra.getIntExtra("indexOfChannel", 0);
            channelOfChannel = extra.getIntExtra("channelOfChannel", 0);
            deviceName = extra.getStringExtra("deviceName");
            deviceId = extra.getStringExtra("deviceId");
            Log.i("图片模式", "bSnapTimingSupport :" + bSnapTimingSupport);
        }
    }

    @Override
    protected int getTitleLayout() {
        // Returns -1 rather than a layout id; the top bar here comes from the content layout and
        // is wired in initTopBar.
        return -1;
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initUi() {
        // Hardware acceleration for video rendering, plus flags that keep the screen on and show
        // the activity over the lock screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_jvoct_remote_line);

        ImmersionBar.with(JVOctRemoteLineActivity.this)
                .statusBarDarkFont(true, 1.0f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1.0f)
                .init();

        // The top bar must exist before the player so onConfigurationChanged can hide its
        // container, and the player must exist before initMediaData sets its state.
        initTopBar();

        initJVOctLinePlayer();

        // 当前日期
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        currentDate = String.format("%04d-%02d-%02d", year, month, day);

        // Runs only after year, month and day are set, because the query thread reads those
        // fields.
        initMediaData();

        initCapturePopupWindow();

        // The speed adapters are created here, so this must run before initSpeedSelector and
        // initLandSpeedSelector attach them to their RecyclerViews.
        buildSpeedData();

        speedSelector = initSpeedSelector();
        speedSelector.setAnimationStyle(R.style.PopAnimationAlphaIn);

        landSpeedSelector = initLandSpeedSelector();
        landSpeedSelector.setAnimationStyle(R.style.PopAnimationBottomIn);
    }

    /**
     * initView
     */
    private void initJVOctLinePlayer() {
        // Wires the player to this activity: it receives the Intent, the listener for toolbar
        // actions, the shared handler and the dates set that 4082 events refill.
        jvOctLinePlayer = findViewById(R.id.jv_oct_line_player);
        jvOctLinePlayer.attachToActivity(JVOctRemoteLineActivity.this);
        jvOctLinePlayer.setMediaData(getIntent());
        jvOctLinePlayer.enablePlayBack(true);
        jvOctLinePlayer.setActionsListener(JVOctRemoteLineActivity.this);
        jvOctLinePlayer.setAnchorView(mScreenWidth);
        // Portrait video height is four fifths of the screen width, e.g. 1080 px wide gives 864
        // px.
        playViewHeight = (int) (mScreenWidth * 4 / 5.0f);
        anchorView = jvOctLinePlayer.getAnchorView();
        jvOctLinePlayer.setSelectedDates(dates);
        jvOctLinePlayer.setHandler(handler);


    }

    private void initTopBar() {
        playBackVideoListDialog = new PlayBackVideoListDialog();
        playBackVideoListDialog.setOnListItemViewClickListener(JVOctRemoteLineActivity.this);
        tvDeviceName = findViewById(R.id.tv_device_name);
        if (!TextUtils.isEmpty(deviceName)) {
            tvDeviceName.setText(deviceName + "(" + deviceId + ")");
        } else {
            tvDeviceName.setText(deviceId);
        }
        ivLeftBack = findViewById(R.id.iv_left_back);
        ivRightBtn = findViewById(R.id.iv_right_btn);


        // A running recording is stopped through record() first, so the file is kept or deleted by
        // the minimum-length rule before the player stops and the screen closes.
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecoding) {
                    isRecoding = record(indexOfChannel,
                            channelOfChannel, true);
                    if (isRecoding) {
                        recordImg.setImageResource(R.drawable.selector_play_back_stop);
                        recordImg_land.setImageResource(R.drawable.selector_play_back_stop);
                    } else {
                        recordImg.setImageResource(R.drawable.btn_video);
                        recordImg_land.setImageResource(R.drawable.icon_multi_land_record_normal);
                    }
                }
                jvOctLinePlayer.stop();
                jvOctLinePlayer.enablePlayBack(false);
                finish();
            }
        });
        ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh dialog on every tap so it shows the current videoList, and
                // reattaches this activity as its item listener.
                if (playBackVideoListDialog != null) {
                    playBackVideoListDialog = null;
                    playBackVideoListDialog = new PlayBackVideoListDialog();
                    playBackVideoListDialog.setData(JVOctRemoteLineActivity.this.videoList);
                    playBackVideoListDialog.setOnListItemViewClickListener(JVOctRemoteLineActivity.this);
                    playBackVideoListDialog.show(getSupportFragmentManager(), "play_back_video_list");
                }
            }
        });


        rv_title_bar_container_portrait = (RelativeLayout) findViewById(R.id.rv_title_bar_container_portrait);
    }

    /**
     * The capture label's tag holds the full file path set in showCaptureLayout, while its text
     * shows only the file name; each branch decides from the extension whether to open an image
     * viewer or play a video.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.draneto.CloudSee.play2.R.id.share_capture_img) {
            String path = captureTV.getTag().toString();
            if (path == null || "".equalsIgnoreCase(path)) {
                MyLog.e(TAG, "showPhoto-url=null");
            } else {
                dismissCaptureWindow();
                if (null != path && path.endsWith(".jpg")) {
                    Intent imageIntent = new Intent();
                    imageIntent.setClass(JVOctRemoteLineActivity.this, JVBigImageActivity.class);
                    imageIntent.putExtra("filePath", path);
                    startActivity(imageIntent);
                } else if (null != path && path.endsWith(".mp4")) {
                    SuperCommonUtils.tryPlayVideo(JVOctRemoteLineActivity.this, path);
                }
            }
            // 分享
        } else if (v.getId() == com.draneto.CloudSee.play2.R.id.share_img) {
            Log.i("分享被点击", "分享被点击");
            String path = captureTV.getTag().toString();
            Log.i("分享被点击", "分享被点击path：" + path);
            // The authority is the package name plus ".fileprovider", which must match a provider
            // declared in the manifest or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(JVOctRemoteLineActivity.this, getPackageName() + ".fileprovider", new File(path));
            Log.i("分享被点击", "分享被点击imageUri：" + imageUri);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//传输图片或者文件 采用流的方式
            // The MIME type follows the extension; a path ending in neither .jpg nor .mp4 leaves
            // the share Intent without a type.
            if (null != path && path.endsWith(".jpg")) {
                shareIntent.setType("image/*");
            } else if (null != path && path.endsWith(".mp4")) {
                shareIntent.setType("video/*");
            }
            dismissCaptureWindow();
            startActivity(Intent.createChooser(shareIntent, getResources().getString(com.draneto.CloudSee.play2.R.string.share)));

        } else if (R.id.iv_capture == v.getId()) {
            try {
                String path = captureTV.getTag().toString();
                if (path != null && !"".equalsIgnoreCase(path)) {
                    if (path.endsWith(".jpg")) {
                        Intent imageIntent = new Intent();
                        imageIntent.setClass(JVOctRemoteLineActivity.this, JVBigImageActivity.class);
                        imageIntent.putExtra("filePath", path);
                        imageIntent.putExtra("isApMode", isApMode);
                        startActivity(imageIntent);
                    } else {
                        SuperCommonUtils.tryPlayVideo(JVOctRemoteLineActivity.this, path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        }

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT;
        // landscape hides the portrait title bar.
        if (getResources().getConfiguration().orientation == 2) {
            rv_title_bar_container_portrait.setVisibility(View.GONE);
            jvOctLinePlayer.setLandscape(mScreenWidth, mScreenHeight);
        } else if (getResources().getConfiguration().orientation == 1) {
            rv_title_bar_container_portrait.setVisibility(View.VISIBLE);
            jvOctLinePlayer.setPortrait(mScreenWidth, mScreenHeight);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHandler(int what, int windowIndex, int result, Object obj) {
        super.onHandler(what, windowIndex, result, obj);
        MyLog.e(TAG, "消息类型：" + what + "通道号windowIndex:" + windowIndex + " 消息小result:" + result + "携带的数据：" + obj);
        switch (what) {
            //streamCallback  录像时时间
            // 更新录像时间
            case WHAT_PLAY_UPDATE_RECORDING:
                updateRecordCount(windowIndex);
                break;
            // 远程回放出错
            case 161:
                // Only errors for this channel's window count, and results 100 and 101 are
                // skipped; the rest toast only for 6, 7 or 16 and above.
                if (windowIndex == indexOfChannel && (result != 101 && result != 100)) {
                    if (result == 6 || result == 7 || result >= 16) {
                        if (result == 50) {
                            // The error-title array is indexed at result - 16, so result 50 reads
                            // entry 34.
                            String errorDesc = getResources().getStringArray(com.draneto.CloudSee.play2.R.array.array_oct_error_title)[result - 16];
                            ToastUtil.show(this, errorDesc);
                        } else {
                            ToastUtil.show(this, com.draneto.CloudSee.play2.R.string.abnormal_closed);
                        }
                        // When the player is in state 2 or a download is running, the transfer is
                        // cancelled, the partial file deleted, the player set to state 6 and every
                        // activity except the main one is closed.
                        if (jvOctLinePlayer.currentState == 2 || downloading) {
                            if (downloading) {
                                try {
                                    dismissDialog();
                                    downloading = false;
                                    downLoadFileSize = 0;
                                    hasDownLoadSize = 0;
                                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                                    File file = new File(downFileFullName);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            jvOctLinePlayer.setCurrentState(6);
                            ActivityManager.getInstance().popAllActivityExceptMain();
                        }
                    }
                }
                break;
            // 当前的日期 有录像日期的回调
            case 4082:
                MyLog.e(TAG, "当前的日期 有录像日期的回调：" + obj);
                isNeedQueryVideoList = true;
                // The list holds RemoteRecordDate items; each distinct date becomes a CalendarDay
                // in dates, and an empty or null list leaves the previous marks untouched.
                ArrayList values = (ArrayList) obj;
                if (values != null && values.size() > 0) {
                    dateMapList.clear();
                    dates.clear();
                    int Length = values.size();
                    for (int i = 0; i < Length; i++) {
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put("year", ((RemoteRecordDate) values.get(i)).getYear());
                        map.put("month", ((RemoteRecordDate) values.get(i)).getMonth());
                        map.put("day", ((RemoteRecordDate) values.get(i)).getDay());
                        if (!dateMapList.contains(map)) {
                            dateMapList.add(map);
                            CalendarDay day = CalendarDay.from(((RemoteRecordDate) values.get(i)).getYear(),
                                    ((RemoteRecordDate) values.get(i)).getMonth(),
                                    ((RemoteRecordDate) values.get(i)).getDay());
                            dates.add(day);
                        }
                    }
                    if (jvOctLinePlayer != null) {
                        jvOctLinePlayer.setSelectedDates(dates);
                    }
                }
                break;
            // 文件时间的回调
            case 4083:
                onGetVideoListData(obj);
                break;
            // 下载完成
            case 4084:
                downloadVideoFileCompleted();
                break;
            // 开始实际播放画面信息
            case 167:
                onReceiveRemoteData(result, obj);
                break;
            // 下载进度
            case 166:
                // For this event the received byte count travels in the windowIndex slot and the
                // total file size in result.
                downloadVideoFileProcess(windowIndex, result);
                break;
            // 隐藏工具栏
            case 0xa:
                // Posted 5 seconds after playback info arrives (result 8 of event 167); removing
                // pending copies avoids a second toggle.
                jvOctLinePlayer.showOrHideToolsView();
                handler.removeMessages(0xa);
                break;
            //隐藏倍速
            case 0x44C:
                jvOctLinePlayer.hideSpeedAlert();
                break;
            // 开始下载
            case 0x1003:
                // The download needs write access; without it permission is requested with code
                // 123 and nothing is downloaded, so the user must tap download again after
                // granting.
                String[] writePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(JVOctRemoteLineActivity.this, writePermissions)) {
                    downloadVideoFile(windowIndex, (RemoteRecord) obj);
                } else {
                    String writeExtrernal = CommonPermissionUtils.getInstance().getNameByPermissionArray(JVOctRemoteLineActivity.this, writePermissions);
                    EasyPermissions.requestPermissions(JVOctRemoteLineActivity.this, getString(com.draneto.CloudSee.play2.R.string.permission_request, writeExtrernal), 123, writePermissions);
                    return;
                }
                break;
            // 隐藏截图窗口
            case 0x1103:
                dismissCaptureWindow();
                break;
            // 恢复进度条自动滚动
            case 0x1233:
                // Turns timeline auto-scrolling back on in both orientations so progress events
                // move the scale again.
                jvOctLinePlayer.getLandScaleView().setAutoScrolling(true);
                jvOctLinePlayer.getScaleView().setAutoScrolling(true);
                break;
            // 开始拖拽进度条 需要进行进度条刷新然后seek
            case 0x100D:
                // obj is the dragged-to time string; without any records for the day nothing is
                // sought and a no-data toast is shown.
                if (videoList != null && videoList.size() > 0) {
                    if (connected) {
                        String strtime = obj.toString();
                        jvOctLinePlayer.seekToTime(strtime);
                    } else {
                        jvOctLinePlayer.playAtTime(obj.toString());
                    }
                } else {
                    ToastUtil.show(JVOctRemoteLineActivity.this, getResources().getString(com.draneto.CloudSee.play2.R.string.video_nodata_failed));
                }
                break;
            case DOWNLOAD_TIME_OUT:
                downloadVideoFileFailed();
                break;
            default:
                break;
        }
    }

    // 回放的单独处理
    private void onReceiveRemoteData(int result, Object obj) {
        // Results 1 to 3 carry the frame's time string and result 8 a JSON object with playback
        // details; other results are ignored.
        switch (result) {
            // 画面上显示的时间
            case 1:
            case 2:
            case 3:
                MyLog.e(TAG, "当前的日期 实际的播放进度：" + obj);
                // Progress is applied only while both timelines auto-scroll, so a user drag or a
                // list-item seek is not overwritten by incoming times.
                if (obj != null && jvOctLinePlayer.getScaleView().isAutoScrolling() && jvOctLinePlayer.getLandScaleView().isAutoScrolling()) {
                    String currentTime = obj.toString();
                    // The first time that arrives moves the player from state 1 to 2; states 2 and
                    // 3 then update the scale.
                    if (jvOctLinePlayer.getCurrentState() == 1) {
                        jvOctLinePlayer.setCurrentState(2);
                    }
                    if (jvOctLinePlayer.getCurrentState() == 2 || jvOctLinePlayer.getCurrentState() == 3) {
                        LogUtils.printLog("当前播放的时间 time ：" + currentTime);
                        LogUtils.printLog("当前播放的时间 playStartTime：" + playStartTime);
                        jvOctLinePlayer.updateScaleViewProgress(currentTime);
                    }
                }
                break;
            case 8:
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    MyLog.e(TAG, "当前的日期 实际播放画面信息：" + obj);
                    if (null != jsonObject) {
                        // 重置拖动模式
                        jvOctLinePlayer.getScaleView().setAutoScrolling(true);
                        jvOctLinePlayer.getLandScaleView().setAutoScrolling(true);
                        handler.sendEmptyMessageDelayed(0xa, 5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // 视频文件列表
    private void onGetVideoListData(Object obj) {
        // A null obj keeps the previous videoList, which is then reused for the timelines below.
        MyLog.e(TAG, "当前的日期 文件时间的回调：" + obj);
        List<String[]> timeInfoList = new ArrayList<>();
        if (obj != null) {
            videoList.clear();
            videoList = (ArrayList<RemoteRecord>) obj;
            for(int i=0;i<videoList.size();i++){
                Log.i("视频时间",videoList.get(i).toString());
            }
        }
        playBackVideoListDialog.setData(videoList);
        playStartTime = "";
        // Each record becomes a [start, end, recordType] row; playStartTime takes the first record
        // in received order, before the sort, and playback starts at currentDate plus that time.
        if (videoList != null && videoList.size() > 0) {
            int videoSize = videoList.size();
            int timeItems = 3;
            for (int i = 0; i < videoSize; i++) {
                RemoteRecord record = videoList.get(i);
                String timeInfos[] = new String[timeItems];
                timeInfos[0] = record.getStartTime();
                timeInfos[1] = record.getEndTime();
                timeInfos[2] = String.valueOf(record.getRecordType());
                Log.i("getSecondsByTimeLast001", record.getEndTime());
                timeInfoList.add(timeInfos);
                //播放初始 的时间
                if ("".equalsIgnoreCase(playStartTime)) {
                    playStartTime = record.getStartTime();
                    MyLog.e(TAG, "playStartTime=" + playStartTime);
                    Log.i("deli001", "当前的日期 文件时间的回调playStartTime：" + playStartTime);
                }
            }
        }
        if (!TextUtils.isEmpty(playStartTime)) {
            jvOctLinePlayer.startPlaytime(currentDate + " " + playStartTime);
        }

        // 将视频列表按文件时间排序, 此时排序的videolist 与 timeInfoList相同
        if (this.videoList != null && this.videoList.size() != 0) {
            int videoSize = this.videoList.size();
            for (int i = 0; i < videoSize; i++) {
                for (int j = i + 1; j < videoSize; j++) {
                    int prefixTimeStart = Integer.parseInt(this.videoList.get(i)
                            .getFileDate().replace(":", ""));
                    int afterTimeStart = Integer.parseInt(this.videoList.get(j)
                            .getFileDate().replace(":", ""));

                    RemoteRecord prefixRecord = this.videoList.get(i);
                    RemoteRecord afterRecord = this.videoList.get(j);
                    String[] prefixTime = timeInfoList.get(i);
                    String[] afterTime = timeInfoList.get(j);
                    if (prefixTimeStart > afterTimeStart) {
                        this.videoList.set(i, afterRecord);
                        this.videoList.set(j, prefixRecord);

                        timeInfoList.set(i, afterTime);
                        timeInfoList.set(j, prefixTime);
                    }
                }
            }
        }
        MyLog.e(TAG, "视频时间列表：" + timeInfoList.toString());
        // Both timelines get the same row list; with no rows the player is put in state 5.
        jvOctLinePlayer.getScaleView().setTimeList(timeInfoList);
        jvOctLinePlayer.getLandScaleView().setTimeList(timeInfoList);
        if (timeInfoList.size() == 0) {
            MyLog.e(TAG, "视频时间列表size = 0：" + timeInfoList.size());
            jvOctLinePlayer.setCurrentState(5);
        }
    }

    // 隐藏下载框
    private void downloadVideoFileCompleted() {
        // Completion cancels the pending timeout; it only acts while downloading, so a completion
        // after cancel is ignored.
        handler.removeMessages(DOWNLOAD_TIME_OUT);
        if (downloading) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
            // Marks the record at downloadingIndex so the list dialog shows it as downloaded and a
            // second tap only shows a toast.
            videoList.get(downloadingIndex).setHasDownloaded(true);
            playBackVideoListDialog.setData(videoList);
            hasDownLoadSize = 0;
            downLoadFileSize = 0;
            ToastUtil.show(JVOctRemoteLineActivity.this, com.draneto.CloudSee.play2.R.string.video_download_success);
            downloading = false;
        }
    }

    private void downloadVideoFileProcess(int recvLen, int fileLen) {
        // The timeout is removed and not posted again, so once progress starts only completion or
        // an error ends the download.
        handler.removeMessages(DOWNLOAD_TIME_OUT);
        if (downloading) {
            hasDownLoadSize = recvLen;
            downLoadFileSize = fileLen;
            // Free space is checked in megabytes from the total size, e.g. 52,428,800 bytes gives
            // 50; when short, the download is cancelled and the dialog closed.
            if (!hasSDCard(downLoadFileSize / 1024 / 1024, true)) {
                dismissDialog();
                ToastUtil.show(JVOctRemoteLineActivity.this, com.draneto.CloudSee.play2.R.string.sdcard_notenough);
                downloading = false;
                PlayBackUtil.cancelDownloadFile(indexOfChannel,
                        0);
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                return;
            }
            // The first progress event finds no progress dialog, so it closes the waiting dialog
            // and opens the progress dialog at 0; later events update it with the received bytes.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                createDownloadProDialog(downLoadFileSize, hasDownLoadSize, true);
            } else {
                dismissDialog();
                createDownloadProDialog(downLoadFileSize, 0, true);
            }
        }
    }

    /**
     * Called when DOWNLOAD_TIME_OUT fires: resets the counters, cancels the transfer, deletes the
     * partial file and shows a failure toast; exceptions are printed, not rethrown.
     */
    private void downloadVideoFileFailed() {
        try {
            dismissDialog();
            downloading = false;
            downLoadFileSize = 0;
            hasDownLoadSize = 0;
            PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);

            File file = new File(downFileFullName);
            if (file.exists()) {
                file.delete();
            }
            ToastUtil.show(JVOctRemoteLineActivity.this, com.draneto.CloudSee.play2.R.string.video_download_failed);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // 开始下载视频
    private void downloadVideoFile(int position, RemoteRecord record) {
        // The timeout is posted before the storage check and removed again if there is no room.
        handler.sendEmptyMessageDelayed(DOWNLOAD_TIME_OUT, 10000);
        if (hasSDCard(0, true)) {
            hasDownLoadSize = 0;
            downLoadFileSize = 0;
            downloadingIndex = position;
            // Files go to a folder named after today's date and are named by the current time,
            // e.g. "HH-mm-ss.mp4", so two downloads started in the same second get the same name.
            String title = DateUtils.getCurrentDate("yyyy-MM-dd");
            String dateDir = SelfConsts.DOWNLOAD_VIDEO_PATH + title
                    + File.separator;
            CharSequence fileName = DateFormat.format("HH-mm-ss",
                    Calendar.getInstance(Locale.CHINA))
                    + ".mp4";
            downFileFullName = dateDir + fileName;
            SuperFileUtils.createDirectory(dateDir);
            createDialog(com.draneto.CloudSee.play2.R.string.waiting, true);

            PlayBackUtil.startDownloadFile(indexOfChannel, record.getFilePath(), downFileFullName, 3);
            downloading = true;
            // 下载时暂停播放
            jvOctLinePlayer.pause();
        } else {
            handler.removeMessages(DOWNLOAD_TIME_OUT);
            dismissDialog();
        }
    }

    /**
     * Percent is progress / max × 100 cut to an int, e.g. 3,000,000 of 12,000,000 bytes gives 25%;
     * when max and progress are both 0 the float result is NaN, which casts to 0.
     */
    private void createDownloadProDialog(int max, int progress, boolean isByte) {
        int oProgress = 0;
        int oMax = 0;
        if (isByte) {
            oProgress = (int) (progress / (float) max * 100f);
        } else {
            oProgress = (int) (progress / (float) max * 100f);
            oMax = max / 1024;
            progress = progress / 1024;
            max = oMax;
        }
        MyLog.e(TAG, "download_sv7--1111:downProcess=" + progress + ";max="
                + max);
        // The dialog and its views are built once; later calls only update progress, so the seek
        // bar keeps the max given on the first call.
        if (null == downloadDialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RelativeLayout contentView = (RelativeLayout) inflater.inflate(
                    com.draneto.CloudSee.play2.R.layout.dialog_download, null);

            tipTV = (TextView) contentView.findViewById(com.draneto.CloudSee.play2.R.id.tip_textview);
            seekBar = (SeekBar) contentView.findViewById(com.draneto.CloudSee.play2.R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setEnabled(false);
            progressTV = (TextView) contentView
                    .findViewById(com.draneto.CloudSee.play2.R.id.progress_textview);

            builder.setTitle(com.draneto.CloudSee.play2.R.string.dev_update_downloading);

            builder.setContentView(contentView);

            // Cancel clears downloading before asking the device to stop, so late progress or
            // completion events are ignored.
            builder.setNegativeButton(com.draneto.CloudSee.play2.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            downloading = false;
                            MyLog.e(TAG, "Cancel Download");
                            PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                            MyLog.e(TAG, "CALL_DOWNLOAD-cancelRemoteDownload;");
                            dialog.dismiss();
                            downloadDialog = null;
                            hasDownLoadSize = 0;
                            downLoadFileSize = 0;
                        }
                    });
            downloadDialog = builder.create();
            downloadDialog.setCancelable(false);
            seekBar.setMax(max);
        }
        seekBar.setProgress(progress);

        progressTV.setText(oProgress + "%");
        // In byte mode the seek bar works in raw bytes and the KB label is hidden; otherwise both
        // values are shown in kilobytes.
        if (isByte) {
            tipTV.setVisibility(View.GONE);
        } else {
            tipTV.setText(progress + "KB" + "/" + max + "KB");
        }
        downloadDialog.show();
    }

    @Override
    public void onNotify(int what, int windowIndex, int result, Object obj) {
        super.onNotify(what, windowIndex, result, obj);
        // Reposts the event so the UI work in onHandler runs on the handler's thread, not on the
        // caller's.
        handler.sendMessage(handler.obtainMessage(what, windowIndex, result, obj));
    }

    /***
     * 数据加载
     */
    private void initMediaData() {
        // State 4 is set before the queries start; the 4083 result later sets state 5 when the day
        // has no records.
        jvOctLinePlayer.setCurrentState(4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 检测日期
                if (isNeedQueryVideoList) {
                    // Dates are queried by month and the file list by day, both on a new thread;
                    // the two results come back as events 4082 and 4083.
                    PlayBackPreciseUtil.preciseCheckDate(indexOfChannel, channelOfChannel, year, month, 3);
                }
                // 查询当天的录像文件列表
                PlayBackPreciseUtil.preciseCheckFileList(indexOfChannel, channelOfChannel, year, month, day, 3);
            }
        }).start();
    }

    @Override
    public void onListItemViewClick(int viewId, int position) {
        // position indexes videoList in its sorted order; the download path goes through onNotify
        // with position as windowIndex, which later becomes downloadingIndex.
        RemoteRecord record = videoList.get(position);
        if (viewId == R.id.iv_downLoad) {
            if (record.isHasDownloaded()) {
                ToastUtil.show(JVOctRemoteLineActivity.this, com.draneto.CloudSee.play2.R.string.has_downloaded);
            } else {
                onNotify(0x1003, position, 0, record);
            }
        } else {
            String strtime = record.getStartTime();
            // 按时间 播放
            jvOctLinePlayer.getLandScaleView().setAutoScrolling(false);
            jvOctLinePlayer.getScaleView().setAutoScrolling(false);
            jvOctLinePlayer.seekToTime(currentDate + " " + strtime);
        }
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void onDestroy() {
        // Stops an active recording before the activity goes away so the recorder for this window
        // is closed and the timer cancelled.
        if (isRecoding) {
            FunctionUtil.stopRecord(indexOfChannel);
            stopRecordCount();
            isRecoding = false;
        }
        super.onDestroy();
    }

    /**
     * 开始录制
     */
    public void startRecordCount() {
        // Stopping first ensures only one timer ticks; the task runs at once and then every
        // second, so the first tick already reports 1.
        stopRecordCount();
        recordingLayout.setVisibility(View.VISIBLE);
        recordingTask = new TimerTask() {
            @Override
            public void run() {
                recordedTime++;
                handler.sendMessage(handler.obtainMessage(WHAT_PLAY_UPDATE_RECORDING,
                        recordedTime, 0, null));
            }
        };
        recordingTimer = new Timer();
        recordingTimer.schedule(recordingTask, 0, 1000);
    }

    /***
     * 停止录制
     */
    public void stopRecordCount() {
        // Resets the counter and label so the next recording starts at "00:00:00".
        recordedTime = 0;
        recordingTimeTV.setText("00:00:00");
        recordingLayout.setVisibility(View.GONE);
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
        if (recordingTask != null) {
            recordingTask.cancel();
            recordingTask = null;
        }
    }

    public void updateRecordCount(int recordedTime) {
        // The recording dot shows on odd seconds and hides on even ones, so it blinks once every
        // two seconds.
        if (recordedTime % 2 == 1) {
            recordingPointImg.setVisibility(View.VISIBLE);
        } else {
            recordingPointImg.setVisibility(View.INVISIBLE);
        }
        // In debug mode the encoding type is appended to the elapsed time.
        if (PlaySettings.getInstance().isDebugMode()) {
            recordingTimeTV.setText(
                    DateUtils.getTimeBySeconds(recordedTime, "%02d:%02d:%02d")
                            + "-" + videoEncType);
        } else {
            recordingTimeTV.setText(DateUtils.getTimeBySeconds(recordedTime,
                    "%02d:%02d:%02d"));
        }
    }

    // 开始 录像
    private boolean record(int windowIndex, int streamType, boolean isCapture) {
        // Starting needs hasSDCard(5, true) to pass, while stopping always proceeds; if not
        // recording and the check fails, nothing changes and false is returned.
        if (isRecoding || hasSDCard(5, true)) {
            // 如果处于录像状态
            if (isRecoding) {
                FunctionUtil.stopRecord(windowIndex);
                recordingLayout.setVisibility(View.GONE);
                stopRecordCount();
                isRecoding = false;
                long localTime = System.currentTimeMillis();
                // Elapsed millis since start, e.g. stopping after 2,400 ms is under 3,000, so the
                // file is deleted and, when isCapture is true, a too-short toast is shown.
                int recordTime = (int) (localTime - recordStartTime);
                // 录像时长过短

                if (recordTime < recordMinTime) {
                    if (isCapture) {
                        ToastUtil.show(JVOctRemoteLineActivity.this, com.draneto.CloudSee.play2.R.string.record_short_failed);
                    }
                    if (!"".equalsIgnoreCase(recordingFileName)) {
                        File videoFile = new File(recordingFileName);
                        SuperFileUtils.deleteFile(videoFile);
                    }
                } else {
                    // For a kept recording a frame is grabbed into captureTemPath and the capture
                    // popup shows the .mp4 with a share option.
                    if (isCapture) {
                        handler.removeMessages(0x1103);
                        FunctionUtil.capture(windowIndex, captureTemPath);
                        showCaptureLayout(recordingFileName, true);
                    }
                }
            } else {
                // 记录录像开始时间
                recordStartTime = System.currentTimeMillis();
                recordingLayout.setVisibility(View.VISIBLE);
                // FunctionUtil.startRecord returns the output path, which is kept so a too-short
                // recording can be deleted later.
                recordingFileName = FunctionUtil.startRecord(windowIndex);
                startRecordCount();
                isRecoding = true;
            }
        }
        return isRecoding;
    }

    @Override
    public void onVideo() {
        // The recording views live in the player, so they are fetched here before record() uses
        // recordingLayout and recordingTimeTV; nothing happens until write permission is granted.
        if (PermissionUtils.checkAndApplyfPermissionActivity(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
            recordingLayout = jvOctLinePlayer.getRecordingLayout();
            recordImg = jvOctLinePlayer.getIvPortraitVideo();
            recordImg_land = jvOctLinePlayer.getIvLandVideo();
            recordingTimeTV = recordingLayout
                    .findViewById(R.id.recording_textview);
            recordingPointImg = recordingLayout
                    .findViewById(R.id.recording_img);
            recordingPointImg.setVisibility(View.VISIBLE);
            isRecoding = record(indexOfChannel, channelOfChannel, true);
            if (isRecoding) {
                recordImg.setImageResource(R.drawable.selector_play_back_stop);
                recordImg_land.setImageResource(R.drawable.selector_multi_land_recording);
            } else {
                recordImg.setImageResource(R.drawable.selector_playback_bottom_video);
                recordImg_land.setImageResource(R.drawable.selector_multi_land_record);
            }
        }
    }

    @Override
    public void onCapture() {
        Log.i("deli001", "开始截屏");
        if (!PermissionUtils.checkAndApplyfPermissionActivity(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123)) {
            return;
        }
        if (!hasSDCard(5, true)) {
            return;
        }
        // An empty returned path means the snapshot failed; otherwise a shutter sound plays and
        // the preview popup opens.
        String path = FunctionUtil.capture(indexOfChannel);
        if (!"".equalsIgnoreCase(path)) {
            playCaptureSound(true);
            // Drops any pending hide message so the new preview is not closed early.
            handler.removeMessages(0x1103);
            showCaptureLayout(path, false);
        } else {
            ToastUtil.show(JVOctRemoteLineActivity.this, getResources().getString(com.draneto.CloudSee.play2.R.string.capture_error));
        }
    }

    @Override
    public void onPermissionsSingleDenied(String permissionName, List<String> perms) {
        ToastUtil.show(JVOctRemoteLineActivity.this, getString(R.string.permission_denied), 0);
    }

    @Override
    public void onWorksWhenPermissionsDenied(String permsNames, List<String> perms) {
        super.onWorksWhenPermissionsDenied(permsNames, perms);
        ToastUtil.show(JVOctRemoteLineActivity.this, getString(R.string.permission_denied_forever, permsNames), 0);
    }

    /**
     * Does nothing unless prepared is true; otherwise resets the given player and plays
     * capture.wav from the assets synchronously via prepare().
     */
    public static void prepareAndPlay(Context context, MediaPlayer mp, boolean prepared) {
        if (!prepared) {
            return;
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd("capture.wav");
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
            } finally {
                // MediaPlayer keeps its own reference after setDataSource, so the asset descriptor
                // can be closed before prepare.
                afd.close();
            }
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void showCaptureLayout(String url, boolean isVideo) {
        // Null or empty urls are ignored; for .mp4 the current frame is saved beside the video as
        // .jpg, shown as the thumbnail, then deleted.
        if (null != url && !"".equalsIgnoreCase(url)) {
            if (url.endsWith(".jpg")) {
                captureVerImg.setImageBitmap(MediaFileUtil.loadImageBitmap(url, -1));
                shareVerTV.setVisibility(View.GONE);

            } else if (url.endsWith(".mp4")) {
                String imageURL = url.replace(".mp4", ".jpg");
                FunctionUtil.capture(indexOfChannel, imageURL);
                captureVerImg.setImageBitmap(MediaFileUtil.loadImageBitmap(imageURL, -1));
                SuperFileUtils.deleteFile(imageURL);

                int videoLongTime = MediaFileUtil.getVideoLongTime(url);
                long fileSize = SuperFileUtils.getFileSize(url);

                // The video share label appears only when length and size are under the share
                // limits and UrlUtils.getLanguage() returns 1.
                if (videoLongTime < SelfConsts.SHARE_VIDEO_MAX_LENGTH && fileSize < SelfConsts.SHARE_VIDEO_MAX_SIZE) {
                    if (UrlUtils.getLanguage() == 1) {
                        shareVerTV.setVisibility(View.VISIBLE);
                    } else {
                        shareVerTV.setVisibility(View.GONE);
                    }
                } else {
                    shareVerTV.setVisibility(View.GONE);
                }
            }
            File f = new File(url);
            captureTV.setText(f.getName());
            // The tag stores the full path that onClick later reads for viewing and sharing.
            captureTV.setTag(url);
            popCaptureWindow(isVideo);
            if (mDismissWindowTask != null) {
                SimpleTask.removeCallbacks(mDismissWindowTask);
            }
            mDismissWindowTask = new SimpleTask() {
                @Override
                public void doInBackground() {

                }

                @Override
                public void onFinish(boolean result) {
                    dismissCaptureWindow();
                }
            };
            // Closes the popup after 4000 ms unless another capture replaces this task first.
            SimpleTask.postDelay(mDismissWindowTask, 1000 * 4);
        }
    }

    /**
     * An inSampleSize of -1 decodes at full size; other values shrink by that factor, e.g. 4 gives
     * a quarter of the width and height.
     */
    public Bitmap loadImageBitmap(String url, int inSampleSize) {
        String urlTemp = url;
        if (urlTemp.endsWith(".mp4")) {
            urlTemp = captureTemPath;
        }
        MyLog.e("loadImageBitmap--from-local", urlTemp);
        if (-1 == inSampleSize) {
            return BitmapFactory.decodeFile(urlTemp);
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(urlTemp, opts);
    }

    /**
     * Builds the popup once and makes this activity the click listener for the thumbnail and share
     * label; passing false as focusable leaves key events with the activity.
     */
    private void initCapturePopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.view_multi_capture, null);

        captureVerImg = contentView.findViewById(R.id.iv_capture);
        captureTV = (TextView) contentView.findViewById(R.id.capture_textview);

        shareVerTV = (TextView) contentView.findViewById(R.id.share_img);
        captureVerImg.setOnClickListener(this);
        shareVerTV.setOnClickListener(this);

        mCaptureWindowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCaptureWindowHeight = getResources().getDimensionPixelSize(R.dimen.multi_land_capture_height);
        capturePopupWindow = new PopupWindow(contentView, mCaptureWindowWidth, mCaptureWindowHeight, false);
        // 设置touch
        capturePopupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's content views.
        capturePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        capturePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    /**
     * Shows the popup only if not already showing; if it was never built it is built here but not
     * shown until the next call.
     */
    public void popCaptureWindow(boolean isVideo) {
        if (capturePopupWindow != null) {
            if (!capturePopupWindow.isShowing()) {
                int[] point = new int[2];
                anchorView.getLocationOnScreen(point);
                // In landscape the popup is placed from the right edge using the record or capture
                // button's position plus a fixed width; in portrait it sits near the bottom of the
                // video area.
                if (getResources().getConfiguration().orientation == 2) {
                    if (isVideo) {
                        ImageView iv_land_video = jvOctLinePlayer.getIvLandVideo();
                        capturePopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, iv_land_video.getLeft() + getResources().getDimensionPixelSize(com.draneto.CloudSee.play2.R.dimen.width_150), iv_land_video.getTop());
                    } else {
                        ImageView iv_land_capture = jvOctLinePlayer.getIvLandCapture();
                        capturePopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, iv_land_capture.getLeft() + getResources().getDimensionPixelSize(com.draneto.CloudSee.play2.R.dimen.width_150), iv_land_capture.getTop());
                    }
                } else {
                    capturePopupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, getResources().getDimensionPixelSize(com.draneto.CloudSee.play2.R.dimen.height_60), anchorView.getHeight() - getResources().getDimensionPixelSize(com.draneto.CloudSee.play2.R.dimen.height_40));
                }
            }
        } else {
            initCapturePopupWindow();
        }
    }

    public void dismissCaptureWindow() {
        try {
            if (capturePopupWindow != null && capturePopupWindow.isShowing()) {
                capturePopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal speed bar shown in portrait; built once in initUi.
     */
    private CommonPopWindow speedSelector;

    @Override
    public void onSpeed() {
        // In portrait y is the anchor's bottom on screen minus 160, the bar height, so the bar
        // overlaps the bottom of the video, e.g. top 200 and height 864 give 904.
        if (jvOctLinePlayer.currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            int[] point = new int[2];
            anchorView.getLocationOnScreen(point);
            speedSelector.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, anchorView.getHeight() + point[1] - 160);
        } else {
            landSpeedSelector.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Vertical speed list shown at the right edge in landscape; it shares speedBeans with the
     * portrait bar.
     */
    private CommonPopWindow landSpeedSelector;
    private RecyclerView land_rv_speed;
    private LandSpeedAdapter landSpeedAdapter;
    private CenterLayoutManager landCenterLayoutManager;

    private CommonPopWindow initLandSpeedSelector() {
        // 500 px wide and as tall as the screen width measured at build time; later rotations do
        // not resize it.
        CommonPopWindow landSpeedSelector = new CommonPopWindow.PopupWindowBuilder(JVOctRemoteLineActivity.this)
                .setView(R.layout.layout_play_back_speed_land)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .size(500, mScreenWidth)
                .create();
        View speedView = landSpeedSelector.getContentView();
        speedView.setAlpha(1f);
        land_rv_speed = speedView.findViewById(R.id.rv_speed);

        landCenterLayoutManager = new CenterLayoutManager(this);
        landCenterLayoutManager.setOrientation(CenterLayoutManager.VERTICAL);

        land_rv_speed.setLayoutManager(landCenterLayoutManager);
        land_rv_speed.setAdapter(landSpeedAdapter);

        // Index 4 is the "x1" entry marked selected in buildSpeedData, so the list opens centred
        // on normal speed.
        landCenterLayoutManager.smoothScrollToPosition(land_rv_speed, new RecyclerView.State(), 4);

        return landSpeedSelector;
    }

    /**
     * Centres the chosen speed in the portrait bar after each selection.
     */
    private CenterLayoutManager centerLayoutManager;

    private CommonPopWindow initSpeedSelector() {
        CommonPopWindow speedSelector = new CommonPopWindow.PopupWindowBuilder(JVOctRemoteLineActivity.this)
                .setView(R.layout.layout_play_back_speed)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .size(mScreenWidth, 160)
                .create();
        View speedView = speedSelector.getContentView();
        // The portrait bar is partly transparent so the video stays visible behind it, while the
        // landscape list is opaque.
        speedView.setAlpha(0.7f);
        rv_speed = speedView.findViewById(R.id.rv_speed);


        centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(CenterLayoutManager.HORIZONTAL);

        rv_speed.setLayoutManager(centerLayoutManager);

        rv_speed.setAdapter(speedAdapter);

        centerLayoutManager.smoothScrollToPosition(rv_speed, new RecyclerView.State(), 4);

        return speedSelector;
    }

    private List<SpeedBean> speedBeans = new ArrayList<>();
    private SpeedAdapter speedAdapter;
    private RecyclerView rv_speed;

    /**
     * Builds nine speeds from 1/16 to 16; negative values pair with fractional names, e.g. -4 with
     * "x1/4", and only "x1" starts selected.
     */
    private void buildSpeedData() {
        SpeedBean speedBean = new SpeedBean();
        speedBean.setName("x1/16");
        speedBean.setSelected(false);
        speedBean.setSpeed(-16);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x1/8");
        speedBean.setSelected(false);
        speedBean.setSpeed(-8);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x1/4");
        speedBean.setSelected(false);
        speedBean.setSpeed(-4);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x1/2");
        speedBean.setSelected(false);
        speedBean.setSpeed(-2);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x1");
        speedBean.setSelected(true);
        speedBean.setSpeed(1);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x2");
        speedBean.setSelected(false);
        speedBean.setSpeed(2);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x4");
        speedBean.setSelected(false);
        speedBean.setSpeed(4);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x8");
        speedBean.setSelected(false);
        speedBean.setSpeed(8);
        speedBeans.add(speedBean);

        speedBean = new SpeedBean();
        speedBean.setName("x16");
        speedBean.setSelected(false);
        speedBean.setSpeed(16);
        speedBeans.add(speedBean);

        // Both adapters share speedBeans, so a selection made in one orientation shows in the
        // other after both are notified.
        speedAdapter = new SpeedAdapter(R.layout.item_speed, speedBeans);
        speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one entry selected, then passes that entry's name and speed to the
                // player and closes the popup.
                for (int i = 0; i < speedBeans.size(); i++) {
                    if (i == position) {
                        speedBeans.get(i).setSelected(true);
                    } else {
                        speedBeans.get(i).setSelected(false);
                    }
                }
                speedAdapter.notifyDataSetChanged();
                landSpeedAdapter.notifyDataSetChanged();

                centerLayoutManager.smoothScrollToPosition(rv_speed, new RecyclerView.State(), position);

                jvOctLinePlayer.setCurrentSpeed(speedBeans.get(position).getName(), speedBeans.get(position).getSpeed());

                speedSelector.dismiss();
            }
        });

        landSpeedAdapter = new LandSpeedAdapter(R.layout.item_speed_land, speedBeans);
        landSpeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < speedBeans.size(); i++) {
                    if (i == position) {
                        speedBeans.get(i).setSelected(true);
                    } else {
                        speedBeans.get(i).setSelected(false);
                    }
                }
                landSpeedAdapter.notifyDataSetChanged();
                speedAdapter.notifyDataSetChanged();

                landCenterLayoutManager.smoothScrollToPosition(land_rv_speed, new RecyclerView.State(), position);

                jvOctLinePlayer.setCurrentSpeed(speedBeans.get(position).getName(), speedBeans.get(position).getSpeed());

                landSpeedSelector.dismiss();
            }
        });
    }

    @Override
    public void onPlayOrPaused() {
        // A tap pauses in state 2 and resumes in state 3; any other state ignores it.
        if (jvOctLinePlayer.getCurrentState() == 2) {
            jvOctLinePlayer.pause();
        } else if (jvOctLinePlayer.getCurrentState() == 3) {
            jvOctLinePlayer.resume(indexOfChannel);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle; onResume also runs on first start and calls
        // resume for this window.
        jvOctLinePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jvOctLinePlayer.resume(indexOfChannel);
    }

    @Override
    public void onDateChange(int year, int month, int day) {
        Log.i("deli001", "当前的日期：年" + year + " 月：" + month + " 日：" + day);
        Log.i("deli001", "当前的日期：年" + year + " 月：" + month + " 日：" + day);
        // Recording dates are fetched per month, so they are queried again only when the month
        // or year changes.
        if (this.month != month || this.year != year) {
            isNeedQueryVideoList = true;
        } else {
            isNeedQueryVideoList = false;
        }
        // Current playback stops before the new day is queried, and playStartTime is cleared so
        // the new file list chooses its own start.
        jvOctLinePlayer.stop();
        this.year = year;
        this.month = month;
        this.day = day;
        currentDate = String.format("%04d-%02d-%02d", year, month, day);
        playStartTime = "";
        initMediaData();

        // When the chosen day is today, the next-day button gets its empty image.
        if (TextUtils.equals(DateUtils.getCurrentDate("yyyy-MM-dd"), currentDate)) {
            jvOctLinePlayer.getIvNextMonth().setImageResource(R.drawable.btn_after_day_empty);
        } else {
            jvOctLinePlayer.getIvNextMonth().setImageResource(R.drawable.btn_after_day);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open list dialog, then an open calendar, then hands landscape back
        // to the player; only portrait with nothing open leaves the screen.
        if (playBackVideoListDialog.isResumed()) {
            playBackVideoListDialog.dismiss();
            return;
        }
        if (jvOctLinePlayer.getCalendarDialog() != null && jvOctLinePlayer.getCalendarDialog().isResumed()) {
            jvOctLinePlayer.getCalendarDialog().dismiss();
            return;
        }
        if (jvOctLinePlayer.currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            jvOctLinePlayer.onActivityBackPressed();
        } else {
            // As with the top-bar back button, a running recording is finalized through record()
            // before the player stops and the activity finishes.
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel,
                        true);
                if (isRecoding) {
                    recordImg.setImageResource(R.drawable.selector_play_back_stop);
                    recordImg_land.setImageResource(R.drawable.selector_play_back_stop);
                } else {
                    recordImg.setImageResource(R.drawable.btn_video);
                    recordImg_land.setImageResource(R.drawable.icon_multi_land_record_normal);
                }
            }
            jvOctLinePlayer.stop();
            jvOctLinePlayer.enablePlayBack(false);
            finish();
        }
    }
}
