/*
 * Drives a remote playback screen for one device channel. It asks the device, through
 * PlayBackPreciseUtil, which dates have recordings and which files exist on the chosen day, then
 * shows them as calendar dots, as segments on a time ruler (ScaleView) and as a list. Device
 * callbacks reach onNotify, which reposts them to the handler, so onHandler handles them one at a
 * time and switches on the what code; the same switch also takes the local delayed codes 4109,
 * THREE_SECONDS_CANCEL_TIP and DOWNLOAD_TIME_OUT. The flags connected, connecting, isPaused and
 * downloading are shared by every path and decide what a tap or a callback does. The usual order
 * is: initUi requests dates and the file list, the 4083 reply fills the ruler and installs
 * setNumberListener, and each manual ruler change posts a delayed 4109 that either starts playback
 * or seeks within it.
 */
package com.dratelor.play2.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.dratelor.NightModeUtil;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.DotView;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackPreciseUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.encode.encodebean.RemoteRecordDate;
import com.dratelor.play.timeline.ScaleView;
import com.dratelor.play.view.PixScrollView;
import com.dratelor.play2.bean.Channel;
import com.dratelor.play2.timecapture.JVImageListActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 远程回放界面
 */
public class JVRemoteLinePlayActivity extends PlayActivity
{
    /**
     * Tag used for every MyLog and Log entry written by this screen.
     */
    private static final String TAG = "JVRemoteLinePlayActivity";

    /**
     * Read from the launching Intent's "hasTimeStamp" extra, defaulting to true when the extra is
     * absent.
     */
    private boolean hasTimeStamp = true;

    /**
     * Container of the video surface and its controls; it is shown and hidden opposite
     * remoteFileListLayout, so only one of the two is visible at a time.
     */
    private RelativeLayout remotePlayLayout;

    private LinearLayout remoteFileListLayout;
    /**
     * Created once in initUi and refilled from videoList each time a 4083 file list arrives.
     */
    private RemoteVideoAdapter remoteVideoAdapter;
    /**
     * Recordings of the selected day. Each non-null 4083 reply replaces it, and it is then sorted
     * in place by file time; list clicks, download requests (arg1 of 4099) and downloadingIndex
     * all index into it, so they assume the current ordering.
     */
    private ArrayList<RemoteRecord> videoList;
    private ListView remoteLV;
    /**
     * Spinner over the file list, shown while a search runs and hidden once the 4083 reply has
     * been handled.
     */
    private GifView loadingFileGifView;

    private TextView noDataTV;
    private RelativeLayout calendarLayout;
    private LinearLayout outSideLayout;
    private Button calendarCancelBtn;
    private Button calendarSureBtn;

    private SurfaceHolder holder;
    private SurfaceView playSurface;
    private RelativeLayout playLayout;

    /**
     * Local what code: shows the speed tip for three seconds, then hides it. The number shares the
     * handler's switch with device codes, so it has to stay distinct from every other case value
     * there.
     */
    private static final int THREE_SECONDS_CANCEL_TIP = 10;

    private TopBarLayout mTopBarView;
    /**
     * Keeps the current viewport rectangle (left, bottom, width, height) in surface pixels,
     * measured from the bottom left. The gesture code reads and updates it, and the stream-start
     * and orientation code resets it.
     */
    private Channel channel = new Channel();
    /**
     * Set to true when a 231 message arrives with arg2 1017, the case the code reports as a file
     * that is still being recorded.
     */
    private boolean deviceIsBusy = false;

    /**
     * Handle passed to every FunctionUtil, PlayBackUtil and PlayBackPreciseUtil call. The 161
     * handler compares it with arg1 to ignore errors from other channels. It comes from the Intent
     * and defaults to 0.
     */
    private int indexOfChannel;

    /**
     * Channel number sent with date, file-list and play-at-time requests and passed to record; it
     * comes from the Intent and defaults to 0.
     */
    private int channelOfChannel;

    /**
     * 竖屏时的界面
     */
    private LinearLayout timeScaleViewLayout;

    private TextView tvNumber;

    private ScaleView scaleView;

    // 是否支持通道定时抓拍
    private boolean bSnapTimingSupport;

    private TextView changeToPictureMode;
    /**
     * 横屏时的界面
     */
    private RelativeLayout playHorRL;
    private ImageView backHImg;
    private ImageView captureHImg;
    private ImageView playHImg;
    private ImageView soundHImg;
    private ImageView recordHImg;
    private ImageView notFullHImg;
    private TextView titleHTV;

    /**
     * Position in videoList of the file being downloaded, set when a download starts; 4084 marks
     * that entry as downloaded. It is -1 until the first download.
     */
    private int downloadingIndex = -1;
    /**
     * Together with connecting, set only through changeLinkState and backMethod. Both false means
     * idle, so a play tap opens a new session; connecting without connected means the UI asks the
     * user to wait.
     */
    private boolean connected = false;
    private boolean connecting = false;
    private String devNum;
    private String devUser;
    private String devPwd;
    private int deviceType;

    /**
     * month is 1-based throughout, unlike Calendar.MONTH and the CalendarDay values in this class.
     * Calendar selection and searchRemoteData (which parses currentDate) both overwrite year,
     * month and day.
     */
    private int month;
    private int day;
    /**
     * True while a local recording of the stream is running. It stores whatever record() returned
     * when recording was toggled.
     */
    private boolean isRecoding = false;
    /**
     * True while the stream is paused by the user or by onPause. surfaceCreated, a manual ruler
     * change and stopAllFunc each resume the stream and clear it.
     */
    private boolean isPaused = false;

    private boolean isSoundOpen = false;

    private int year;

    /**
     * Ruler position used at start-up and whenever a search finds no recordings.
     */
    private String rulerDefaultPos = "00:00:00";

    private MaterialCalendarView newCalendarView;

    /**
     * Taken when the activity object is created; initUi uses it as today's date and as the latest
     * date the calendar can show.
     */
    private Calendar rightNow = Calendar.getInstance();

    /**
     * Number of I-frame reports (167 with arg2 1) since the last play, seek or drag. The ruler
     * starts following the stream only after this passes a speed-dependent threshold.
     */
    private int frameCount = 0;
    /**
     * Net count of accelerate steps minus decelerate steps that actually changed the speed index;
     * restore sets it back to 0. Its sign and size pick the frame threshold in the 167 handler.
     */
    private int speedChangeTimes = 0;

    /**
     * Selected day as yyyy-MM-dd. It is the top-bar title, it is split by searchRemoteData, and it
     * is put in front of the ruler time to build the "date time" strings sent with 4109.
     */
    private String currentDate;
    private TextView linkStateTV;

    private ImageView playIV;

    /**
     * Value of the "total" field from the last stream-info JSON (167 with arg2 8).
     */
    private int totalProgress;

    private GifView loadingGifView;

    /**
     * One map per date reported by 4082, keyed "year", "month" (1-based) and "day". isDateHasVideo
     * scans this list to accept or reject calendar choices.
     */
    private ArrayList<HashMap<String, Integer>> dateMapList = new ArrayList<HashMap<String, Integer>>();

    /**
     * The same dates as CalendarDay objects with 0-based months, used by EventDecorator to draw
     * dots. Dates from every month visited are collected here.
     */
    HashSet<CalendarDay> dates = new HashSet<>();

    /**
     * Bytes received so far in the current download, taken from arg1 of each 166 progress message.
     */
    private int hasDownLoadSize = 0;

    /**
     * Total size of the current download, from arg2 of 166; progress code divides it by 1024 twice
     * to get megabytes.
     */
    private int downLoadFileSize = 0;

    /**
     * True from startDownloadFile until completion, failure, cancel, timeout or a connection
     * error. The 166, 4084 and 4085 handlers act only while it is set.
     */
    private boolean downloading = false;
    /**
     * Destination path of the current download; the timeout and connection-error paths delete this
     * file if it exists.
     */
    private String downFileFullName = "";
    /**
     * Progress dialog for the current download. It is built on the first progress report and set
     * to null when it closes, so the next report builds a new one.
     */
    private CustomDialog downloadDialog;
    private SeekBar seekBar = null;
    private TextView progressTV = null;
    private TextView tipTV = null;
    /**
     * Local what code posted 10 seconds after a download request. Only a 166 progress message
     * removes it, and it is not posted again, so it fires only when no progress arrives within 10
     * seconds of the request.
     */
    private static final int DOWNLOAD_TIME_OUT = 17;

    private long lastTimeStamp = -1;
    private String lastScrollTime = "";

    private PixScrollView timeScrollView;
    private ImageView fullImg;
    private SeekBar progressBarVer;
    private SeekBar progressBarHor;
    private ImageView soundImg;
    private ImageView playImg;
    private ImageView recordImg;
    private ImageView captureImg;

    private String playStartDate = "";
    /**
     * Start time of the first record in the 4083 reply, in arrival order (before sorting); the
     * ruler scrolls there after a successful search.
     */
    private String playStartTime = "";

    /**
     * List item tap: shows the player again and scrolls the ruler to the record's start. That
     * scroll goes through the ruler's number listener, which schedules playback; frameCount is
     * reset so the ruler-follow threshold starts over.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int index, long l)
        {
            remotePlayLayout.setVisibility(View.VISIBLE);
            remoteFileListLayout.setVisibility(View.GONE);
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);

            if (!downloading) {
                remotePlayLayout.setVisibility(View.VISIBLE);
                remoteFileListLayout.setVisibility(View.GONE);
            }
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);

            scaleView.scrollToTime(videoList.get(index).getStartTime());
            frameCount = 0;
            MyLog.e(TAG, "OnItemClickListener,scrollToTime=" + videoList.get(index)
                    .getStartTime());
        }
    };

    // 播放画面的拖动、缩放手势
    final MyGestureDispatcher dispatcher = new MyGestureDispatcher(new MyGestureDispatcher.OnGestureListener()
    {
        @Override
        public void onGesture(int direction, int distance, Point vector, Point middle)
        {
            // Works in surface pixels with a bottom-left origin for the viewport, which is why the
            // vertical values below flip middle.y against viewHeight.
            int viewWidth = playSurface.getWidth();
            int viewHeight = playSurface.getHeight();
            int left = channel.getLastPortLeft();
            int bottom = channel.getLastPortBottom();
            int width = channel.getLastPortWidth();
            int height = channel.getLastPortHeight();
            boolean needRedraw = true;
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
                        needRedraw = false;
                        break;
                    }
                    // The pinch vector relative to the view size gives the zoom step: the larger
                    // axis when zooming in, the smaller when zooming out. Example: viewWidth 1080
                    // and vector.x 108 give xFactor 0.1, so scale 1.1 widens 1080 to 1188.
                    float xFactor = (float) vector.x / viewWidth;
                    float yFactor = (float) vector.y / viewHeight;
                    float factor = distance > 0
                            ? (xFactor > yFactor ? xFactor : yFactor)
                            : (xFactor < yFactor ? xFactor : yFactor);
                    // Offset of the pinch centre inside the current viewport. Scaling it and
                    // subtracting from the centre keeps the point under the fingers still.
                    // Example: middle.x 540 with left 0 and scale 1.1 gives a new left of 540 -
                    // 594 = -54.
                    int xMiddle = middle.x - left;
                    int yMiddle = viewHeight - middle.y - bottom;
                    float scale = factor + 1.0F;
                    left = middle.x - (int) (xMiddle * scale);
                    bottom = viewHeight - middle.y - (int) (yMiddle * scale);
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                    // The zoom is kept only while the picture is wider than the view and at least
                    // as tall; otherwise control falls through to the full-view reset below.
                    if (width > viewWidth && height >= viewHeight) {
                        // 放大后的边长最多为4000
                        int maxWidth = 4000;
                        // Caps the longer side at 4000 pixels, scaling from the last stored size
                        // rather than the overshooting one. Example: last 3800x2138 gives
                        // limitScale about 1.0526, so height becomes 2250 and width 4000; the
                        // position is then recomputed with that same factor.
                        if (width > 4000 || height > 4000) {
                            int lastWidth = channel.getLastPortWidth();
                            int lastHeight = channel.getLastPortHeight();
                            float limitScale;
                            if (lastWidth > lastHeight) {
                                limitScale = 4000.0F / lastWidth;
                                height = (int) (lastHeight * limitScale);
                            } else {
                                limitScale = 4000.0F / lastHeight;
                                maxWidth = (int) (lastWidth * limitScale);
                                height = 4000;
                            }
                            left = middle.x - (int) (xMiddle * limitScale);
                            bottom = viewHeight - middle.y - (int) (yMiddle * limitScale);
                            width = maxWidth;
                        }
                        break;
                    }
                    // 缩小到不足一屏时恢复原始大小
                    width = viewWidth;
                    height = viewHeight;
                    left = 0;
                    bottom = 0;
                    break;
                }
                case 7:
                    // 单击, 横屏时切换底部工具栏
                    if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                        if (playHorRL.getVisibility() == View.VISIBLE) {
                            playHorRL.setVisibility(View.GONE);
                        } else {
                            playHorRL.setVisibility(View.VISIBLE);
                        }
                    }
                    needRedraw = false;
                    break;
                default:
                    needRedraw = false;
                    break;
            }
            // Keeps the picture covering the view horizontally. Example: viewWidth 1080, width
            // 1188 and left -200 put the right edge at 988, so left moves to -108; any positive
            // left becomes 0.
            if (needRedraw) {
                if (left + width < viewWidth) {
                    left = viewWidth - width;
                } else if (left > 0) {
                    left = 0;
                }
                // Vertical clamp: if the top edge would fall below the view top, the bottom is
                // moved to viewHeight - height; a bottom at or below 0 is kept; a positive bottom
                // becomes 0.
                int newBottom = 0;
                if (bottom + height < viewHeight) {
                    newBottom = viewHeight - height;
                } else if (bottom <= 0) {
                    newBottom = bottom;
                }
                // The clamped values are stored before the native call so the next gesture starts
                // from what is actually on screen.
                channel.setLastPortLeft(left);
                channel.setLastPortBottom(newBottom);
                channel.setLastPortWidth(width);
                channel.setLastPortHeight(height);
                FunctionUtil.setViewPort(indexOfChannel, left, newBottom, width, height);
            }
        }
    });

    /**
     * Maps a link state code to the connected and connecting flags and to the play button, status
     * text and spinner. Per the inline notes the codes are 8 error, 2 playing, 3 stopped, 4
     * connected and loading, and 1 connecting; any other code changes nothing. strId must be a
     * string resource, except in case 3, where a value of 0 or less hides the text.
     */
    public void changeLinkState(int isCall, int strId)
    {
        switch (isCall) {
            case 8: // 出错
                connected = false;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(strId);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 2: // 播放中
                connected = true;
                connecting = false;

                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.GONE);
                loadingGifView.setVisibility(View.GONE);
                break;
            case 3: // 已停止
                connected = false;
                connecting = false;
                playIV.setVisibility(View.VISIBLE);
                // Callers pass -1 here when no reason should be shown, for example when playback
                // reaches its end.
                if (strId > 0) {
                    linkStateTV.setText(strId);
                    linkStateTV.setVisibility(View.VISIBLE);
                } else {
                    linkStateTV.setVisibility(View.GONE);
                }
                loadingGifView.setVisibility(View.GONE);
                break;
            case 4: // 已连接, 加载中
                connected = true;
                connecting = false;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(strId);
                loadingGifView.setVisibility(View.VISIBLE);
                break;
            case 1: // 连接中
                connected = false;
                connecting = true;
                playIV.setVisibility(View.GONE);
                linkStateTV.setVisibility(View.VISIBLE);
                linkStateTV.setText(strId);
                loadingGifView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Runs every handler message, both device callbacks forwarded by onNotify and local delayed
     * messages. The type of obj depends on what: a list for 4082 and 4083, a time string for
     * I-frames and 4109, a JSON object for stream info.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj)
    {

        // Filled only in the I-frame branch, from obj, before the ruler is moved.
        String timeStamp = "";

        if (obj == null) {
            MyLog.e(TAG, "676889" + "what=" + what + ";ag1=" + arg1 + ";ag2="
                    + arg2 + ";obj=null");
        } else {
            MyLog.e(TAG, "676889" + "what=" + what + ";ag1=" + arg1 + ";ag2="
                    + arg2 + ";obj=" + obj.toString());
        }

        switch (what) {

            case 4082: // 有录像的日期
            {
                // obj is treated as a list of RemoteRecordDate, each with a 1-based month. The
                // CalendarDay is built with month - 1, like the other CalendarDay.from calls in
                // this class.
                ArrayList<RemoteRecordDate> checkRemotes = (ArrayList<RemoteRecordDate>) obj;
                if (checkRemotes != null && checkRemotes.size() > 0) {
                    //究竟哪些日期有录像
                    int dateSize = checkRemotes.size();

                    for (int i = 0; i < dateSize; i++) {
                        HashMap<String, Integer> map = new HashMap<String, Integer>();
                        map.put("year", checkRemotes.get(i).getYear());
                        map.put("month", checkRemotes.get(i).getMonth());
                        map.put("day", checkRemotes.get(i).getDay());
                        // HashMap equality compares entries, so a date reported again, for example
                        // when the user pages back to a month already seen, is added only once.
                        if (!dateMapList.contains(map)) {
                            dateMapList.add(map);
                            CalendarDay calendarDay = CalendarDay.from(
                                    checkRemotes.get(i).getYear(),
                                    checkRemotes.get(i).getMonth() - 1,
                                    checkRemotes.get(i).getDay());
                            dates.add(calendarDay);
                        }
                    }

                    // A new EventDecorator is added on each reply because the decorator copies the
                    // date set when it is built; the selector decorator is added again at the same
                    // time.
                    newCalendarView
                            .addDecorators(new MySelectorDecorator(this),
                                    new EventDecorator(getResources().getColor(
                                            R.color.main1), dates));

                }

                break;
            }
            case 4083:  // 搜索远程录像
            {
                try {
                    // Cleared so that the first record of this reply, not of the previous search,
                    // becomes the ruler start.
                    playStartTime = "";
                    ArrayList<String[]> pieces = new ArrayList<String[]>();
                    // A null obj keeps the videoList from the previous search, and the rest of the
                    // handler works on that list.
                    if (obj != null) {
                        videoList = (ArrayList<RemoteRecord>) obj;
                    }
                    playStartTime = "";
                    String checkDate = currentDate.replace("-", "");
                    if (videoList != null && videoList.size() > 0) {
                        int size = videoList.size();
                        for (int i = 0; i < size; i++) {
                            RemoteRecord remote = videoList.get(i);

                            // Each ruler piece is {start time, end time, record type as text};
                            // scaleView.setTimeList draws these as segments.
                            String[] temp = new String[3];
                            temp[0] = remote.getStartTime();
                            temp[1] = remote.getEndTime();
                            temp[2] = String.valueOf(remote.getRecordType());
                            if ("".equalsIgnoreCase(playStartTime)) {
                                playStartTime = temp[0];
                                MyLog.e(TAG, "playStartTime=" + playStartTime);
                            }
                            pieces.add(temp);

                        }

                        remoteVideoAdapter.setData(videoList);
                        remoteLV.setAdapter(remoteVideoAdapter);
                        remoteVideoAdapter.notifyDataSetChanged();

                    }

                    // Exchange sort by file time with the colons removed and read as an integer,
                    // ascending; for example "10:05:00" becomes 100500. videoList and pieces are
                    // swapped together so index k refers to the same record in both. A non-numeric
                    // value throws, the outer catch swallows it, and the loading spinner is then
                    // not hidden.
                    if (videoList != null && videoList.size() != 0) {
                        int listSize = videoList.size();
                        for (int k = 0; k < listSize; k++) {
                            for (int j = k + 1; j < listSize; j++) {
                                int first = Integer.parseInt((videoList.get(k).getFileDate()).replace(":", ""));
                                int second = Integer.parseInt((videoList.get(j).getFileDate()).replace(":", ""));
                                RemoteRecord tempRemote = videoList.get(k);
                                String[] tempMonitor = pieces.get(k);

                                if (first > second) {
                                    videoList.set(k, videoList.get(j));
                                    videoList.set(j, tempRemote);

                                    pieces.set(k, pieces.get(j));
                                    pieces.set(j, tempMonitor);

                                }

                            }
                        }
                    }

                    // The ruler listener is installed, or replaced, only after a file list has
                    // been handled, so ruler changes before the first reply do not start playback.
                    setNumberListener();

                    // pieces has one entry per record, so it is empty exactly when the day has no
                    // recordings.
                    if (pieces.size() != 0) {
                        //搜索成功
                        MyLog.e(TAG, "check success,scrollToTime=" + playStartTime);
                        // Segments must be set before the scroll so the ruler can show them at the
                        // target time. Per the note in the I-frame branch, scrollToTime reaches
                        // the listener's onChanged, which schedules playback at playStartTime.
                        scaleView.setTimeList(pieces);
                        scaleView.scrollToTime(playStartTime);

                        remoteVideoAdapter.setData(videoList);
                        remoteLV.setAdapter(remoteVideoAdapter);
                        remoteVideoAdapter.notifyDataSetChanged();
                    } else {
                        //搜索失败
                        remoteVideoAdapter.setData(videoList);
                        remoteVideoAdapter.notifyDataSetChanged();

                        // No recordings: the empty-list text and an error state are shown, and the
                        // ruler returns to its default position.
                        noDataTV.setVisibility(View.VISIBLE);
                        changeLinkState(8, R.string.video_nodata_failed);

                        scaleView.scrollToTime(rulerDefaultPos);
                        MyLog.e(TAG, "check failed,scrollToTime=" + rulerDefaultPos);

                    }

                    loadingFileGifView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // arg2 carries the sub-status of remote playback; 1 is an I-frame report whose obj is
            // the frame's time on the ruler.
            case 167: // 远程回放状态
                switch (arg2) {
                    case 1:
                        try {
                            // The first frame report that arrives while the spinner is visible
                            // switches the overlay to the playing state.
                            if (loadingGifView.getVisibility() == View.VISIBLE) {
                                changeLinkState(2, R.string.connecting1);
                            }
                            // The ruler follows only after a threshold of frame reports. At normal
                            // speed frameCount must already be at least 2, so the third report
                            // scrolls. Faster play needs 4 per net step: with speedChangeTimes 2,
                            // the ninth report is the first to scroll. Slower play needs one
                            // earlier report. After that every report scrolls, because frameCount
                            // keeps growing.
                            boolean needScroll = false;
                            if (speedChangeTimes == 0) {
                                if (frameCount >= 2) {
                                    needScroll = true;
                                }
                            } else if (speedChangeTimes > 0) {
                                if (frameCount >= Math.abs(speedChangeTimes) * 4) {
                                    needScroll = true;
                                }
                            } else if (speedChangeTimes < 0) {
                                if (frameCount >= 1) {
                                    needScroll = true;
                                }
                            }

                            frameCount++;

                            MyLog.e(TAG, "I frameCount" + ",frameCount=" + frameCount
                                    + "；needScroll=" + needScroll + "；lastTimeStamp="
                                    + lastTimeStamp + "；lastScrollTime=" + lastScrollTime);
                            if (needScroll) {
                                MyLog.e(TAG, "I frameCount" + ",frameCount=" + frameCount);
                                timeStamp = obj.toString();
                                MyLog.e(TAG, "IFrame Timedsadfd=" + timeStamp);

                                MyLog.e(TAG, "scaleView--IFrame-scaleView.isScrolling()="
                                        + scaleView.isScrolling());
                                // While the user is dragging the ruler, the stream's position does
                                // not move it.
                                if (!scaleView.isScrolling()) {

                                    // Marks this scroll as automatic; onChanged sees the flag,
                                    // clears it and returns without seeking, so following the
                                    // stream does not trigger a new seek.
                                    scaleView.setAutoScrolling(true);   //本次标记显示自动滚动的
                                    MyLog.e(TAG, "scaleView--IFrame-scaleView.setAutoScrolling()= true");

                                    scaleView.scrollToTime(timeStamp);  //这里会走到onChanged
                                    MyLog.e(TAG, "connected,scrollToTime=" + timeStamp
                                            + ";I frameCount" + ",frameCount=" + frameCount);

                                    MyLog.e(TAG, "connected,scrollToTime=" + timeStamp);
                                }

                                MyLog.e(TAG, "timeStamp=" + timeStamp + "；manuScroll=false");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 57:
                        // 播放失败
                        MyLog.v(TAG, "ARG2_REMOTE_PLAY_ERROR");

                        // Recording and audio are stopped before the overlay shows the paused look
                        // and the error state.
                        stopAllFunc();
                        showPauseState();

                        MyLog.v("stopAllFunc", "PlayEnd_PLAY_ERROR");
                        MyLog.e(TAG, "PlayEnd_PLAY_ERROR");

                        changeLinkState(3, R.string.play_failed);
                        ToastUtil.show(this, R.string.play_failed);
                        break;
                    case 50:
                        // 播放结束, 主动暂停
                        MyLog.v(TAG, "ARG2_REMOTE_PLAY_OVER");

                        stopAllFunc();
                        showPauseState();
                        ToastUtil.show(this, R.string.play_over);

                        MyLog.e(TAG, "PlayEnd_PLAY_OVER");

                        changeLinkState(3, -1);
                        break;
                    case 119:
                        // 播放超时
                        stopAllFunc();
                        showPauseState();
                        MyLog.v("stopAllFunc", "ARG2_REMOTE_PLAY_TIMEOUT");
                        changeLinkState(3, R.string.play_timeout);
                        ToastUtil.show(this, R.string.play_timeout);
                        break;
                    // Stream information in a JSON object. The current speed is sent again and the
                    // viewport is reset so the new stream starts unzoomed and at the chosen speed.
                    case 8:
                        MyLog.e(TAG, "PlayBack---888888---O-JVN_DATA_O");
                        try {
                            JSONObject joResult = (JSONObject) obj;
                            if (null != joResult) {
                                // getInteger returns an Integer; a missing "total" fails when
                                // unboxed and is caught below, which also skips the speed and
                                // viewport reset.
                                totalProgress = joResult.getInteger("total");
                                // 按当前速度设置播放速度
                                PlayBackPreciseUtil.preciseChangeSpeed(
                                        indexOfChannel,
                                        speedParamArrayOct[currentSpeedIndex],
                                        3);
                                // 重置播放区域
                                channel.setLastPortLeft(0);
                                channel.setLastPortBottom(0);
                                int portWidth, portHeight;
                                // In landscape the two screen dimensions are swapped so the
                                // viewport fills the display; in portrait the height is width
                                // times viewPortion, matching the height given to setAnchorView.
                                if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                                    portWidth = mScreenHeight;
                                    portHeight = mScreenWidth;
                                } else {
                                    portWidth = mScreenWidth;
                                    portHeight = (int) (mScreenWidth * viewPortion);
                                }
                                channel.setLastPortWidth(portWidth);
                                channel.setLastPortHeight(portHeight);
                                FunctionUtil.setViewPort(indexOfChannel, 0,
                                        0, portWidth, portHeight);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
                break;
            // Download progress: arg1 is bytes received and arg2 the total size.
            case 166: // 下载进度
                // Any progress report cancels the pending download timeout; it is not posted again
                // afterwards.
                handler.removeMessages(DOWNLOAD_TIME_OUT);
                if (downloading) {
                    hasDownLoadSize = arg1;
                    downLoadFileSize = arg2;
                    // The total size in megabytes is checked against free storage. Example:
                    // 52,428,800 bytes / 1024 / 1024 = 50. If space is short, the download is
                    // cancelled and both dialogs close.
                    boolean isSDCardEnough = hasSDCard((downLoadFileSize / 1024 / 1024), true);
                    if (!isSDCardEnough) {
                        dismissDialog();
                        ToastUtil.show(this, R.string.sdcard_notenough);
                        downloading = false;
                        PlayBackUtil.cancelDownloadFile(indexOfChannel, 0);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        return;
                    }
                    // The first report finds no progress dialog showing, so the waiting dialog is
                    // closed and the progress dialog is built at 0; later reports update it.
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        createDownloadProDialog(downLoadFileSize, hasDownLoadSize, true);
                    } else {
                        dismissDialog();
                        createDownloadProDialog(downLoadFileSize, 0, true);
                    }
                }
                break;
            case 161: // 连接异常
                // Handled only for this channel, only when arg2 is not 100 or 101, and only when
                // it is 6, 7 or at least 16. For arg2 50 the toast text comes from the error-title
                // array at index 34 (50 - 16).
                if (arg1 == indexOfChannel && arg2 != 101 && arg2 != 100
                        && (arg2 == 6 || arg2 == 7 || arg2 >= 16)) {
                    if (arg2 == 50) {
                        ToastUtil.show(this,
                                getResources().getStringArray(R.array.array_oct_error_title)[arg2 - 16]);
                    } else {
                        ToastUtil.show(this, R.string.abnormal_closed);
                    }
                    // Cleanup happens only if a session or download was active. A running download
                    // is cancelled and its partial file deleted, then the overlay shows the
                    // stopped state and every activity except the main one is popped.
                    if (connected || downloading) {
                        if (downloading) {
                            try {
                                dismissDialog();
                                downloading = false;
                                downLoadFileSize = 0;
                                hasDownLoadSize = 0;
                                PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                                File temp = new File(downFileFullName);
                                if (temp.exists()) {
                                    temp.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        changeLinkState(3, R.string.abnormal_closed);
                        ActivityManager.getInstance().popAllActivityExceptMain();
                    }
                }
                break;
            // Download stream feedback. Only arg2 1017 changes state here; every other value is
            // only logged.
            case 231:
                if (arg2 == 1017) {
                    // 正在录制的文件不能下载
                    deviceIsBusy = true;
                    dismissDialog();
                    ToastUtil.show(this, R.string.recording_file_not_download);
                }
                if (obj != null) {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what + ";arg1=" + arg1 + ";arg2="
                            + arg2 + ";obj=" + obj.toString());
                } else {
                    MyLog.e(TAG, "OCT_DOWN_STREAM_BACK:what=" + what + ";arg1=" + arg1 + ";arg2="
                            + arg2);
                }
                break;
            // Marks the record at downloadingIndex as downloaded, so a later download request for
            // it only shows a toast.
            case 4084: // 下载完成
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    videoList.get(downloadingIndex).setHasDownloaded(true);
                    remoteVideoAdapter.notifyDataSetChanged();
                    hasDownLoadSize = 0;
                    downLoadFileSize = 0;
                    ToastUtil.show(this, R.string.video_download_success);
                    downloading = false;
                }
                break;
            // The waiting dialog is closed even when no download is flagged; progress state and
            // the progress dialog are reset only while downloading.
            case 4085: // 下载失败
                MyLog.e(TAG, "CALL_DOWNLOAD-download_arg2=" + arg2
                        + ",下载失败，downloading=" + downloading);
                dismissDialog();
                if (downloading) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                        downloadDialog = null;
                    }
                    downLoadFileSize = 0;
                    hasDownLoadSize = 0;
                    ToastUtil.show(this, R.string.video_download_failed);
                    downloading = false;
                }
                break;

            // Download request; arg1 is the record's index in videoList. Without storage
            // permission the permission request (code 123) is shown and nothing is downloaded, so
            // the user has to ask again.
            case 4099: // 远程下载回放
            {

                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                if (!EasyPermissions.hasPermissions(JVRemoteLinePlayActivity.this, permissions)) {
                    // 没有权限
                    String permissionNamesGroup = CommonPermissionUtils
                            .getInstance().getNameByPermissionArray(JVRemoteLinePlayActivity.this, permissions);

                    EasyPermissions.requestPermissions(JVRemoteLinePlayActivity.this,
                            getString(R.string.permission_request, permissionNamesGroup), 123,
                            permissions);
                    return;
                }

                RemoteRecord remote = videoList.get(arg1);

                if (remote.isHasDownloaded()) {
                    ToastUtil.show(this, R.string.has_downloaded);
                } else {
                    // The timeout is posted before the storage check, and the else branch removes
                    // it when there is no storage.
                    handler.sendEmptyMessageDelayed(DOWNLOAD_TIME_OUT, 10 * 1000);
                    // Any active or pending playback is stopped and shown as paused before the
                    // download starts.
                    if (connecting || connected) {
                        stopAllFunc();
                        MyLog.v("stopAllFunc", "WHAT_REMOTE_DOWNLOAD_FILE");
                        PlayBackPreciseUtil.preciseStopPlay(indexOfChannel, 3);
                    }
                    changeLinkState(3, -1);
                    showPauseState();
                    createDialog(R.string.waiting, true);

                    boolean bHasSdcard = hasSDCard(0, true);
                    if (bHasSdcard) {
                        hasDownLoadSize = 0;
                        downLoadFileSize = 0;
                        MyLog.e(TAG, "download_sv7--00:hasDownLoadSize=" + hasDownLoadSize
                                + ";downLoadFileSize=" + downLoadFileSize);
                        downloadDialog = null;
                        downloadingIndex = arg1;

                        // Saves to a folder named by today's yyyy-MM-dd under the download
                        // directory, in a file named from the clock time, such as 14-03-27.mp4.
                        String downloadFilePath = SelfConsts.DOWNLOAD_VIDEO_PATH
                                + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;

                        String name = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA)).toString();

                        downFileFullName = downloadFilePath + name + ".mp4";
                        SuperFileUtils.createDirectory(downloadFilePath);

                        PlayBackUtil.startDownloadFile(indexOfChannel,
                                remote.getFilePath(), downFileFullName, 3);

                        // Set only after the download has been started; the progress, completion
                        // and failure branches above check this flag.
                        downloading = true;
                    } else {
                        handler.removeMessages(DOWNLOAD_TIME_OUT);
                        dismissDialog();
                    }
                }

                break;

            }

            case 2: // 远程录像播放反馈
                updateRecordCount(arg1);
                break;

            // Deferred play request from the ruler listener or the play button; obj is "yyyy-MM-dd
            // HH:mm:ss". A live session seeks, otherwise a new playback starts, and either needs a
            // non-empty record list.
            case 4109: {
                if (videoList != null && videoList.size() > 0) {
                    if (connected) {
                        seekToTime(obj.toString());
                        MyLog.v(TAG, "首次播放，seekToTime = " + obj.toString());
                    } else {
                        playAtTime(obj.toString());
                        MyLog.v(TAG, "首次播放，playTime = " + obj.toString());
                    }
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.video_nodata_failed));
                }
                break;

            }
            case 4355:
                dismissCaptureWindow();
                break;
            case THREE_SECONDS_CANCEL_TIP:
                mSpeedTxt.setVisibility(View.GONE);
                break;
            // Cleans up the same way as a connection error during a download: the download is
            // cancelled and the partial file deleted, then a failure toast is shown.
            case DOWNLOAD_TIME_OUT:
                MyLog.e(TAG, "CALL_DOWNLOAD-download_arg2=" + arg2
                        + ",DOWNLOAD_TIME_OUT下载失败，downloading=" + downloading);
                try {
                    dismissDialog();
                    downloading = false;
                    downLoadFileSize = 0;
                    hasDownLoadSize = 0;
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                    File temp = new File(downFileFullName);
                    if (temp.exists()) {
                        temp.delete();
                    }
                    ToastUtil.show(this, R.string.video_download_failed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes every notification on unchanged as a handler message, so onHandler handles them in
     * arrival order on the handler's thread instead of on the caller's.
     */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj)
    {
        Message msg = handler.obtainMessage(what, arg1, arg2, obj);
        handler.sendMessage(msg);
    }

    /**
     * 搜索远程录像
     */
    public void searchRemoteData()
    {
        changeLinkState(1, R.string.video_searching);
        MyLog.e(TAG, "connecting,searchRemoteData");
        noDataTV.setVisibility(View.GONE);
        loadingFileGifView.setVisibility(View.VISIBLE);

        String date[] = currentDate.split("-");

        year = Integer.parseInt(date[0]);
        month = Integer.parseInt(date[1]);
        day = Integer.parseInt(date[2]);

        PlayBackPreciseUtil.preciseCheckFileList(indexOfChannel,
                channelOfChannel, year, month, day, 3);
    }

    /**
     * Reads device and channel settings from the launching Intent; with no Intent every field
     * keeps its default. initUi reads bSnapTimingSupport, so this must run before initUi for the
     * picture-mode button to match the extra.
     */
    @Override
    protected void initSettings()
    {
        Intent intent = getIntent();
        if (intent != null) {
            // 是否为AP直连方式登录
            isApMode = intent.getBooleanExtra("isApMode", false);
            // 用户设置
            devNum = intent.getStringExtra("devNum");
            devUser = intent.getStringExtra("devUser");
            devPwd = intent.getStringExtra("devPwd");
            bSnapTimingSupport = intent.getBooleanExtra("bSnapTimingSupport", false);
            hasTimeStamp = intent.getBooleanExtra("hasTimeStamp", true);
            deviceType = intent.getIntExtra("DeviceType", 0);
            indexOfChannel = intent.getIntExtra("indexOfChannel", 0);
            channelOfChannel = intent.getIntExtra("channelOfChannel", 0);
            MyLog.e("SupportVIFrame", "JVRemoteLinePlayActivity" + "，initSettings：" + "deviceType=" + deviceType);
        }
    }

    /**
     * Builds the layout, calendar, ruler, player surface and control pager, then sends the date
     * and file-list requests. The surface callback added here starts remote play each time the
     * surface is created.
     */
    @Override
    protected void initUi()
    {
        super.initUi();

        Log.i("YBLLL", "   init   JVRemoteLinePlayActivity  ");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_remoteplay);

        calendarLayout = (RelativeLayout) findViewById(R.id.calendar_layout);
        outSideLayout = (LinearLayout) findViewById(R.id.outside_layout);
        outSideLayout.setOnClickListener(this);
        // The calendar overlay starts hidden; the content_lyt click toggles it and the outside
        // area closes it.
        calendarLayout.setVisibility(View.GONE);

        newCalendarView = (MaterialCalendarView) this
                .findViewById(R.id.remote_calendar);
        calendarCancelBtn = (Button) this.findViewById(R.id.btn_cancel);
        calendarSureBtn = (Button) this.findViewById(R.id.btn_sure);
        calendarCancelBtn.setOnClickListener(this);
        calendarSureBtn.setOnClickListener(this);

        remotePlayLayout = (RelativeLayout) findViewById(R.id.playback_layout);

        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_list_ic, R.string.remote_play, this);
        mTopBarView.showPulldownIcon(View.VISIBLE);

        //播放区域
        playLayout = (RelativeLayout) this.findViewById(R.id.play_layout);

        playSurface = (SurfaceView) this.findViewById(R.id.playsurface);
        playSurface.setOnClickListener(this);

        // Starts in the portrait layout; changeOrientation swaps between reParamsVer and
        // reParamsHor.
        playLayout.setLayoutParams(reParamsVer);
        playSurface.setLayoutParams(reParamsVer);

        setAnchorView(playSurface, (int) (mScreenWidth * viewPortion));

        shareCaptureImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);

        // Every touch on the surface goes to the gesture dispatcher, and its return value decides
        // whether the touch is consumed.
        playSurface.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return dispatcher.motion(event);
            }
        });

        loadingGifView = (GifView) this.findViewById(R.id.loading_gifview);
        linkStateTV = (TextView) findViewById(R.id.linkstate);
        linkStateTV.setVisibility(View.VISIBLE);
        loadingGifView.setVisibility(View.VISIBLE);

        playIV = (ImageView) findViewById(R.id.play_imageview);
        playIV.setOnClickListener(this);

        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        recordingPointImg = (ImageView) findViewById(R.id.recording_img);
        recordingTimeTV = (TextView) findViewById(R.id.recording_textview);

        titleHTV = (TextView) findViewById(R.id.title_htextview);
        titleHTV.setText(R.string.remote_play);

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

        timeScrollView = (PixScrollView) findViewById(R.id.time_scrollview);

        progressBarVer = (SeekBar) findViewById(R.id.playback_seekback_ver);
        progressBarHor = (SeekBar) findViewById(R.id.playback_seekback_hor);

        timeScrollView.setVisibility(View.GONE);
        progressBarVer.setVisibility(View.GONE);
        progressBarHor.setVisibility(View.GONE);

        remoteFileListLayout = (LinearLayout) findViewById(R.id.remotelist_layout);
        remoteFileListLayout.setVisibility(View.GONE);

        remoteLV = (ListView) findViewById(R.id.videolist);
        loadingFileGifView = (GifView) this.findViewById(R.id.loadingfile_gifview);
        noDataTV = (TextView) findViewById(R.id.nodata_textview);
        remoteLV.setOnItemClickListener(onItemClickListener);

        initViewPager();

        timeScaleViewLayout = (LinearLayout) findViewById(R.id.time_scale_view_layout);

        timeScaleViewLayout.setVisibility(View.VISIBLE);
        tvNumber = (TextView) findViewById(R.id.tvNumber);

        scaleView = (ScaleView) findViewById(R.id.scaleview);
        scaleView.setAllBlockNum(80);
        scaleView.setCenterSecond(0);
        // The ruler starts at midnight until a search finds recordings.
        scaleView.scrollToTime(rulerDefaultPos);

        changeToPictureMode = (TextView) findViewById(R.id.changeto_picture_mode);
        changeToPictureMode.setOnClickListener(this);
        if (bSnapTimingSupport) {
            changeToPictureMode.setVisibility(View.VISIBLE);
        } else {
            changeToPictureMode.setVisibility(View.GONE);
        }

        // Calendar.MONTH is 0-based, hence the +1 to match the 1-based month used elsewhere.
        year = rightNow.get(Calendar.YEAR);
        month = rightNow.get(Calendar.MONTH) + 1;
        day = rightNow.get(Calendar.DAY_OF_MONTH);

        // Zero-padded year, month and day; for example month 3 becomes 03, so the string matches
        // the split in searchRemoteData and the title compare in onClick.
        currentDate = String.format("%04d-%02d-%02d", year, month, day);

        NightModeUtil.configCalendarViewAdapterNightMode(this, newCalendarView, mScreenWidth);

        // Tapping a date only stores it in year, month and day, and only if it has recordings; the
        // search runs after the confirm button.
        newCalendarView.setOnDateChangedListener(new OnDateSelectedListener()
        {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected)
            {
                if (isDateHasVideo(date.getYear(),
                        date.getMonth() + 1, date.getDay())) {
                    year = date.getYear();
                    month = date.getMonth() + 1;
                    day = date.getDay();
                } else {
                    ToastUtil.show(JVRemoteLinePlayActivity.this, R.string.no_video);
                }
            }
        });

        // Paging the calendar asks for that month's recording dates, which come back as 4082 and
        // add dots.
        newCalendarView.setOnMonthChangedListener(new OnMonthChangedListener()
        {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date)
            {
                PlayBackPreciseUtil.preciseCheckDate(indexOfChannel, channelOfChannel,
                        date.getYear(), date.getMonth() + 1, 3);
            }
        });

        // Today is both the selected date and the maximum date, so later months cannot be reached.
        CalendarDay calendarDay = CalendarDay.from(year, month - 1, day);
        newCalendarView.setCurrentDate(calendarDay);
        newCalendarView.setSelectedDate(calendarDay);
        newCalendarView.setPagingEnabled(true);
        newCalendarView.addDecorators(new MySelectorDecorator(this));
        newCalendarView
                .state()
                .edit()
                .setMaximumDate(CalendarDay.from(year, month - 1, day))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        mTopBarView.setTitle(currentDate);

        remoteVideoAdapter = new RemoteVideoAdapter(
                JVRemoteLinePlayActivity.this);
        //在请求数据之前，
        PlayBackPreciseUtil.preciseCheckDate(indexOfChannel, channelOfChannel,
                year, month, 3);
        searchRemoteData();


        holder = playSurface.getHolder();
        // Destroying the surface pauses native drawing; creating it resumes drawing and enables
        // remote play again. If enabling fails, backMethod(false) closes the screen without a
        // portrait switch.
        holder.addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                FunctionUtil.pauseSurface(indexOfChannel);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                boolean remoteBack = PlayBackUtil.enableRemotePlay(indexOfChannel, true);
                Log.i("YBLLL", "  back  111 " + remoteBack + "   " + indexOfChannel);

                if (!remoteBack) {
                    ToastUtil.show(JVRemoteLinePlayActivity.this, R.string.remote_failed);
                    // 远程回放失败
                    backMethod(false);
                }

                // A session paused by onPause continues automatically when the surface comes back.
                if (isPaused) {
                    // 如果暂停, surface重走循环后, 继续播放
                    isPaused = false;
                    showPlayState();
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel,
                            speedParamArrayOct[currentSpeedIndex], 3);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height)
            {

            }
        });

        // Resets the stored viewport origin; width and height are set when the stream info
        // arrives.
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        // 根据全屏大小重置

        setAnchorView(playSurface, (int) (mScreenWidth * viewPortion));

        shareCaptureImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);

    }

    /**
     * Installs the ruler callback, which turns a manual time change into a delayed play or seek
     * request.
     */
    public void setNumberListener()
    {

        scaleView.setNumberListener(new ScaleView.NumberListener()
        {

            @Override
            public void onChanged(String number, boolean isAutoScrolling)
            {
                MyLog.e(TAG, "setNumberListener,mCurrentNum=" + number
                        + ",tvNumber=" + tvNumber.getText().toString()
                        + ",isAutoScrolling=" + isAutoScrolling);

                // Without recordings the ruler only updates the shown time and requests nothing.
                if (videoList == null || videoList.size() == 0) {
                    tvNumber.setText(number);
                    return;
                }

                // The same time again while a session is running changes nothing.
                if (number.equalsIgnoreCase(tvNumber.getText().toString())
                        && connected && !connecting) {
                    return;
                }

                tvNumber.setText(number);

                MyLog.e(TAG, "scaleView--onChanged-scaleView.isAutoScrolling()=" + isAutoScrolling);
                // Programmatic follow scrolls from the I-frame branch end here, so they never
                // cause a seek.
                if (isAutoScrolling) {
                    scaleView.setAutoScrolling(false);
                    MyLog.e(TAG, "scaleView--onChanged-scaleView.setAutoScrolling()=false & return");
                    return;
                }

                // 暂停状态下拖动时间轴，先恢复播放
                if (isPaused) {
                    isPaused = false;
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel, speedParamArrayOct[currentSpeedIndex],
                            3);
                }

                showPlayState();
                final String timeStamp = currentDate + " " + number;

                MyLog.e(TAG, "scaleView--onChanged-scaleView.isScrolling()=" + scaleView.isScrolling());

                // A pending request is removed before a new one is posted, so only the last
                // position of a quick series of changes is played. A live session waits 2 seconds
                // and an idle one 20 ms; for example moving to 10:00 and then 10:05 within 2
                // seconds plays only 10:05.
                handler.removeMessages(4109);

                if (connected) {
                    changeLinkState(4, R.string.o_ok);
                    handler.sendMessageDelayed(
                            handler.obtainMessage(4109, 0, 0, timeStamp), 2 * 1000);
                } else {
                    changeLinkState(1, R.string.connecting1);
                    handler.sendMessageDelayed(
                            handler.obtainMessage(4109, 0, 0, timeStamp), 20);
                }


                // A change that arrives while the ruler is still moving restarts the frame count,
                // so following waits again for the new stream.
                if (scaleView.isScrolling()) {
                    //加载中手动拖动
                    frameCount = 0;
                }
            }
        });


    }

    @Override
    public void onBackPressed()
    {
        backMethod(true);
    }

    /**
     * Back handling in layers: close the calendar, then the file list, then (only when
     * changeOrientation is true) leave landscape; only after that does the screen shut down.
     */
    private void backMethod(boolean changeOrientation)
    {
        // 返回
        if (calendarLayout.getVisibility() == View.VISIBLE) {
            calendarLayout.setVisibility(View.GONE);
            return;
        }
        if (remoteFileListLayout.getVisibility() == View.VISIBLE) {
            remoteFileListLayout.setVisibility(View.GONE);
            remotePlayLayout.setVisibility(View.VISIBLE);
            mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);
            return;
        }
        if (changeOrientation) {
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                changeOrientation();
                return;
            }
        }

        stopAllFunc();

        MyLog.v("stopAllFunc", "backMethod");

        // Stopping and disabling remote play run on a new thread, and finish is posted back to the
        // UI thread. Pending 4109 and tip messages are removed first so nothing replays during
        // shutdown.
        new Thread()
        {
            @Override
            public void run()
            {
                // 停止播放并关闭窗口
                try {
                    handler.removeMessages(4109);

                    PlayBackPreciseUtil.preciseStopPlay(indexOfChannel, 3);
                    connected = false;
                    connecting = false;

                    PlayBackUtil.enableRemotePlay(indexOfChannel, false);
                    handler.removeMessages(THREE_SECONDS_CANCEL_TIP);

                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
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

    // 停止录像、关闭音频，并恢复已暂停的播放
    private void stopAllFunc()
    {
        if (connected) {
            // 正在录像, 停止录像、刷背景
            if (isRecoding) {
                isRecoding = record(indexOfChannel, channelOfChannel, false);
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }

            // 关闭音频
            if (isPlayingAudio) {
                FunctionUtil.closeSound(indexOfChannel);
                isPlayingAudio = false;
                soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            }

            // 如果已暂停, 恢复播放
            if (isPaused) {
                isPaused = false;
                FunctionUtil.resumeSurface(indexOfChannel, holder
                        .getSurface());
                PlayBackUtil
                        .goonRemotePlay(indexOfChannel,
                                speedParamArrayOct[currentSpeedIndex],
                                3);
                showPlayState();
            }
        }
    }

    /**
     * Routes every click listener set on this screen by view id.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Shares the file whose path is stored in shareCaptureTV's tag; only .jpg and .mp4 paths
        // get a MIME type.
        if (id == R.id.share_img) {
            String filePath = shareCaptureTV.getTag().toString();
            Uri uri = FileProvider.getUriForFile(JVRemoteLinePlayActivity.this, getPackageName() + ".fileprovider",
                    new File(filePath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            if (filePath.endsWith(".jpg")) {
                intent.setType("image/*");
            } else if (filePath.endsWith(".mp4")) {
                intent.setType("video/*");
            }
            dismissCaptureWindow();
            startActivity(Intent.createChooser(intent,
                    getResources().getString(R.string.share)));
        } else if (id == R.id.share_capture_img) {
            // Opens the last capture: pictures in the big-image screen, videos through
            // tryPlayVideo.
            String url = shareCaptureTV.getTag().toString();
            if (url != null && !"".equalsIgnoreCase(url)) {
                dismissCaptureWindow();
                if (url.endsWith(".jpg")) {
                    Intent intent = new Intent();
                    intent.setClass(JVRemoteLinePlayActivity.this, JVBigImageActivity.class);
                    intent.putExtra("filePath", url);
                    JVRemoteLinePlayActivity.this.startActivity(intent);
                } else if (url.endsWith(".mp4")) {
                    SuperCommonUtils.tryPlayVideo(JVRemoteLinePlayActivity.this, url);
                }
            } else {
                MyLog.e(TAG, "showPhoto-url=null");
            }
        } else if (id == R.id.left_himg) {
            changeOrientation();

        } else if (id == R.id.left_btn) {
            backMethod(true);

        } else if (id == R.id.right_btn) {
            dismissCaptureWindow();
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                calendarLayout.setVisibility(View.GONE);
            }
            // Shows the file list in place of the player and hides the right top-bar button by
            // passing -1.
            remoteFileListLayout.setVisibility(View.VISIBLE);
            remotePlayLayout.setVisibility(View.GONE);
            mTopBarView.setRightButtonRes(-1);
        } else if (id == R.id.content_lyt) {
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                calendarLayout.setVisibility(View.GONE);
            } else {
                calendarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.changeto_picture_mode)   // 切换到定时抓图
        {
            // Picture mode is refused while a connection is still being set up and needs storage
            // permission. It receives the device login and the selected date.
            if (connecting && !connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }

            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            if (!EasyPermissions.hasPermissions(JVRemoteLinePlayActivity.this, permissions)) {
                // 没有权限
                String permissionNamesGroup = CommonPermissionUtils
                        .getInstance().getNameByPermissionArray(JVRemoteLinePlayActivity.this, permissions);

                EasyPermissions.requestPermissions(JVRemoteLinePlayActivity.this,
                        getString(R.string.permission_request, permissionNamesGroup), 123,
                        permissions);
                return;
            }

            Intent intent = new Intent();
            intent.setClass(this, JVImageListActivity.class);
            intent.putExtra("devNum", devNum);
            intent.putExtra("currentDate",currentDate);
            intent.putExtra("indexOfChannel", indexOfChannel);
            intent.putExtra("channelOfChannel", channelOfChannel);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("isApMode", isApMode);
            startActivity(intent);
        } else if (id == R.id.sound_himg || id == R.id.sound_img) {
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            } else {
                // 音频
                if (sound(indexOfChannel)) {
                    soundImg.setImageResource(R.drawable.selector_remote_play_soundon);
                    soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                } else {
                    soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                    soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                }
            }
        } else if (id == R.id.capture_himg || id == R.id.capture_img) {
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            } else if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            } else {
                // 抓图
                capture(indexOfChannel);
            }
        } else if (id == R.id.play_imageview || id == R.id.play_himg || id == R.id.play_img) {
            // The play button covers three states: still connecting (wait), idle (start at the
            // ruler time after 200 ms through 4109), or connected (toggle pause).
            if (connecting && !connected) {
                showPlayState();
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }

            if (!connected && !connecting) {
                // 开始播放
                showPlayState();

                final String timeStamp = currentDate + " " + tvNumber.getText().toString();
                handler.sendMessageDelayed(
                        handler.obtainMessage(4109, 0, 0, timeStamp),
                        200);

            } else if (connected) {
                // 暂停/播放
                if (isPaused) {
                    playIV.setVisibility(View.GONE);
                    isPaused = false;
                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel,
                            speedParamArrayOct[currentSpeedIndex], 3);
                    showPlayState();
                } else {
                    // Pausing also switches audio off through sound, ends any recording and resets
                    // both icon sets, then pauses drawing and the remote stream.
                    isPaused = true;
                    showPauseState();
                    // 如果正在播放音频, 关闭音频、刷背景

                    if (isPlayingAudio) {
                        if (sound(indexOfChannel)) {
                            soundImg.setImageResource(R.drawable.selector_remote_play_soundon);
                            soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                        } else {
                            soundImg.setImageResource(R.drawable.selector_remote_play_soundoff);
                            soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                        }
                    }

                    // 如果正在录像, 停止录像、刷背景
                    if (isRecoding) {
                        isRecoding = false;
                        record(indexOfChannel, channelOfChannel, true);
                        recordHImg.setImageResource(R.drawable.ic_record_hor);
                        recordImg.setImageResource(R.drawable.selector_remote_play_record);
                        isRecoding = false;
                    }

                    FunctionUtil.pauseSurface(indexOfChannel);
                    PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
                }
            }
        } else if (id == R.id.record_himg || id == R.id.record_img) {
            if (!connected) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }
            if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            }
            // 录像
            isRecoding = record(indexOfChannel, channelOfChannel, true);

            if (isRecoding) {
                recordHImg.setImageResource(R.drawable.ic_recording);
                recordImg.setImageResource(R.drawable.selector_remote_play_record_stop);
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                recordImg.setImageResource(R.drawable.selector_remote_play_record);
            }
        } else if (id == R.id.notfull_himg || id == R.id.full_img) {
            changeOrientation();
        } else if (id == R.id.playsurface) {
            if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
                if (playHorRL.getVisibility() == View.VISIBLE) {
                    playHorRL.setVisibility(View.GONE);
                } else {
                    playHorRL.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.iv_play_accelerate) {
            // A step counts only when the index really moved, so tapping accelerate at the fastest
            // setting (index 8) leaves speedChangeTimes unchanged.
            int oldSpeedIndex = currentSpeedIndex;
            handlePlaySpeed(R.id.iv_play_accelerate, true);
            if (currentSpeedIndex != oldSpeedIndex) {
                speedChangeTimes = speedChangeTimes + 1;
            }
        } else if (id == R.id.iv_play_decelerate) {
            int oldSpeedIndex = currentSpeedIndex;
            handlePlaySpeed(R.id.iv_play_decelerate, true);
            if (currentSpeedIndex != oldSpeedIndex) {
                speedChangeTimes = speedChangeTimes - 1;
            }

        } else if (id == R.id.iv_play_restore) {
            speedChangeTimes = 0;
            handlePlaySpeed(R.id.iv_play_restore, true);
        } else if (id == R.id.btn_cancel) {
            calendarLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_sure) {
            // Confirm uses the calendar's selected date for the recording check, but builds the
            // new date from year, month and day as set by onDateSelected. If that matches the
            // current title, no search runs.
            if (isDateHasVideo(
                    newCalendarView.getSelectedDate().getYear(),
                    newCalendarView.getSelectedDate().getMonth() + 1,
                    newCalendarView.getSelectedDate().getDay())) {

                if (mTopBarView.getTitle().equalsIgnoreCase(String.format("%04d-%02d-%02d", year, month, day))) {
                    MyLog.e(TAG, "date not change no check");
                } else {
                    currentDate = String.format("%04d-%02d-%02d", year,
                            month, day);
                    mTopBarView.setTitle(currentDate);
                    // A running or pending session is stopped before searching the new day.
                    if (connecting || connected) {
                        stopAllFunc();
                        MyLog.v("stopAllFunc", "DatePickerDialog");

                        PlayBackPreciseUtil.preciseStopPlay(indexOfChannel, 3);
                    }
                    searchRemoteData();
                }
                calendarLayout.setVisibility(View.GONE);
            } else {
                ToastUtil.show(this, R.string.no_video);
            }
        } else if (id == R.id.outside_layout) {
            calendarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every orientation check in this class reads playConfiguration, so it must follow each
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        playConfiguration = newConfig;
        super.onConfigurationChanged(newConfig);
    }

    // 切换到1比1
    public void changeOriginSize()
    {
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);

        int portWidth, portHeight;
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            portWidth = mScreenWidth;
            portHeight = (int) (mScreenWidth * viewPortion);
        } else {
            portWidth = mScreenHeight;
            portHeight = mScreenWidth;
        }

        channel.setLastPortWidth(portWidth);
        channel.setLastPortHeight(portHeight);
        FunctionUtil.setViewPort(indexOfChannel, 0, 0, portWidth,
                portHeight);
    }

    /**
     * Resets the viewport first, then swaps layouts, top bar, full-screen mode and requested
     * orientation. onConfigurationChanged updates playConfiguration afterwards.
     */
    private void changeOrientation()
    {
        changeOriginSize();

        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {

            playLayout.setLayoutParams(reParamsVer);
            playSurface.setLayoutParams(reParamsVer);
            mTopBarView.setVisibility(View.VISIBLE);
            fullScreen(false);
            playHorRL.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            playLayout.setLayoutParams(reParamsHor);
            playSurface.setLayoutParams(reParamsHor);
            mTopBarView.setVisibility(View.GONE);
            fullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Starts a new playback. timeStamp must be "date time" with one space; for example "yyyy-MM-dd
     * 08:30:00" sends "08:30:00" to the ruler and both parts to precisePlayAtTime.
     */
    private void playAtTime(String timeStamp)
    {
        frameCount = 0;
        mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);

        scaleView.scrollToTime(timeStamp.substring(
                timeStamp.indexOf(" ") + 1, timeStamp.length()));

        changeLinkState(1, R.string.connecting1);
        MyLog.e(TAG, "connecting,playAtTime=" + timeStamp);

        String[] start_time = timeStamp.split(" ");
        PlayBackPreciseUtil.precisePlayAtTime(indexOfChannel, channelOfChannel,
                start_time[0], start_time[1], 3);

        // Drops any later pending 4109 so the same position is not requested twice.
        handler.removeMessages(4109);

    }

    /**
     * 拖动时间刻度尺调用，刷新时间
     *
     * @param timeStamp 日期和时间, 以空格分隔
     */
    private void seekToTime(String timeStamp)
    {
        // Resets the follow threshold so the ruler waits for frames from the new position.
        frameCount = 0;

        MyLog.v(TAG, "seekToTime，playTime = " + timeStamp);

        if (!downloading) {
            remotePlayLayout.setVisibility(View.VISIBLE);
            remoteFileListLayout.setVisibility(View.GONE);
        }
        mTopBarView.setRightButtonRes(R.drawable.selector_list_ic);


        MyLog.e(TAG, "connecting,seekToTime=" + timeStamp);
        MyLog.e(TAG, "I frameCount" + ",frameCount=" + frameCount
                + "；seekToTime" + "；lastTimeStamp=" + lastTimeStamp + "；lastScrollTime=" + lastScrollTime);

        String[] temp = timeStamp.split(" ");
        PlayBackPreciseUtil.preciseSeekToTime(indexOfChannel, temp[0], temp[1], 3);
    }

    // 下载进度
    private void createDownloadProDialog(final int total, int current,
                                         boolean isSdcard)
    {
        int percent = 0;
        int max = 0;
        int downProcess = 0;
        if (isSdcard) {
            percent = (int) (((float) current / total) * 100);
            downProcess = current;
            max = total;
        } else {
            percent = (int) ((current / (float) total) * 100);
            downProcess = current / 1024;
            max = total / 1024;
        }

        MyLog.e(TAG, "download_sv7--1111:downProcess=" + downProcess + ";max="
                + max);
        if (downloadDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout dialog_download = (RelativeLayout) inflater.inflate(
                    R.layout.dialog_download, null);
            tipTV = (TextView) dialog_download.findViewById(R.id.tip_textview);
            seekBar = (SeekBar) dialog_download.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setEnabled(false);
            progressTV = (TextView) dialog_download
                    .findViewById(R.id.progress_textview);

            builder.setTitle(R.string.dev_update_downloading);
            builder.setContentView(dialog_download);
            builder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which)
                        {
                            downloading = false;
                            MyLog.e(TAG, "Cancel Download");
                            PlayBackUtil
                                    .cancelDownloadFile(
                                            indexOfChannel,
                                            3);
                            MyLog.e(TAG,
                                    "CALL_DOWNLOAD-cancelRemoteDownload;");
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
        seekBar.setProgress(downProcess);
        progressTV.setText(percent + "%");
        if (isSdcard) {
            tipTV.setVisibility(View.GONE);
        } else {
            tipTV.setText(downProcess + "KB/" + max + "KB");
        }
        downloadDialog.show();
    }

    /**
     * Keeps the dot indicator in step with the pager's visible page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            mIndicator.setSelected(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

    };

    private TextView mSpeedTxt;

    private List<View> mViews;
    private ViewPager mViewPager;
    private DotView mIndicator;
    private PlaybackViewPagerAdapter mPagerAdapter;
    // 播放速度-16,-8,-4,-2,1,2,4,8,16
    protected int[] speedParamArrayOct =
            {-16, -8, -4, -2, 1, 2, 4, 8, 16};
    /**
     * Index into speedParamArrayOct; 4 is the 1x entry, and restore returns to it.
     */
    private int currentSpeedIndex = 4;
    private ImageView mPlayAccelerate;
    private ImageView mPlayDecelerate;
    private ImageView mPlayRestore;

    /**
     * Builds the two control pages, main controls and speed controls, and routes their clicks to
     * onClick.
     */
    private void initViewPager()
    {
        mSpeedTxt = (TextView) findViewById(R.id.tv_speed);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mIndicator = (DotView) findViewById(R.id.indicator);
        mIndicator.setNum(2);

        View normalView = LayoutInflater.from(this).inflate(R.layout.playback_view_normal, null);
        soundImg = (ImageView) normalView.findViewById(R.id.sound_img);
        captureImg = (ImageView) normalView.findViewById(R.id.capture_img);
        playImg = (ImageView) normalView.findViewById(R.id.play_img);
        recordImg = (ImageView) normalView.findViewById(R.id.record_img);
        fullImg = (ImageView) normalView.findViewById(R.id.full_img);

        soundImg.setOnClickListener(this);
        captureImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        recordImg.setOnClickListener(this);
        fullImg.setOnClickListener(this);

        playImg.setImageResource(R.drawable.selector_remote_play_pause);

        View speedView = LayoutInflater.from(this).inflate(R.layout.playback_view_speed, null);
        mPlayAccelerate = (ImageView) speedView.findViewById(R.id.iv_play_accelerate);
        mPlayDecelerate = (ImageView) speedView.findViewById(R.id.iv_play_decelerate);
        mPlayRestore = (ImageView) speedView.findViewById(R.id.iv_play_restore);

        mPlayAccelerate.setOnClickListener(this);
        mPlayDecelerate.setOnClickListener(this);
        mPlayRestore.setOnClickListener(this);

        mViews = new ArrayList<>();
        mViews.add(normalView);
        mViews.add(speedView);

        mPagerAdapter = new PlaybackViewPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * show = true refuses changes before connection; a paused stream always refuses. The index is
     * clamped to the array, so extra taps at either end only resend the same speed. Example: index
     * 3 (-2) shows the decelerate text with "x1/2".
     */
    private void handlePlaySpeed(int id, boolean show)
    {

        try {
            if (!connected && show) {
                ToastUtil.show(this, R.string.wait_connect);
                return;
            }

            if (isPaused) {
                ToastUtil.show(this, R.string.wait_restart);
                return;
            }

            if (id == R.id.iv_play_accelerate) {
                // 加速一倍
                currentSpeedIndex++;
                MyLog.e(TAG, "handlePlaySpeed++currentSpeedIndex=" + currentSpeedIndex);

                if (currentSpeedIndex >= speedParamArrayOct.length)
                    currentSpeedIndex = speedParamArrayOct.length - 1;

                int speed = speedParamArrayOct[currentSpeedIndex];

                if (speed < 0) {
                    String slowSpeed = "1/" + speed * -1;
                    showTips(getResources().getString(R.string.play_decelerate) + "x" + slowSpeed, false);
                } else if (speed == 1) {
                    showTips(getResources().getString(R.string.play_restore), true);
                } else {
                    String fastSpeed = "" + speed;
                    showTips(getResources().getString(R.string.play_accelerate) + "x" + fastSpeed, false);
                }
                PlayBackPreciseUtil.preciseChangeSpeed(indexOfChannel, speedParamArrayOct[currentSpeedIndex],
                        3);

            } else if (id == R.id.iv_play_decelerate) {

                // 减速一倍
                currentSpeedIndex--;
                MyLog.e(TAG, "handlePlaySpeed--currentSpeedIndex=" + currentSpeedIndex);

                if (currentSpeedIndex < 0)
                    currentSpeedIndex = 0;

                int speed = speedParamArrayOct[currentSpeedIndex];

                if (speed < 0) {
                    String slowSpeed = "1/" + speed * -1;
                    showTips(getResources().getString(R.string.play_decelerate) + "x" + slowSpeed, false);
                } else if (speed == 1) {
                    showTips(getResources().getString(R.string.play_restore), true);
                } else {
                    String fastSpeed = "" + speed;
                    showTips(getResources().getString(R.string.play_accelerate) + "x" + fastSpeed, false);
                }
                PlayBackPreciseUtil.preciseChangeSpeed(indexOfChannel, speedParamArrayOct[currentSpeedIndex],
                        3);

            } else if (id == R.id.iv_play_restore) {

                // 恢复 x1
                currentSpeedIndex = 4;
                MyLog.e(TAG, "handlePlaySpeed-+currentSpeedIndex=" + currentSpeedIndex);

                showTips(getResources().getString(R.string.play_restore), true);
                PlayBackPreciseUtil.preciseChangeSpeed(indexOfChannel, speedParamArrayOct[currentSpeedIndex],
                        3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int mCurrentResId;

    /**
     * Shows a resource text unless the same text is already visible; this variant never hides
     * itself.
     */
    private void showTips(int resId)
    {
        // 已在提示区域中显示的信息，收到相同的信息，就不再显示
        if ((mSpeedTxt.getVisibility() == View.GONE) || resId != mCurrentResId) {
            mCurrentResId = resId;
            mSpeedTxt.setText(resId);
            mSpeedTxt.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Only dismiss = true, used for 1x, schedules hiding after three seconds; other speeds keep
     * their tip on screen.
     */
    private void showTips(String tipRes, boolean dismiss)
    {
        MyLog.e(TAG, "handlePlaySpeed-+tipRes=" + tipRes);
        if ((mSpeedTxt.getVisibility() == View.GONE)) {
            mSpeedTxt.setVisibility(View.VISIBLE);
        }
        mSpeedTxt.setText(tipRes);
        if (dismiss) {
            handler.removeMessages(THREE_SECONDS_CANCEL_TIP);
            handler.sendEmptyMessageDelayed(THREE_SECONDS_CANCEL_TIP,
                    3 * 1000);
        }

    }

    /**
     * 将 20160125 转化为2016-01-25
     *
     * @param date 20160125
     * @return 2016-01-25
     */
    public String formatDateByAddDivider(String date)
    {
        // Index 7 counts the dash already inserted at index 4; the input needs at least 7
        // characters or insert throws.
        StringBuilder sb = new StringBuilder(date);
        sb.insert(4, "-");
        sb.insert(7, "-");
        return sb.toString();
    }

    @Override
    protected void freeMe()
    {

    }

    @Override
    protected void saveSettings()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Switches all three play controls to the "play" look and shows the centre play button.
     */
    public void showPauseState()
    {
        playImg.setImageResource(R.drawable.selector_remote_play);
        playIV.setImageResource(R.drawable.selector_remote_play);
        playHImg.setImageResource(R.drawable.ic_remote_play_hor);
        playIV.setVisibility(View.VISIBLE);
    }

    /**
     * Switches all three play controls to the "pause" look and hides the centre play button.
     */
    public void showPlayState()
    {
        playImg.setImageResource(R.drawable.selector_remote_play_pause);
        playIV.setImageResource(R.drawable.selector_remote_play_pause);
        playHImg.setImageResource(R.drawable.ic_remote_pause_hor);
        playIV.setVisibility(View.GONE);
    }

    /**
     * 将拼接的ascii值转为字符串
     */
    public static String asciiToString(String value)
    {
        // Expects comma-separated decimal character codes, for example "72,105" gives "Hi"; a
        // non-numeric part throws NumberFormatException.
        StringBuffer sbu = new StringBuffer();
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    /**
     * 将字符串转为拼接后的ascii值
     */

    public static String stringToAscii(String value)

    {

        // Inverse of asciiToString: joins each char's code with commas, with none after the last;
        // an empty string gives an empty result.
        StringBuffer sbu = new StringBuffer();

        char[] chars = value.toCharArray();  //将字符串转为字符数组

        for (int i = 0; i < chars.length; i++) {

            if (i != chars.length - 1) {

                sbu.append((int) chars[i]).append(",");  //拼接字符的ascii值

            } else {

                sbu.append((int) chars[i]);
            }

        }

        return sbu.toString();

    }

    public long getSecondsByTimeStr(String start_time)
    {

        // Returns milliseconds, not seconds. The time is parsed in the default time zone on the
        // epoch day, so the result includes that zone's offset; a parse error returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        long timeStampStart = 0;

        try {
            timeStampStart = simpleDateFormat.parse(start_time).getTime(); // 将起始时间转为时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStampStart; //返回毫秒数

    }

    public int getDuration(String start_time, String end_time)
    {

        // Both times are parsed the same way, so the zone offset cancels. Example: "10:00:00" to
        // "10:01:30" gives 90000 ms; a parse error returns 0, and an end before the start gives a
        // negative value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        long timeStampStart;

        long timeStampEnd;

        int duration = 0;

        try {
            timeStampStart = simpleDateFormat.parse(start_time).getTime(); // 将起始时间转为时间戳
            timeStampEnd = simpleDateFormat.parse(end_time).getTime();
            duration = (int) (timeStampEnd - timeStampStart); //返回毫秒数
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return duration; //返回毫秒数

    }

    /**
     * 计算新的时间
     */
    public String getSecondsByTimeNormal(String old_time, int duration)
    {
        // duration is in milliseconds and integer division drops the rest. Hours are not wrapped:
        // "23:59:30" plus 45000 gives 86415 seconds, formatted as "24:00:15".
        String[] old_time1 = old_time.split(":");
        int oldSeconds = Integer.parseInt(old_time1[0]) * 60 * 60 + Integer.parseInt(old_time1[1]) * 60 + Integer.parseInt(old_time1[2]);
        int newTimeSeconds = oldSeconds + duration / 1000;
        MyLog.e(TAG, "newTimeSeconds=" + newTimeSeconds);

        return String.format("%02d:%02d:%02d", newTimeSeconds / 3600, (newTimeSeconds % 3600) / 60, newTimeSeconds % 60);
    }

    /**
     * 计算新的时间
     */
    public String getSecondsByTimeLast(String old_time, int duration)
    {
        String[] old_time1 = old_time.split(":");
        int oldSeconds = Integer.parseInt(old_time1[0]) * 60 * 60 + Integer.parseInt(old_time1[1]) * 60 + Integer.parseInt(old_time1[2]);
        int newTimeSeconds = oldSeconds + duration / 1000;
        // Unlike getSecondsByTimeNormal, the result is capped at 86400 seconds, which formats as
        // "24:00:00".
        if (newTimeSeconds > 86400) {
            newTimeSeconds = 86400;
        }
        MyLog.e(TAG, "newTimeSeconds=" + newTimeSeconds);

        return String.format("%02d:%02d:%02d", newTimeSeconds / 3600, (newTimeSeconds % 3600) / 60, newTimeSeconds % 60);
    }

    /**
     * 计算新的时间
     */
    public String getSecondsByTime2(String old_time, int duration)
    {
        String[] old_time1 = old_time.split(":");
        int oldSeconds = Integer.parseInt(old_time1[0]) * 60 * 60 + Integer.parseInt(old_time1[1]) * 60 + Integer.parseInt(old_time1[2]);
        int newTimeSeconds = oldSeconds + duration / 1000;

        // Same arithmetic as getSecondsByTimeNormal, without the cap, formatted without colons as
        // HHmmss.
        return String.format("%02d%02d%02d", newTimeSeconds / 3600, (newTimeSeconds % 3600) / 60, newTimeSeconds % 60);
    }

    /**
     * 继续计算新的时间
     */
    public int getOverDayNewDuration(String old_time, int duration)
    {

        String[] old_time1 = old_time.split(":");
        // Milliseconds left until midnight, counted as (23-h) hours, (59-m) minutes and (60-s)
        // seconds. Example: "23:59:50" leaves 10000 ms, so a duration of 25000 returns 15000; the
        // result is negative when the duration ends before midnight.
        int surplusDuration = ((23 - Integer.parseInt(old_time1[0])) * 60 * 60 + (59 - Integer.parseInt(old_time1[1])) * 60 + (60 - Integer.parseInt(old_time1[2]))) * 1000;

        return duration - surplusDuration;
    }

    public static String generateTime(long time)
    {
        MyLog.e(TAG, "IFrame Timedsadfd-longtime=" + time);
        // Formats in GMT so the value reads as a time of day; for example 3,723,000 ms gives
        // "010203".
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
        Date date = new Date(time);
        TimeZone timeZone = TimeZone.getTimeZone("GMT+0");
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

    public static String getTimeFromMillisecond(Long ms)
    {
        // Uses the default time zone, unlike generateTime, so the same value can show a different
        // hour.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(new Date(ms));
        return time;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // stopAllFunc resumes a paused stream, and the block below pauses it again, so a connected
        // session always ends up paused; surfaceCreated later resumes it.
        stopAllFunc();
        if (connected && !isPaused) {
            isPaused = true;
            showPauseState();
            FunctionUtil.pauseSurface(indexOfChannel);
            PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
        }
        MyLog.v("stopAllFunc", "onPause");
        super.onPause();
    }

    /**
     * Gives every calendar day the same selection drawable.
     */
    public class MySelectorDecorator implements DayViewDecorator
    {

        private final Drawable drawable;

        public MySelectorDecorator(Activity context)
        {

            drawable = context.getResources().getDrawable(
                    R.drawable.calendar_date_selector);
        }

        @Override
        public void decorate(DayViewFacade view)
        {
            view.setSelectionDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day)
        {
            return true;
        }

    }

    /**
     * Dots the given days in one colour. The set is copied when the decorator is built, so dates
     * added later need a new decorator.
     */
    public class EventDecorator implements DayViewDecorator
    {

        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates)
        {

            this.color = color;
            this.dates = new HashSet<CalendarDay>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day)
        {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view)
        {

            // Draws a dot with radius 7 in the decorator's colour under each matching day.
            view.addSpan(new DotSpan(7, color));

        }

    }


    /**
     * Linear scan of dateMapList with a 1-based month. It returns false while no dates have
     * arrived, so every calendar choice is rejected until the first 4082 reply.
     */
    public boolean isDateHasVideo(int year, int month, int day)
    {

        if (dateMapList != null && dateMapList.size() > 0) {
            for (int i = 0; i < dateMapList.size(); i++) {
                HashMap<String, Integer> map = dateMapList.get(i);
                if (year == map.get("year")
                        && (month == map.get("month"))
                        && day == map.get("day")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

}
