/*
 * Lets the user edit the alarm schedule for one of four alarm kinds, chosen by the "alarmMode"
 * extra, either as one daily period or as per-weekday period lists. initSettings schedules a fetch
 * of the device's current configuration; the reply arrives in onHandler, which stores the task in
 * mData and calls resumeData to seed AlarmTimeHelper's cache for both modes and to render the
 * start/end/day rows or the weekday list. Edits made here, in JVDevAlarmTimePlanActivity and in
 * JVDevSelectTimeActivity all go through that cache, keyed by devFullNo + "_" + connectIndex,
 * alarmMode and the mode flag, and onResume re-renders from it. Saving copies the cached task into
 * the last fetched response and sends it back. The set reply then either finishes and posts a
 * DevSettingsEvent, or resets the initData baseline that onBackPressed compares against to detect
 * unsaved changes.
 */
package com.dratelor.play2.devsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.OctAlarmTask;
import com.dratelor.encode.encodebean.OctFaceRcg;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctMotionDetect;
import com.dratelor.play2.bean.DevSettingsEvent;
import com.dratelor.play2.tools.AlarmTimeHelper;
import com.dratelor.utils.LocalDisplay;
import com.wheel.StrericWheelAdapter;
import com.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 报警设置-报警时间
 */

public class JVDevSettingsAlarmSettingsTimeActivity extends DevSettingsBaseActivity {

    private TopBarLayout topBarLayout;
    /**
     * Joined with connectIndex as devFullNo + "_" + connectIndex, this forms the key prefix for
     * every AlarmTimeHelper cache read and write in this screen.
     */
    private String devFullNo;
    /**
     * When timeMode is checked, the single-period layout is shown. startTime and endTime hold
     * "HH:mm" text that timePickerDialog parses back into wheel positions.
     */
    private OptionItemView timeMode, startTime, endTime, setTime;
    private LinearLayout layoutSingleTime;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Holds one label per weekday, built by setMultiTimeView. A row's position is also used as the
     * weekday index into array_week_title_short when the plan screen is opened, so the row order
     * must match that array.
     */
    private List<String> mMultiTimeData;
    private int connectIndex;
    private int alarmMode;// 0移动侦测；1防区报警；2视频遮挡；3人脸识别
    /**
     * Filled by initTimerContent with zero-padded labels, so a wheel index equals its numeric
     * value.
     */
    public String[] hourContent = null;
    public String[] minuteContent = null;
    public String[] secondContent = null;
    private int channelId;
    /**
     * These hold the last fetched response for each alarm kind. The matching save method writes
     * the edited task back into that object, so a save needs the fetch reply for the current
     * alarmMode to have arrived first.
     */
    private OctMotionDetect mMoveData;
    private OctInvade mInvadeData;
    private JSONObject mHideData;
    private OctFaceRcg octFaceRcg;
    /**
     * Holds the task currently on screen. It stays null until a fetch reply arrives, and while it
     * is null resumeData returns without rendering.
     */
    private OctAlarmTask mData; // 当前任务
    /**
     * Both hold JSON snapshots of a task, compared by plain string equality in onBackPressed.
     * initData is the baseline; it is taken on the first render and again after each successful
     * save that stays on the screen.
     */
    private String nowData, initData;// 对比数据
    /**
     * Set only by the "save and quit" dialog button, so the set reply finishes the screen instead
     * of resetting the baseline.
     */
    private boolean saveThenBack = false;//保存并退出
    private static final String TAG = "AlarmTimeSettings";

    /**
     * While this is true, the next resumeData treats mData as fresh device data and seeds the
     * cache for both modes from it. Each fetch reply sets it back to true, so a refetch seeds the
     * cache again.
     */
    private boolean isFirstInit = true;
    private boolean savedNoBack;// 点击了保存还没退出标志位（设置项是否变更）

    @Override
    protected void initSettings() {
        alarmMode = getIntent().getIntExtra("alarmMode", 0);
        devFullNo = getIntent().getStringExtra("devFullNo");
        // The fetch is posted with a 300 ms delay. connectIndex and channelId are read below,
        // before the runnable can run on this thread, so the getX calls already see them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alarmMode == 0) {
                    getDetect();
                } else if (alarmMode == 1) {
                    getIPV_RL();
                } else if (alarmMode == 2) {
                    getIPV_Hide();
                } else if (alarmMode == 3) {
                    getFaceRcg();
                }
            }
        }, 300);
        connectIndex = getIntent().getIntExtra("connectIndex", 0);
        mIndex = connectIndex;
        channelId = getIntent().getIntExtra("channelId", 0);
        // The wheel label arrays must exist before timePickerDialog can be opened.
        initTimerContent();
    }


    @Override
    protected void initUi() {
        setContentView(R.layout.activity_devsettings_alarm_settings_time);

        topBarLayout = getTopBarView();
        // The top bar reports clicks to this activity, whose onClick routes left_btn to
        // onBackPressed and right_btn to save.
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.time_setting_title, this);
        topBarLayout.setRightTextRes(R.string.time_setting_save);
        timeMode = (OptionItemView) findViewById(R.id.time_mode);
        layoutSingleTime = (LinearLayout) findViewById(R.id.layout_single_time);
        startTime = (OptionItemView) findViewById(R.id.start_time);
        endTime = (OptionItemView) findViewById(R.id.end_time);
        setTime = (OptionItemView) findViewById(R.id.set_time);

        timeMode.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        setTime.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_common);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMultiTimeData = new ArrayList<>();
        // Each row shows a weekday label with an arrow. The last row's divider runs full width,
        // while the other rows' dividers are indented 15 dp.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_option_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item).setVisible(R.id.image_right, true)
                        .setImageResource(R.id.image_right, R.drawable.ic_error_right_arrow);
                if (helper.getLayoutPosition() == mAdapter.getItemCount() - 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.bottom_line).getLayoutParams();
                    params.leftMargin = 0;
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.bottom_line).getLayoutParams();
                    params.leftMargin = LocalDisplay.dp2px(15);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the per-day plan editor for the clicked weekday, passing the task's
                // maxTime. The editor writes its changes to the shared cache, and onResume shows
                // them when this screen returns.
                Intent intent = new Intent(JVDevSettingsAlarmSettingsTimeActivity.this, JVDevAlarmTimePlanActivity.class);
                intent.putExtra("maxTime", mData.getMaxTime());
                intent.putExtra("alarmMode", alarmMode);
                intent.putExtra("week", getResources().getStringArray(R.array.array_week_title_short)[position]);
                intent.putExtra("devFullNo", devFullNo);
                intent.putExtra("connectIndex", connectIndex);
                intent.putExtra("devType", getIntent().getIntExtra("devType", 0));
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.btn_all_day).setOnClickListener(this);
        // Paired with the dismissDialog call in resumeData's first-init branch, which runs once
        // the first fetch reply is rendered.
        createDialog("", false);
    }

    /**
     * Left empty: saving is triggered from the top bar's right button through save().
     */
    @Override
    protected void saveSettings() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders from the cache so that edits made in the plan or day-selection screens
        // appear. Before the first fetch reply this does nothing, because mData is null.
        resumeData();
    }


    /**
     * 返回键：设置项有变更时提示是否保存
     */
    @Override
    public void onBackPressed() {
        // Takes a snapshot of the cached task for whichever mode is currently selected. Toggling
        // the mode therefore counts as a change whenever the two modes' tasks serialise
        // differently.
        nowData = JSON.toJSONString(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
        MyLog.e(TAG, "compare:nowData=" + nowData);
        if (!TextUtils.equals(initData, nowData)) {
            CustomDialog dialog = new CustomDialog.Builder(this)
                    .setMessage(R.string.devset_dev_alarm_change_tip)
                    .setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                            // Even when the user quits without saving, an earlier successful save
                            // still posts the refresh event for this alarm kind.
                            if (savedNoBack) {
                                if (alarmMode == 0) {
                                    EventBus.getDefault().post(new DevSettingsEvent(0));
                                } else if (alarmMode == 1) {
                                    EventBus.getDefault().post(new DevSettingsEvent(1));
                                } else if (alarmMode == 2) {
                                    EventBus.getDefault().post(new DevSettingsEvent(2));
                                } else if (alarmMode == 3) {
                                    EventBus.getDefault().post(new DevSettingsEvent(3));
                                }
                            }
                        }
                    })
                    .setPositiveButton(R.string.save_and_quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            saveThenBack = true;
                            // Runs save() through the top bar button. Leaving the screen waits for
                            // the set reply, which sees saveThenBack and finishes.
                            findViewById(R.id.right_btn).performClick();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            // With no change since the last baseline, the screen exits at once, still posting the
            // refresh event if a save succeeded earlier.
            finish();
            if (savedNoBack) {
                if (alarmMode == 0) {
                    EventBus.getDefault().post(new DevSettingsEvent(0));
                } else if (alarmMode == 1) {
                    EventBus.getDefault().post(new DevSettingsEvent(1));
                } else if (alarmMode == 2) {
                    EventBus.getDefault().post(new DevSettingsEvent(2));
                } else if (alarmMode == 3) {
                    EventBus.getDefault().post(new DevSettingsEvent(3));
                }
            }
        }
    }

    // 根据UI来展示数据
    private void resumeData() {
        try {
            // Fetch replies and onResume can both call this; the early return covers resumes that
            // happen before any data has arrived.
            if (mData == null) {
                return;
            }

            if (isFirstInit) {//第一次进来，处理列表数据
                dismissDialog();
                //没有时间段时，默认每天全天
                if (mData == null || mData.getTime() == null || mData.getTime().size() <= 0) {
                    // Builds seven all-day periods, 00:00 to 23:59, labelled Mon through Sun. This
                    // is the default for a task that arrives with no periods.
                    List<OctAlarmTask.TimeBean> beans = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        OctAlarmTask.TimeBean bean = new OctAlarmTask.TimeBean();
                        bean.setBegin_hour(0);
                        bean.setBegin_min(0);
                        bean.setEnd_hour(23);
                        bean.setEnd_min(59);
                        if (i == 0) {
                            bean.setWeek("Mon");
                        } else if (i == 1) {
                            bean.setWeek("Tues");
                        } else if (i == 2) {
                            bean.setWeek("Wed");
                        } else if (i == 3) {
                            bean.setWeek("Thur");
                        } else if (i == 4) {
                            bean.setWeek("Fri");
                        } else if (i == 5) {
                            bean.setWeek("Sat");
                        } else if (i == 6) {
                            bean.setWeek("Sun");
                        }
                        beans.add(bean);
                    }
                    mData.setTime(beans);
                }

                //比较设置项是否变更
                initData = JSON.toJSONString(mData);
                MyLog.e(TAG, "compare:initData=" + initData);

                boolean isSingle = AlarmTimeHelper.isSingleTimeMode(mData);
                Log.i(TAG, "resumeData: first get data, isSingle=" + isSingle);
                // 按获取到的数据所属模式缓存
                AlarmTimeHelper.putTimeData(devFullNo + "_" + connectIndex, alarmMode, isSingle, mData);

                OctAlarmTask data = AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, !isSingle);// 另一种模式的缓存
                // The other mode is filled in when it has no cache entry. When the other mode is
                // single-period, it is also filled in if its period list is empty. Example:
                // fetched multi-period data with a single-mode entry holding zero periods gets the
                // all-day periods, but fetched single-period data with an empty multi-mode entry
                // keeps that entry.
                if (data == null || (!isSingle && (data.getTime() == null || data.getTime().size() == 0))) {
                    // 另一种模式没有缓存时补一份
                    OctAlarmTask bean = new OctAlarmTask();
                    bean.setMaxTime(mData.getMaxTime());
                    bean.setBAllTime(mData.isBAllTime());
                    bean.setBsos(mData.isBsos());
                    if (isSingle) {// 另一种为多时段模式，给空的时间段
                        bean.setTime(new ArrayList<>());
                    } else {// 另一种为单时段模式，给全天时间段
                        bean.setTime(AlarmTimeHelper.getAllTimeData(this));
                    }

                    AlarmTimeHelper.putTimeData(devFullNo + "_" + connectIndex, alarmMode, !isSingle, bean);
                }

                // The toggle starts in the mode of the fetched data. From here on, that checked
                // state decides which cache entry is read, edited and saved.
                timeMode.setChecked(isSingle);
                isFirstInit = false;
            } else {
                // Later renders reload mData from the cache entry of the selected mode, so
                // toggling the mode swaps the task that is shown and later saved.
                mData = AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked());
            }

            if (timeMode.isChecked()) {
                layoutSingleTime.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                if (mData.getTime() != null && mData.getTime().size() > 0) {
                    // Single-period mode displays only the first period. The picker then applies
                    // its edits to every period in the list.
                    OctAlarmTask.TimeBean timeBean = mData.getTime().get(0);

                    String startTimeStr = String.format("%02d", timeBean.getBegin_hour()) + ":" + String.format("%02d", timeBean.getBegin_min());
                    String endTimeStr = String.format("%02d", timeBean.getEnd_hour()) + ":" + String.format("%02d", timeBean.getEnd_min());
                    // A midnight end is shown as the last minute of the day. For example, end_hour
                    // 24 with end_min 0 gives "24:00", which is displayed as "23:59".
                    if (endTimeStr.equalsIgnoreCase("00:00") || endTimeStr.equalsIgnoreCase("24:00")) {
                        endTimeStr = "23:59";
                    }
                    startTime.setContent(startTimeStr);
                    endTime.setContent(endTimeStr);
                } else {
                    startTime.setContent("00:00");
                    endTime.setContent("23:59");
                }

                String dateStrings = AlarmTimeHelper.getExecutionTime(mData, this);
                String zhouDay;
                // The day summary is cut to its first five characters plus "...", so a
                // seven-character summary shows as five characters followed by "...".
                if (dateStrings.length() > 5) {
                    zhouDay = dateStrings.substring(0, 5) + "..."; // 只取前5位字符
                } else {
                    zhouDay = dateStrings;
                }
                setTime.setContent(zhouDay);
            } else {
                setMultiTimeView(mData);
            }
        } catch (Exception e) {
            // Any exception while rendering is only printed, which leaves the screen as it was.
            e.printStackTrace();
        }
    }

    private void setMultiTimeView(OctAlarmTask data) {
        layoutSingleTime.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mMultiTimeData.clear();
        // Holds one period count per weekday in array_week_title order. The list must have at
        // least as many entries as that array has weekdays.
        List<Integer> list = AlarmTimeHelper.getMultiTimeDayCount(data, this);
        Log.i(TAG, "setMultiTimeView: " + list.toString());
        String[] weeks = getResources().getStringArray(R.array.array_week_title);
        for (int i = 0; i < weeks.length; i++) {
            // Each label is set_time_plan formatted with the weekday name and that day's period
            // count.
            mMultiTimeData.add(getString(R.string.set_time_plan, weeks[i], list.get(i)));
        }
        Log.i(TAG, "setMultiTimeView: " + mMultiTimeData.toString());
        // Replaces the adapter's data, which redraws all rows and updates which row gets the
        // full-width divider.
        mAdapter.setNewData(mMultiTimeData);
    }

    /**
     * 显示提示
     */
    private void showTips() {
        // Shows a single-button dialog with the time-setting tips text.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.tips);
        builder.setMessage(getString(R.string.devset_dev_timeset_tips));
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            onBackPressed();
        } else if (id == R.id.right_btn) {
            save();
        } else if (id == R.id.time_mode) {
            // Flipping the toggle and re-rendering makes resumeData load the other mode's cached
            // task into mData.
            timeMode.setChecked(!timeMode.isChecked());
            resumeData();
        } else if (id == R.id.start_time) {
            // Position 0 edits the start time and 1 edits the end time; timePickerDialog validates
            // each choice against the opposite bound.
            timePickerDialog(0);
        } else if (id == R.id.end_time) {
            timePickerDialog(1);
        } else if (id == R.id.set_time) {
            // The day selection screen stores its result in the shared cache, which onResume picks
            // up.
            Intent intent = new Intent(JVDevSettingsAlarmSettingsTimeActivity.this, JVDevSelectTimeActivity.class);
            intent.putExtra("alarmMode", alarmMode);
            intent.putExtra("devFullNo", devFullNo);
            intent.putExtra("connectIndex", connectIndex);
            startActivity(intent);
        } else if (id == R.id.btn_all_day) {
            // Replaces the period list of the cached task for the current mode with
            // AlarmTimeHelper.getAllTimeData, stores it with putTimeData, and re-renders.
            OctAlarmTask data = AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked());
            if (data != null) {
                data.setTime(AlarmTimeHelper.getAllTimeData(this));
                AlarmTimeHelper.putTimeData(devFullNo + "_" + connectIndex, alarmMode, true, data);
            }
            resumeData();
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        try {
            // The base class handles the message first; each branch below then acts only on its
            // own message code.
            super.onHandler(what, arg1, arg2, obj);
            switch (what) {
                case 3858: {// 移动侦测配置参数获取回调
                    if (obj != null) {
                        mMoveData = (OctMotionDetect) obj;
                        // Only a reply with errorcode 0 and a result is accepted. Other replies
                        // leave mData unchanged, so a first-time failure leaves the screen empty.
                        if (mMoveData != null && mMoveData.getError().getErrorcode() == 0 && mMoveData.getResult() != null) {
                            mData = mMoveData.getResult().getTask();
                            if (mData == null) {//服务器没有时为空
                                // A missing task becomes an empty one, which resumeData then fills
                                // with seven all-day periods.
                                mData = new OctAlarmTask();
                            }
                            isFirstInit = true;
                            resumeData();
                        }
                    }
                    break;
                }

                case 3857: {// 移动侦测配置参数设置回调
                    Log.i("报警设置", "移动侦测配置参数回调：" + arg2);
                    // The progress dialog opened by saveMove is closed here, which also stops
                    // saveMove's 20-second timeout from acting, since that timeout checks
                    // isShowing.
                    if (mProDialog != null && mProDialog.isShowing()) {
                        mProDialog.dismiss();
                    }
                    // arg2 0 means success and 1 means failure; any other value is ignored.
                    switch (arg2) {
                        case 0:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_dev_success);
                            if (saveThenBack) {
                                finish();
                                EventBus.getDefault().post(new DevSettingsEvent(0));//无论是否变更都刷新
                            } else {
                                // After a save that stays on the screen, the baseline becomes the
                                // saved state, so pressing back does not prompt. savedNoBack makes
                                // the eventual exit post the refresh event.
                                initData = JSON.toJSONString(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
                                MyLog.e(TAG, "compare:initData2=" + initData);
                                savedNoBack = true;
                            }
                            break;
                        case 1:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_fail);
                            break;
                    }
                    break;
                }
/************************防区报警配置********/
                case 3882: {// 防区报警配置参数获取回调（防区）
                    if (obj != null) {
                        mInvadeData = (OctInvade) obj;
                        // Unlike the motion-detect branch, this branch accepts any non-null result
                        // without checking an error code.
                        if (mInvadeData != null && mInvadeData.getResult() != null) {
                            mData = mInvadeData.getResult().getTask();
                            if (mData == null) {
                                mData = new OctAlarmTask();
                            }
                            isFirstInit = true;
                            resumeData();
                        }
                    }
                    break;
                }

                // Handles the zone-alarm set reply with the same success and failure handling as
                // the motion-detect set reply, posting event 1.
                case 3883: {// 防区报警配置参数设置回调（防区）
                    switch (arg2) {
                        case 0:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_dev_success);
                            if (saveThenBack) {
                                finish();
                                EventBus.getDefault().post(new DevSettingsEvent(1));//无论是否变更都刷新
                            } else {
                                initData = JSON.toJSONString(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
                                MyLog.e(TAG, "compare:initData3=" + initData);
                                savedNoBack = true;
                            }

                            break;
                        case 1:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_fail);
                            break;
                    }
                    break;
                }
/************************视频遮挡**************/
                case 3884: { // 视频遮挡配置参数获取回调
                    if (obj != null) {
                        mHideData = (JSONObject) obj;
                        if (mHideData != null && mHideData.containsKey("task")) {
                            // The raw JSON is kept in mHideData so that saveHide can edit its task
                            // in place, leaving the other keys as fetched. Only the "task" object
                            // is parsed into mData.
                            mData = JSON.parseObject(mHideData.getJSONObject("task").toString(), OctAlarmTask.class);
                            if (mData == null) {
                                mData = new OctAlarmTask();
                            }
                            isFirstInit = true;
                            resumeData();
                        }
                    }
                    break;
                }

                // Handles the video-cover set reply the same way, posting event 2 on
                // save-and-quit.
                case 3885: {// 视频遮挡配置参数设置回调
                    switch (arg2) {
                        case 0:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_dev_success);
                            if (saveThenBack) {
                                finish();
                                EventBus.getDefault().post(new DevSettingsEvent(2));//无论是否变更都刷新
                            } else {
                                initData = JSON.toJSONString(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
                                MyLog.e(TAG, "compare:initData4=" + initData);
                                savedNoBack = true;
                            }
                            break;
                        case 1:
                            ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_fail);
                            break;
                    }
                    break;
                }


/************************人脸识别**************/
                case 3926: { // 人脸识别配置参数获取回调
                    if (obj != null) {
                        octFaceRcg = (OctFaceRcg) obj;
                        if (octFaceRcg != null && octFaceRcg.getResult() != null) {
                            mData = octFaceRcg.getResult().getTask();
                            if (mData == null) {
                                mData = new OctAlarmTask();
                            }
                            isFirstInit = true;
                            resumeData();
                        }
                    }
                    break;
                }

                // Handles the face-recognition set reply the same way, posting event 3. On failure
                // it shows the delete_failed string.
                case 3927: { // 人脸识别配置回调
                    switch (arg2) {
                        case 0:
                            ToastUtil.show(this, R.string.devset_dev_success);
                            if (saveThenBack) {
                                finish();
                                EventBus.getDefault().post(new DevSettingsEvent(3));//无论是否变更都刷新
                            } else {
                                initData = JSON.toJSONString(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
                                MyLog.e(TAG, "compare:initData2=" + initData);
                                savedNoBack = true;
                            }
                            break;
                        case 1:
                            ToastUtil.show(this, R.string.delete_failed);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取数据
     */
    void getDetect() {
        // Sends the motion-detect fetch with the "user" and "pwd" intent extras. The reply comes
        // back through the motion-detect fetch branch of onHandler.
        SettingsUtil.octGetMotionDetect(connectIndex, channelId,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    /**
     * Sends the zone-alarm fetch; its reply is handled by the zone-alarm fetch branch of
     * onHandler.
     */
    void getIPV_RL() {
        SettingsUtil.octGetInvade(connectIndex, channelId,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    /**
     * Sends the video-cover fetch; its reply is a JSONObject handled by the video-cover fetch
     * branch.
     */
    void getIPV_Hide() {
        SettingsUtil.octGetHide(connectIndex, channelId,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    /**
     * Sends the face-recognition fetch; its reply is handled by the face-recognition fetch branch.
     */
    void getFaceRcg() {
        SettingsUtil.octGetFaceRcg(connectIndex, channelId,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    /**
     * 保存数据
     */
    private void save() {
        Log.i("报警设置", "alarmMode:" + alarmMode);
        // Dispatches on alarmMode; a value outside 0 to 3 sends nothing.
        if (alarmMode == 0) {
            saveMove();
        } else if (alarmMode == 1) {
            saveInvade();
        } else if (alarmMode == 2) {
            saveHide();
        } else if (alarmMode == 3) {
            saveFaceRcg();
        }
    }

    /**
     * 报警设置-移动侦测-时间段设置-保存
     */
    private void saveMove() {
        //用缓存的时间覆盖旧值，再保存
        mMoveData.getResult().setTask(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
        // bAllTime is forced off so that the period list just copied in is what gets sent.
        mMoveData.getResult().getTask().setBAllTime(false);
        createDialog(getString(R.string.dialog_saveing), false);

        // 超时未回调视为失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProDialog != null && mProDialog.isShowing()) {
                    mProDialog.dismiss();
                    ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.devset_fail);
                    finish();
                }
            }
        }, 20000);

        // Sends the whole fetched motion-detect object, now carrying the edited task.
        SettingsUtil.octSetMotionDetect(connectIndex, channelId, mMoveData,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));

    }

    /**
     * 报警设置-防区报警-时间段设置-保存
     */
    private void saveInvade() {
        // Copies the cached task for the selected mode into the fetched result and turns off
        // all-day.
        mInvadeData.getResult().setTask(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
        mInvadeData.getResult().getTask().setBAllTime(false);
        // Only the result is carried into a new OctInvade, so the fetched response's other parts
        // are not sent.
        OctInvade moveData2 = new OctInvade();
        moveData2.setResult(mInvadeData.getResult());
        SettingsUtil.octSetInvade(connectIndex, channelId, moveData2,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }

    /**
     * 报警设置-视频遮挡-时间段设置-保存
     */
    private void saveHide() {
        try {
            OctAlarmTask data = AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked());
            // Rebuilds the "time" array field by field from the cached periods. With no cached
            // data, an empty array is sent.
            JSONArray array = new JSONArray();
            if (data != null && data.getTime() != null) {
                for (OctAlarmTask.TimeBean timeBean : data.getTime()) {
                    JSONObject bean = new JSONObject();
                    bean.put("week", timeBean.getWeek());
                    bean.put("begin_hour", timeBean.getBegin_hour());
                    bean.put("begin_min", timeBean.getBegin_min());
                    bean.put("end_hour", timeBean.getEnd_hour());
                    bean.put("end_min", timeBean.getEnd_min());
                    array.add(bean);
                }
            }
            // Editing the fetched JSON in place keeps every other key of its task. The "task" key
            // was checked when the data was fetched.
            mHideData.getJSONObject("task").put("time", array);
            mHideData.getJSONObject("task").put("bAllTime", false);

            SettingsUtil.octSetHide(connectIndex, channelId, mHideData.toString(),
                    getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报警设置-人脸识别-时间段设置-保存
     */
    private void saveFaceRcg() {
        octFaceRcg.getResult().setTask(AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked()));
        octFaceRcg.getResult().getTask().setBAllTime(false);
        // Only the result part of the face-recognition response is serialised and sent.
        String json = JSON.toJSONString(octFaceRcg.getResult());
        SettingsUtil.octSetFaceRcg(connectIndex, channelId, json,
                getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"));
    }


    public void timePickerDialog(final int position) {
        // Reads the current value from the displayed row. resumeData always writes these rows as
        // "HH:mm", so split yields the hour at index 0 and the minute at index 1.
        String[] split;
        if (position == 0) {
            split = startTime.getContent().split(":");
        } else {
            split = endTime.getContent().split(":");
        }

        final WheelView hourWheel, minuteWheel, secondWheel;

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout wheelViewGroup = (LinearLayout) inflater.inflate(
                R.layout.dialog_devset_alarm_timepicker, null);
        hourWheel = (WheelView) wheelViewGroup.findViewById(R.id.hourwheel);
        hourWheel.setAdapter(new StrericWheelAdapter(hourContent));
        // Because hourContent holds "00" to "23" in order, the parsed hour doubles as the wheel
        // index. The minute wheel works the same way with "00" to "59".
        hourWheel.setCurrentItem(Integer.parseInt(split[0]));
        hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
        hourWheel.setLabel(getResources().getString(R.string.devset_timepicker_hour));
        hourWheel.setCyclic(true);

        minuteWheel = (WheelView) wheelViewGroup.findViewById(R.id.minutewheel);
        minuteWheel.setAdapter(new StrericWheelAdapter(minuteContent));
        minuteWheel.setCurrentItem(Integer.parseInt(split[1]));
        minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
        minuteWheel.setLabel(getResources().getString(R.string.devset_timepicker_minute));
        minuteWheel.setCyclic(true);

        secondWheel = (WheelView) wheelViewGroup.findViewById(R.id.secondwheel);
        secondWheel.setAdapter(new StrericWheelAdapter(secondContent));
        secondWheel.setInterpolator(new AnticipateOvershootInterpolator());
        secondWheel.setLabel(getResources().getString(R.string.devset_timepicker_second));
        secondWheel.setCyclic(true);
        // The seconds wheel is set up but hidden, because the periods store only hours and
        // minutes.
        secondWheel.setVisibility(View.GONE);

        builder.setTitle(position == 0 ? R.string.start_time : R.string.end_time);
        builder.setContentView(wheelViewGroup);
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.sure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        OctAlarmTask data = AlarmTimeHelper.getTimeData(devFullNo + "_" + connectIndex, alarmMode, timeMode.isChecked());
                        OctAlarmTask.TimeBean bean = null;
                        // With no cached periods, nothing is stored and the screen is only
                        // re-rendered.
                        if (data != null && data.getTime() != null && data.getTime().size() > 0) {
                            bean = data.getTime().get(0);

                            int curHour = Integer.parseInt(hourWheel.getCurrentItemValue());
                            int curMin = Integer.parseInt(minuteWheel.getCurrentItemValue());
                            if (position == 0) {
                                // Times are compared as hour*100+minute, checked against the first
                                // period only. Example: with an end of 18:00 (1800), a start of
                                // 18:00 is rejected because 1800 >= 1800, while 17:59 (1759) is
                                // accepted.
                                if (curHour * 100 + curMin >= bean.getEnd_hour() * 100 + bean.getEnd_min()) {
                                    ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.time_set_error);
                                    dialog.dismiss();
                                    return;
                                }
                            } else {
                                if (curHour * 100 + curMin <= bean.getBegin_hour() * 100 + bean.getBegin_min()) {
                                    ToastUtil.show(JVDevSettingsAlarmSettingsTimeActivity.this, R.string.time_set_error);
                                    dialog.dismiss();
                                    return;
                                }
                            }

                            // The chosen bound is written to every period, so all days share the
                            // same start or end.
                            for (OctAlarmTask.TimeBean timeBean : data.getTime()) {
                                if (position == 0) {
                                    timeBean.setBegin_hour(Integer.parseInt(hourWheel.getCurrentItemValue()));
                                    timeBean.setBegin_min(Integer.parseInt(minuteWheel.getCurrentItemValue()));
                                } else {
                                    timeBean.setEnd_hour(Integer.parseInt(hourWheel.getCurrentItemValue()));
                                    timeBean.setEnd_min(Integer.parseInt(minuteWheel.getCurrentItemValue()));
                                }
                            }
                            AlarmTimeHelper.putTimeData(devFullNo + "_" + connectIndex, alarmMode, true, data);
                        }

                        dialog.dismiss();
                        resumeData();
                    }
                });
        builder.create().show();
    }

    /**
     * Parses and re-pads a number string, for example "7" to "07".
     */
    private String AddZero(String num) {
        return String.format("%02d", Integer.parseInt(num));
    }

    @Override
    protected void freeMe() {

    }


    /**
     * Index i holds i zero-padded, for example index 5 holds "05", which lets a wheel position be
     * read as its numeric value.
     */
    protected void initTimerContent() {
        // hour
        hourContent = new String[24];
        for (int i = 0; i < 24; i++) {
            hourContent[i] = String.format("%02d", i);
        }

        // minute
        minuteContent = new String[60];
        for (int i = 0; i < 60; i++) {
            minuteContent[i] = String.format("%02d", i);
        }

        // second
        secondContent = new String[60];
        for (int i = 0; i < 60; i++) {
            secondContent[i] = String.format("%02d", i);
        }
    }
}
