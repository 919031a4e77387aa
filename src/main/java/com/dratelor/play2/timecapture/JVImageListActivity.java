/*
 * Lists one device channel's snapshot images for a single day in a grid and downloads them one
 * after another into a local cache folder. A calendar marks the days that hold snapshots, and
 * confirming another day reloads the list for that day. Requests go out through TimeSnapUtil and
 * PlayBackUtil, and their answers come back through onNotify, which re-posts them to the handler.
 * onHandler then parses the JSON replies, pages through the file list and reacts to download
 * progress, completion, failure and timeout events. fileList, downLoadIndex, downloading and
 * stopDownload are shared by the click handlers, the lifecycle methods and onHandler. downLoadFile
 * needs mShowAdapter, which exists only after the listing has finished.
 */
package com.dratelor.play2.timecapture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.NightModeUtil;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.encode.TimeSnapUtil;
import com.dratelor.play2.base.BaseActivity;
import com.dratelor.play2.bean.ImageFile;
import com.dratelor.play2.tools.UrlUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.youzan.spiderman.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Serves as the grid's item-click and scroll listener, and as the click listener for its buttons
 * and top bars, so every tap reaches onClick and is routed by view id.
 */
public class JVImageListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final String TAG = "JVImageListActivity";


    // top bar(default top bar)
    private TopBarLayout topBarLayout;
    // capture show
    private GridView mGridView;

    // tab btn
    private Button mDelete;

    // true:left button to cancle,right button to delete false:left button to
    // back,right button to edit
    private boolean leftCancel;

    // select/cancel select
    private boolean selectAll;

    /**
     * Rebuilt by showCaptureDetail before each detail launch. Entry i of all four lists comes from
     * fileList entry i, so the position extra indexes any of them.
     */
    public static ArrayList<String> filePathValues;
    public static ArrayList<String> nameValues;
    public static ArrayList<String> localPathValues;
    public static ArrayList<String> showNameValues;
    /**
     * Zero-padded year-month-day that is shown as the title and names the cache folder for this
     * day's files.
     */
    private String currentDate = "";// current date

    private String devNum;
    private String devUser;
    private String devPwd;
    /**
     * Also compared with arg1 of message 161, so that events for other channels are ignored.
     */
    private int indexOfChannel = 0;// index of channel to preview
    private int channelOfChannel = 0;// channel of channel to preview ,for
    // setting use
    private boolean isApMode = false;

    /**
     * Holds total_cnt from the latest listing reply, and paging continues while fileList has fewer
     * entries. It starts at 0, so a first reply without total_cnt ends paging at once.
     */
    private int mTotalCount;
    private static final int PAGE_SIZE = 500;
    /**
     * Zero-based page number, reset to 0 whenever a new day is requested.
     */
    private int mPage = 0;

    /**
     * Captured once when the activity object is created. It supplies today for the initial date,
     * the calendar maximum and the save folder name in showCaptureDetail.
     */
    private Calendar rightNow = Calendar.getInstance();

    // topbar
    private TopBarLayout mTopBarView;
    private ImageView changeToVideoMode;
    private RelativeLayout noFileLayout;

    private RelativeLayout calendarLayout;
    private LinearLayout outSideLayout;
    private Button calendarCancelBtn;
    private Button calendarSureBtn;

    /**
     * Null until the last listing page has arrived.
     */
    private JVShowCaptureAdapter mShowAdapter;

    private MaterialCalendarView newCalendarView;

    /**
     * Day being listed, with month in 1 to 12. onDateSelected only moves these fields to days that
     * have snapshots.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Collects every page of the current day's listing. Its order is both the grid order and the
     * download order.
     */
    private ArrayList<ImageFile> fileList;

    /**
     * While true, the completion, failure and timeout handlers do not advance to the next file.
     * onPause and a date change set it; onResume and a finished listing clear it.
     */
    private boolean stopDownload = false;

    /**
     * Holds one map of year, month and day for each day reported to have snapshots, with month in
     * 1 to 12. HashMap equality compares content, so contains() drops days already received from
     * earlier month requests.
     */
    private ArrayList<HashMap<String, Integer>> dateMapList = new ArrayList<HashMap<String, Integer>>();

    /**
     * Holds the same days as CalendarDay values with zero-based months, for the dots drawn by
     * EventDecorator.
     */
    HashSet<CalendarDay> dates = new HashSet<>();

    /**
     * True from the start of a transfer until a completion, failure or timeout event. Date changes
     * and onPause use it to decide whether a transfer must be cancelled.
     */
    private boolean downloading = false;

    /**
     * Index into fileList of the file the download chain is on. It can reach fileList.size(),
     * which ends the chain.
     */
    private int downLoadIndex = 0;

    /**
     * Holds the latest progress values from message 166, taken from arg2 and arg1. downLoadFile
     * resets them to 0 and -1, so a completion that arrives before any progress does not count as
     * finished.
     */
    private int downFileSize = 0;
    private int downPos = -1;

    /**
     * Reads the device credentials and channel from the launching intent. Missing ints default to
     * 0 and missing strings stay null.
     */
    @Override
    protected void initSettings() {
        indexOfChannel = this.getIntent().getIntExtra("indexOfChannel", 0);
        channelOfChannel = this.getIntent().getIntExtra("channelOfChannel", 0);
        isApMode = this.getIntent().getBooleanExtra("isApMode", false);
        devNum = this.getIntent().getStringExtra("devNum");
        devUser = this.getIntent().getStringExtra("devUser");
        devPwd = this.getIntent().getStringExtra("devPwd");
    }

    /**
     * Builds the views and sets up the calendar, then sends two requests: the snapshot days of the
     * current month and page 0 of today's files. The loading dialog stays up until onHandler
     * finishes the listing or catches an exception.
     */
    @Override
    protected void initUi() {
        // Window flags have to be set before setContentView.
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_image_list);

        mGridView = (GridView) findViewById(R.id.album_capture_show);

        mDelete = (Button) findViewById(R.id.album_capture_delete);
        changeToVideoMode = (ImageView) findViewById(R.id.changeto_video_mode);
        // Picks the switch icon by the language code from UrlUtils. Any value other than 1 or 3
        // gets the _en drawable.
        if (UrlUtils.getLanguage() == 1) {
            changeToVideoMode
                    .setImageResource(R.drawable.ic_changeto_video_mode);
        } else if (UrlUtils.getLanguage() == 3) {
            changeToVideoMode
                    .setImageResource(R.drawable.ic_changeto_video_mode_tw);
        } else {
            changeToVideoMode
                    .setImageResource(R.drawable.ic_changeto_video_mode_en);
        }

        noFileLayout = (RelativeLayout) findViewById(R.id.nofile_layout);

        // default top bar
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon,
                    R.drawable.ic_edit_channel, currentDate, this);
        }

        mGridView.setOnItemClickListener(this);
        mGridView.setOnScrollListener(this);

        // action
        mDelete.setOnClickListener(this);
        changeToVideoMode.setOnClickListener(this);

        // topbar
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        // This bar's title is what btn_sure compares with the year, month and day fields to tell
        // whether the date changed.
        mTopBarView.setTopBar(R.drawable.selector_back_icon,
                -1, currentDate, this);
        mTopBarView.showPulldownIcon(View.VISIBLE);

        calendarLayout = (RelativeLayout) findViewById(R.id.calendar_layout);
        outSideLayout = (LinearLayout) findViewById(R.id.outside_layout);
        outSideLayout.setOnClickListener(this);
        calendarLayout.setVisibility(View.GONE);

        newCalendarView = (MaterialCalendarView) findViewById(R.id.remote_calendar);
        calendarCancelBtn = (Button) findViewById(R.id.btn_cancel);
        calendarSureBtn = (Button) findViewById(R.id.btn_sure);

        calendarCancelBtn.setOnClickListener(this);
        calendarSureBtn.setOnClickListener(this);

        // Calendar.MONTH is zero-based, so one is added to keep month in 1 to 12.
        year = rightNow.get(Calendar.YEAR);
        month = rightNow.get(Calendar.MONTH) + 1;
        day = rightNow.get(Calendar.DAY_OF_MONTH);

        // create current date
        currentDate = String.format("%04d-%02d-%02d", year, month, day);
        topBarLayout.setTitle(currentDate);


        // 设置日历控件的属性
        NightModeUtil.configCalendarViewAdapterNightMode(this, newCalendarView,
                mScreenWidth);
        // Only a day present in dateMapList updates year, month and day. For any other day a toast
        // names the date and the fields keep their previous values.
        newCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget,
                                       CalendarDay date, boolean selected) {
                if (isDateHasPicture(date.getYear(), date.getMonth() + 1,
                        date.getDay()) == true) {
                    year = date.getYear();
                    month = date.getMonth() + 1;
                    day = date.getDay();
                } else {
                    String selectDate = String.format("%02d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDay());

                    ToastUtil.show(JVImageListActivity.this, selectDate + JVImageListActivity.this.getResources().getString(R.string.no_snap_this_date));
                }
            }
        });

        // Each page turn asks for that month's snapshot days. The 225 handler merges the replies
        // into dateMapList, so days seen in earlier months stay marked.
        newCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget,
                                       CalendarDay date) {
                TimeSnapUtil.devSnapFileDataListGet(indexOfChannel, 0,
                        devUser, devPwd, date.getYear(), date.getMonth() + 1);
            }

        });

        // CalendarDay takes a zero-based month here, hence month - 1, so month 7 is passed as 6.
        CalendarDay calendarDay = CalendarDay
                .from(year, month - 1, day);
        newCalendarView.setCurrentDate(calendarDay);
        newCalendarView.setSelectedDate(calendarDay);

        newCalendarView.setPagingEnabled(true);

        newCalendarView.addDecorators(new MySelectorDecorator(this));

        // Makes today the last selectable day and shows the calendar a whole month at a time.
        newCalendarView.state().edit()
                .setMaximumDate(CalendarDay.from(year, month - 1, day))
                .setCalendarDisplayMode(
                        CalendarMode.MONTHS)
                .commit();

        TimeSnapUtil.devSnapFileDataListGet(indexOfChannel, 0, devUser, devPwd,
                year, month);

        // fileList has to exist before the listing reply arrives, because the 225 handler appends
        // to it directly.
        if (fileList != null) {
            fileList.clear();
        } else {
            fileList = new ArrayList<ImageFile>();
        }
        downLoadIndex = 0;
        createDialog("", true);

        TimeSnapUtil.devSnapFileLisGetByPage(indexOfChannel, 0, devUser,
                devPwd, year, month, day, mPage, PAGE_SIZE);

    }

    /**
     * Routes clicks by view id. The top bar buttons switch between browse and edit mode, the
     * calendar views show, hide or apply the chosen day, and the video-mode icon closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {

            // In edit mode the left button leaves edit mode by hiding the checkboxes and the
            // delete button. Otherwise it closes the activity.
            if (leftCancel) {
                topBarLayout.setLeftButtonRes(R.drawable.selector_back_icon);
                topBarLayout.setRightButtonRes(R.drawable.ic_edit_normal);

                mShowAdapter.showCheckBox(false);
                mDelete.setVisibility(View.GONE);

                leftCancel = false;
                selectAll = false;

            } else {
                finish();
            }
        } else if (id == R.id.right_btn) {
            // While checkboxes are shown, the right button toggles select-all and relabels itself.
            // Otherwise it enters edit mode.
            if (mShowAdapter.getCheckBoxState()) {
                if (selectAll) {
                    mShowAdapter.selectAll(false);
                    topBarLayout
                            .setRightTextRes(R.string.album_show_select_all);
                } else {
                    mShowAdapter.selectAll(true);
                    topBarLayout
                            .setRightTextRes(R.string.album_show_select_allnot);
                }
                selectAll = !selectAll;
            } else {
                mDelete.setVisibility(View.VISIBLE);
                mShowAdapter.showCheckBox(true);

                topBarLayout
                        .setLeftTextRes(R.string.album_show_right_cancel);
                topBarLayout.setRightTextRes(R.string.album_show_select_all);
                leftCancel = true;
            }
        } else if (id == R.id.content_lyt) {
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                calendarLayout.setVisibility(View.GONE);
            } else {
                calendarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_cancel) {
            calendarLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_sure) {
            // Checks the calendar's selected day itself rather than the fields. It then compares
            // the title with the fields and skips the reload when the date has not changed.
            boolean isDateHasFile = isDateHasPicture(newCalendarView
                    .getSelectedDate().getYear(), newCalendarView
                    .getSelectedDate().getMonth() + 1, newCalendarView
                    .getSelectedDate().getDay());

            if (isDateHasFile) {
                String title = mTopBarView.getTitle();
                if (title
                        .equalsIgnoreCase(String.format("%04d-%02d-%02d", year, month, day))) {
                    MyLog.e(TAG, "date not change no check");
                } else {
                    createDialog("", true);

                    currentDate = String.format("%04d-%02d-%02d", year, month, day);
                    mTopBarView.setTitle(currentDate);
                    // The chain is stopped before the list is cleared. stopDownload keeps late
                    // completion events from advancing, the pending timeout is removed, and the
                    // partial file is deleted while downLoadIndex still points into the old list.
                    // Paging then restarts at page 0 for the new day.
                    stopDownload = true;
                    handler.removeMessages(514);
                    if (downloading) {
                        PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                        deleteNotFinishFile();
                        downloading = false;
                    }
                    if (fileList != null) {
                        fileList.clear();
                    } else {
                        fileList = new ArrayList<ImageFile>();
                    }
                    downLoadIndex = 0;
                    mPage = 0;
                    TimeSnapUtil.devSnapFileLisGetByPage(indexOfChannel, 0,
                            devUser, devPwd, year, month, day, mPage,
                            PAGE_SIZE);

                }
                calendarLayout.setVisibility(View.GONE);
            } else {
                ToastUtil.show(JVImageListActivity.this,
                        R.string.no_snap_this_date);
            }
        } else if (id == R.id.outside_layout) {
            calendarLayout.setVisibility(View.GONE);
        } else if (id == R.id.changeto_video_mode) {
            finish();
        }
    }

    /**
     * Passes the tapped cell's view on, so that its position and size on screen go to the detail
     * screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        showCaptureDetail(view, position);
    }

    /**
     * Cancels any running transfer and stops the chain, so no timeout or completion event advances
     * it while paused. downLoadIndex is kept so onResume can retry the same file.
     */
    @Override
    protected void onPause() {

        MyLog.e(TAG, "snap_file_data_list_download-onPause：：：：：：stopDownload="
                + stopDownload + "；downLoadIndex=" + downLoadIndex
                + ";downloading=" + downloading + ";stopDownload=" + stopDownload);

        if (downloading) {
            MyLog.e(TAG, "snap_file_data_list_download-stopdownload：indexOfChannel="
                    + indexOfChannel + "；downLoadIndex=" + downLoadIndex);

            PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);

        }
        stopDownload = true;
        handler.removeMessages(514);
        super.onPause();
    }

    /**
     * Retries from downLoadIndex. The partial file left by onPause is deleted first; otherwise
     * downLoadFile would find it on disk and skip it as already cached. Nothing restarts until a
     * listing has created mShowAdapter, and any exception is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        stopDownload = false;
        try {
            if (fileList != null) {
                deleteNotFinishFile();
                if (mShowAdapter != null) {
                    mShowAdapter.notifyDataSetChanged();
                    downLoadFile(downLoadIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Copies fileList into the four static lists, then opens JVImageDetailActivity. The intent
     * carries the position, the cell's location and size on screen, and two folder paths. On any
     * exception the trace is printed and no screen opens.
     */
    private void showCaptureDetail(View view, int position) {
        try {
            filePathValues = new ArrayList<String>();
            localPathValues = new ArrayList<String>();
            nameValues = new ArrayList<String>();
            showNameValues = new ArrayList<String>();
            for (int i = 0; i < fileList.size(); i++) {
                filePathValues.add(fileList.get(i).getFilePath());
                localPathValues.add(fileList.get(i).getFileLocalPath());
                nameValues.add(fileList.get(i).getFileName());
                showNameValues.add(fileList.get(i).getShowName());
            }

            Intent intent = new Intent();
            intent.setClass(JVImageListActivity.this,
                    JVImageDetailActivity.class);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);
            // With SINGLE_TOP, a detail activity already at the top of the stack is reused instead
            // of a new one being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("devNum", devNum);
            intent.putExtra("currentDate", currentDate);
            intent.putExtra("position", position);
            intent.putExtra("width", view.getWidth());
            intent.putExtra("height", view.getHeight());

            intent.putExtra("isApMode", isApMode);
            // The save folder is named after today from rightNow. The cache folder is built from
            // devNum and currentDate the same way as the local paths of the fileList entries.
            int todayYear = rightNow.get(Calendar.YEAR);
            int todayMonth = rightNow.get(Calendar.MONTH) + 1;
            int todayDay = rightNow.get(Calendar.DAY_OF_MONTH);

            String currentUnfinishDate = String.format("%04d-%02d-%02d",
                    todayYear, todayMonth, todayDay);
            String downLoadPath = SelfConsts.DOWNLOAD_CAPTURE_PATH
                    + currentUnfinishDate + File.separator;

            String downLoadCachePath = SelfConsts.DOWNLOAD_CAPTURE_CACHE_PATH
                    + devNum + File.separator + currentDate + File.separator;

            intent.putExtra("downLoadPath", downLoadPath);
            intent.putExtra("downLoadCachePath", downLoadCachePath);
            intent.putExtra("indexOfChannel", indexOfChannel);

            startActivity(intent);
            // Passing zero for both resources turns off the transition animation.
            overridePendingTransition(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the partially downloaded file at downLoadIndex when the base class calls freeMe.
     */
    @Override
    protected void freeMe() {
        deleteNotFinishFile();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Wraps each callback's four values into a message, so onHandler handles the callbacks through
     * the handler's queue in arrival order.
     */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));

    }

    /**
     * Handles device events by what code. Any exception, for example from a reply field that is
     * null when unboxed to int, closes the loading dialog and shows the load-failed toast.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        try {
            super.onHandler(what, arg1, arg2, obj);
            switch (what) {
                case 161: {
                    // Acts only on this channel's events whose arg2 is 6, 7, 26 or 50. Any other
                    // arg2 passes through the inner switch with no effect.
                    if (arg1 == indexOfChannel) {
                        switch (arg2) {
                            case 6:
                            case 7:
                            case 26:
                            case 50: {
                                // For 50 the text comes from array_oct_error_title at index 50 -
                                // 16 = 34, and the other three codes show abnormal_closed. In all
                                // four cases every activity except the main one is popped.
                                if (arg2 == 50) {
                                    ToastUtil.show(JVImageListActivity.this,
                                            getResources().getStringArray(
                                                    R.array.array_oct_error_title)[arg2 - 16]);
                                } else {
                                    ToastUtil.show(JVImageListActivity.this,
                                            R.string.abnormal_closed);
                                }

                                ActivityManager.getInstance()
                                        .popAllActivityExceptMain();
                                break;
                            }
                        }
                    }
                    break;
                }
                // download progress
                case 166: {
                    MyLog.e(TAG,
                            "snap_file_data_list_download-process-res="
                                    + obj.toString());
                    // Marks a transfer as running and stores arg1 as the position and arg2 as the
                    // size, for the completion check in 4084.
                    downloading = true;
                    try {
                        downFileSize = arg2;
                        downPos = arg1;
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                }
                // download timeout
                case 514: {
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                    downloading = false;
                    MyLog.e(TAG,
                            "snap_file_data_list_download-failed-TimeOutEvent");

                    if (mShowAdapter != null) {
                        mShowAdapter.notifyDataSetChanged();
                    }

                    // Has to run before downLoadIndex++, so it removes the failed entry's partial
                    // file and not the next entry's file.
                    deleteNotFinishFile();

                    if (!stopDownload) {
                        downLoadIndex++;
                        downLoadFile(downLoadIndex);
                    }
                    break;
                }
                // On a failure the pending timeout is removed first, so the timer cannot later
                // advance the chain a second time.
                case 4085: {
                    handler.removeMessages(514);
                    MyLog.e(TAG, "snap_file_data_list_download-failed-removeTimeOut="
                                    + obj.toString());
                    downloading = false;
                    MyLog.e(TAG, "snap_file_data_list_download-failed=" + obj.toString());

                    if (mShowAdapter != null) {
                        mShowAdapter.notifyDataSetChanged();
                    }

                    // The failed entry's partial file is deleted before the index moves, in the
                    // same order as the timeout case.
                    deleteNotFinishFile();

                    if (!stopDownload) {
                        downLoadIndex++;
                        downLoadFile(downLoadIndex);
                    }

                    break;
                }
                // download over
                case 4084: {
                    MyLog.e(TAG, "snap_file_data_list_download-over=" + obj.toString());
                    // A file counts as done only when the last progress position equals its size,
                    // for example arg1 2048 with arg2 2048. Because of the reset to 0 and -1, a
                    // completion with no progress never matches, so message 35 is sent instead and
                    // the timeout stays pending.
                    if (downFileSize == downPos) {
                        handler.removeMessages(514);
                        MyLog.e(TAG,
                                "snap_file_data_list_download-success-removeTimeOut="
                                        + obj.toString());

                        downloading = false;
                        MyLog.e(TAG, "snap_file_data_list_download-success="
                                + obj.toString() + ";stopDownload=" + stopDownload);

                        if (mShowAdapter != null) {
                            mShowAdapter.notifyDataSetChanged();
                        }

                        if (!stopDownload) {
                            downLoadIndex++;
                            downLoadFile(downLoadIndex);
                        }
                    } else {
                        handler.sendEmptyMessage(35);
                    }
                    break;
                }
                case 231:
                    MyLog.e(TAG, "snap_file_data_list_download-failed=0xE7：arg2="
                            + arg2);

                    // Only arg2 48 is handled, and it is treated as a failure that deletes the
                    // partial file and moves on. Other arg2 values are only logged.
                    if (arg2 == 48) {
                        downloading = false;
                        MyLog.e(TAG, "snap_file_data_list_download-failed=0xE7");
                        if (mShowAdapter != null) {
                            mShowAdapter.notifyDataSetChanged();
                        }

                        deleteNotFinishFile();

                        if (!stopDownload) {
                            downLoadIndex++;
                            downLoadFile(downLoadIndex);
                        }
                    }
                    break;
                // Handles JSON replies, where the method field tells a month's snapshot days apart
                // from one page of a day's file list. A null obj is ignored.
                case 225: {
                    if (obj != null) {
                        JSONObject resObject = JSONObject.parseObject(obj
                                .toString());
                        String methodName = resObject.getString("method");
                        if (methodName.equals("snap_file_data_list_get")) {
                            MyLog.e(TAG,
                                    "snap_file_data_list_get-res="
                                            + resObject.toString());

                            JSONObject resultObject = resObject
                                    .getJSONObject("result");
                            JSONArray fileObject = resultObject
                                    .getJSONArray("data_list");

                            // Each new day is added once to both dateMapList and dates. Afterwards
                            // the decorators are added again with the full set, so the dots cover
                            // every month fetched so far.
                            if (fileObject != null && fileObject.size() > 0) {
                                int size = fileObject.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject tempObj = (JSONObject) fileObject
                                            .get(i);
                                    int yearTemp = tempObj.getInteger("year");
                                    int monthTemp = tempObj.getInteger("month");
                                    int dayTemp = tempObj.getInteger("day");

                                    HashMap<String, Integer> dateMap = new HashMap<String, Integer>();
                                    dateMap.put("year", yearTemp);
                                    dateMap.put("month", monthTemp);
                                    dateMap.put("day", dayTemp);

                                    if (!dateMapList.contains(dateMap)) {
                                        dateMapList.add(dateMap);

                                        CalendarDay datetemp = CalendarDay
                                                .from(yearTemp, monthTemp - 1,
                                                        dayTemp);

                                        dates.add(datetemp);
                                        MyLog.e("sdafsdfsdfsdf", "yearTemp="
                                                + yearTemp + ";monthTemp="
                                                + monthTemp + ";dayTemp="
                                                + dayTemp);
                                    }
                                }

                                // EventDecorator keeps its own copy of dates, so days added later
                                // appear only through a new decorator like this one.
                                newCalendarView.addDecorators(
                                        new MySelectorDecorator(this),
                                        new EventDecorator(
                                                getResources().getColor(
                                                        R.color.main1), dates));

                            }
                        } else if (methodName.equals("snap_file_list_get")) {
                            MyLog.e(TAG, "snap_file_list_get-res="
                                    + resObject.toString());


                            JSONObject jsonObject = resObject
                                    .getJSONObject("result");

                            JSONArray fileObject = jsonObject
                                    .getJSONArray("snap_list");
                            if (fileObject != null && fileObject.size() > 0) {

                                String showName = "";
                                String name = "";
                                String path = "";
                                int type = -1;
                                int fileSize = 0;
                                String time = "";
                                ImageFile tempfile;

                                // Each entry becomes an ImageFile whose local path is its file
                                // name inside this cache folder, which is created first. With hour
                                // 9, min 5 and sec 3 the grid label is 09:05:03, and the full time
                                // string puts the zero-padded date in front of it.
                                String downLoadCachePath = SelfConsts.DOWNLOAD_CAPTURE_CACHE_PATH
                                        + devNum
                                        + File.separator
                                        + currentDate
                                        + File.separator;
                                FileUtil.createDir(downLoadCachePath);
                                int size = fileObject.size();

                                for (int i = 0; i < size; i++) {
                                    JSONObject tempObj = (JSONObject) fileObject
                                            .get(i);

                                    name = tempObj.getString("name");
                                    path = tempObj.getString("path");

                                    type = tempObj.getInteger("snap_type");

                                    fileSize = tempObj.getInteger("file_size");
                                    JSONObject timeObject = JSONObject
                                            .parseObject(tempObj
                                                    .getString("time"));
                                    showName = String.format(
                                            "%02d:%02d:%02d",
                                            timeObject.getInteger("hour"),
                                            timeObject.getInteger("min"),
                                            timeObject.getInteger("sec"));

                                    time = String.format(
                                            "%04d-%02d-%02d %02d:%02d:%02d",
                                            timeObject.getInteger("year"),
                                            timeObject.getInteger("month"),
                                            timeObject.getInteger("day"),
                                            timeObject.getInteger("hour"),
                                            timeObject.getInteger("min"),
                                            timeObject.getInteger("sec"));

                                    tempfile = new ImageFile();

                                    tempfile.setShowName(showName);
                                    tempfile.setFileName(name);
                                    tempfile.setFilePath(path);
                                    tempfile.setFileType(type);
                                    tempfile.setFileSize(fileSize);
                                    tempfile.setFileTime(time);
                                    // Only the last path element of the remote name is used for
                                    // the local file name.
                                    tempfile.setFileLocalPath(cacheFilePath(
                                            downLoadCachePath, name));
                                    fileList.add(tempfile);
                                }

                                MyLog.e("JVImageListActivity",
                                        "snap_file_data_list_download-start,fileList="
                                                + fileList.size());

                            }
                            // total Cnt
                            if (jsonObject.containsKey("total_cnt")) {
                                mTotalCount = jsonObject
                                        .getInteger("total_cnt");
                            }
                            // Requests the next page while fileList is short of total_cnt. With
                            // PAGE_SIZE 500 and a total of 1200, pages 0, 1 and 2 are fetched
                            // before the grid is built.
                            if (fileList.size() < mTotalCount) {

                                mPage++;

                                TimeSnapUtil.devSnapFileLisGetByPage(
                                        indexOfChannel, 0, devUser, devPwd,
                                        year, month, day, mPage, PAGE_SIZE);
                            } else {

                                // After the last page the grid gets a new adapter and the chain
                                // starts at 0 with stopDownload cleared. The empty-state view
                                // follows the list size, and the dialog closes.
                                mShowAdapter = new JVShowCaptureAdapter(this,
                                        fileList, indexOfChannel, devNum);
                                mGridView.setAdapter(mShowAdapter);
                                if (mShowAdapter != null) {
                                    mShowAdapter.notifyDataSetChanged();
                                }

                                if (fileList != null && fileList.size() > 0) {
                                    downLoadIndex = 0;
                                    stopDownload = false;
                                    downLoadFile(0);
                                }

                                if (fileList == null || fileList.size() == 0) {

                                    noFileLayout.setVisibility(View.VISIBLE);

                                } else {

                                    noFileLayout.setVisibility(View.GONE);

                                }
                                dismissDialog();
                            }

                        }
                    }

                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            dismissDialog();
            ToastUtil.show(this, R.string.video_load_failed);
            e.printStackTrace();
        }
    }

    @Override
    protected void saveSettings() {

    }

    /**
     * Joins dirPath with the last path element of name, so any directories in the remote name are
     * dropped. A bare "." or ".." gets an underscore in front, giving "_." or "_..". A null name
     * is concatenated as the text "null".
     */
    private static String cacheFilePath(String dirPath, String name) {
        if (name == null) {
            return dirPath + name;
        }
        String fileName = new File(name).getName();
        if (".".equals(fileName) || "..".equals(fileName)) {
            fileName = "_" + fileName;
        }
        return dirPath + fileName;
    }

    /**
     * Deletes the local file at downLoadIndex if it exists. An index outside fileList, such as
     * fileList.size() after the chain has ended, does nothing.
     */
    public void deleteNotFinishFile() {
        if (downLoadIndex >= 0 && downLoadIndex < fileList.size()) {
            File fileFalse = new File(fileList.get(downLoadIndex)
                    .getFileLocalPath());
            if (fileFalse.exists()) {
                fileFalse.delete();
                MyLog.e(TAG,
                        "snap_file_data_list_download_deleteNotFinishFile："
                                + "：：：：：deletedowloading file index="
                                + downLoadIndex
                                + "；localFile="
                                + fileList.get(downLoadIndex).getFileLocalPath());
            }
        }
    }

    /**
     * Advances the download chain from index. A file already on disk is skipped by incrementing
     * downLoadIndex and recursing, an entry with a remote path starts one transfer, and an index
     * at or past the end clears the grid highlight. The recursion reads downLoadIndex, so callers
     * pass downLoadIndex itself. Only the completion, failure and timeout handlers start the next
     * transfer.
     */
    public void downLoadFile(int index) {
        MyLog.e(TAG, "snap_file_data_list_download-downLoadFile：：：：：：index="
                + index);

        if (index < fileList.size()) {
            File fileReal = new File(fileList.get(index).getFileLocalPath());
            if (fileReal.exists()) {
                mShowAdapter.setCurrentDownIndex(-1);

                downLoadIndex++;

                MyLog.e(TAG,
                        "snap_file_data_list_download-downLoadFile：：：：：：index="
                                + index + "；has download downLoadIndex++= "
                                + downLoadIndex);

                downLoadFile(downLoadIndex);

            } else {

                // With a null or empty remote path nothing is started and no timeout is posted.
                // The chain moves on to the next entry.
                if (fileList.get(index).getFilePath() != null
                        && !"".equalsIgnoreCase(fileList.get(index)
                        .getFilePath())) {
                    String fullPath = fileList.get(index).getFilePath();
                    String fileLocalPath = fileList.get(index)
                            .getFileLocalPath();

                    MyLog.e(TAG,
                            "snap_file_data_list_download-downLoadFile：：：：：：index="
                                    + index + "；not download start download ；fileLoadPath="
                                    + fileLocalPath);

                    // timeout if the download does not finish in 10 seconds
                    handler.sendEmptyMessageDelayed(514, 10000);

                    mShowAdapter.setCurrentDownIndex(index);
                    MyLog.e(TAG, "snap_file_data_list_start_download-addTimeOut");

                    // Progress is reset so that values left over from the previous file cannot
                    // pass the completion check in 4084.
                    downloading = true;
                    downFileSize = 0;
                    downPos = -1;
                    PlayBackUtil.startDownloadFile(indexOfChannel, fullPath,
                            fileLocalPath, 3);
                    MyLog.e(TAG,
                            "snap_file_data_list_download-startdownload：index="
                                    + index + ";fileLoadPath=" + fileLocalPath
                                    + "；filePath=" + fullPath);
                } else {
                    downLoadIndex++;
                    downLoadFile(downLoadIndex);
                }
            }

        } else {
            if (mShowAdapter != null) {
                mShowAdapter.setCurrentDownIndex(-1);
                mShowAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Searches dateMapList in order for an exact year, month and day, with month in 1 to 12, and
     * returns false when the list is empty. Callers add one to CalendarDay months before calling.
     */
    public boolean isDateHasPicture(int year, int month, int day) {
        if (dateMapList != null && dateMapList.size() > 0) {
            for (int i = 0; i < dateMapList.size(); i++) {
                HashMap<String, Integer> dateMap = dateMapList.get(i);
                if (year == dateMap.get("year") && month == dateMap.get("month")
                        && day == dateMap.get("day")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Sets calendar_date_selector as the selection background of every day, because shouldDecorate
     * returns true for all days.
     */
    public class MySelectorDecorator implements DayViewDecorator {
        private final Drawable drawable;

        public MySelectorDecorator(Activity context) {
            drawable = context.getResources().getDrawable(
                    R.drawable.calendar_date_selector);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }
    }

    /**
     * Draws a dot of radius 7 in the given color under each day that is in its private copy of the
     * dates.
     */
    public class EventDecorator implements DayViewDecorator {
        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(7, color));
        }
    }
}
