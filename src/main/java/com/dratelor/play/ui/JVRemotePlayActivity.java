/*
 * Plays recorded video files from one channel of a remote device, with a file list, time ruler,
 * seek bars, pinch zoom, snapshot, recording, speed control and download. initSettings reads the
 * intent extras, and initUi builds the views and, outside alarm mode, searches today's files.
 * onNotify re-posts native callbacks on the inherited handler, the same queue that carries the
 * delayed 4109 and DOWNLOAD_TIME_OUT messages, and onHandler switches on those codes. The
 * connected, connecting and isPaused flags, mostly set through changeLinkState, gate the buttons.
 * Alarm mode plays one buffer string from the intent, and isNeedConnect mode first waits for
 * connectCallBack.
 */
package com.dratelor.play.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play.R;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.DotView;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.play.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.play.view.PixScrollView;
import com.dratelor.play.view.ScrollHandler;
import com.dratelor.play2.ui.PlaybackViewPagerAdapter;
import com.dratelor.play2.ui.RemoteVideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Builds on PlayActivity for the handler, playConfiguration, the screen sizes, viewPortion,
 * reParamsVer, isPlayingAudio and the record, sound, capture and dialog helpers. indexOfChannel is
 * the handle passed to every FunctionUtil and PlayBackUtil call, so all player, download and
 * viewport actions here target that one slot.
 */
public class JVRemotePlayActivity extends PlayActivity {
    /**
     * Used both as a handler message code and as a watchdog. 4099 posts it 10 s ahead, and the
     * first 166 progress report removes it without posting it again, so it only guards the wait
     * for the first progress report. When it fires, the download is cancelled and the partial file
     * is deleted.
     */
    private static final int DOWNLOAD_TIME_OUT = 11;
    private static final String TAG = "JVRemotePlayBackActivity";
    /**
     * Filled only in alarm mode: acBuffStr is handed to playByAcBufferStr as the play request, and
     * alarmTime positions the ruler.
     */
    private String alarmTime,acBuffStr;
    private RemoteVideoAdapter remoteVideoAdapter;
    private PixScrollView timeScrollView;
    private TopBarLayout mTopBarView;
    private LinearLayout timeScaleViewLayout,remoteFileListLayout;
    private RelativeLayout playHorRL;
    private ImageView playImg,playIV,backHImg,playHImg,soundHImg,captureHImg,
            recordHImg,soundImg,captureImg,recordImg,fullImg,notFullHImg,mPlayAccelerate,mPlayDecelerate,mPlayRestore;
    private TextView titleHTV,linkStateTV,noDataTV,mSpeedTxt;
    private SurfaceHolder holder;
    /**
     * year, month and day come from currentDate in searchRemoteData and are reused by
     * getPlayFileString, so they must belong to the list held in videoList. currentProgress counts
     * 167 frame reports against totalProgress, which case 8 of message 167 reads from "total".
     * seekProgress holds the last seek bar value until the drag ends.
     */
    private int year, month, day,currentProgress,deviceType, indexOfChannel,channelOfChannel,totalProgress,seekProgress;
    private SurfaceView playSurface;
    private ListView remoteLV;
    private GifView loadingGifView,loadingFileGifView;
    private SeekBar progressBarVer,progressBarHor;
    private int mCurrentResId;
    private String currentDate;
    private List<View> mViews;
    private ViewPager mViewPager;
    private RelativeLayout remotePlayLayout,playLayout;
    private ArrayList<RemoteRecord> videoList;
    private PlaybackViewPagerAdapter mPagerAdapter;
    private DotView mIndicator;
    /**
     * connected and connecting are changed mainly by changeLinkState. isPausedBeforeOnPause keeps
     * the user's own pause across onPause, so surfaceCreated can tell it from the pause that
     * onPause forces. isSoundOpen keeps whether audio was on when the user paused, so it can be
     * reopened on resume.
     */
    private boolean isAlarm, hasTimeStamp = false, connected = false,connecting=false,isPausedBeforeOnPause=false,
            isRecoding = false,isPaused = false,isSoundOpen=false,isJFH;
    /**
     * isNeedConnect stays true until message 162 reaches connectCallBack. Until then, 161 and 162
     * are diverted there, surfaceCreated skips resumeVideoInit and the date picker is blocked.
     * isNeedDisconnect marks that this page opened the connection, so freeMe closes it.
     */
    private boolean isNeedConnect = false,isNeedDisconnect = false;
    private String rulerDefaultPos = "00:00:00";
    /**
     * currentScrollIndex is -1 until playAtIndex starts a file, and after that it is the index of
     * that file in videoList. speedChangeTimes is the net count of accelerate minus decelerate
     * taps, reset by restore. For example, two accelerate taps and one decelerate tap leave 1, and
     * one faster step is applied again whenever a new file starts.
     */
    private int currentScrollIndex = -1,speedChangeTimes=0;
    private Calendar rightNow = Calendar.getInstance();
    private Channel channel= new Channel();
    private Device mDevice;
    /**
     * hasDownLoadSize and downLoadFileSize mirror arg1 and arg2 of message 166. Both are reset to
     * 0 whenever a download ends, fails, times out or is cancelled.
     */
    private int connectResult = -1,hasDownLoadSize=0,
            downLoadFileSize=0;
    private CustomDialog downloadDialog;
    private boolean downloading = false,isSupportVIFrame;
    /**
     * Full path of the file the current download writes to; the timeout and disconnect branches
     * delete it when it exists.
     */
    private String downFileFullName = "";
    private SeekBar seekBar = null;
    private TextView progressTV = null;
    private TextView tipTV = null;
    private boolean isFullScreen= false;
    /**
     * Both seek bars share this listener, so dragging either one moves the same playback.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every change is stored, including those the code makes through setProgress, but only
            // the value at the end of a drag is used.
            seekProgress = progress;
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // currentProgress jumps to the dropped position so later 167 frame reports count on
            // from there, and one seek is issued per drag rather than one per change. Example:
            // dropping at 300 of 1200 seeks to 300, and the next frame report shows 301.
            currentProgress = seekProgress;
            PlayBackUtil.seekToPosition(indexOfChannel, seekProgress, 0);
        }
    };

    /**
     * The clicked position is an index into videoList, the list the adapter was given in case
     * 4088. A paused page is first switched back to playing, so the new file does not start under
     * a pause icon.
     */
    AdapterView.OnItemClickListener onItemClickListener = (adapterView, view, i, l) -> {
       // 如果连接成功时暂停状态，点击视频列表时自动开始播放
        if (isPaused) {
            isPaused = false;
            showPausePlayState();
        }
        playAtIndex(i);
        // playAtIndex may have disconnected an earlier playback, so the surface is attached again
        // after the new play request.
        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
    };

    /**
     * Called by the time ruler with the time it points to. The time is clamped to the day and
     * rebuilt as "HH:mm:ss" before use.
     */
    private ScrollHandler scrollHandler = new ScrollHandler() {
        @Override
        public void scrollTo(String time, int hour, int minute, int second) {
            // Any hour of 24 clamps, because minute >= 0 holds for every non-negative minute. Both
            // 24:30:00 and 25:10:00 become 24:00:00, while -1:00:00 and 00:-5:00 become 00:00:00.
            if (hour > 24 || (hour == 24 && (minute >= 0 || second >= 0))) {
                hour = 24;
                minute = 0;
                second = 0;
            } else if (hour < 0 || (hour == 0 && (minute < 0 || second < 0))) {
                hour = 0;
                minute = 0;
                second = 0;
            }
            time = String.format("%02d:%02d:%02d", hour, minute, second);
            // Outside alarm mode the time picks a file through getVideoIndex. Alarm mode has one
            // fixed buffer, so it only moves the ruler.
            if (!isAlarm) {
                int index = getVideoIndex(hour, minute, second);
                // Pointing into the file already playing changes nothing, so small ruler moves
                // inside that file do not restart playback.
                if (index == currentScrollIndex) {
                    return;
                }
                // Any pending selection is dropped first, so only the last ruler position held for
                // a full second is acted on. A time before the first file, or after the end of the
                // last one, gives -1 and a toast.
                handler.removeMessages(4109);
                if (index < 0) {
                    ToastUtil.show(JVRemotePlayActivity.this,getResources().getString(R.string.video_nodata_failed));
                } else {
                    // manuScroll is consumed here, so at most one delayed selection is queued each
                    // time the flag is set again.
                    if (timeScrollView.manuScroll) {
                        timeScrollView.manuScroll = false;
                        // select the file after the ruler has stopped for a second
                        handler.sendMessageDelayed(handler.obtainMessage(4109, index, 0, null), 1000);
                    }
                }
            } else {
                timeScrollView.scrollToTime(time);
            }
        }
    };
    /**
     * Keeps a zoom viewport in the channel's lastPort fields, with u and v measured from the
     * bottom-left corner of the surface. After each accepted gesture the viewport is pushed to
     * FunctionUtil.setViewPort.
     */
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(
            new MyGestureDispatcher.OnGestureListener() {
                @Override
                public void onGesture(int type, int timeout, Point src, Point dest) {
                    int u, v, w, h;
                    boolean bGesture = false;
                    int scrnw = playSurface.getWidth();
                    int scrnh = playSurface.getHeight();
                    u = channel.getLastPortLeft();
                    v = channel.getLastPortBottom();
                    w = channel.getLastPortWidth();
                    h = channel.getLastPortHeight();

                    switch (type) {
                        // Types 0x01 to 0x04 pan by adding src as an offset, and only in landscape
                        // full screen. In portrait they leave bGesture false and nothing is sent.
                        case 0x01:
                        case 0x03:
                            if ((Configuration.ORIENTATION_PORTRAIT != playConfiguration.orientation) && isFullScreen) {
                                u += (int) src.x;
                                v += (int) src.y;
                                bGesture = true;
                            }
                            break;
                        case 0x02:
                        case 0x04:
                            if ((Configuration.ORIENTATION_PORTRAIT != playConfiguration.orientation) && isFullScreen) {
                                u += (int) src.x;
                                v += (int) src.y;
                                bGesture = true;
                            }
                            break;
                        case 0x05:
                        case 0x06:
                            // Zoom runs when timeout is positive or the view is already wider than
                            // the surface, so shrinking a view that already fits the surface is
                            // ignored. A positive timeout takes the larger of the relative x and y
                            // moves; otherwise the smaller one is used.
                            if (w > scrnw || timeout > 0) {
                                bGesture = true;
                                float dW = (float) src.x / scrnw;
                                float dH = (float) src.y / scrnh;
                                float scale = timeout > 0 ? Math.max(dW, dH) : Math.min(dW, dH);
                                int absX = dest.x - u;
                                int absY = (scrnh - dest.y) - v;// 原始坐标是反向的
                                // u and v are recomputed so the point under dest stays fixed.
                                // Example: a surface 1000 wide with u 0, w 1000, dest.x 500 and
                                // scale 0.1 gives absX 500, u = 500 - 550 = -50 and w 1100, and
                                // pixel 500 still shows the same picture point.
                                u = dest.x - (int) (absX * (1 + scale));
                                v = (scrnh - dest.y) - (int) (absY * (1 + scale));
                                w = (int) (w * (1 + scale));
                                h = (int) (h * (1 + scale));
                                // A viewport that ends up smaller than the surface in either
                                // direction is reset to exactly the surface, so zooming out stops
                                // at fit-to-screen.
                                if (w > scrnw && h >= scrnh) {
                                    if (w > 4000 || h > 4000) {
                                        // limit the viewport to 4000 px
                                        int lastW = channel.getLastPortWidth();
                                        int lastH = channel.getLastPortHeight();
                                        float limitScale;
                                        if (lastW > lastH) {
                                            limitScale = 4000 / (float) lastW;
                                            w = 4000;
                                            h = (int) (lastH * limitScale);
                                        } else {
                                            limitScale = 4000 / (float) lastH;
                                            w = (int) (lastW * limitScale);
                                            h = 4000;
                                        }
                                        u = dest.x - (int) (absX * limitScale);
                                        v = (scrnh - dest.y) - (int) (absY * limitScale);
                                    }
                                } else {
                                    u = 0;
                                    v = 0;
                                    w = scrnw;
                                    h = scrnh;
                                }
                            }
                            break;
                        case 0x07:
                            // Tap gesture: toggles the landscape control bar, the same toggle the
                            // playsurface branch of onClick does.
                            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation || isFullScreen) {
                                if (View.VISIBLE == playHorRL.getVisibility()) {
                                    playHorRL.setVisibility(View.GONE);
                                } else {
                                    playHorRL.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                    }

                    // Clamps the viewport so it always covers the surface. Example: on a surface
                    // 1000 wide, w 1200 and u -300 put the right edge at 900, so u becomes -200,
                    // and a u of 50 becomes 0. The same holds vertically for v and h.
                    if (bGesture) {
                        if (u + w < scrnw) {
                            u = scrnw - w;
                        } else if (u > 0) {
                            u = 0;
                        }

                        if (v + h < scrnh) {
                            v = scrnh - h;
                        } else if (v > 0) {
                            v = 0;
                        }
                        channel.setLastPortLeft(u);
                        channel.setLastPortBottom(v);
                        channel.setLastPortWidth(w);
                        channel.setLastPortHeight(h);
                        FunctionUtil.setViewPort(indexOfChannel, u, v, w, h);
                    }
                }
            });


    /**
     * Shows the searching state and asks the device for the recordings of currentDate; the list
     * arrives later as message 4088. currentDate is "year-month-day" without zero padding, as
     * built in initUi and by the date picker. The parsed parts are kept in the fields for later
     * play and download requests.
     */
    public void searchRemoteData() {
        MyLog.e(TAG, "ceshi_searchRemoteData_E");
        changeLinkState(1, R.string.video_searching);
        noDataTV.setVisibility(View.GONE);
        loadingFileGifView.setVisibility(View.VISIBLE);
        String temStr = this.currentDate;

        Log.i("YBLLLDATA","  1111  temStr   "+temStr);

        String[] strs = temStr.split("-");

        year = Integer.parseInt(strs[0]);
        month = Integer.parseInt(strs[1]);
        day = Integer.parseInt(strs[2]);
        PlayBackUtil.checkRemoteFileList(indexOfChannel, channelOfChannel,year, month, day, 0);
        MyLog.e(TAG, "ceshi_searchRemoteData_X");
    }

    /**
     * Reads the launch extras. initUi branches on isAlarm and surfaceCreated on isNeedConnect, so
     * this must run before them. Alarm mode wins over isNeedConnect when both are set. In connect
     * mode, a deviceJson that fastjson does not turn into a Device ends the page at once.
     */
    @Override
    protected void initSettings() {
        Intent intent = getIntent();
        if (null != intent) {
            deviceType = intent.getIntExtra("DeviceType", 0);
            indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            isSupportVIFrame = intent.getBooleanExtra("isSupportVIFrame", false);
            MyLog.e("SupportVIFrame", "JVRemotePlayActivity，initSettings：isSupportVIFrame="+isSupportVIFrame);
            isJFH = intent.getBooleanExtra("isJFH", false);
            isAlarm = intent.getBooleanExtra("isAlarm", false);
            isNeedConnect = intent.getBooleanExtra("isNeedConnect", false);

            if (isAlarm) {
                acBuffStr = intent.getStringExtra("acBuffStr");
                alarmTime = intent.getStringExtra("alarmTime");
                ToastUtil.show(JVRemotePlayActivity.this,alarmTime);
            }else if (isNeedConnect){
                isNeedDisconnect = true;
                channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
                String deviceString = intent.getStringExtra("deviceJson");
                mDevice = JSON.parseObject(deviceString, Device.class);
                if (mDevice == null) {
                    ToastUtil.show(JVRemotePlayActivity.this, R.string.abnormal_closed);
                    finish();
                }
            }
        }

        MyLog.e(TAG, "ceshi_initSetting");
        MyLog.e(TAG, "ceshi_initSetting,indexOfChannel="+indexOfChannel+",channelOfChannel="+channelOfChannel);
    }

    /**
     * Handles every message code on the handler queue. Results for a connection this page is still
     * opening are diverted first, so the generic 161 teardown below does not see them.
     */
    @Override
    public void onHandler(int type, int arg1, int arg2, Object extraData) {
        // While the connection this page waits for is pending, its results go to connectCallBack.
        if (isNeedConnect && (type == 161 || type == 162)) {
            connectCallBack(type, arg1, arg2, extraData);
            return;
        }
        switch (type) {
            case 2: {
                // Message 2 carries a count in arg1, which is handed to the inherited
                // updateRecordCount.
                updateRecordCount(arg1);
            }
            break;
            case 166:
                // Any progress report cancels the DOWNLOAD_TIME_OUT watchdog. Reports that arrive
                // after downloading was cleared are otherwise ignored.
                this.handler.removeMessages(DOWNLOAD_TIME_OUT);
                if (downloading) {
                    this.hasDownLoadSize = arg1;
                    this.downLoadFileSize = arg2;
                    // The total size is turned into megabytes by integer division before the
                    // storage check. For example, 52,428,800 gives 50, and anything under 1 MB
                    // asks for 0.
                    if (!hasSDCard(this.downLoadFileSize / 1024 / 1024, true)) {
                        dismissDialog();
                        ToastUtil.show(JVRemotePlayActivity.this, R.string.sdcard_notenough);
                        downloading = false;
                        PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    } else {
                        // The first report after a start has no dialog yet, so the waiting dialog
                        // from 4099 is closed and the progress dialog opens at 0. Later reports
                        // update that same dialog.
                        if (downloadDialog == null || !downloadDialog.isShowing()) {
                            dismissDialog();
                            createDownloadProDialog(this.downLoadFileSize, 0, true);
                        } else {
                            createDownloadProDialog(this.downLoadFileSize, this.hasDownLoadSize, true);
                        }
                    }
                }
                break;
            case 4084:
                // 4084 and 4085 end a download with the success or the failure toast.
                // showDownloadBack then puts the play controls into the idle state, because 4099
                // stopped playback before downloading. Both act only while downloading is set, so
                // a report that arrives after a cancel shows nothing.
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(JVRemotePlayActivity.this, R.string.video_download_success);
                    downloading = false;
                    showDownloadBack();
                }
                break;
            case 4085:
                dismissDialog();
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(JVRemotePlayActivity.this, R.string.video_download_failed);
                    downloading = false;
                    showDownloadBack();
                }
                break;
            // The watchdog fired before any progress arrived: the transfer is cancelled and the
            // partial file, if any, is removed. The catch keeps a failing delete from escaping the
            // handler.
            case DOWNLOAD_TIME_OUT:
                try {
                    dismissDialog();
                    downloading = false;
                    downLoadFileSize = 0;
                    hasDownLoadSize = 0;
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                    File delFile = new File(downFileFullName);
                    if (delFile.exists()) {
                        delFile.delete();
                    }
                    ToastUtil.show(JVRemotePlayActivity.this, R.string.video_download_failed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4088: {
                // remote file list search result
                byte[] resultBytes = (byte[]) extraData;
                // The raw bytes are decoded with deviceType and channelOfChannel. A non-empty list
                // is bound to the list view, and its first file starts playing.
                videoList = PlayBackUtil.decodeCallBackCloudRemoteList(resultBytes, deviceType, channelOfChannel);
                MyLog.e(TAG, "ceshi_searchRemoteData_Result=" + resultBytes.toString());
                if (videoList != null && videoList.size() != 0) {
                    remoteVideoAdapter.setData(videoList);
                    remoteLV.setAdapter(remoteVideoAdapter);
                    remoteVideoAdapter.notifyDataSetChanged();
                    playAtIndex(0);
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                } else {
                    // For a null or empty result the adapter still gets the list, which clears
                    // rows left from an earlier day. The page then switches to the no-data state
                    // with the ruler back at midnight.
                    remoteVideoAdapter.setData(videoList);
                    remoteVideoAdapter.notifyDataSetChanged();
                    noDataTV.setVisibility(View.VISIBLE);
                    progressBarVer.setProgress(0);
                    progressBarHor.setProgress(0);
                    changeLinkState(8, R.string.video_nodata_failed);
                    timeScrollView.scrollToTime(rulerDefaultPos);
                }
                loadingFileGifView.setVisibility(View.GONE);
            }
            break;
            case 4099: {
                // start downloading the file at index arg1
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // Without storage permission, the request is raised with code 123 and nothing is
                // downloaded. The user has to start the download again after granting it.
                if (!EasyPermissions.hasPermissions(this, permissions)) {
                    String permissionNames = CommonPermissionUtils.getInstance()
                            .getNameByPermissionArray(this, permissions);
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.permission_request, permissionNames), 123, permissions);
                    return;
                }
                // Recording and audio are stopped and playback is disconnected before the download
                // starts. connected and connecting are cleared, so after the download the play
                // button replays currentScrollIndex instead of resuming.
                if (connecting || connected) {
                    stopRecordAndAudioFunc();
                    playImg.setImageResource(R.drawable.selector_remote_play);
                    playIV.setImageResource(R.drawable.selector_remote_play);
                    playHImg.setImageResource(R.drawable.ic_remote_play_hor);
                    playIV.setVisibility(View.VISIBLE);
                    PlayBackUtil.disConnectPlayBack(indexOfChannel, 0);
                    FunctionUtil.pauseSurface(indexOfChannel);
                }
                // The watchdog is armed before the storage check. When hasSDCard(0, true) fails,
                // it is removed again along with the waiting dialog.
                handler.sendEmptyMessageDelayed(DOWNLOAD_TIME_OUT, 10000);
                connecting = false;
                connected = false;
                MyLog.e("8888888888888", "download-before,isPaused=" + isPaused + ";connecting=" + connecting
                        + ";connected=" + connected);
                changeLinkState(3, -1);
                playImg.setImageResource(R.drawable.selector_remote_play);
                playIV.setImageResource(R.drawable.selector_remote_play);
                playHImg.setImageResource(R.drawable.ic_remote_play_hor);
                createDialog(R.string.waiting, true);
                if (hasSDCard(0, true)) {
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    MyLog.e(TAG, "download_sv7--00:hasDownLoadSize=" + hasDownLoadSize
                            + ";downLoadFileSize=" + downLoadFileSize);
                    downloadDialog = null;
                    // The request string is built from the same record and from the year, month
                    // and day of the search, so the list and those fields must match.
                    String fileString = PlayBackUtil.getPlayFileString(false, videoList.get(arg1), isJFH,
                            deviceType, year, month, day, arg1, false);
                    MyLog.e(TAG, "AboutPlay_RemotePlay_Download_acBuffStr=" + fileString);
                    fileString.getBytes();
                    // The target folder is named after the download day and the file after the
                    // download time in "HH-mm-ss", not after the recording's own time.
                    String downloadDir = SelfConsts.DOWNLOAD_VIDEO_PATH + DateUtils.getCurrentDate("yyyy-MM-dd")
                            + File.separator;
                    String fileName = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".mp4";
                    downFileFullName = downloadDir + fileName;
                    SuperFileUtils.createDirectory(downloadDir);
                    PlayBackUtil.startDownloadFile(indexOfChannel, fileString, downFileFullName, 0);
                    downloading = true;
                } else {
                    handler.removeMessages(DOWNLOAD_TIME_OUT);
                    dismissDialog();
                }
            }
            break;
            case 4628:
                dismissDialog();
                finish();
                break;
            case 4355:
                dismissCaptureWindow();
                break;
            case 4109:
                // Delayed selection from scrollHandler, with the file index in arg1. For a
                // negative index the ruler moves back to the playing file, using fileDate when the
                // record has no start time. If currentScrollIndex is still -1, get throws and the
                // catch ends the step.
                try {
                    if (arg1 < 0) {
                        ToastUtil.show(JVRemotePlayActivity.this, getResources().getString(R.string.video_nodata_failed));
                        // 定位到原位置
                        if (videoList.get(currentScrollIndex).getStartTime() == null
                                || "".equalsIgnoreCase(videoList.get(currentScrollIndex).getStartTime())) {
                            timeScrollView.scrollToTime(videoList.get(currentScrollIndex).getFileDate());
                        } else {
                            timeScrollView.scrollToTime(videoList.get(currentScrollIndex).getStartTime());
                        }
                    } else {
                        playAtIndex(arg1);
                        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 167:
                // arg2 values 1, 2 and 3 are handled alike: each report adds one to
                // currentProgress and both bars follow, so progress is counted in the same units
                // as totalProgress. With no total yet, the report is only logged.
                switch (arg2) {
                    case 1:
                        MyLog.e("8888888888888", "PlayBack--->0---I,connected");
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---I,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                        } else {
                            MyLog.e(TAG, "PlayBack---<=0---I,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                        }
                        break;
                    case 2:
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---B,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                        } else {
                            MyLog.e(TAG, "PlayBack---<=0---B,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                        }
                        break;
                    case 3:
                        if (totalProgress > 0) {
                            currentProgress++;
                            MyLog.e(TAG, "PlayBack--->0---P,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                            progressBarVer.setProgress(currentProgress);
                            progressBarHor.setProgress(currentProgress);
                        } else {
                            MyLog.e(TAG, "PlayBack---<=0---P,currentProgress=" + currentProgress
                                    + ";total=" + totalProgress);
                        }
                        break;
                    case 8:
                        // 播放成功
                        MyLog.e(TAG, "PlayBack------O");
                        // Playback has started: the page enters the connected state, and the frame
                        // total and the encoder type are read from the JSON payload.
                        changeLinkState(2, R.string.connecting1);
                        try {
                            JSONObject playbackObject = (JSONObject) extraData;
                            if (playbackObject != null) {
                                totalProgress = playbackObject.getInteger("total");
                                videoEncType = playbackObject.getInteger("video_encType");
                                MyLog.e(TAG,"totalProgress=" + totalProgress);
                                progressBarVer.setMax(totalProgress);
                                progressBarHor.setMax(totalProgress);
                                //旋转屏幕错乱：获取横竖屏模式的宽高
                                channel.setLastPortLeft(0);
                                channel.setLastPortBottom(0);
                                int w = 0, h = 0;
                                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                    w = mScreenHeight;
                                    h = mScreenWidth;
                                } else {
                                    w = mScreenWidth;
                                    h = (int) (mScreenWidth * viewPortion);
                                }
                                channel.setLastPortWidth(w);
                                channel.setLastPortHeight(h);
                                FunctionUtil.setViewPort(indexOfChannel, 0, 0, w, h);
                            }
                            // The speed chosen on earlier files is replayed on each new file, one
                            // step per net tap; for example, speedChangeTimes of -2 sends two
                            // slow-down requests. handlePlaySpeedOFrame skips the connected and
                            // paused checks of handlePlaySpeed.
                            if (speedChangeTimes > 0) {
                                for (int i=0; i<speedChangeTimes; i++) {
                                    handlePlaySpeedOFrame(R.id.iv_play_accelerate);
                                }
                            } else if (speedChangeTimes < 0) {
                                for (int i=0; i<Math.abs(speedChangeTimes); i++) {
                                    handlePlaySpeedOFrame(R.id.iv_play_decelerate);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 50:
                        // End of a file: alarm mode leaves the page, and otherwise the next file
                        // in videoList starts. After the last file the page stays idle with the
                        // play overlay showing.
                        stopAllFunc();
                        ToastUtil.show(JVRemotePlayActivity.this, R.string.play_over);
                        MyLog.e(TAG, "PlayEnd_PLAY_OVER");
                        changeLinkState(3, -1);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_isAlarm_ARG2_REMOTE_PLAY_OVER");
                            backMethod(false);
                        }else {
                            int position = this.currentScrollIndex;
                            if (position + 1 >= this.videoList.size()) {
                                MyLog.e(TAG, "ceshi_back_0_not_isAlarm_ARG2_REMOTE_PLAY_OVER");
                            }else {
                                playAtIndex(position + 1);
                                FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                            }
                        }
                        break;
                    case 57:
                        stopAllFunc();
                        MyLog.e(TAG, "PlayEnd_PLAY_ERROR");
                        changeLinkState(3, R.string.play_failed);
                        ToastUtil.show(this, R.string.play_failed);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_ARG2_REMOTE_PLAY_ERROR");
                            // In alarm mode an error leaves the page after a one-second SimpleTask
                            // delay, while a timeout, below, leaves at once.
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
                    case 119:
                        stopAllFunc();
                        MyLog.e(TAG, "PlayEnd_PLAY_TIMEOUT");
                        changeLinkState(3, R.string.play_timeout);
                        ToastUtil.show(this, R.string.play_timeout);
                        if (isAlarm) {
                            MyLog.e(TAG, "ceshi_back_0_ARG2_REMOTE_PLAY_TIMEOUT");
                            backMethod(false);
                        }
                        break;
                }
                break;
            case 172:
                // Any 172 report stops recording and audio, but only arg2 6 switches the display
                // to the play-over state.
                stopAllFunc();
                if (6 == arg2) {
                    changeLinkState(3, R.string.play_over);
                    ToastUtil.show(JVRemotePlayActivity.this, R.string.play_over);
                    if (isAlarm)
                        backMethod(false);
                }
                break;

            case 161:
                // Connection changes for other channel slots are ignored. arg2 values 4, 6 and 7
                // tear everything down: the download is cancelled and every activity except the
                // main one is closed. The partial file is deleted only if a download was running,
                // which is why wasDownloading is read before the flag is cleared.
                if (arg1 == indexOfChannel) {
                    MyLog.e(TAG, "878AboutPlay_1.0_PlayBack_CALL_CONNECT_CHANGE,index=" + arg1 + ";result=" + arg2);
                    if (arg2 == 4 || arg2 == 6 || arg2 == 7) {
                        try {
                            boolean wasDownloading = downloading;
                            dismissDialog();
                            downloading = false;
                            downLoadFileSize = 0;
                            hasDownLoadSize = 0;
                            PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                            File delFile = new File(downFileFullName);
                            if (wasDownloading && delFile.exists()) {
                                delFile.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        stopAllFunc();
                        channel.setConnected(false);
                        channel.setConnecting(false);
                        changeLinkState(3, R.string.abnormal_closed);
                        FunctionUtil.disconnect(indexOfChannel);
                        // connect fail
                        ActivityManager.getInstance().popAllActivityExceptMain();
                    }
                }
                break;
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object extraData) {
    	// Each native callback is re-posted with the same code and arguments. It is then processed
    	// on the handler's thread, in order with the delayed messages this page posts itself.
    	handler.sendMessage(handler.obtainMessage(what, arg1, arg2, extraData));
    }

    @Override
    protected void initUi() {
        super.initUi();
        setContentView(R.layout.activity_remoteplay_1);
        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);
        mTopBarView = findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon,
                R.drawable.selector_list_ic,
                isAlarm ? R.string.video_alarm : R.string.remote_play, this);
        if (!isAlarm) {
            mTopBarView.showPulldownIcon(View.VISIBLE);
        }
        playLayout = (RelativeLayout) findViewById(R.id.play_layout);
        playSurface = (SurfaceView) findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);
        // The listener consumes every touch by returning true. By Android's rules the surface's
        // own click handling then does not run, so touches reach the page only through the
        // dispatcher.
        playSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                dispatcher.motion(ev);
                return true;
            }
        });
        loadingGifView = (GifView) findViewById(R.id.loading_gifview);
        linkStateTV = (TextView) findViewById(R.id.linkstate);
        linkStateTV.setVisibility(View.VISIBLE);
        loadingGifView.setVisibility(View.VISIBLE);
        progressBarVer = (SeekBar) findViewById(R.id.playback_seekback_ver);
        progressBarHor = (SeekBar) findViewById(R.id.playback_seekback_hor);

        progressBarVer.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        progressBarHor.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        playIV = (ImageView) findViewById(R.id.play_imageview);
        playIV.setOnClickListener(this);

        //竖屏控件
        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);
        titleHTV = (TextView) findViewById(R.id.title_htextview);
        titleHTV.setText(isAlarm ? R.string.video_alarm : R.string.remote_play);
        // 横屏控件
        playHorRL = (RelativeLayout) findViewById(R.id.remote_hor_layout);
        backHImg = (ImageView) findViewById(R.id.left_himg);
        playHImg = (ImageView) findViewById(R.id.play_himg);
        soundHImg = (ImageView) findViewById(R.id.sound_himg);
        captureHImg = (ImageView) findViewById(R.id.capture_himg);
        recordHImg = (ImageView) findViewById(R.id.record_himg);
        notFullHImg = (ImageView) findViewById(R.id.notfull_himg);
        backHImg.setOnClickListener(this);
        playHImg.setOnClickListener(this);
        soundHImg.setOnClickListener(this);
        captureHImg.setOnClickListener(this);
        recordHImg.setOnClickListener(this);
        notFullHImg.setOnClickListener(this);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
        // 刻度尺和录像列表布局
        timeScrollView = (PixScrollView) findViewById(R.id.time_scrollview);
        timeScrollView.setVisibility(isAlarm ? View.GONE : View.GONE);
        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);
        timeScaleViewLayout.setVisibility(View.VISIBLE);
        timeScrollView.setScrollHandler(scrollHandler);
        timeScrollView.setScrollable(true);
        // Set so the first ruler movement can queue a selection; scrollHandler clears the flag
        // when it does.
        timeScrollView.manuScroll = true;
        //录像卡片列表布局
        remoteFileListLayout = (LinearLayout) findViewById(R.id.remotelist_layout);
        remoteFileListLayout.setVisibility(isAlarm ? View.GONE : View.GONE);
        remoteLV = (ListView) findViewById(R.id.videolist);
        loadingFileGifView = (GifView) findViewById(R.id.loadingfile_gifview);
        noDataTV = (TextView) findViewById(R.id.nodata_textview);
        remoteLV.setOnItemClickListener(onItemClickListener);
        // Must run before any message reaches playAtIndex, because playImg, soundImg, recordImg
        // and the speed buttons are only assigned inside it.
        initViewPager();
        timeScrollView.scrollToTime(rulerDefaultPos);
        if (!isAlarm) {
            // Calendar.MONTH counts from 0, hence the +1. currentDate is left unpadded, which
            // matches the split in searchRemoteData.
            year = rightNow.get(Calendar.YEAR);
            month = rightNow.get(Calendar.MONTH) + 1;
            day = rightNow.get(Calendar.DAY_OF_MONTH);
            currentDate = year + "-" + month + "-" + day;
            mTopBarView.setTitle(currentDate);
            // The adapter is only created outside alarm mode, the only mode where a list search
            // happens.
            remoteVideoAdapter = new RemoteVideoAdapter(JVRemotePlayActivity.this);
            searchRemoteData();
        }
        holder = playSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Rendering for the slot is paused whenever the surface goes away, for example
                // when the page is hidden.
                FunctionUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A surface returning after onPause while connected and paused means either
                // onPause or the user paused. If the user had paused, the pause icon is restored;
                // otherwise playback continues. A page not yet connected starts fresh, unless it
                // is still waiting for connectCallBack in connect mode.
                if (connected && isPaused) {
                    if (isPausedBeforeOnPause) {
                        isPaused = true;
                        showPausePlayState();
                    } else
                        goonPlay();
                } else {
                    if (isNeedConnect)
                        return;
                    resumeVideoInit();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        });
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
    }

    /**
     * Attaches the surface, then enables remote play for the slot. Alarm mode starts its single
     * buffer right away, while list mode waits for the 4088 result. If enabling fails, the page
     * shows a toast and leaves.
     */
    private void resumeVideoInit() {
        MyLog.e(TAG,"ceshi_resumeRes=" + FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface()));
        boolean resume = PlayBackUtil.enableRemotePlay(indexOfChannel, true);
        MyLog.e(TAG,"ceshi_enable=" + resume);
        if (resume) {
            if (isAlarm) {
                MyLog.e(TAG,"ceshi_playByAcBufferStr=" + acBuffStr);
                playByAcBufferStr(acBuffStr, alarmTime);
            }
        } else {
            ToastUtil.show(JVRemotePlayActivity.this, R.string.remote_failed);
            backMethod(false);
        }
    }

    @Override
    public void onBackPressed() {
            MyLog.e(TAG,"ceshi_back_0_onBackPressed");
            backMethod(true);
    }

    /**
     * Back works in layers. An open file list is closed first; next, a landscape or full-screen
     * page is turned back to portrait when needRotate is set; only then is playback torn down and
     * the page finished. Automatic exits pass false, so they finish even in landscape.
     */
    private void backMethod(boolean needRotate) {
        if (remoteFileListLayout.getVisibility() == View.VISIBLE) {
            remoteFileListLayout.setVisibility(View.GONE);
            remotePlayLayout.setVisibility(View.VISIBLE);
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
        } else {
            if (needRotate && (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation || isFullScreen)) {
                changeOrientation();
            } else {
                stopAllFunc();
                // The PlayBackUtil and FunctionUtil teardown runs on a worker thread, and only
                // dismissDialog and finish are sent back to the UI thread. An exception in the
                // teardown is logged and skips finish.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            PlayBackUtil.disConnectPlayBack(indexOfChannel, 0);
                            FunctionUtil.pauseSurface(indexOfChannel);
                            connected = false;
                            connecting = false;
                            PlayBackUtil.enableRemotePlay(indexOfChannel, false);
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
    }

    @Override
    protected void freeMe() {
        // Only a connection this page opened itself is closed here; one handed over by the caller
        // stays open.
        if (isNeedDisconnect)
            FunctionUtil.disconnect(indexOfChannel);
    }

    /**
     * Stops recording and audio if connected
     */
    private void stopAllFunc() {
        if (connected) {
            // record() is called again to toggle recording off, and its return value becomes the
            // new isRecoding. Nothing happens unless connected is set.
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg
                        .setImageResource(R.drawable.ic_record_hor);
                recordImg
                        .setImageResource(R.drawable.selector_remote_play_record);
            }

            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);
                isPlayingAudio = false;
                soundImg
                        .setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg
                        .setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    /**
     * Same steps as stopAllFunc. Used before a download starts and before playAtIndex disconnects
     * the current playback.
     */
    private void stopRecordAndAudioFunc() {
        if (connected) {
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
                recordHImg
                        .setImageResource(R.drawable.ic_record_hor);
                recordImg
                        .setImageResource(R.drawable.selector_remote_play_record);
            }

            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);
                isPlayingAudio = false;
                soundImg
                        .setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg
                        .setImageResource(R.drawable.ic_sound_off_hor);
            }
        }
    }

    public void goonPlay() {
        // The surface is attached before playback resumes here, and detached before playback
        // pauses in pausePlay below.
        FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
        PlayBackUtil.goonRemotePlay(indexOfChannel, 0, 0);
        isPaused = false;
        showPausePlayState();
    }

    public void pausePlay() {
        FunctionUtil.pauseSurface(indexOfChannel);
        PlayBackUtil.pauseRemotePlay(indexOfChannel, 0);
        isPaused = true;
        showPausePlayState();
    }

    public void showPausePlayState() {
        // The large center overlay shows only while paused; the three play icons switch between
        // the play and pause images.
        if (isPaused) {
            playImg.setImageResource(R.drawable.selector_remote_play);
            playIV.setImageResource(R.drawable.selector_remote_play);
            playHImg
                    .setImageResource(R.drawable.ic_remote_play_hor);
            playIV.setVisibility(View.VISIBLE);
        } else {
            playImg.setImageResource(R.drawable.selector_remote_play_pause);
            playIV.setImageResource(R.drawable.selector_remote_play_pause);
            playHImg
                    .setImageResource(R.drawable.ic_remote_pause_hor);
            playIV.setVisibility(View.GONE);
        }
    }

    public void showDownloadBack() {
        // Used after a download ends. 4099 had disconnected playback, so the page is marked idle
        // and the play icons are shown, and the next play tap replays currentScrollIndex.
        connecting = false;
        connected = false;
        playImg.setImageResource(R.drawable.selector_remote_play);
        playIV.setImageResource(R.drawable.selector_remote_play);
        playHImg
                .setImageResource(R.drawable.ic_remote_play_hor);
        playIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            MyLog.e(TAG,"ceshi_back_0_left_btn");
            backMethod(true);
        } else if (id == R.id.right_btn) {
            // List button: the list replaces the player, and the top bar's right button is hidden
            // until backMethod or playAtIndex brings it back.
            remoteFileListLayout.setVisibility(View.VISIBLE);
            remotePlayLayout.setVisibility(View.GONE);
            mTopBarView.setRightButtonRes(-1);
        } else if (id == R.id.content_lyt) {
            if (!isAlarm) {
                // Both flags are true only while the first connection is pending. This keeps the
                // date picker from starting a search before 162 has supplied deviceType and isJFH.
                if (isNeedDisconnect && isNeedConnect)
                    return;
                DatePickerDialog dpd = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear counts from 0, and the new date is kept unpadded as
                                // in initUi. The picker always opens on rightNow, the time the
                                // page was created, not on the date last chosen.
                                currentDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                mTopBarView.setTitle(currentDate);
                                if (connecting || connected) {
                                    stopAllFunc();
                                }
                                searchRemoteData();
                            }
                        }, rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH),
                        rightNow.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        } else if (id == R.id.sound_himg || id == R.id.sound_img) {
            if (!connected) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_restart);
                return;
            }
            if (sound(indexOfChannel)) {
                soundImg
                        .setImageResource(R.drawable.selector_remote_play_soundon);
                soundHImg
                        .setImageResource(R.drawable.ic_sound_on_hor);
            } else {
                soundImg
                        .setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg
                        .setImageResource(R.drawable.ic_sound_off_hor);
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_img) {
            if (!connected) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_restart);
                return;
            }
            capture(indexOfChannel);
        }
        else if (id == R.id.play_imageview || id == R.id.play_himg || id == R.id.play_img) {
            // The play button has three cases. While connecting, it only shows the pause icon and
            // asks the user to wait. When idle, it replays currentScrollIndex, for example after a
            // download or after the last file ended. When connected, it toggles pause.
            if (connecting && !connected) {
                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg
                        .setImageResource(R.drawable.ic_remote_pause_hor);
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_connect);
            } else if (!connected && !connecting) {
                playImg.setImageResource(R.drawable.selector_remote_play_pause);
                playIV.setImageResource(R.drawable.selector_remote_play_pause);
                playHImg
                        .setImageResource(R.drawable.ic_remote_pause_hor);
                playAtIndex(currentScrollIndex);
                FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                if (isPaused) {
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel, 0, 0);
                    isPaused = false;
                    MyLog.e(TAG,"click play btn isPaused connect & go on");
                }
            } else if (connected) {
                if (isPaused) {
                    goonPlay();
                    // Audio that was on when the user paused is reopened after resuming;
                    // isPlayingAudio is cleared before sound() is called.
                    if (isSoundOpen) {
                        isSoundOpen = false;
                        isPlayingAudio = false;
                        sound(indexOfChannel);
                    }
                }else {
                    // Pausing records whether audio was on and ends any recording first, so no
                    // recording spans a pause.
                    isSoundOpen = isPlayingAudio;
                    if (isRecoding) {
                        isRecoding = false;
                        record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);

                        recordHImg
                                .setImageResource(R.drawable.ic_record_hor);
                        recordImg
                                .setImageResource(R.drawable.selector_remote_play_record);
                        isRecoding = false;
                    }
                    pausePlay();
                }
            }
        } else if (id == R.id.record_himg || id == R.id.record_img) {
            if (!connected) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_restart);
                return;
            }
            // The result of record() decides the icons: true shows the recording state and stop
            // button, false the idle record icons.
            isRecoding = record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            if (isRecoding) {
                recordHImg
                        .setImageResource(R.drawable.ic_recording);
                recordImg
                        .setImageResource(R.drawable.selector_remote_play_record_stop);
            } else {
                recordHImg
                        .setImageResource(R.drawable.ic_record_hor);
                recordImg
                        .setImageResource(R.drawable.selector_remote_play_record);
            }

        } else if (id == R.id.notfull_himg || id == R.id.full_img) {
            changeOrientation();
        } else if (id == R.id.playsurface) {
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation || isFullScreen) {
                if (View.VISIBLE == playHorRL.getVisibility()) {
                    playHorRL.setVisibility(View.GONE);
                } else {
                    playHorRL.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.iv_play_accelerate) {
            // The counter changes even when handlePlaySpeed refuses because playback is idle or
            // paused. Case 8 of message 167 applies the counter when the next file starts.
            speedChangeTimes++;
            handlePlaySpeed(R.id.iv_play_accelerate);
        } else if (id == R.id.iv_play_decelerate) {
            speedChangeTimes--;
            handlePlaySpeed(R.id.iv_play_decelerate);
        } else if (id == R.id.iv_play_restore) {
            speedChangeTimes=0;
            handlePlaySpeed(R.id.iv_play_restore);
        }
    }

    public void stopRecord() {
        if (isRecoding) {
            record(indexOfChannel, channelOfChannel, true, isSupportVIFrame);
            recordHImg
                    .setImageResource(R.drawable.ic_recording);
            recordImg
                    .setImageResource(R.drawable.selector_remote_play_record);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resets the zoom to a full view sized for the orientation changeOrientation is about to
     * enter, since it runs before the flip. Leaving portrait uses the swapped screen sizes for
     * landscape; leaving landscape or full screen uses a portrait height of width × viewPortion.
     */
    public void changeOriginSize() {
    	channel.setLastPortLeft(0);
    	channel.setLastPortBottom(0);
    	int w, h;
    	if (Configuration.ORIENTATION_LANDSCAPE != this.playConfiguration.orientation && !isFullScreen) {
    	    w = mScreenHeight;
    	    h = mScreenWidth;
        } else {
    	    w = mScreenWidth;
    	    h = (int) (mScreenWidth * viewPortion);
        }
    	channel.setLastPortWidth(w);
    	channel.setLastPortHeight(h);
    	FunctionUtil.setViewPort(indexOfChannel, 0, 0, w, h);
    }
private void changeOrientation(){
    changeOriginSize();
    // Portrait and not full screen switches to landscape full screen; any other state goes back to
    // portrait. isFullScreen is set before the orientation request, so gesture and click checks
    // see the new mode at once.
    if (Configuration.ORIENTATION_LANDSCAPE != playConfiguration.orientation && !isFullScreen) {
        //横屏需要设置的参数
        isFullScreen = true;
        //横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams re_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        playLayout.setLayoutParams(re_params);
        playSurface.setLayoutParams(re_params);
        mTopBarView.setVisibility(View.GONE);
        progressBarVer.setVisibility(View.GONE);
        progressBarHor.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    } else {
        //竖屏需要设置的参数
        isFullScreen = false;
        //竖屏
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);
        mTopBarView.setVisibility(View.VISIBLE);
        fullScreen(false);
        playHorRL.setVisibility(View.GONE);
        progressBarVer.setVisibility(View.VISIBLE);
        progressBarHor.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

    /**
     * Opens or updates the download progress dialog. Every call in this class passes isNoWifi
     * true, so sizes stay in the units of message 166 and the size text is hidden. The percentage
     * uses float division: 25 of 100 gives 25, and 0 of 0 gives NaN, which Java casts to 0.
     */
    private void createDownloadProDialog(int total, int downProcess,
                                         boolean isNoWifi) {

        int pro = 0;
        if (isNoWifi) {
            pro = (int) (((float) downProcess / (float) total) * 100);
        } else {
            pro = (int) (((float) downProcess / (float) total) * 100);
            total = total / 1024;
            downProcess = downProcess / 1024;
        }
        MyLog.e(TAG, "download_sv7--1111:downProcess=" + downProcess + ";max=" + total);
        // The dialog is built once per download, and seekBar's maximum is set only here, from the
        // total of the first report. Cancel stops the transfer, clears the counters and returns
        // the play icons to idle.
        if (downloadDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(
                    R.layout.dialog_download, null);
            tipTV = (TextView) layout.findViewById(R.id.tip_textview);
            seekBar = (SeekBar) layout.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setEnabled(false);
            progressTV = (TextView) layout
                    .findViewById(R.id.progress_textview);
            builder.setTitle(R.string.dev_update_downloading);
            builder.setContentView(layout);
            builder.setNegativeButton(R.string.cancel,
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            downloading = false;
                            MyLog.e(TAG, "Cancel Download");
                            PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                            dialog.dismiss();
                            downloadDialog = null;
                            hasDownLoadSize = 0;
                            downLoadFileSize = 0;
                            showDownloadBack();
                        }
                    });
            downloadDialog = builder.create();
            downloadDialog.setCancelable(false);
            seekBar.setMax(total);
        }
        seekBar.setProgress(downProcess);
        progressTV.setText(pro + "%");
        if (!isNoWifi) {
            tipTV.setText(downProcess + "KB/" + total + "KB");
        } else {
            tipTV.setVisibility(View.GONE);
        }
        downloadDialog.show();
    }

    /**
     * Starts entry index of videoList, disconnecting any current playback first. The play icons
     * switch to pause at once, even when the index is out of range or the request string is empty
     * and nothing starts. currentScrollIndex, the progress and isPaused change only once a request
     * is sent.
     */
    private void playAtIndex(int index) {
        MyLog.e(TAG,"ceshi_playAtIndex,index="+index);
            playImg.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg
                .setImageResource(R.drawable.ic_remote_pause_hor);
        mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
        if (videoList != null && videoList.size() != 0) {
            if (connecting || connected) {
                stopRecordAndAudioFunc();
                PlayBackUtil.disConnectPlayBack(indexOfChannel, 0);
            }
            if (index < videoList.size()) {
                String acBuffStr = PlayBackUtil.getPlayFileString(false,
                        videoList.get(index), isJFH, deviceType, year,
                        month, day, index, false);
                MyLog.e(TAG,"ceshi_playAtIndex,acBuffStr="+acBuffStr);
                if (acBuffStr != null && !"".equalsIgnoreCase(acBuffStr)) {
                    changeLinkState(1, R.string.connecting1);
                    if (videoList.get(index).getStartTime() == null
                            || "".equalsIgnoreCase(videoList.get(index).getStartTime())) {
                        timeScrollView.scrollToTime(videoList.get(index).getFileDate());
                    } else {
                        timeScrollView.scrollToTime(videoList.get(index).getStartTime());
                    }
                    currentProgress = 0;
                    progressBarHor.setProgress(0);
                    progressBarVer.setProgress(0);
                    currentScrollIndex = index;
                    isPaused = false;
                    // The outcome arrives later as message 167: case 8 when playback starts, and
                    // 57 or 119 for an error or a timeout.
                    PlayBackUtil.playByFilePath(indexOfChannel, acBuffStr, 0);
                }
            }
            else {
                MyLog.e(TAG,"ceshi_playAtIndex,index="+index+";outBounds");
            }
        }
    }

    /**
     * Alarm mode shows the player instead of the list and locks the ruler at strTime, because only
     * this one recording is played.
     */
    private void playByAcBufferStr(String acBufferStr,String strTime) {
        remotePlayLayout.setVisibility(View.VISIBLE);
        remoteFileListLayout.setVisibility(View.GONE);
        mTopBarView.setRightButtonRes(-1);

        if (acBufferStr != null && !"".equalsIgnoreCase(acBufferStr)) {
            changeLinkState(1, R.string.connecting1);
            timeScrollView.scrollToTime(strTime);
            MyLog.e(TAG,"alarmTime="+strTime+";acBuffStr="+acBufferStr);
            MyLog.e(TAG,"alarmplay_1");
            timeScrollView.setScrollable(false);
            currentProgress = 0;
            progressBarHor.setProgress(0);
            progressBarVer.setProgress(0);
            MyLog.e(TAG,"alarmplay_2");
            PlayBackUtil.playByFilePath(indexOfChannel, acBufferStr, 0);
        }
    }

    /**
     * Maps a ruler time to the file playing at that moment. Each record's start time, or its
     * fileDate when it has none, is read as "HH:mm:ss". The list is treated as sorted by start
     * time: the first record in the target hour that starts after the time, or the first record in
     * a later hour, makes the previous file the answer. Any parse failure, or no match, gives -1.
     */
    private int getVideoIndex(int hour, int minute, int seconds) {
        int index = -1;
        try {
            if (videoList != null && videoList.size() != 0) {
                String dateStr;
                RemoteRecord fileRecord;
                String[] dateTime;
                int[] time;
                for (int i = 0; i < videoList.size(); i++) {
                    MyLog.e("yyyyuuuu", "hour=" + hour + ";minute=" + minute + ";seconds=" + seconds);
                    if (videoList.get(i) != null) {
                        fileRecord = videoList.get(i);
                        if (videoList.get(i).getStartTime() == null
                                || "".equalsIgnoreCase(videoList.get(i).getStartTime())) {
                            dateStr = fileRecord.getFileDate();
                        } else {
                            dateStr = fileRecord.getStartTime();
                        }
                        MyLog.e("yyyyuuuu", "dateStr=" + dateStr);
                        dateTime = dateStr.split(":");
                        time = new int[]{Integer.parseInt(dateTime[0]),
                                Integer.parseInt(dateTime[1]),
                                Integer.parseInt(dateTime[2])};
                        MyLog.e("yyyyuuuu", "hour=" + hour + ";minute=" + minute + ";seconds=" + seconds);

                        // Example with files at 08:10:00, 08:40:00 and 09:05:00: 08:25:00 stops at
                        // 08:40 and returns 0. 08:50:00 passes both 08 files and stops at 09:05,
                        // returning 1. 07:00:00 gives -1, 09:30:00 matches the last file and
                        // returns 2, and 10:00:00 matches nothing and gives -1.
                        if (time[0] == hour) {
                            if (minute < time[1]) {
                                index = i - 1;
                                MyLog.e("yyyyuuuu", "找到小时了,分钟小于列表值:index=" + index);
                                break;
                            } else if (minute == time[1]) {
                                if (seconds < time[2]) {
                                    index = i - 1;
                                    MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒小于列表值:index=" + index);
                                    break;
                                } else {
                                    index = i;
                                    MyLog.e("yyyyuuuu", "找到小时了,分钟等于列表值,秒大于等于列表值:index=" + index);
                                    break;
                                }
                            } else {
                                MyLog.e("yyyyuuuu", "找到小时了,分钟大于列表值:index=" + index);
                                if (i == videoList.size() - 1) {
                                    // past the start of the last file: play the last file
                                    index = i;
                                    MyLog.e("yyyyuuuu", "找到小时了,分钟大于列表值,且是最后一个文件:index=" + index);
                                    break;
                                }
                            }
                        } else if (hour < time[0]) {
                            index = i - 1;
                            break;
                        }
                    }
                }
            }
            // Clamps the i - 1 from a match at i = 0 to -1.
            index = index < 0 ? -1 : index;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    @Override
    protected void onPause() {
        // Runs only while the player itself is visible. The user's pause state is saved, recording
        // and audio stop, and playback is paused so surfaceCreated can resume it later.
        if (remoteFileListLayout.getVisibility() != View.VISIBLE) {
            isPausedBeforeOnPause = isPaused;
            stopAllFunc();
            if (!isPaused) {
                pausePlay();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void saveSettings() {

    }

    /**
     * Builds a two-page control strip. Page one holds the sound, snapshot, play, record and
     * full-screen buttons, page two the speed buttons, and the dot indicator follows the selected
     * page.
     */
    private void initViewPager() {

        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mIndicator = (DotView) findViewById(R.id.indicator);
        mIndicator.setNum(2);

        View view = LayoutInflater.from(this).inflate(R.layout.playback_view_normal, null);
        soundImg = (ImageView) view.findViewById(R.id.sound_img);
        captureImg = (ImageView) view.findViewById(R.id.capture_img);
        playImg = (ImageView) view.findViewById(R.id.play_img);
        recordImg = (ImageView) view.findViewById(R.id.record_img);
        fullImg = (ImageView) view.findViewById(R.id.full_img);
        soundImg.setOnClickListener(this);
        captureImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        recordImg.setOnClickListener(this);
        fullImg.setOnClickListener(this);
        playImg.setImageResource(R.drawable.selector_remote_play_pause);

        View mView2 = LayoutInflater.from(this).inflate(R.layout.playback_view_speed, null);
        mPlayAccelerate = (ImageView) mView2.findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) mView2.findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) mView2.findViewById(R.id.iv_play_restore);
        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);

        mViews = new ArrayList<>();
        mViews.add(view);
        mViews.add(mView2);
        mPagerAdapter = new PlaybackViewPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mIndicator.setSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * Same speed steps as handlePlaySpeed but without its connected and paused checks; used when
     * case 8 replays speedChangeTimes.
     */
    private void handlePlaySpeedOFrame(int id) {
        if (id == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
            PlayBackUtil.fasterRemotePlay(indexOfChannel);
        } else if (id == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
            PlayBackUtil.slowDownRemotePlay(indexOfChannel);
        } else if (id == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
            PlayBackUtil.normalRemotePlay(indexOfChannel);
        }
    }

    private void handlePlaySpeed(int id) {
        if (!connected) {
            ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_connect);
            return;
        }
        if (isPaused) {
            ToastUtil.show(JVRemotePlayActivity.this, R.string.wait_restart);
            return;
        }
        if (id == R.id.iv_play_accelerate) {
            showTips(R.string.play_accelerate);
            PlayBackUtil.fasterRemotePlay(indexOfChannel);
        } else if (id == R.id.iv_play_decelerate) {
            showTips(R.string.play_decelerate);
            PlayBackUtil.slowDownRemotePlay(indexOfChannel);
        } else if (id == R.id.iv_play_restore) {
            showTips(R.string.play_restore);
            PlayBackUtil.normalRemotePlay(indexOfChannel);
        }
    }

    /**
     * Hides the speed label only when onFinish receives false. showTips cancels it and posts it
     * again with a 3000 ms delay for each new label.
     */
    private SimpleTask mHiddenTipsTask = new SimpleTask() {

        @Override
        public void onFinish(boolean receiveOk) {
            if (receiveOk == false) {
                mSpeedTxt.setVisibility(View.GONE);
            }
        }

        @Override
        public void doInBackground() {
        }
    };

    private void showTips(int id) {
        // A label is shown only when none is visible or the text differs, so repeated taps on the
        // same button do not extend the 3 s display.
        if (mSpeedTxt.getVisibility() == View.GONE || id != mCurrentResId) {
            mCurrentResId = id;
            mSpeedTxt.setText(id);
            mSpeedTxt.setVisibility(View.VISIBLE);
            mHiddenTipsTask.cancel();
            mHiddenTipsTask.restart();
            SimpleTask.postDelay(mHiddenTipsTask, 3000);
        }
    }
    /**
     * Maps a state code to flags and views. 1 is connecting, with the loading animation; 2 is
     * connected, with all overlays hidden; 3 is idle, with the play overlay and the pause cleared;
     * 8 is idle without the play overlay, for the no-data case. For state 3 an rsId of -1 or 0
     * hides the text; states 1 and 8 always set it, so they need a real resource id.
     */
    public void changeLinkState(int state, int rsId) {
        switch (state) {
            case 1:
                connected = false;
                connecting = true;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(rsId);
                loadingGifView.setVisibility(View.VISIBLE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);
                break;
            case 2:
                connected = true;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 3:
                isPaused=false;
                connected = false;
                connecting = false;
                playIV.setVisibility(View.VISIBLE);
                if(rsId>0) {
                    linkStateTV.setText(rsId);
                    linkStateTV.setVisibility(View.VISIBLE);
                }else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);

                break;
            case 8:
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(rsId);
                loadingGifView.setVisibility(View.GONE);
                progressBarHor.setProgress(0);
                progressBarVer.setProgress(0);

                break;
        }
    }
    /**
     * Handles the result of the connection this page opens in connect mode. 162 ends the wait: a
     * null payload closes the page and returns arg2 as errorCode. Otherwise, unless arg2 is 10000,
     * device_type and is_jfh are read before the surface is enabled and the day's files are
     * searched, because both feed getPlayFileString.
     */
    private void connectCallBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 162:
                isNeedConnect = false;
                if (obj == null) {
                    changeLinkState(3, R.string.abnormal_closed);
                    FunctionUtil.disconnect(indexOfChannel);
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", arg2);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (arg2 != 10000) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(obj.toString());
                            this.deviceType = jsonObject.optInt("device_type");
                            isJFH = jsonObject.optBoolean("is_jfh");
                            dismissDialog();
                            resumeVideoInit();
                            searchRemoteData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 161:
                // arg2 1 marks the link connected, and a positive userDataLen in its JSON turns on
                // isSupportVIFrame, which is passed to record(). arg2 values 4, 9, 6 and 7 close
                // the page and return arg2 as errorCode.
                if (arg2 == 1) {
                    connected = true;
                    if (obj != null) {
                        try {
                            String userDataStr = obj.toString();
                            if (!"".equalsIgnoreCase(userDataStr)) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(userDataStr);
                                int userDataLen = jsonObject.getInt("userDataLen");
                                if (userDataLen > 0) {
                                    channel.setSupportVIFrame(true);
                                    this.isSupportVIFrame = true;
                                } else {
                                    this.isSupportVIFrame = false;
                                    channel.setSupportVIFrame(false);
                                }
                                MyLog.e("SupportVIFrame", "JVPlayActivity，connectChange：isSupportVIFrame=" + channel.isSupportVIFrame());
                                MyLog.e("JVN_DATA_VI","JVN_DATA_VI:"+"what="+what+";arg1="+arg1+";arg2="+arg2
                                        +";obj="+obj.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (arg2 == 4
                        || arg2 == 9
                        || arg2 == 6
                        || arg2 == 7) {
                    connected = false;
                    stopAllFunc();
                    channel.setConnected(false);
                    channel.setConnecting(false);
                    changeLinkState(3, R.string.abnormal_closed);
                    FunctionUtil.disconnect(indexOfChannel);
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", arg2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }
}
