/*
 * Plays back recordings stored on a remote device: for a chosen date it asks for the file list,
 * plays the files in turn, and supports pause, seek, speed change, audio, capture, local
 * recording, download and pan/zoom of the video. Callbacks reach onNotify and are re-posted to
 * handler as messages whose codes onHandler switches on. Those handlers update the flags
 * connecting, connected, isPaused and downloading, which the button handlers check. A normal run
 * is searchRemoteData, a 4083 list, playAtIndex, then a 167 status with arg2 8 that marks the
 * stream connected. Alarm mode skips the list and plays one file path once the surface exists.
 */
package com.dratelor.play2.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.DotView;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.play.view.PixScrollView;
import com.dratelor.play.view.ScrollHandler;
import com.dratelor.play2.bean.Channel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 远程回放界面：按日期查询录像文件、回放、下载及变速播放。
 */
public class JVRemotePlayActivity extends PlayActivity {

    /**
     * Only its last-port fields are used here. They hold the current video viewport (left, bottom,
     * width, height), which gestures and orientation changes update and pass to
     * FunctionUtil.setViewPort.
     */
    private Channel channel = new Channel();
    private static final String TAG = "JVRemotePlayBackActivity";

    /**
     * Message code for the download watchdog. It is posted to handler 10 seconds after a download
     * is requested and is removed by the first progress report, so it must not equal any other
     * code that onHandler switches on.
     */
    private static final int DOWNLOAD_TIME_OUT = 11;

    private LinearLayout timeScaleViewLayout;// 刻度layout
    private PixScrollView timeScrollView;// 刻度条
    private RelativeLayout playHorRL, playLayout, remotePlayLayout;// 横屏布局

    private TopBarLayout mTopBarView;
    private SurfaceView playSurface;// 播放surface
    private TextView titleHTV, linkStateTV, noDataTV;// 提示文字
    private SeekBar progressBarVer, progressBarHor;// 进度条
    private ImageView playIV, backHImg, playHImg, soundHImg, captureHImg,
            recordHImg, notFullHImg;// 播放按钮
    private GifView loadingGifView;// 加载
    private GifView loadingFileGifView;// 加载进度条
    private RemoteVideoAdapter remoteVideoAdapter;// 远程文件列表适配器
    private LinearLayout remoteFileListLayout;// 远程回放
    private ListView remoteLV;// 远程回放列表
    private ArrayList<RemoteRecord> videoList;// 远程回放列表数据源
    /**
     * connecting and connected form the link state set by changeLinkState. Both false means idle
     * or closed, connecting means a list search or file start is under way, and connected means
     * playback data has arrived.
     */
    private boolean deviceIsBusy = false, connected = false, connecting = false;// 连接状态
    /**
     * currentProgress mirrors the play position reported by the stream. seekProgress is the last
     * seek bar value, which is sent to the device when the user releases the bar.
     */
    private int currentProgress = 0, seekProgress;// 进度
    private boolean isRecoding = false, // 录像标志
            isAlarm;// from alarm?
    private String currentDate, alarmTime, acBuffStr;

    /**
     * isPaused is the live pause flag. onPause copies it into isPausedBeforeOnPause so that
     * surfaceCreated can tell a pause the user chose (stay paused) from the pause onPause forced
     * (resume).
     */
    private boolean isPausedBeforeOnPause = false, isPaused = false;// 暂停标志
    /**
     * Duration of the current file, taken from the list entry and used as the max of both seek
     * bars.
     */
    private int totalProgress;

    /**
     * The searched date with a 1-based month, parsed again from currentDate on every search.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Date shown in the picker; onDateSet moves it so that the picker reopens on the last chosen
     * day.
     */
    private Calendar rightNow = Calendar.getInstance();

    /**
     * Ruler position used when a search begins or no file is found.
     */
    private String rulerDefaultPos = "00:00:00";

    /**
     * Index into videoList of the file being played, -1 until playAtIndex first gets that far. The
     * ruler handler compares against it so that dragging within the same file does not request it
     * again.
     */
    private int currentScrollIndex = -1;

    private CustomDialog downloadDialog;

    /**
     * Received and total amounts of the running download as reported by code 166. Every path that
     * ends a download resets both to 0.
     */
    private int hasDownLoadSize = 0, downLoadFileSize = 0;
    private boolean downloading = false;
    /**
     * Local target path of the running download, kept so that a timed-out or disconnected download
     * can delete its partial file.
     */
    private String downFileFullName = "";
    /**
     * indexOfChannel is the first argument to every FunctionUtil and PlayBackUtil call and is
     * compared with arg1 of connection callbacks; channelOfChannel is passed to record and to the
     * file-list query.
     */
    private int indexOfChannel;
    private int channelOfChannel;

    private SurfaceHolder holder;

    /**
     * Views of the download dialog. They are found once, when createDownloadProDialog first builds
     * the dialog, and reused for every later progress update.
     */
    private SeekBar seekBar = null;
    private TextView progressTV = null;
    private TextView tipTV = null;

    @Override
    protected void initSettings() {
        // Reads launch options. In alarm mode a file path (acBuffStr) and its time are taken
        // instead of searching by date, and the time is shown as a toast.
        Intent intent = getIntent();
        if (null != intent) {
            this.isApMode = intent.getBooleanExtra("isApMode", false);
            this.indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            this.channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            this.isAlarm = intent.getBooleanExtra("isAlarm", false);
            if (this.isAlarm) {
                this.acBuffStr = intent.getStringExtra("acBuffStr");
                this.alarmTime = intent.getStringExtra("alarmTime");
                ToastUtil.show(this, this.alarmTime);
            }
        }
        MyLog.e(TAG, "ceshi_initSetting");
        MyLog.e(TAG, "ceshi_initSetting,indexOfChannel=" + indexOfChannel
                + ",channelOfChannel=" + channelOfChannel);

    }

    @Override
    protected void initUi() {
        MyLog.e(TAG, "ceshi_initUI");
        super.initUi();

        this.setContentView(R.layout.activity_remoteplay);

        this.remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        this.mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        // The right button starts as the list icon. The date pull-down icon appears only outside
        // alarm mode, because only there can the date be changed through content_lyt.
        mTopBarView.setTopBar(R.drawable.selector_back_icon,
                R.drawable.selector_list_ic,
                (isAlarm ? R.string.video_alarm : R.string.remote_play), this);
        if (!isAlarm) {
            mTopBarView.showPulldownIcon(View.VISIBLE);
        }

        this.playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        this.playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);

        // Starts with portrait layout params; changeOrientation swaps these with reParamsHor.
        this.playLayout.setLayoutParams(reParamsVer);
        this.playSurface.setLayoutParams(reParamsVer);

        // Touches go to the gesture dispatcher, which pans and zooms the viewport; its return
        // value decides whether the event is consumed.
        playSurface.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return dispatcher.motion(event);
            }

        });

        // The loading animation and link text stay visible until changeLinkState reports a
        // connected, failed or closed state.
        this.loadingGifView = (GifView) findViewById(R.id.loading_gifview);
        this.linkStateTV = (TextView) findViewById(R.id.linkstate);
        this.linkStateTV.setVisibility(View.VISIBLE);
        this.loadingGifView.setVisibility(View.VISIBLE);

        this.progressBarVer = (SeekBar) findViewById(R.id.playback_seekback_ver);
        this.progressBarHor = (SeekBar) findViewById(R.id.playback_seekback_hor);
        // Both seek bars share one listener, so seeking behaves the same in portrait and
        // landscape.
        progressBarVer.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        progressBarHor.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        this.playIV = (ImageView) findViewById(R.id.play_imageview);
        this.playIV.setOnClickListener(this);

        this.recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        this.recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        this.recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        this.titleHTV = (TextView) findViewById(R.id.title_htextview);
        this.titleHTV.setText(isAlarm ? R.string.video_alarm
                : R.string.remote_play);

        this.playHorRL = (RelativeLayout) findViewById(R.id.remote_hor_layout);
        this.backHImg = (ImageView) findViewById(R.id.left_himg);
        this.playHImg = (ImageView) findViewById(R.id.play_himg);
        this.soundHImg = (ImageView) findViewById(R.id.sound_himg);
        this.captureHImg = (ImageView) findViewById(R.id.capture_himg);
        this.recordHImg = (ImageView) findViewById(R.id.record_himg);
        this.notFullHImg = (ImageView) findViewById(R.id.notfull_himg);

        this.backHImg.setOnClickListener(this);
        this.playHImg.setOnClickListener(this);
        this.soundHImg.setOnClickListener(this);
        this.captureHImg.setOnClickListener(this);
        this.recordHImg.setOnClickListener(this);
        this.notFullHImg.setOnClickListener(this);

        // Icons start as pause because playback begins on its own once a file arrives.
        playIV.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
        /******************* ruler ******************/

        this.timeScrollView = (PixScrollView) findViewById(R.id.time_scrollview);
        this.timeScrollView.setVisibility(View.VISIBLE);

        this.timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        this.timeScaleViewLayout.setVisibility(View.GONE);

        // Ruler drags are reported to scrollHandler, which maps the time to a file index.
        // manuScroll arms it to request a file for the next drag.
        this.timeScrollView.setScrollHandler(scrollHandler);
        this.timeScrollView.setScrollable(true);
        this.timeScrollView.manuScroll = true;

        /******************* list file view ******************/
        remoteFileListLayout = (LinearLayout) findViewById(R.id.remotelist_layout);
        // The file list starts hidden and the right title button opens it.
        remoteFileListLayout.setVisibility(View.GONE);

        remoteLV = (ListView) findViewById(R.id.videolist);
        loadingFileGifView = (GifView) findViewById(R.id.loadingfile_gifview);
        noDataTV = (TextView) findViewById(R.id.nodata_textview);

        this.remoteLV.setOnItemClickListener(onItemClickListener);

        this.initViewPager();
        /**************** date time picker ******************/
        timeScrollView.scrollToTime(rulerDefaultPos);
        // Only date mode searches at start; alarm mode waits for surfaceCreated to play its single
        // file. Calendar.MONTH is 0-based, so the +1 makes the month in the yyyy-MM-dd string
        // 1-based (index 0 becomes 01).
        if (!isAlarm) {
            // 设置初始日期
            this.year = rightNow.get(Calendar.YEAR);
            this.month = rightNow.get(Calendar.MONTH) + 1;
            this.day = rightNow.get(Calendar.DAY_OF_MONTH);
            this.currentDate = String.format("%04d-%02d-%02d", this.year,
                    this.month, this.day);
            mTopBarView.setTitle(this.currentDate);
            // The adapter is created only here, and the search whose 4083 result fills it is only
            // issued outside alarm mode.
            remoteVideoAdapter = new RemoteVideoAdapter(this);
            searchRemoteData();
        }

        setAnchorView(playSurface, (int) (this.mScreenWidth * viewPortion));

        shareCaptureImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);// 分享
        holder = playSurface.getHolder();
        // Surface lifecycle: rendering is paused when the surface goes away, and it is restored or
        // started when the surface comes back.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops native rendering into the surface being destroyed, for example when the
                // activity goes to the background.
                FunctionUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                MyLog.e("8888888888888", "生命周期-surfaceCreated，connected=" + connected
                        + "；isPaused=" + isPaused);
                // connected and isPaused both true means onPause paused a live stream. The saved
                // flag then decides whether the user had already paused it.
                if (connected && isPaused) {
                    if (isPausedBeforeOnPause) {
                        isPaused = true;
                        showPausePlayState();
                    } else {
                        goonPlay();
                    }
                } else {
                    // First creation attaches the surface and switches the channel to remote play.
                    // Without remote play the activity cannot work, so a failure shows a toast and
                    // leaves the screen.
                    int i = FunctionUtil.resumeSurface(indexOfChannel,
                            holder.getSurface());
                    MyLog.e(TAG, "ceshi_resumeRes=" + i);
                    boolean enable = PlayBackUtil.enableRemotePlay(
                            indexOfChannel, true);

                    Log.i("YBLLL", "    indexOfChannel   111  " + indexOfChannel + "   enable   "
                            + enable);
                    MyLog.e(TAG, "ceshi_enable=" + enable);
                    // Date mode starts playing from the 4083 list result, so only alarm mode
                    // starts a file here.
                    if (enable) {
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_playByAcBufferStr=" + acBuffStr);
                            playByAcBufferStr(acBuffStr, alarmTime);
                        }
                    } else {
                        ToastUtil.show(JVRemotePlayActivity.this,
                                R.string.remote_failed);
                        backMethod(false);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                                       int height) {

            }
        });

        // The viewport origin starts at the bottom-left corner, with no offset.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        setAnchorView(playSurface, (int) (this.mScreenWidth * viewPortion));
        shareCaptureImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);// 分享
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        MyLog.e(TAG, "ceshi_back_0_onBackPressed");
        backMethod(true);
    }

    /**
     * Handles leaving in three steps. An open file list is closed first. Back from landscape only
     * rotates to portrait. Otherwise recording and audio stop and the connection is torn down
     * before finishing.
     */
    private void backMethod(boolean fromBack) {
        if (this.remoteFileListLayout.getVisibility() == View.VISIBLE) {
            this.remoteFileListLayout.setVisibility(View.GONE);
            this.remotePlayLayout.setVisibility(View.VISIBLE);
            this.mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
            return;
        }

        // fromBack is false when leaving is forced (remote play refused, alarm playback ended), so
        // those paths finish even in landscape.
        if (fromBack
                && Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            stopAllFunc();
            // Disabling remote play and disconnecting run off the UI thread. finish is posted back
            // to the UI thread only after both calls return, and an exception in between skips
            // finishing.
            new Thread() {
                @Override
                public void run() {
                    try {
                        connected = false;
                        connecting = false;
                        PlayBackUtil.enableRemotePlay(indexOfChannel, false);
                        PlayBackUtil.disConnectPlayBack(indexOfChannel, 3);
                        // Cancelling the pending speed-hint task keeps it from touching mSpeedTxt
                        // after the activity ends.
                        mHiddenTipsTask.cancel();
                        mHiddenTipsTask = null;
                        JVRemotePlayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * 停止录像和声音
     */
    private void stopAllFunc() {
        // Only acts on a live stream. The result of record() is stored as the new recording flag.
        // Unlike stopRecordAndAudioFunc, this passes true as the last argument of record().
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true);// 停止录像
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }

            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);// 停止语音
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * 断开回放连接前停止录像和声音
     */
    private void stopRecordAndAudioFunc() {
        // Same as stopAllFunc except that record() gets false as its last argument. It is used
        // before the playback connection is dropped for a new search, a new file or a download.
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, false);// 停止录像
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg
                        .setImageResource(R.drawable.selector_remote_play_record);
            }
            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);// 停止语音
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    public void goonPlay() {
        // Resumes at currentSpeedInt, so a speed chosen before the pause is kept.
        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
        PlayBackUtil.goonRemotePlay(indexOfChannel, currentSpeedInt, 3);
        isPaused = false;
        showPausePlayState();// 恢复要更新UI
    }

    public void pausePlay() {
        // surfaceCreated and onPause read the isPaused value set here to decide between resuming
        // and keeping the pause.
        FunctionUtil.pauseSurface(indexOfChannel);
        PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
        isPaused = true;
        MyLog.e("8888888888888", "pausePlay-isPaused=" + isPaused);
        showPausePlayState();// 停止要更新UI
    }

    public void showPausePlayState() {
        // Brings the three play/pause icons in line with isPaused; the centre play button is shown
        // only while paused.
        if (isPaused) {
            playImg.setImageResource(R.drawable.selector_remote_play);
            playIV.setImageResource(R.drawable.selector_remote_play);
            playHImg.setImageResource(R.drawable.ic_remote_play_hor);
            playIV.setVisibility(View.VISIBLE);// 暂停时，显示播放按钮
        } else {
            playImg.setImageResource(R.drawable.selector_remote_play_pause);
            playIV.setImageResource(R.drawable.selector_remote_play_pause);
            playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
            playIV.setVisibility(View.GONE);// 播放时，隐藏播放按钮
        }
    }

    public void showDownloadBack() {
        // Used after a download ends. The download dropped the playback connection, so the link is
        // marked idle and the icons show play, which lets the play button reconnect through its
        // idle branch.
        connecting = false;
        connected = false;
        playImg.setImageResource(R.drawable.selector_remote_play);
        playIV.setImageResource(R.drawable.selector_remote_play);
        playHImg.setImageResource(R.drawable.ic_remote_play_hor);
        playIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sharing reads the captured file's path from shareCaptureTV's tag and exposes it through
        // the FileProvider authority package name + .fileprovider. The MIME type follows the
        // extension: .jpg becomes image, .mp4 becomes video, and any other extension gets no type.
        if (id == R.id.share_img) {
            String itemurl = shareCaptureTV.getTag().toString();
            Uri uri = FileProvider.getUriForFile(JVRemotePlayActivity.this,
                    getPackageName() + ".fileprovider", new File(
                            itemurl));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (itemurl.endsWith(".jpg")) {
                shareIntent.setType("image/*");
            } else if (itemurl.endsWith(".mp4")) {
                shareIntent.setType("video/*");
            }
            dismissCaptureWindow();
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        } else if (id == R.id.share_capture_img) {
            // Opening the capture sends pictures to the big image screen and videos to an external
            // player; an empty tag does nothing.
            String url = shareCaptureTV.getTag().toString();
            if (null == url || "".equalsIgnoreCase(url)) {
                MyLog.e(TAG, "showPhoto-url=null");
                return;
            }
            dismissCaptureWindow();
            if (url.endsWith(".jpg")) {
                Intent it = new Intent();
                it.setClass(this, JVBigImageActivity.class);
                it.putExtra("filePath", url);
                startActivity(it);
            } else if (url.endsWith(".mp4")) {
                SuperCommonUtils.tryPlayVideo(this, url);
            }
        } else if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            MyLog.e(TAG, "ceshi_back_0_left_btn");
            backMethod(true);
        } else if (id == R.id.right_btn) {
            // 显示远程文件列表
            dismissCaptureWindow();
            // Shows the file list over the player and hides the right button (-1) until the list
            // is closed by back or by picking a file.
            this.remoteFileListLayout.setVisibility(View.VISIBLE);
            this.remotePlayLayout.setVisibility(View.GONE);
            this.mTopBarView.setRightButtonRes(-1);
        } else if (id == R.id.content_lyt) {
            // 打开日期选择面板
            if (!isAlarm) {
                // DatePickerDialog months are 0-based, so month + 1 builds the 1-based yyyy-MM-dd
                // string that searchRemoteData splits back into numbers.
                new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int month, int day) {
                                rightNow.set(year, month, day);
                                currentDate = String.format("%04d-%02d-%02d",
                                        year, (month + 1), day);
                                mTopBarView.setTitle(currentDate);
                                // searchRemoteData then drops the old connection itself, after
                                // audio and recording have been stopped here.
                                if (connecting || connected) {
                                    stopAllFunc();
                                }
                                searchRemoteData();
                            }
                        }, rightNow.get(Calendar.YEAR),
                        rightNow.get(Calendar.MONTH),
                        rightNow.get(Calendar.DAY_OF_MONTH)).show();
            }
        } else if (id == R.id.sound_himg || id == R.id.sound_img) {
            // Audio needs a live, unpaused stream at normal speed (currentSpeedInt 1). The result
            // of sound() chooses which icon is shown.
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
            } else if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
            } else {
                if (currentSpeedInt != 1) {
                    ToastUtil.show(this,
                            R.string.abnormal_speed_not_allow_this_func);
                } else {
                    if (sound(indexOfChannel)) {
                        soundImg.setImageResource(R.drawable.selector_remote_play_soundon);
                        soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                    } else {
                        soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                        soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                    }
                }
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_img) {
            // capture
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
            } else if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
            } else {
                capture(indexOfChannel);
            }
        } else if (id == R.id.play_imageview || id == R.id.play_himg || id == R.id.play_img) {
            MyLog.e("8888888888888", "play-before,isPaused=" + isPaused
                    + ";connecting=" + connecting + ";connected="
                    + connected);
            // The play button has three cases. While connecting, it only shows the pause icon and
            // asks the user to wait. When idle, it restarts the current file. When connected, it
            // toggles pause and stops a recording before pausing.
            if (connecting && !connected) {
                MyLog.e("8888888888888", "play-1");
                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
                ToastUtil.show(this, R.string.wait_connect);
            } else if (!connected && !connecting) {
                MyLog.e("8888888888888", "play-2");
                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
                // playAtIndex clears isPaused when it starts a file, so the block below runs only
                // if it returned early, for instance with a null or empty videoList as in alarm
                // mode.
                playAtIndex(this.currentScrollIndex);

                if (isPaused) {
                    FunctionUtil.resumeSurface(indexOfChannel,
                            holder.getSurface());
                    FunctionUtil.resumeSurface(indexOfChannel,
                            holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel,
                            currentSpeedInt, 3);
                    isPaused = false;
                    MyLog.e(TAG,
                            "click play btn isPaused connect & go on");
                }
            } else if (connected) {
                MyLog.e("8888888888888", "play-3");
                if (isPaused) {// 当前为暂停状态，继续播放
                    goonPlay();
                } else {// 当前为播放状态，停止录像后暂停
                    if (isRecoding) {
                        isRecoding = false;
                        record(indexOfChannel, channelOfChannel, true);// 停止录像
                        recordHImg.setImageResource(R.drawable.ic_record_hor);
                        recordImg
                                .setImageResource(R.drawable.selector_remote_play_record);
                        isRecoding = false;
                    }
                    pausePlay();// 暂停
                    MyLog.v("8888888888888", "pause-2");
                }
            }
        } else if (id == R.id.record_himg || id == R.id.record_img) {
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
            } else if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
            } else {
                if (currentSpeedInt != 1) {
                    ToastUtil.show(this,
                            R.string.abnormal_speed_not_allow_this_func);
                } else {
                    // Recording has the same preconditions as audio. The result of record()
                    // becomes isRecoding and chooses the recording or idle icon.
                    isRecoding = record(indexOfChannel, channelOfChannel,
                            true);
                    if (isRecoding) {
                        recordHImg.setImageResource(R.drawable.ic_recording);
                        recordImg
                                .setImageResource(R.drawable.selector_remote_play_record_stop);
                    } else {
                        recordHImg.setImageResource(R.drawable.ic_record_hor);
                        recordImg
                                .setImageResource(R.drawable.selector_remote_play_record);
                    }
                }
            }
        } else if (id == R.id.notfull_himg || id == R.id.full_img) {
            changeOrientation();
        } else if (id == R.id.playsurface) {
            // Tapping the video only matters in landscape, where it toggles the overlay controls.
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) { // 横屏
                if (playHorRL.getVisibility() == View.VISIBLE) {
                    this.playHorRL.setVisibility(View.GONE);
                } else {
                    this.playHorRL.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.iv_play_accelerate) {
            handlePlaySpeed(R.id.iv_play_accelerate);
        } else if (id == R.id.iv_play_decelerate) {
            handlePlaySpeed(R.id.iv_play_decelerate);
        } else if (id == R.id.iv_play_restore) {
            handlePlaySpeed(R.id.iv_play_restore);
        }
    }

    /**
     * Runs every queued callback; what selects the event, and arg1, arg2 and obj carry its data.
     * The switch keeps the link flags, progress bars, file list and download state in step with
     * the device.
     */
    @Override
    public void onHandler(final int what, final int arg1, final int arg2,
                          final Object obj) {
        if (null != obj) {
            MyLog.e(TAG, "Oct_onHandler:what=" + what + ";arg1=" + arg1
                    + ";arg2=" + arg2 + ";obj=" + obj.toString());
        }
        ArrayList<RemoteRecord> temp;
        switch (what) {
            // obj is the file list for the searched date. A null obj leaves videoList as
            // searchRemoteData left it (cleared or null), which leads to the no-data branch.
            case 4083:// 远程文件列表
                try {
                    if (null != obj) {
                        temp = (ArrayList<RemoteRecord>) obj;
                        videoList = temp;
                        // fileDate is the start time "HH:mm:ss": a first file that starts after the
                        // second (left over from the day before) is abnormal and removed
                        if (null != videoList && videoList.size() >= 2) {
                            // Plain string comparison orders these correctly because both are
                            // zero-padded HH:mm:ss. For example, 23:50:00 against 00:10:00
                            // compares greater, so the first entry is dropped.
                            if (videoList.get(0).getFileDate().compareTo(videoList.get(1).getFileDate()) <= 0) {
                                MyLog.e(TAG, "RemoteCheck_first file normal do nothing.");
                            } else {
                                videoList.remove(0);
                                MyLog.e(TAG, "RemoteCheck_first file abNormal remove.");
                            }
                        }
                    }
                    loadingFileGifView.setVisibility(View.GONE);
                    // Connecting is set before playAtIndex(0) starts the first file; in the empty
                    // branch it is overridden with the failed state.
                    changeLinkState(1, R.string.connecting1);
                    if (null != videoList && videoList.size() > 0) {
                        remoteVideoAdapter.setData(videoList);
                        remoteLV.setAdapter(remoteVideoAdapter);
                        remoteVideoAdapter.notifyDataSetChanged();
                        // Playback of the day starts with the first remaining file.
                        playAtIndex(0);
                    } else {
                        remoteVideoAdapter.setData(videoList);
                        remoteVideoAdapter.notifyDataSetChanged();
                        noDataTV.setVisibility(View.VISIBLE);
                        progressBarVer.setProgress(0);
                        progressBarHor.setProgress(0);
                        changeLinkState(8,
                                R.string.video_nodata_failed);
                        timeScrollView.scrollToTime(rulerDefaultPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 167:// 回放流状态
                // Stream status for the playing file; arg2 selects the event.
                switch (arg2) {
                    // These carry a JSON object whose time field is used directly as the progress
                    // of both bars, whose max is the file duration.
                    case 1:
                    case 2:
                    case 3:
                        MyLog.e("8888888888888",
                                "PlayBack--->0---I,connected,obj=" + obj);
                        try {
                            if (null != obj) {
                                org.json.JSONObject subObj = new org.json.JSONObject(
                                        obj.toString());
                                currentProgress = subObj.getInt("time");
                                progressBarVer.setProgress(currentProgress);
                                progressBarHor.setProgress(currentProgress);
                                MyLog.e(TAG, "currentProgress=" + currentProgress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Playback data has arrived, so the link is marked connected and the viewport
                    // is reset to fill the view.
                    case 8:
                        MyLog.e(TAG, "PlayBack------O-CALL_PLAY_DATA");
                        MyLog.e(
                                TAG,
                                "PlayBack--->0---O,currentProgress=" + currentProgress
                                        + ";total=" + totalProgress);
                        // A speed other than normal is sent again, so a speed chosen for an
                        // earlier file carries over to the newly started one.
                        if (0 != currentSpeedInt && 1 != currentSpeedInt) {
                            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel,
                                    currentSpeedInt);
                        }

                        changeLinkState(2, R.string.connecting1);
                        try {
                            JSONObject paramJsonObject = null;
                            paramJsonObject = (JSONObject) obj;
                            if (null != paramJsonObject) {
                                channel.setLastPortLeft(0);
                                channel.setLastPortBottom(0);

                                int winWidth;
                                int winHeight;
                                // Landscape swaps the stored screen sizes. Portrait uses the full
                                // width and width times viewPortion; for example, width 1080 with
                                // viewPortion 0.75 gives 1080x810.
                                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                    winWidth = mScreenHeight;
                                    winHeight = mScreenWidth;
                                } else {
                                    winWidth = mScreenWidth;
                                    winHeight = (int) (mScreenWidth * this.viewPortion);
                                }

                                channel.setLastPortWidth(winWidth);
                                channel.setLastPortHeight(winHeight);
                                FunctionUtil.setViewPort(indexOfChannel, 0, 0, winWidth,
                                        winHeight);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Alarm mode leaves because it has a single file. Otherwise the next index
                    // plays if one exists, and after the last file playback just stays stopped.
                    case 50:// 播放结束，自动播放下一个文件
                        stopAllFunc();
                        ToastUtil.show(this, R.string.play_over);
                        changeLinkState(3, -1);
                        if (isAlarm) {
                            backMethod(false);
                        } else if (currentScrollIndex + 1 < videoList.size()) {
                            playAtIndex(currentScrollIndex + 1);
                            FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                        }
                        break;
                    // Alarm mode closes one second later, after the failure toast has been shown.
                    case 57:// 播放出错
                        stopAllFunc();
                        MyLog.e(TAG, "PlayEnd_PLAY_ERROR");
                        changeLinkState(3, R.string.play_failed);
                        ToastUtil.show(this, R.string.play_failed);
                        if (isAlarm) {
                            SimpleTask.postDelay(new SimpleTask() {
                                @Override
                                public void onFinish(boolean result) {
                                    backMethod(false);
                                }

                                @Override
                                public void doInBackground() {

                                }
                            }, 1000);
                        }
                        break;
                    case 119:// 播放超时
                        stopAllFunc();
                        changeLinkState(3, R.string.play_timeout);
                        ToastUtil.show(this, R.string.play_timeout);
                        if (isAlarm) {
                            backMethod(false);
                        }
                        break;
                }
                break;
            // Any other connection change counts as a lost connection. A running download is
            // cancelled and its partial file deleted, then audio and recording stop, the channel
            // disconnects and all activities but the main one are closed.
            case 161:// 连接状态变化
                MyLog.e(TAG, "878AboutPlay_remoteplay_connectChange_callback;index=" + channel.getIndex() + ",res=" + arg2);

                // Events for other channels are ignored.
                if (arg1 != indexOfChannel) {
                    return;
                }

                if (arg2 == -3 || arg2 == 25 || arg2 == 1 || arg2 == 2
                        || arg2 == 100 || arg2 == 101) {// 这些状态不做处理
                    return;
                }

                if (downloading) {// 立刻取消下载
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                stopAllFunc();
                if (50 == arg2) {// 网络超时
                    ToastUtil.show(this, R.string.out_of_time);
                }
                FunctionUtil.disconnect(indexOfChannel);
                changeLinkState(3,
                        R.string.abnormal_closed);
                ActivityManager.getInstance().popAllActivityExceptMain();
                break;
            // Download progress: arg1 is the amount received and arg2 the total. The first report
            // removes the 10-second watchdog, which is not posted again, so the watchdog only
            // covers the wait for the first report.
            case 166:// 下载进度
                handler.removeMessages(DOWNLOAD_TIME_OUT);

                if (downloading) {
                    hasDownLoadSize = arg1;
                    downLoadFileSize = arg2;
                    // The space check uses arg2 divided by 1024 twice, so 52,428,800 becomes 50.
                    // Without room, the download is cancelled and the dialog closed.
                    boolean hasSD = hasSDCard(downLoadFileSize / 1024 / 1024,
                            true);
                    if (!hasSD) {
                        dismissDialog();
                        ToastUtil.show(this, R.string.sdcard_notenough);
                        downloading = false;
                        PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        return;
                    }
                    // An open dialog is refreshed with the current progress; otherwise a new
                    // dialog is shown at 0.
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        createDownloadProDialog(downLoadFileSize,
                                hasDownLoadSize, true);
                    } else {
                        dismissDialog();
                        createDownloadProDialog(downLoadFileSize, 0, true);
                    }
                }
                break;
            case 231:// OCT_DOWN_STREAM_BACK
                // For arg2 1017 the device is marked busy, the waiting dialog closes and the
                // recording_file_not_download message is shown.
                if (arg2 == 1017) {
                    deviceIsBusy = true;
                    dismissDialog();
                    ToastUtil.show(this, R.string.recording_file_not_download);
                }
                if (null != obj) {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what + ";arg1="
                            + arg1 + ";arg2=" + arg2 + ";obj=" + obj.toString());
                } else {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what + ";arg1="
                            + arg1 + ";arg2=" + arg2);
                }

                break;
            case 2:// 录像计时
                updateRecordCount(arg1);
                break;
            case 230:// OCT_VOD_STREAM_BACK
                if (null != obj) {
                    MyLog.e(TAG, "OCT_VOD_STREAM_BACK:what=" + what + ";arg1="
                            + arg1 + ";arg2=" + arg2 + ";obj=" + obj.toString());
                } else {
                    MyLog.e(TAG, "OCT_VOD_STREAM_BACK:what=" + what + ";arg1="
                            + arg1 + ";arg2=" + arg2);
                }
                break;
            // The watchdog fired before any progress report, so the download is cancelled, the
            // partial file is deleted and the failure is reported.
            case DOWNLOAD_TIME_OUT:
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
                    ToastUtil.show(this, R.string.video_download_failed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Posted by scrollHandler after a ruler drag. arg1 is the file index for the dragged
            // time, or -1 when no file matches, in which case the ruler snaps back to the current
            // file's start.
            case 4109:// 拖动刻度条后播放对应文件
                try {
                    if (arg1 < 0) {
                        ToastUtil.show(this, getResources().getString(R.string.video_nodata_failed));
                        timeScrollView.scrollToTime(videoList.get(currentScrollIndex).getStartTime());
                    } else {
                        playAtIndex(arg1);
                        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4355:
                dismissCaptureWindow();
                break;
            // Success and failure both reset the counters, close the progress dialog and leave the
            // player idle, so the play button reconnects.
            case 4084:// 下载成功
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(this, R.string.video_download_success);

                    downloading = false;
                    showDownloadBack();
                }

                dismissDialog();
                break;
            case 4085:// 下载失败
                dismissDialog();
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(this, R.string.video_download_failed);
                    downloading = false;
                    showDownloadBack();
                }
                break;
            case 4628:
                dismissDialog();
                finish();
                break;
            // Downloads list item arg1. Without storage permission it only requests it (request
            // code 123) and stops, so the user must start the download again after granting it.
            case 4099:// 下载文件
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    String permissionName = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionName),
                            123, perms);
                    break;
                } else {
                    // 10秒下载超时
                    handler.sendEmptyMessageDelayed(DOWNLOAD_TIME_OUT, 10000);

                    // Playback and download use the same channel, so the playback connection is
                    // dropped first.
                    if (connecting || connected) {
                        stopRecordAndAudioFunc();// 停止语音、录像
                        PlayBackUtil.disConnectPlayBack(indexOfChannel, 3);
                    }
                    connecting = false;
                    connected = false;

                    MyLog.e("8888888888888", "download-before,isPaused=" + isPaused
                            + ";connecting=" + connecting + ";connected="
                            + connected);
                    changeLinkState(3, -1);
                    // 暂停操作
                    playImg.setImageResource(R.drawable.selector_remote_play);
                    playIV.setImageResource(R.drawable.selector_remote_play);
                    playHImg.setImageResource(R.drawable.ic_remote_play_hor);

                    createDialog(R.string.waiting, true);

                    if (hasSDCard(0, true)) {

                        hasDownLoadSize = 0;
                        downLoadFileSize = 0;
                        MyLog.e(TAG, "download_sv7--00:hasDownLoadSize=" + hasDownLoadSize + ";downLoadFileSize=" + downLoadFileSize);
                        downloadDialog = null;
                        RemoteRecord item = videoList.get(arg1);

                        // The folder is named by DateUtils.getCurrentDate in yyyy-MM-dd, and the
                        // file by the current time. For example, a download started at 14:05:09
                        // becomes 14-05-09.mp4.
                        String folderName = SelfConsts.DOWNLOAD_VIDEO_PATH
                                + DateUtils.getCurrentDate("yyyy-MM-dd")
                                + File.separator;
                        String fileName = DateFormat.format("HH-mm-ss",
                                Calendar.getInstance(Locale.CHINA))
                                + ".mp4";
                        downFileFullName = folderName + fileName;

                        SuperFileUtils
                                .createDirectory(folderName);
                        // The native side gets the target path before the download is opened.
                        Jni.setDownloadFileName(indexOfChannel,
                                downFileFullName);
                        PlayBackUtil.octOpenDownload(indexOfChannel,
                                item.getFilePath(), 0);
                        downloading = true;
                    } else {
                        // No storage: the watchdog is removed and the waiting dialog closed.
                        handler.removeMessages(DOWNLOAD_TIME_OUT);
                        dismissDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Queues every callback as a handler message with the same fields, so handling happens in
        // order on the handler's thread instead of inside the caller.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    /**
     * Applies one of four link states (1 connecting, 2 connected, 8 failed, 3 closed) to the flags
     * and views; other values do nothing. res is the text to show, and in state 3 a value of 0 or
     * less hides the text.
     */
    public void changeLinkState(int state, int res) {
        switch (state) {
            case 2:// 已连接
                connected = true;
                connecting = false;
                playIV.setVisibility(View.GONE);
                this.linkStateTV.setVisibility(View.GONE);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 1:// 连接中
                connected = false;
                connecting = true;
                playIV.setVisibility(View.GONE);
                this.linkStateTV.setVisibility(View.VISIBLE);
                this.linkStateTV.setText(res);
                loadingGifView.setVisibility(View.VISIBLE);
                // Progress is reset in every state except connected.
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 8:// 连接失败
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                this.linkStateTV.setVisibility(View.VISIBLE);
                this.linkStateTV.setText(res);
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 3:// 连接关闭
                connected = false;
                connecting = false;
                // Closing also clears the pause, so the next play starts fresh instead of
                // resuming.
                isPaused = false;
                playIV.setVisibility(View.VISIBLE);
                if (res > 0) {
                    this.linkStateTV.setText(res);
                    this.linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    this.linkStateTV.setVisibility(View.GONE);
                }

                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
        }
    }

    public void stopRecord() {
        if (isRecoding) {
            record(indexOfChannel, channelOfChannel, true);// 停止录像
            recordHImg.setImageResource(R.drawable.ic_recording);
            recordImg.setImageResource(R.drawable.selector_remote_play_record);
        }
    }

    /**
     * onProgressChanged also fires for the updates from code 167, but only the value at release is
     * sent as a seek.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            currentProgress = seekProgress;
            MyLog.v(TAG, "octSetPlayBackPos:totalProgress=" + totalProgress);
            PlayBackUtil.seekToPosition(indexOfChannel, seekProgress, 3);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            seekProgress = progress;
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stores the new configuration first, because every orientation check in this class reads
        // playConfiguration.
        playConfiguration = newConfig;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Computes the viewport for the orientation about to be entered, which is why the mapping is
     * the reverse of the one for code 167. While in landscape it gives the portrait size (width by
     * width times viewPortion), and while in portrait it gives the swapped landscape size.
     */
    public void changeOriginSize() {
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        int winWidth;
        int winHeight;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            winWidth = mScreenWidth;
            winHeight = (int) (mScreenWidth * viewPortion);
        } else {
            winWidth = mScreenHeight;
            winHeight = mScreenWidth;
        }

        channel.setLastPortWidth(winWidth);
        channel.setLastPortHeight(winHeight);
        FunctionUtil.setViewPort(indexOfChannel, 0, 0, winWidth, winHeight);
    }

    /**
     * Toggles the orientation based on the current one. The viewport is resized first, then the
     * layout params, title bar, visible seek bar and full screen are switched before the rotation
     * is requested.
     */
    private void changeOrientation() {
        changeOriginSize();
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            playLayout.setLayoutParams(reParamsVer);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            playHorRL.setVisibility(View.GONE);
            progressBarVer.setVisibility(View.VISIBLE);
            progressBarHor.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            playLayout.setLayoutParams(reParamsHor);
            playSurface.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            progressBarVer.setVisibility(View.GONE);
            progressBarHor.setVisibility(View.VISIBLE);
            fullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Choosing a file closes the list and plays that file, clearing any pause first so the icons
     * match the new playback.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            remotePlayLayout.setVisibility(View.VISIBLE);
            remoteFileListLayout.setVisibility(View.GONE);
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
            if (isPaused) {
                isPaused = false;
                showPausePlayState();// 恢复要更新UI
            }
            playAtIndex(position);
        }
    };

    /**
     * Builds the download dialog on the first call and updates it on later calls. Percent is
     * downProcess/max*100 truncated, so 300 of 1200 gives 25. With max 0, the float division gives
     * NaN (0%) or infinity (Integer.MAX_VALUE). With isDown false, the amounts are also shown in
     * KB.
     */
    private void createDownloadProDialog(int max, int downProcess,
                                         boolean isDown) {
        int mPercent;

        if (isDown) {
            float percent = (float) downProcess / max;
            mPercent = (int) (percent * 100);
        } else {
            float percent = (float) downProcess / max;
            mPercent = (int) (percent * 100);
            // The KB division happens only on this path, after the percentage has been taken from
            // the raw values.
            max = max / 1024;
            downProcess = downProcess / 1024;
        }
        MyLog.e(TAG, "download_sv7--1111:downProcess=" + downProcess + ";max="
                + max);

        if (downloadDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_download, null);
            tipTV = (TextView) relativeLayout.findViewById(R.id.tip_textview);
            seekBar = (SeekBar) relativeLayout.findViewById(R.id.seekbar);
            // The bar only displays progress: it has no listener and is disabled.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setEnabled(false);
            progressTV = (TextView) relativeLayout
                    .findViewById(R.id.progress_textview);
            builder.setTitle(R.string.dev_update_downloading);
            builder.setContentView(relativeLayout);
            builder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        // Cancel stops the native download, resets the counters and returns the
                        // player to idle.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloading = false;

                            MyLog.e(TAG, "Cancel Download");
                            PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                            dialog.dismiss();
                            downloadDialog = null;
                            hasDownLoadSize = 0;
                            downLoadFileSize = 0;
                            showDownloadBack();
                        }
                    });
            downloadDialog = builder.create();
            // Not cancelable, so the back key does not close it; Cancel or a download result does.
            downloadDialog.setCancelable(false);
            // The seek bar max is set only when the dialog is built, so later calls keep the first
            // total.
            seekBar.setMax(max);
        }
        seekBar.setProgress(downProcess);
        progressTV.setText(mPercent + "%");
        if (isDown) {
            tipTV.setVisibility(View.GONE);
        } else {
            tipTV.setText(downProcess + "KB/" + max + "KB");
        }
        downloadDialog.show();
    }

    /**
     * Created at construction, so showTips has a pending task to cancel from the first call.
     */
    private SimpleTask mHiddenTipsTask = newHiddenTipsTask();

    /** Hides the speed hint when it runs, unless it was cancelled first. */
    private SimpleTask newHiddenTipsTask() {
        return new SimpleTask() {

            @Override
            public void doInBackground() {
            }

            @Override
            public void onFinish(boolean result) {
                if (!result)
                    mSpeedTxt.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Maps a ruler position to a file and, after a one-second wait, asks for it to be played
     * through code 4109.
     */
    private ScrollHandler scrollHandler = new ScrollHandler() {
        @Override
        public void scrollTo(String time, int hour, int minute, int second) {
            // Clamps the time to the range 00:00:00 to 24:00:00, so 25:10:00 becomes 24:00:00 and
            // a negative hour becomes 00:00:00.
            if (hour > 24 || (hour == 24 && (minute >= 0 || second >= 0))) {
                hour = 24;
                minute = 0;
                second = 0;
            } else if (hour < 0 || hour == 0 && (minute < 0 || second < 0)) {
                hour = 0;
                minute = 0;
                second = 0;
            }
            try {
                time = String.format("%02d:%02d:%02d", hour, minute, second);
                if (!isAlarm) {
                    int index = getVideoIndex(hour, minute, second);
                    // Only a change of file starts playback. Removing the pending 4109 keeps just
                    // the latest position during a drag, and clearing manuScroll lets one drag
                    // post one request.
                    if (index != currentScrollIndex) {
                        handler.removeMessages(4109);
                        if (timeScrollView.manuScroll) {
                            timeScrollView.manuScroll = false;
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(
                                            4109, index, 0,
                                            null), 1000);
                        }
                    }
                } else {
                    // Alarm mode has a single file, so the ruler is held at the reported time.
                    timeScrollView.scrollToTime(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /********************************************* 手势：拖动、缩放、单击 *************************************************/
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(
            new MyGestureDispatcher.OnGestureListener() {
                // Updates the viewport from a gesture. vy is measured from the bottom
                // (lastPortBottom), so the anchor's height is taken as screenHeight - anchor.y.
                // Afterwards the result is clamped to the view edges, stored in channel and
                // applied.
                @Override
                public void onGesture(int action, int direction,
                                      Point delta, Point anchor) {
                    boolean update = false;

                    int screenWidth = playSurface.getWidth();
                    int screenHeight = playSurface.getHeight();

                    int vx = channel.getLastPortLeft();
                    int vy = channel.getLastPortBottom();
                    int vw = channel.getLastPortWidth();
                    int vh = channel.getLastPortHeight();

                    switch (action) {
                        case 1:
                        case 3:

                            // Pans by the drag distance. The clamp below undoes any move past the
                            // edges, so a video at fit size does not move.
                            vx += delta.x;
                            vy += delta.y;
                            update = true;
                            break;
                        case 2:
                        case 4:

                            vx += delta.x;
                            vy += delta.y;
                            update = true;
                            break;
                        case 5:
                        case 6:// 缩放
                            // Zoom applies only when already zoomed in or when zooming in
                            // (direction > 0); zooming out at fit size does nothing.
                            if (vw > screenWidth || direction > 0) {
                                // The scale step is the relative finger movement: the larger axis
                                // for zooming in, the smaller for zooming out. For example,
                                // delta.x 108 on a 1080-wide view gives 0.1, which grows the
                                // viewport by a factor of 1.1.
                                float dw = (float) delta.x / screenWidth;
                                float dh = (float) delta.y / screenHeight;
                                float ds = 0.0f;

                                int offset1 = 0, offset2 = 0;

                                if (direction > 0) {
                                    ds = dw > dh ? dw : dh;
                                } else {
                                    ds = dw < dh ? dw : dh;
                                }

                                // offset1 and offset2 are the anchor's distance from the
                                // viewport's left and bottom edges. Scaling both by the same
                                // factor keeps the point under the fingers in place.
                                offset1 = anchor.x - vx;
                                offset2 = screenHeight - anchor.y - vy;

                                vx = anchor.x - (int) (offset1 * (ds + 1));
                                vy = screenHeight - anchor.y - (int) (offset2 * (ds + 1));
                                vw *= ds + 1;
                                vh *= ds + 1;
                                if (vw > screenWidth && vh >= screenHeight) {
                                    // Sizes over 4000 are capped. The factor is recomputed from
                                    // the stored size so the longer side is exactly 4000, and the
                                    // position is recomputed with that factor.
                                    if (vw > 4000 || vh > 4000) {
                                        int tempWidth = channel.getLastPortWidth();
                                        int tempHeight = channel.getLastPortHeight();
                                        if (tempWidth > tempHeight) {
                                            ds = 4000f / tempWidth;
                                            vw = 4000;
                                            vh = (int) (ds * tempHeight);
                                        } else {
                                            ds = 4000f / tempHeight;
                                            vw = (int) (ds * tempWidth);
                                            vh = 4000;
                                        }

                                        vx = anchor.x - (int) (ds * offset1);
                                        vy = screenHeight - anchor.y
                                                - (int) (ds * offset2);
                                    }
                                } else {
                                    // Shrunk to or below the view size on either axis: snap back
                                    // to fit.
                                    vw = screenWidth;
                                    vh = screenHeight;
                                    vx = 0;
                                    vy = 0;
                                }
                                update = true;
                            }
                            break;
                        case 7:// 单击
                            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                if (playHorRL.getVisibility() == View.VISIBLE) {
                                    playHorRL.setVisibility(View.GONE);
                                } else {
                                    playHorRL.setVisibility(View.VISIBLE);
                                }
                            }

                            break;
                    }
                    if (update) {
                        // Clamp example: vw 1200 on a 1080 view with vx -200 gives vx+vw 1000, so
                        // vx becomes -120; vx 50 becomes 0.
                        if (vx + vw < screenWidth) {
                            vx = screenWidth - vw;
                        } else if (vx > 0) {
                            vx = 0;
                        }

                        if (vy + vh < screenHeight) {
                            vy = screenHeight - vh;
                        } else if (vy > 0) {
                            vy = 0;
                        }
                        channel.setLastPortLeft(vx);
                        channel.setLastPortBottom(vy);
                        channel.setLastPortWidth(vw);
                        channel.setLastPortHeight(vh);
                        FunctionUtil.setViewPort(indexOfChannel, vx, vy,
                                vw, vh);
                    }
                }
            });

    // ****************************Oct view pager ********************************//

    private ViewPager mViewPager;
    private DotView mIndicator;
    private TextView mSpeedTxt;
    private ImageView soundImg, captureImg, playImg, recordImg, fullImg,
            mPlayAccelerate, mPlayDecelerate, mPlayRestore;
    private List<View> mViews;
    /**
     * Scratch accumulator for getSpeed, reset to -1 by getIntSpeed before each use; after the call
     * it equals the returned value.
     */
    public int fenmu = -1;
    /**
     * Speed as sent to the device. Values of 1 or more are multiples, and negatives are the
     * denominator of a slowdown, for example -4 for quarter speed.
     */
    private int currentSpeedInt = 1;
    private PlaybackViewPagerAdapter mPagerAdapter;
    private int mCurrentResId;
    /**
     * Speed as a factor, doubled or halved per tap; getIntSpeed derives its integer form.
     */
    private float currentSpeedFloat = 1.0f;

    /**
     * Builds two pages of controls: normal buttons (sound, capture, play, record, full screen) and
     * speed buttons. The DotView shows two dots and follows the selected page.
     */
    private void initViewPager() {
        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOnPageChangeListener(pageChangeListener);

        mIndicator = (DotView) findViewById(R.id.indicator);
        mIndicator.setNum(2);

        View view1 = LayoutInflater.from(this).inflate(
                R.layout.playback_view_normal, null);
        soundImg = (ImageView) view1.findViewById(R.id.sound_img);
        captureImg = (ImageView) view1.findViewById(R.id.capture_img);
        playImg = (ImageView) view1.findViewById(R.id.play_img);
        recordImg = (ImageView) view1.findViewById(R.id.record_img);
        fullImg = (ImageView) view1.findViewById(R.id.full_img);

        soundImg.setOnClickListener(this);
        captureImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        recordImg.setOnClickListener(this);
        fullImg.setOnClickListener(this);
        playImg.setImageResource(R.drawable.selector_remote_play_pause);

        View view2 = LayoutInflater.from(this).inflate(
                R.layout.playback_view_speed, null);
        mPlayAccelerate = (ImageView) view2.findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) view2.findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) view2.findViewById(R.id.iv_play_restore);

        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);

        mViews = new ArrayList<View>();
        mViews.add(view1);
        mViews.add(view2);
        mPagerAdapter = new PlaybackViewPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mIndicator.setSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 按按钮调整播放速度，并显示对应提示
     *
     * @param viewId 速度按钮的id
     */
    private void handlePlaySpeedOFrame(int viewId) {
        if (viewId == R.id.iv_play_accelerate) {
            currentSpeedFloat = currentSpeedFloat * 2;
            getIntSpeed();
            showTips(R.string.play_accelerate);
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        } else if (viewId == R.id.iv_play_decelerate) {
            currentSpeedFloat = currentSpeedFloat / 2;
            getIntSpeed();
            showTips(R.string.play_decelerate);
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        } else if (viewId == R.id.iv_play_restore) {
            currentSpeedFloat = 1;
            getIntSpeed();
            showTips(R.string.play_restore);
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        }
    }

    /**
     * Speed changes need a live, unpaused stream. Audio and recording are stopped first, because
     * they only run at normal speed. The limits are 16x and 1/16: at 16 accelerate does nothing,
     * and at -16 decelerate does nothing.
     */
    private void handlePlaySpeed(int viewId) {
        if (!connected) {
            ToastUtil.show(this, R.string.wait_connect);
            return;
        }
        if (isPaused) {
            ToastUtil.show(this, R.string.wait_restart);
            return;
        }
        stopAllFunc();

        if (viewId == R.id.iv_play_accelerate) {
            if (currentSpeedInt >= 16) {
                MyLog.e(TAG, "currentSpeedInt=" + currentSpeedInt + ";accelerate out of bounds do nothing");
                return;
            }
            // Doubling from 0.5 gives 1, so speeds pass back through normal: 1/2 → 1 → 2.
            currentSpeedFloat = currentSpeedFloat * 2;
            getIntSpeed();
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        } else if (viewId == R.id.iv_play_decelerate) {
            if (currentSpeedInt <= -16) {
                MyLog.e(TAG, "currentSpeedInt=" + currentSpeedInt + ";decelerate out of bounds do nothing");
                return;
            }
            currentSpeedFloat = currentSpeedFloat / 2;
            getIntSpeed();
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        } else if (viewId == R.id.iv_play_restore) {
            currentSpeedFloat = 1;
            getIntSpeed();
            PlayBackUtil.octSetPlayBackSpeed(indexOfChannel, currentSpeedInt);
        }

        // The hint follows the resulting speed, not the button pressed, so accelerating from 1/4
        // to 1/2 still shows the decelerate text.
        if (currentSpeedFloat > 1) {
            showTips(R.string.play_accelerate);
        } else if (currentSpeedFloat == 1) {
            showTips(R.string.play_restore);
        } else if (currentSpeedFloat < 1) {
            showTips(R.string.play_decelerate);
        }
    }

    /**
     * 显示提示信息
     */
    private void showTips(int res) {
        // Formats the hint as text x4 for 4 and text x1/4 for -4. Each call cancels the pending
        // hide and posts a new one, so the hint disappears two seconds after the last change.
        mCurrentResId = res;
        if (currentSpeedInt > 0) {
            mSpeedTxt.setText(getResources().getString(res) + "x" + currentSpeedInt);
        } else if (currentSpeedInt == 0) {
            mSpeedTxt.setText(getResources().getString(res));
        } else {
            mSpeedTxt.setText(getResources().getString(res) + "x1/" + Math.abs(currentSpeedInt));
        }

        if (null != mHiddenTipsTask) {
            mHiddenTipsTask.cancel();
        }
        mHiddenTipsTask = newHiddenTipsTask();
        SimpleTask.postDelay(mHiddenTipsTask, 2000);

        mSpeedTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 将浮点速度转换为整数速度，慢放时为负的分母
     */
    public void getIntSpeed() {
        // Speeds of 1 or more are truncated directly (2.0 → 2). Slower speeds become a negative
        // denominator through getSpeed, so 0.25 → -4.
        if (currentSpeedFloat >= 1) {
            currentSpeedInt = (int) currentSpeedFloat;
        } else {
            fenmu = -1;
            currentSpeedInt = getSpeed(currentSpeedFloat);
        }
    }

    /**
     * Doubles fenmu once per level until speed reaches 1/2. For 0.5 it gives -2; for 0.25 it gives
     * -2, then recurses with 0.5 to reach -4. It expects speed to be 1/2^n with n ≥ 1, which
     * halving from 1 produces.
     */
    public int getSpeed(float speed) {
        fenmu = fenmu * 2;
        if (speed * 2 == 1) {
            return fenmu;
        } else {

            getSpeed(speed * 2);
        }
        return fenmu;
    }

    /**
     * Turns comma-separated decimal codes into text, so "72,105" → "Hi". Every field must parse as
     * an int, so an empty value throws NumberFormatException.
     */
    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    /**
     * Inverse of asciiToString: each char's code, joined by commas with none after the last, so
     * "Hi" → "72,105". An empty value gives an empty string.
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }
        return sbu.toString();
    }

    /******************************************************************************
     * 远程文件列表数据
     ******************************************************************************/
    public void searchRemoteData() {
        // Starts a file-list query for currentDate, whose answer comes back as code 4083. Any
        // existing connection is dropped first, and the ruler, link text and loading animation are
        // reset so the previous day's state does not remain.
        MyLog.e(TAG, "ceshi_searchRemoteData_E");
        if (connecting || connected) {// 先断开当前回放连接
            stopRecordAndAudioFunc();// 停止语音、录像
            PlayBackUtil.disConnectPlayBack(indexOfChannel, 3);
        }

        if (null != videoList && videoList.size() != 0) {// videoList可能是null
            videoList.clear();
        }
        timeScrollView.scrollToTime(rulerDefaultPos);
        changeLinkState(1, R.string.video_searching);
        noDataTV.setVisibility(View.GONE);

        loadingFileGifView.setVisibility(View.VISIBLE);

        // currentDate must be yyyy-MM-dd with a 1-based month, as both places that set it produce.
        String[] dateArray = currentDate.split("-");
        year = Integer.parseInt(dateArray[0]);
        month = Integer.parseInt(dateArray[1]);
        day = Integer.parseInt(dateArray[2]);

        PlayBackUtil.checkRemoteFileList(indexOfChannel, channelOfChannel,
                year, month, day, 3);
        MyLog.e(TAG, "ceshi_searchRemoteData_X");
    }

    /**
     * Starts playback of videoList[index]. The old connection is dropped before the bounds check,
     * so an index past the end still stops playback. The seek bars get the file's duration as max,
     * the ruler jumps to the file's start time, and the link stays connecting until code 167 with
     * arg2 8 arrives.
     */
    private void playAtIndex(int index) {
        MyLog.e(TAG, "878AboutPlay_remoteplay;ceshi_playAtIndex,index=" + index);

        playImg.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);

        this.mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);

        if (null == videoList || videoList.size() == 0) {
            return;
        }

        if (connecting || connected) {
            stopRecordAndAudioFunc();// 停止语音、录像
            PlayBackUtil.disConnectPlayBack(indexOfChannel, 3);
        }

        if (index >= videoList.size()) {
            MyLog.e(TAG, "ceshi_playAtIndex,index=" + index + ";outBounds");
            return;
        }

        timeScrollView.scrollToTime(videoList.get(index).getStartTime());
        this.currentProgress = 0;
        progressBarHor.setProgress(0);
        progressBarVer.setProgress(0);
        currentScrollIndex = index;
        totalProgress = videoList.get(index).getFileDuration();
        MyLog.e(TAG, "totalProgress=" + totalProgress);
        progressBarVer.setMax(totalProgress);
        progressBarHor.setMax(totalProgress);

        changeLinkState(1, R.string.connecting1);
        // Re-attaches the surface and clears the pause before the new file starts.
        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
        isPaused = false;

        PlayBackUtil.playByFilePath(indexOfChannel,
                videoList.get(index).getFilePath(), 3);
    }

    /**
     * Alarm playback of a single file path. The list and its button are hidden; a null or empty
     * path stops there. Otherwise the ruler is placed at alarmTime and locked before the file
     * starts.
     */
    private void playByAcBufferStr(String acBuffStr, String alarmTime) {
        remotePlayLayout.setVisibility(View.VISIBLE);
        remoteFileListLayout.setVisibility(View.GONE);
        mTopBarView.setRightButtonRes(-1);

        if (null == acBuffStr || "".equalsIgnoreCase(acBuffStr))
            return;

        changeLinkState(1, R.string.connecting1);

        timeScrollView.scrollToTime(alarmTime);

        MyLog.e(TAG, "alarmTime=" + alarmTime + ";acBuffStr=" + acBuffStr);
        MyLog.e(TAG, "alarmplay_1");

        timeScrollView.setScrollable(false);
        this.currentProgress = 0;
        progressBarHor.setProgress(0);
        progressBarVer.setProgress(0);

        MyLog.e(TAG, "alarmplay_2");

        PlayBackUtil
                .playByFilePath(indexOfChannel, acBuffStr, 3);
    }

    /**
     * Finds the last file whose start time (HH:mm:ss) is at or before the given time, expecting
     * the list in start-time order. With starts 08:00:00, 08:30:00 and 10:15:00: 08:40:00 gives 1,
     * 10:20:00 gives 2, 07:00:00 gives -1. A time in an hour after the last file's hour also gives
     * -1.
     */
    private int getVideoIndex(int hour, int minute, int seconds) {
        int index = -1;

        if (null != videoList && videoList.size() != 0) {
            for (int i = 0; i < videoList.size(); i++) {
                MyLog.e("yyyyuuuu", "i=" + i + ";index=" + index);
                if (null != videoList.get(i)) {
                    String startTime = videoList.get(i).getStartTime();
                    String[] tempArray = startTime.split(":");
                    int[] time = {Integer.parseInt(tempArray[0]),
                            Integer.parseInt(tempArray[1]),
                            Integer.parseInt(tempArray[2])};
                    MyLog.e("yyyyuuuu", "hour=" + hour + ";minute=" + minute
                            + ";seconds=" + seconds);
                    if (time[0] == hour) {// 时同
                        if (minute < time[1]) {// 分小
                            // The wanted time falls before this file, so the previous file is
                            // taken; at i 0 that gives -1.
                            index = i - 1;
                            MyLog.e("yyyyuuuu", "找到小时了,分钟小于列表值:index=" + index);
                            break;
                        } else if (minute == time[1]) {// 分同
                            if (seconds < time[2]) {// 秒小
                                index = i - 1;
                                MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒小于列表值:index=" + index);
                                break;
                            } else {// 秒大或等
                                index = i;
                                MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒大于等于列表值:index=" + index);
                                break;
                            }
                        } else {// 分大
                            MyLog.e("yyyyuuuu", "找到小时了,分钟大于列表值:index=" + index);
                            // A later minute selects this file only when it is the last one;
                            // otherwise the next file in the same hour decides.
                            if (i == videoList.size() - 1) {
                                // 最后一个文件
                                index = i;
                                MyLog.e("yyyyuuuu",
                                        "找到小时了,分钟大于列表值,且是最后一个文件:index=" + index);
                                break;
                            }
                            continue;// 同一小时内可能有多个文件，继续比较下一个
                        }
                    } else if (hour < time[0]) {// 时小
                        index = i - 1;
                        break;
                    } else {// 时大
                        continue;// 直接找下一个
                    }
                }
            }
        }
        return index;
    }

    @Override
    protected void onPause() {
        MyLog.e("8888888888888", "声明周期-onPause，isPausedBeforeOnPause=" + isPausedBeforeOnPause
                + "；isPaused=" + isPaused);
        // Acts only while the player, not the list, is shown. It remembers whether the user had
        // paused, stops audio and recording, and pauses a running stream, so that surfaceCreated
        // can restore the right state.
        if (remoteFileListLayout.getVisibility() != View.VISIBLE) {
            isPausedBeforeOnPause = isPaused;
            stopAllFunc();
            if (!isPaused) {
                pausePlay();
                MyLog.v("8888888888888", "pause-1");
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MyLog.e("8888888888888", "声明周期-onResume");
        super.onResume();
    }
}
