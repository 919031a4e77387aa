/*
 * Plays back one recorded alarm video from a remote device in a play window picked by an index,
 * with pause and resume, seeking, sound, snapshot, clip download, drag and pinch zoom of the
 * picture, and portrait and landscape layouts. The window index, channel, title and buffer string
 * come from the intent, and playback starts when the surface is first created. Callbacks from the
 * playback library arrive through onNotify and are posted to the handler. onHandler then switches
 * on the event code to update progress, link state or download state, or to close the screen. The
 * flags connected, connecting, isPaused, downloading and deviceIsBusy are shared by clicks,
 * lifecycle methods and callbacks, and decide which actions are allowed. The viewport kept in
 * channel is rebuilt at playback start and on each rotation, and gestures adjust it before it is
 * pushed to FunctionUtil.setViewPort.
 */
package com.dratelor.play2.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.ConnectUtil;
import com.dratelor.Jni;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.play2.bean.Channel;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Shares the play state below between UI callbacks and library events; superclass members such as
 * playConfiguration, mScreenWidth, handler and isPlayingAudio are read and written here too.
 */
public class JVAlarmPlayActivity extends PlayActivity {

    private final static String TAG = "JVAlarmPlayActivity";

    private TopBarLayout mTopBarView;

    private RelativeLayout playLayout;
    private RelativeLayout playHorRL;
    private SurfaceView playSurface;
    private GifView loadingGifView;
    private TextView linkStateTV;
    private ImageView playCenterIV;

    /**
     * Holder of playSurface; its surface is handed to FunctionUtil.resumeSurface whenever drawing
     * must be reattached: in the surface callback, in goonPlay and from the center play button.
     */
    private SurfaceHolder holder;
    /**
     * Holds the current viewport as left, bottom, width and height in pixels, with bottom measured
     * up from the lower edge; the gesture code reads the last values from here and writes the new
     * ones back before calling FunctionUtil.setViewPort.
     */
    private Channel channel = new Channel();
    /**
     * connected turns true when playback starts and false on failure, end, disconnect or exit;
     * connecting is true between a playback request and its start event, and together they gate
     * the play, sound, capture and download buttons.
     */
    private boolean connected = false;
    private boolean connecting = false;

    private SeekBar progressBarVer;
    private TextView currentTimeVerTV;
    private TextView totalTimeVerTV;
    private ImageView fullImg;
    private ImageView soundImg;
    private ImageView captureImg;
    private ImageView playImg;
    private ImageView downloadImg;
    private ImageView downloadBgImg;
    private TextView title1HTV;
    private TextView title2HTV;

    private SeekBar progressBarHor;
    private TextView currentTimeHorTV;
    private TextView totalTimeHorTV;
    private ImageView backHImg;
    private ImageView playHImg;
    private ImageView soundHImg;
    private ImageView captureHImg;
    private ImageView downloadHImg;
    private ImageView downloadBgHImg;

    /**
     * Play window index passed to every ConnectUtil, PlayBackUtil, FunctionUtil and Jni call, and
     * used to drop status events meant for other windows; it is 0 when the extra is missing.
     */
    private int indexOfChannel;
    private String alarmTime;
    /**
     * Buffer string from the intent that both playback and download pass to PlayBackUtil; when it
     * is null or empty, playByAcBufferStr returns without starting anything.
     */
    private String acBuffStr;
    private int channelOfChannel;
    /**
     * currentProgress and totalProgress use the seek bars' units, and the shown time is each value
     * divided by 1000 and formatted by getTimeBySeconds; seekProgress keeps the last value from
     * the seek listener until the drag ends.
     */
    private int currentProgress = 0;
    private int totalProgress;
    private int seekProgress;
    private String title;

    /**
     * Copy of isPaused taken in onPause before the activity pauses playback itself, so
     * surfaceCreated can tell a user pause from the pause done on leaving.
     */
    private boolean isPausedBeforeOnPause = false;
    private boolean isPaused = false;

    /**
     * Bytes done and total come from the progress event. deviceIsBusy makes the download events
     * return early after the device refused. manulCancelDownload makes the next end-of-download
     * event count as a cancel, not a success.
     */
    private int hasDownLoadSize = 0;
    private int downLoadFileSize = 0;
    private boolean downloading = false;
    private boolean downloaded = false;
    private String downFileFullName = "";
    private boolean deviceIsBusy = false;
    private boolean manulCancelDownload = false;

    //获取 Intent值
    @Override
    protected void initSettings() {
        // When an extra is missing, the int fields stay 0 and the string fields stay null.
        Intent intent = getIntent();
        if (intent != null) {
            indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            title = intent.getStringExtra("title");
            acBuffStr = intent.getStringExtra("acBuffStr");
            alarmTime = intent.getStringExtra("alarmTime");
        }
        // The stream for this window is closed and remote play enabled before any view exists;
        // freeMe reopens the stream with channelOfChannel when the activity is freed.
        ConnectUtil.octCloseStream(indexOfChannel);
        PlayBackUtil.enableRemotePlay(indexOfChannel, true);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setContentView(R.layout.activity_alarm_play);

        // 横竖屏通用
        reParamsVer = new RelativeLayout.LayoutParams(mScreenWidth, getResources().getDimensionPixelSize(R.dimen.width_280));
        // Same size as reParamsVer but pinned to the top with a top margin, for the outer play
        // layout in portrait; reParamsHor takes mScreenHeight as width and mScreenWidth as height,
        // the same swap used for the landscape viewport elsewhere.
        reParamsVerMargin50 = new RelativeLayout.LayoutParams(mScreenWidth, getResources().getDimensionPixelSize(R.dimen.width_280));
        reParamsHor = new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth);
        reParamsVerMargin50.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        reParamsVerMargin50.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_50), 0, 0);

        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, "", this);
        mTopBarView.setTopBarBackgroundResource(R.color.line_function_grid);
        mTopBarView.showContentRlyt2(true);
        mTopBarView.setTitleColor(Color.BLACK);

        playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);
        playLayout.setLayoutParams(reParamsVerMargin50);
        playSurface.setLayoutParams(reParamsVer);
        // Touches on the surface go to the gesture dispatcher first, which drives drag, zoom and
        // tap handling; its return value decides whether the touch is consumed.
        playSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatcher.motion(event);
            }
        });
        loadingGifView = (GifView) findViewById(R.id.loading_gifview);
        linkStateTV = (TextView) findViewById(R.id.linkstate);
        linkStateTV.setVisibility(View.VISIBLE);
        playCenterIV = (ImageView) findViewById(R.id.play_imageview);
        // After play ends this center button shows the play icon, and a tap on it restarts
        // playback through playByAcBufferStr.
        playCenterIV.setImageResource(R.drawable.selector_remote_play_pause);
        playCenterIV.setOnClickListener(this);
        loadingGifView.setVisibility(View.VISIBLE);
        progressBarVer = (SeekBar) findViewById(R.id.playback_seekback_ver);
        progressBarHor = (SeekBar) findViewById(R.id.playback_seekback_hor);

        // Both bars share one listener, so dragging either of them seeks the same playback.
        progressBarVer.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        progressBarHor.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        currentTimeVerTV = (TextView) findViewById(R.id.current_pos_ver_textview);
        totalTimeVerTV = (TextView) findViewById(R.id.total_ver_textview);
        soundImg = (ImageView) findViewById(R.id.sound_img);
        captureImg = (ImageView) findViewById(R.id.capture_img);
        playImg = (ImageView) findViewById(R.id.play_img);
        downloadImg = (ImageView) findViewById(R.id.download_img);
        downloadBgImg = (ImageView) findViewById(R.id.download_bg_ver_img);
        fullImg = (ImageView) findViewById(R.id.full_img);
        soundImg.setOnClickListener(this);
        captureImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        downloadImg.setOnClickListener(this);
        fullImg.setOnClickListener(this);

        setAnchorView(playLayout, getResources().getDimensionPixelSize(R.dimen.width_280));

        // These share controls are not declared in this class; their clicks are routed to this
        // onClick as well.
        shareCaptureImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);

        title1HTV = (TextView) findViewById(R.id.title_htextview1);
        title2HTV = (TextView) findViewById(R.id.title_htextview2);
        // Split with limit -1 keeps trailing empty parts, so a title that contains a dash always
        // gives at least two parts; "Cam-Door-1" shows "Cam" and "Door", with "Door" also in the
        // top bar, and drops "1".
        if (title != null && !title.equalsIgnoreCase("") && title.contains("-")) {
            String[] names = title.split("-", -1);
            title1HTV.setText(names[0]);
            title2HTV.setText(names[1]);
            mTopBarView.setTitle(names[1]);
        } else {
            mTopBarView.setTitle(title);
        }
        playHorRL = (RelativeLayout) findViewById(R.id.alarm_hor_layout);
        backHImg = (ImageView) findViewById(R.id.left_himg);
        playHImg = (ImageView) findViewById(R.id.play_himg);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        downloadHImg = (ImageView) findViewById(R.id.download_himg);
        downloadBgHImg = (ImageView) findViewById(R.id.download_bg_hor_img);
        backHImg.setOnClickListener(this);
        playHImg.setOnClickListener(this);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        downloadHImg.setOnClickListener(this);
        // The landscape play button starts with the pause icon, since playback begins by itself
        // when the surface is created.
        playHImg.setImageResource(R.drawable.selector_alarm_pause);
        currentTimeHorTV = (TextView) findViewById(R.id.current_pos_hor_textview);
        totalTimeHorTV = (TextView) findViewById(R.id.total_hor_textview);

        holder = playSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the library from drawing to a surface that is going away; surfaceCreated
                // attaches the new one.
                FunctionUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Connected and paused happens after onPause paused playback: if the user had
                // paused before, it stays paused and only the icons are refreshed, otherwise
                // goonPlay resumes.
                if (connected && isPaused) {
                    if (isPausedBeforeOnPause) {
                        isPaused = true;
                        showPausePlayState();
                    } else {
                        goonPlay();
                    }
                } else if (connected) {
                    // Connected and playing, so only the new surface has to be attached.
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                } else {
                    // Not connected yet: the surface is attached and playback is requested, which
                    // is where the alarm video first starts.
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    playByAcBufferStr(acBuffStr, alarmTime);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
            }
        });
        // Only the origin is reset here; width and height are set when the playback start event
        // arrives.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
    }

    /**
     * Maps a link state code to the connected and connecting flags and the overlay views. Only
     * states 1, 2, 3 and 8 are handled, and any other code changes nothing. linkStringId is a
     * string resource shown in the status text.
     */
    public void changeLinkState(int linkState, int linkStringId) {
        switch (linkState) {
            case 1:
                // 初始化连接
                connected = false;
                connecting = true;
                playCenterIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(linkStringId);
                loadingGifView.setVisibility(View.VISIBLE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 2:
                // 连接上
                connecting = false;
                connected = true;
                playCenterIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 3:
                // 连接失败
                isPaused = false;
                connected = false;
                connecting = false;
                playCenterIV.setVisibility(View.VISIBLE);
                // A non-positive id hides the status text instead of passing an invalid resource
                // id to setText.
                if (linkStringId > 0) {
                    linkStateTV.setText(linkStringId);
                    linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 8:
                // 断开连接
                connected = false;
                connecting = false;
                playCenterIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(linkStringId);
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
        }
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {
        // Reopens the stream closed in initSettings, with channelOfChannel and a null last
        // argument.
        ConnectUtil.octOpenStream(indexOfChannel, channelOfChannel, null);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Runs on the handler's thread for each event posted by onNotify or sent locally, such as
        // 4099 from the download buttons; what picks the event, and arg1, arg2 and obj carry its
        // data.
        switch (what) {
            case 2:
                updateRecordCount(arg1);
                break;
            case 167:
                // 远程播放回调
                switch (arg2) {
                    case 1:
                    case 2:
                    case 3:
                        // 播放进度
                        if (obj != null) {
                            try {
                                Log.i("报警视频 ", "播放进度：" + obj.toString());
                                // Colons are removed and the rest parsed as one integer: "12345"
                                // becomes 12345 and shows as 00:12 after dividing by 1000, while
                                // "00:01:05" becomes 105. A text that does not parse is logged and
                                // the previous position is kept.
                                String timestr = obj.toString().replaceAll(":", "");
                                Log.i("报警视频 ", "播放进度01：" + timestr);
                                currentProgress = Integer.parseInt(timestr);
                                Log.i("报警视频 ", "播放进度秒数：" + currentProgress);
                                currentTimeVerTV.setText(getTimeBySeconds(currentProgress / 1000));
                                currentTimeHorTV.setText(getTimeBySeconds(currentProgress / 1000));
                                progressBarVer.setProgress(currentProgress);
                                progressBarHor.setProgress(currentProgress);
                                MyLog.e(TAG, "currentProgress=" + currentProgress);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i("报警视频 ", "播放进度异常：" + e.toString());
                            }
                        }
                        break;
                    case 8:
                        //开始播放
                        changeLinkState(2, R.string.connecting1);
                        // The start event carries a JSON object whose "total" sets the seek bars'
                        // maximum and the total time; a different object type or a missing key
                        // throws, is caught, and leaves the previous maximum.
                        try {
                            JSONObject jo = ((JSONObject) obj);
                            if (jo != null) {
                                totalProgress = jo.getInteger("total");
                                totalTimeVerTV.setText(getTimeBySeconds(totalProgress / 1000));
                                totalTimeHorTV.setText(getTimeBySeconds(totalProgress / 1000));
                                MyLog.e(TAG, "totalProgress=" + totalProgress);
                                progressBarVer.setMax(totalProgress);
                                progressBarHor.setMax(totalProgress);
                                channel.setLastPortLeft(0);
                                channel.setLastPortBottom(0);

                                // The viewport is reset to the full play area for the current
                                // orientation: the swapped screen sides in landscape, the screen
                                // width by width_280 in portrait, matching the surface layout
                                // params.
                                int width = 0;
                                int height = 0;
                                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                    width = mScreenHeight;
                                    height = mScreenWidth;
                                } else {
                                    width = mScreenWidth;
                                    height = getResources().getDimensionPixelSize(R.dimen.width_280);
                                }
                                channel.setLastPortWidth(width);
                                channel.setLastPortHeight(height);
                                FunctionUtil.setViewPort(indexOfChannel, channel.getLastPortLeft(),
                                        channel.getLastPortBottom(), channel.getLastPortWidth(),
                                        channel.getLastPortHeight());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 50:
                        // 播放结束
                        stopAllFunc();
                        ToastUtil.show(JVAlarmPlayActivity.this, R.string.play_over);
                        MyLog.e("JVAlarmPlayActivity", "PlayEnd_PLAY_OVER");
                        playCenterIV.setVisibility(View.VISIBLE);
                        playCenterIV.setImageResource(R.drawable.selector_remote_play);

                        // The end of play resets position and flags, disables both seek bars until
                        // playByAcBufferStr enables them again, and shows the play icons so the
                        // center button can restart playback.
                        currentProgress = 0;
                        progressBarVer.setProgress(0);
                        progressBarHor.setProgress(currentProgress);
                        connected = false;
                        connecting = false;
                        isPaused = false;
                        progressBarVer.setEnabled(false);
                        progressBarHor.setEnabled(false);
                        playImg.setImageResource(R.drawable.selector_alarm_play);
                        playHImg.setImageResource(R.drawable.selector_alarm_play);
                        currentTimeVerTV.setText("" + getTimeBySeconds(currentProgress / 1000));
                        currentTimeHorTV.setText("" + getTimeBySeconds(currentProgress / 1000));
                        break;
                    case 57:
                        // 播放出错
                        stopAllFunc();
                        MyLog.e("JVAlarmPlayActivity", "PlayEnd_PLAY_ERROR");
                        changeLinkState(3, R.string.play_failed);

                        ToastUtil.show(this, R.string.play_failed);
                        // After a playback error the screen closes one second later through
                        // backMethod(false), which skips the landscape rotate and still asks first
                        // if a download is running.
                        SimpleTask.postDelay(new SimpleTask() {
                            @Override
                            public void onFinish(boolean doSuccess) {
                                backMethod(false);
                            }

                            @Override
                            public void doInBackground() {

                            }
                        }, 1000);
                        break;
                    case 119:
                        // 播放超时
                        stopAllFunc();
                        MyLog.e("JVAlarmPlayActivity", "PlayEnd_PLAY_TIMEOUT");
                        ToastUtil.show(this, R.string.play_timeout);
                        // Timeout leaves at once, with the same download prompt as above.
                        backMethod(false);
                        break;
                }
                break;
            case 166:
                // 下载录像 SDK回调的数据
                if (deviceIsBusy) {
                    // Download events are ignored once the device refused the download with status
                    // 1017, until a new download starts and clears the flag.
                    return;
                }
                // arg1 is the amount done and arg2 the file size, taken as bytes by the division
                // into whole megabytes, so 52428800 asks for 50 MB; without room the download is
                // cancelled and the buttons reset.
                hasDownLoadSize = arg1;
                downLoadFileSize = arg2;
                if (!hasSDCard(downLoadFileSize / 1024 / 1024, true)) {
                    dismissDialog();
                    ToastUtil.show(this, R.string.sdcard_notenough);
                    downloading = false;
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                    downloadImg.setVisibility(View.VISIBLE);
                    downloadHImg.setVisibility(View.VISIBLE);
                    downloadBgImg.setVisibility(View.GONE);
                    downloadBgHImg.setVisibility(View.GONE);

                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                }
                break;
            case 4084:
                // 下载结束
                if (deviceIsBusy) {
                    return;
                }
                // manulCancelDownload is set by cancelDownload, so an end event after a user
                // cancel is not reported as success; either way the counters reset.
                if (manulCancelDownload) {
                    downloading = false;
                    downloaded = false;
                    manulCancelDownload = false;
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                } else {
                    downloading = false;
                    // downloaded makes later taps on the download buttons show a toast instead of
                    // downloading the same clip again.
                    downloaded = true;
                    ToastUtil.show(JVAlarmPlayActivity.this,
                            R.string.video_download_success);
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                }
                break;
            case 231:
                // 下载状态回调
                if (arg2 == 1017) {
                    // 正在录像文件不允许下载
                    deviceIsBusy = true;
                    // Status 1017 sets deviceIsBusy, so the end and failure events of this attempt
                    // are ignored rather than shown as success or failure.
                    downloading = false;
                    downloadImg.setVisibility(View.VISIBLE);
                    downloadHImg.setVisibility(View.VISIBLE);
                    downloadBgImg.setVisibility(View.GONE);
                    downloadBgHImg.setVisibility(View.GONE);

                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(this, R.string.recording_file_not_download);
                }
                if (obj != null) {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what
                            + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj="
                            + obj.toString());
                } else {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what
                            + ";arg1=" + arg1 + ";arg2=" + arg2);
                }
                break;
            case 4085:
                // 下载失败
                if (deviceIsBusy) {
                    return;
                }
                downloading = false;
                downloadImg.setVisibility(View.VISIBLE);
                downloadHImg.setVisibility(View.VISIBLE);
                downloadBgImg.setVisibility(View.GONE);
                downloadBgHImg.setVisibility(View.GONE);

                hasDownLoadSize = 0;
                downLoadFileSize = 0;
                ToastUtil.show(JVAlarmPlayActivity.this, R.string.video_download_failed);
                break;
            case 161:
                // Only status events for this play window are handled.
                if (arg1 != indexOfChannel) {
                    break;
                }
                // Any status code outside the listed ones stops sound, disconnects the window and
                // finishes with RESULT_OK, handing the code back to the caller as the errorCode
                // extra.
                if (arg2 != -3 && arg2 != 25 && arg2 != 1 && arg2 != 2 && arg2 != 100 && arg2 != 101) {
                    stopAllFunc();

                    if (50 == arg2) {
                        ToastUtil.show(this, R.string.out_of_time);
                    }
                    FunctionUtil.disconnect(indexOfChannel);
                    changeLinkState(3, R.string.abnormal_closed);
                    Intent intentBack = new Intent();
                    intentBack.putExtra("errorCode", arg2);
                    JVAlarmPlayActivity.this.setResult(RESULT_OK, intentBack);
                    finish();
                }
                break;
            case 4628:
                dismissDialog();
                finish();
                break;
            case 4355:
                dismissCaptureWindow();
                break;
            case 4099:
                // 下载录像
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Without write permission, the permission is requested with code 123 and this
                // event returns without starting the download.
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    // Do not have permissions, request them now
                    String permissionName = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionName), 123, perms);
                    return;
                }
                // Storage is checked here with a size of 0; the real size is checked again in the
                // progress event once it is known.
                if (hasSDCard(0, true)) {
                    downloadImg.setVisibility(View.GONE);
                    downloadHImg.setVisibility(View.GONE);
                    downloadBgImg.setVisibility(View.VISIBLE);
                    downloadBgHImg.setVisibility(View.VISIBLE);

                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;

                    // Files go into one folder per day named yyyy-MM-dd, with the time of day in
                    // HH-mm-ss as the file name.
                    String downFileDir = SelfConsts.DOWNLOAD_VIDEO_PATH + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;
                    String downFileName = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".mp4";
                    downFileFullName = downFileDir + downFileName;
                    SuperFileUtils.createDirectory(downFileDir);

                    deviceIsBusy = false;
                    // The file name must be set before the download is opened, so both calls run
                    // in that order on one worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Jni.setDownloadFileName(indexOfChannel, downFileFullName);
		                    PlayBackUtil.octOpenDownload(indexOfChannel, acBuffStr, 0);
                        }
                    }).start();
                    // downloading is set right away, before the worker has opened the download, so
                    // leaving the screen already asks for confirmation.
                    downloading = true;
                }
                break;
        }
    }

    @Override
    public void onNotify(int arg0, int arg1, int arg2, Object obj) {
        // Library callbacks may come on any thread; posting them to the handler makes onHandler
        // run on the handler's looper, where views can be touched.
        handler.sendMessage(handler.obtainMessage(arg0, arg1, arg2, obj));
    }

    @Override
    public void onBackPressed() {
        backMethod(true);
    }

    private void backMethod(boolean fromKey) {
        // Only the back key in landscape just rotates back to portrait; every other call goes on
        // to leave, first asking for confirmation while a download runs.
        if (fromKey && Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            changeOrientation();
        } else {
            if (downloading) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.tips);
                builder.setMessage(getString(R.string.dev_update_downloading_cancel) + "?");
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        backAndFinish();
                    }
                });

                CustomDialog dialog = builder.create();
                // Back or a tap outside dismisses the prompt without leaving, so the download goes
                // on.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                backAndFinish();
            }
        }
    }

    /**
     * Stops sound and any running download on the calling thread, then shuts remote play down on a
     * worker thread and finishes on the UI thread once that is done.
     */
    public void backAndFinish() {
        stopAllFunc();
        cancelDownload();

        new Thread() {
            @Override
            public void run() {
                try {
                    connected = false;
                    connecting = false;
		            // Disabling remote play and disconnecting run off the UI thread, and finish
		            // waits for both.
		            PlayBackUtil.enableRemotePlay(indexOfChannel, false);
		            PlayBackUtil.disConnectPlayBack(indexOfChannel, 3);
		            runOnUiThread(new Runnable() {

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

    /**
     * Only sound is stopped here, and only when connected and isPlayingAudio is set; both sound
     * icons go back to off.
     */
    private void stopAllFunc() {
        if (connected) {
            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_alarm_ver_sound_off);
                soundHImg.setImageResource(R.drawable.selector_alarm_hor_sound_off);
            }
        }
    }
    /*
     * 播放控制
     * */

    public void goonPlay() {
        // The surface is reattached before playback resumes, mirroring pausePlay, which detaches
        // it first.
        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
        PlayBackUtil.goonRemotePlay(indexOfChannel, 1, 3);
        isPaused = false;
        showPausePlayState();
    }

    public void pausePlay() {
        FunctionUtil.pauseSurface(indexOfChannel);
        PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
        isPaused = true;
        showPausePlayState();
    }

    /**
     * When paused, only the small buttons change and the center button is left as it is; resuming
     * also hides the center button.
     */
    public void showPausePlayState() {
        if (isPaused) {
            playImg.setImageResource(R.drawable.selector_alarm_play);
            playHImg.setImageResource(R.drawable.selector_alarm_play);
        } else {
            playImg.setImageResource(R.drawable.selector_alarm_pause);
            playCenterIV.setImageResource(R.drawable.selector_remote_play_pause);
            playHImg.setImageResource(R.drawable.selector_alarm_pause);
            playCenterIV.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless downloading. Otherwise it cancels in the library, deletes the partial
     * file and sets manulCancelDownload so the end event that follows counts as a cancel.
     */
    public void cancelDownload() {
        MyLog.e("PlayUtil", "Cancel Download-deleteFile=" + downFileFullName + ";downloading=" + downloading);
        if (downloading) {
            downloading = false;
            MyLog.e(TAG, "Cancel Download-deleteFile=" + downFileFullName);
	        PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
            File deleteFile = new File(downFileFullName);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
            manulCancelDownload = true;
            hasDownLoadSize = 0;
            downLoadFileSize = 0;
            downloadImg.setVisibility(View.VISIBLE);
            downloadHImg.setVisibility(View.VISIBLE);
            downloadBgImg.setVisibility(View.GONE);
            downloadBgHImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            //分享界面返回键
            backMethod(true);
        } else if (id == R.id.content_lyt) {
            //分享布局
        } else if (id == R.id.share_img) {
            //分享
            String shareUrl = shareCaptureTV.getTag().toString();
            // The tag of shareCaptureTV holds the captured file path; getUriForFile needs a
            // provider with the package name plus ".fileprovider" as authority to turn it into a
            // content URI, and the type is set only for .jpg and .mp4.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(shareUrl));
            Intent shareIntent = new Intent();
            //设置分享行为
            shareIntent.setAction(Intent.ACTION_SEND);
            //设置分享内容
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            //设置分享内容的类型
            if (shareUrl.endsWith(".jpg")) {
                shareIntent.setType("image/*");
            } else if (shareUrl.endsWith(".mp4")) {
                shareIntent.setType("video/*");
            }
            dismissCaptureWindow();
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        } else if (id == R.id.share_capture_img) {
            //分享缩略图 点击查看
            String url = shareCaptureTV.getTag().toString();
            if (url != null && !"".equalsIgnoreCase(url)) {
                dismissCaptureWindow();
                // A .jpg opens in JVBigImageActivity and an .mp4 through tryPlayVideo; any other
                // extension only closes the capture window.
                if (url.endsWith(".jpg")) {
                    Intent intentPicture = new Intent();
                    intentPicture.setClass(this, JVBigImageActivity.class);
                    intentPicture.putExtra("filePath", url);
                    startActivity(intentPicture);
                } else if (url.endsWith(".mp4")) {
                    SuperCommonUtils.tryPlayVideo(this, url);
                }
            } else {
                MyLog.e(TAG, "showPhoto-url=null");
            }
        } else if (id == R.id.left_himg) {
            //横屏返回
            changeOrientation();
        } else if (id == R.id.play_himg || id == R.id.play_img) {
            // Play and pause only toggle while connected; while connecting or after play has ended
            // the tap does nothing, and a restart goes through the center button.
            if (connecting && !connected) {
                return;
            } else {
                if (connected || connecting) {
                    if (connected) {
                        if (isPaused) {
                            goonPlay();
                        } else {
                            pausePlay();
                        }
                    }
                }
            }
        } else if (id == R.id.play_imageview) {
            MyLog.e("8888888888888", "play-2");
            // Restarts after end or failure: icons show pause, the surface is reattached and the
            // same buffer is requested again, which clears progress and re-enables the seek bars.
            playImg.setImageResource(R.drawable.selector_alarm_pause);
            playHImg.setImageResource(R.drawable.selector_alarm_pause);
            FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
            playByAcBufferStr(acBuffStr, alarmTime);
        } else if (id == R.id.sound_himg || id == R.id.sound_img) {
            //声音打开与关闭
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            }
            // sound toggles audio for the window, and both icons follow the boolean it returns.
            if (sound(indexOfChannel)) {
                soundImg.setImageResource(R.drawable.selector_alarm_ver_sound_open);
                soundHImg.setImageResource(R.drawable.selector_alarm_hor_sound_open);
            } else {
                soundImg.setImageResource(R.drawable.selector_alarm_ver_sound_off);
                soundHImg.setImageResource(R.drawable.selector_alarm_hor_sound_off);
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_img) {
            //截图 拍照
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            }
            capture(indexOfChannel);
        } else if (id == R.id.download_himg || id == R.id.download_img) {
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }
            // A finished download is not repeated; the request goes through the handler as event
            // 4099, where the permission and storage checks happen.
            if (downloaded) {
                ToastUtil.show(this, R.string.dev_update_downloaded);
                return;
            }
            //下载报警视频
            handler.sendEmptyMessage(4099);
        } else if (id == R.id.notfull_himg || id == R.id.full_img) {
            //切换横竖屏
            changeOrientation();
        } else if (id == R.id.playsurface) {
            //横竖屏通用的播放页面
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                if (playHorRL.getVisibility() == View.VISIBLE) {
                    playHorRL.setVisibility(View.GONE);
                } else {
                    playHorRL.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * onProgressChanged records every change, including those set from progress events, since
     * fromUser is not checked; the seek is sent only when a drag ends, using the last value
     * recorded.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 拖动结束
            currentProgress = seekProgress;
            // currentProgress is set at once so the stored position matches the target before the
            // next progress event.
            PlayBackUtil.seekToPosition(indexOfChannel, seekProgress, 3);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 开始拖动
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // 拖动的时候
            seekProgress = progress;
        }
    };

    // 手势：拖动、缩放画面，单击切换横屏控制栏
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener() {
        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle) {
            // Viewport math uses the surface size in pixels with a bottom-left origin; a drag adds
            // the gesture vector to left and bottom, and a zoom rescales around the pinch
            // midpoint.
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            boolean changed = true;
            switch (direction) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // 拖动
                    left += vector.x;
                    bottom += vector.y;
                    break;
                case 5:
                case 6: {
                    // 缩放
                    if (width <= viewWidth && distance <= 0) {
                        changed = false;
                        break;
                    }
                    // Scale is 1 plus the vector relative to the view, using the larger axis when
                    // spreading and the smaller when pinching; with a 1080-wide view and vector.x
                    // of 108 the factor is 0.1 and the scale 1.1.
                    float factorX = (float) vector.x / viewWidth;
                    float factorY = (float) vector.y / viewHeight;
                    float factor;
                    if (distance > 0) {
                        factor = factorX > factorY ? factorX : factorY;
                    } else {
                        factor = factorX < factorY ? factorX : factorY;
                    }
                    // The offsets are the midpoint's distance from the viewport origin, with y
                    // flipped from the top-origin touch point; scaling them keeps that point
                    // fixed, so left 0, middle.x 540 and scale 1.1 give left 540 - 594 = -54 and
                    // width 1188.
                    float offsetX = middle.x - left;
                    float offsetY = viewHeight - middle.y - bottom;
                    float scale = factor + 1.0F;
                    left = middle.x - (int) (offsetX * scale);
                    bottom = viewHeight - middle.y - (int) (offsetY * scale);
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                    // A result at least as large as the view keeps the zoom; one that falls short
                    // on either side snaps back to the full view at origin 0.
                    if (width > viewWidth && height >= viewHeight) {
                        // 放大上限 4000
                        if (width > 4000 || height > 4000) {
                            int lastWidth = channel.getLastPortWidth();
                            int lastHeight = channel.getLastPortHeight();
                            float ratio;
                            if (lastWidth > lastHeight) {
                                ratio = 4000.0F / lastWidth;
                                width = 4000;
                                height = (int) (lastHeight * ratio);
                            } else {
                                ratio = 4000.0F / lastHeight;
                                width = (int) (lastWidth * ratio);
                                height = 4000;
                            }
                            left = middle.x - (int) (offsetX * ratio);
                            bottom = viewHeight - middle.y - (int) (offsetY * ratio);
                        }
                    } else {
                        // 缩小到原始大小
                        width = viewWidth;
                        height = viewHeight;
                        left = 0;
                        bottom = 0;
                    }
                    break;
                }
                case 7:
                    // 单击
                    if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                        if (playHorRL.getVisibility() == View.VISIBLE) {
                            playHorRL.setVisibility(View.GONE);
                        } else {
                            playHorRL.setVisibility(View.VISIBLE);
                        }
                    }
                    changed = false;
                    break;
                default:
                    changed = false;
                    break;
            }
            // Clamps so the picture always covers the view: left stays between viewWidth - width
            // and 0, and bottom likewise; with width 1188 in a 1080 view, left -200 becomes -108
            // and left 30 becomes 0.
            if (changed) {
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                if (bottom + height < viewHeight) {
                    bottom = viewHeight - height;
                } else if (bottom > 0) {
                    bottom = 0;
                }
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(bottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                FunctionUtil.setViewPort(indexOfChannel, left, bottom, width, height);
            }
        }
    });

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // playConfiguration is updated before the superclass runs, so later orientation checks in
        // this class see the new value.
        this.playConfiguration = newConfig;
        super.onConfigurationChanged(newConfig);
    }

    // 切换前按目标方向恢复原始画面大小
    public void changeOriginSize() {
        // Called before the rotation is requested, so it reads the current orientation and applies
        // the other one's size: from landscape the portrait area of screen width by width_280,
        // from portrait the swapped screen sides.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        int width = 0;
        int height = 0;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            width = mScreenWidth;
            height = getResources().getDimensionPixelSize(R.dimen.width_280);
        } else {
            width = mScreenHeight;
            height = mScreenWidth;
        }
        channel.setLastPortWidth(width);
        channel.setLastPortHeight(height);
        FunctionUtil.setViewPort(indexOfChannel, channel.getLastPortLeft(), channel.getLastPortBottom(), channel.getLastPortWidth(), channel.getLastPortHeight());
    }

    /**
     * Resets the viewport first, then swaps layout params, top bar, seek bars and full-screen mode
     * by the current orientation and requests the opposite one; playConfiguration only changes
     * later, in onConfigurationChanged.
     */
    private void changeOrientation() {
        changeOriginSize();
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            playLayout.setLayoutParams(reParamsVerMargin50);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            // The landscape controls are hidden on the way back to portrait; in landscape they are
            // toggled by tapping the surface.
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
     * Starts remote playback of the buffer string: it shows the connecting state, clears the
     * position, re-enables seeking and asks PlayBackUtil to play. Start, progress and end events
     * come back through onHandler, and alarmTime is only logged.
     */
    private void playByAcBufferStr(String acBuffStr, String alarmTime) {
        if (acBuffStr == null || "".equalsIgnoreCase(acBuffStr)) {
            return;
        }
        changeLinkState(1, R.string.connecting1);
        currentProgress = 0;
        progressBarHor.setProgress(0);
        progressBarVer.setProgress(0);
        progressBarVer.setEnabled(true);
        progressBarHor.setEnabled(true);

        Log.i("报警视频", "acBuffStr :" + acBuffStr + " alarmTime:" + alarmTime);
	    PlayBackUtil.playByFilePath(indexOfChannel, acBuffStr, 3);
    }

    @Override
    protected void onPause() {
        // While playing, the copy is false and pausePlay sets isPaused, so surfaceCreated resumes
        // on return; if the user had paused, the saved true keeps it paused. Sound is stopped
        // either way.
        isPausedBeforeOnPause = isPaused;
        stopAllFunc();
        if (connected && !isPaused) {
            pausePlay();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Two-digit formats for getTimeBySeconds: minutes and seconds below an hour, hours, minutes
     * and seconds from an hour on.
     */
    public static final String FORMATTER_HOUR_MIN_SECONDS1 = "%02d";
    public static final String FORMATTER_HOUR_MIN_SECONDS2 = "%02d:%02d";
    public static final String FORMATTER_HOUR_MIN_SECONDS3 = "%02d:%02d:%02d";

    //把秒转成 时:分:秒
    public String getTimeBySeconds(int seconds) {
        // Under 60 the minutes are 0, so 0 gives 00:00 and 45 gives 00:45; 75 gives 01:15 and 3725
        // gives 01:02:05, with hours not held to two digits.
        String formatter = "";
        if (seconds < 60) {
            formatter = String.format(FORMATTER_HOUR_MIN_SECONDS2, 0, seconds);
        } else if (seconds >= 60 && seconds < 3600) {
            int minute = seconds / 60;
            int second = seconds % 60;
            formatter = String.format(FORMATTER_HOUR_MIN_SECONDS2, minute, second);
        } else if (seconds >= 3600) {
            int hour = seconds / 3600;
            int minute = (seconds % 3600) / 60;
            int second = (seconds % 3600) % 60;
            formatter = String.format(FORMATTER_HOUR_MIN_SECONDS3, hour, minute, second);
        }
        return formatter;
    }

    //把 时:分:秒 转成秒
    private int formatTimeInt(String timeStr) {
        // Expects exactly hours, minutes and seconds, so "01:02:03" gives 3723; null or empty
        // returns 0, and fewer than three parts or a non-number throws.
        int time = 0;
        if (!TextUtils.isEmpty(timeStr)) {
            String[] arrTime = timeStr.split(":");
            int hour = Integer.parseInt(arrTime[0]);
            int minute = Integer.parseInt(arrTime[1]);
            int second = Integer.parseInt(arrTime[2]);
            time = hour * 60 * 60 + minute * 60 + second;
        }
        return time;
    }
}
