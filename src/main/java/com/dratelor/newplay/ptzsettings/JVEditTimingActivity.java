/*
 * Edits the begin and end times of one entry of the device's timed PTZ tasks, then writes the
 * whole task array back with ptz_time_task_set. The entry is taken by index from the array passed
 * in, or made and appended when the index falls outside it. Time pickers write hour and minute
 * keys into that entry and redraw both rows. Save shows a wait dialog until the device answers,
 * and errorcode 0 closes the screen.
 */
package com.dratelor.newplay.ptzsettings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;

import java.util.Locale;

/**
 * Edits the time of one timed PTZ task (extras timeTaskIndex and timeTaskJsonArray, all tasks of
 * the device): its begin and end. Save writes all tasks back to the device.
 */
public class JVEditTimingActivity extends BasePtzSetActivity {

    private JSONArray mTasks = new JSONArray();
    /**
     * The task being edited. It is an element of mTasks, so changes to it go out with the whole
     * array.
     */
    private JSONObject mTask = new JSONObject();
    private OptionItemView mBeginView;
    private OptionItemView mEndView;

    @Override
    protected void initSettings() {
        super.initSettings();
        JSONArray tasks = JSON.parseArray(getIntent().getStringExtra("timeTaskJsonArray"));
        int index = getIntent().getIntExtra("timeTaskIndex", 0);
        if (tasks != null) {
            mTasks = tasks;
        }
        // Any index outside the array, negative or past the end, leads to a new task whose taskid
        // is that index.
        if (index >= 0 && index < mTasks.size()) {
            mTask = mTasks.getJSONObject(index);
        } else {
            // A task the device has not given yet is added with the row's number.
            mTask.put("taskid", index);
            mTask.put("bEnable", false);
            mTask.put("list_id", 0);
            mTasks.add(mTask);
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_edit_timing);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.ptz_setttings_timing, this);
        topBarLayout.setRightText(getString(R.string.save));
        mBeginView = findViewById(R.id.ptz_timing_begin);
        mEndView = findViewById(R.id.ptz_timing_end);
        mBeginView.setOnClickListener(this);
        mEndView.setOnClickListener(this);
        showTimes();
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        if (what != 225) {
            return;
        }
        try {
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            if ("ptz_time_task_set".equals(callBack.getMethod())) {
                dismissDialog();
                // A failed write keeps the screen open so the user can save again.
                JSONObject error = JSON.parseObject(obj.toString()).getJSONObject("error");
                if (error.getIntValue("errorcode") == 0) {
                    ToastUtil.show(this, R.string.ptz_setttings_save_success);
                    finish();
                } else {
                    ToastUtil.show(this, R.string.ptz_setttings_save_failed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            // The dialog stays up until the ptz_time_task_set answer arrives in onHandler.
            createDialog("", false);
            OctPtzUtil.ptzTimeTaskSet(indexOfChannel, channelOfChannel - 1, mTasks, devUser, devPwd);
        } else if (id == R.id.ptz_timing_begin) {
            pickTime("begin_hour", "begin_min");
        } else if (id == R.id.ptz_timing_end) {
            pickTime("end_hour", "end_min");
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    private void pickTime(final String hourKey, final String minuteKey) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The keys are begin_hour/begin_min or end_hour/end_min, chosen by the row tapped;
                // nothing is sent until save.
                mTask.put(hourKey, hourOfDay);
                mTask.put(minuteKey, minute);
                showTimes();
            }
        }, mTask.getIntValue(hourKey), mTask.getIntValue(minuteKey), true).show();
    }

    private void showTimes() {
        // Locale.US keeps ASCII digits; hour 7 and minute 5 show as "07:05".
        mBeginView.setContent(String.format(Locale.US, "%02d:%02d",
                mTask.getIntValue("begin_hour"), mTask.getIntValue("begin_min")));
        mEndView.setContent(String.format(Locale.US, "%02d:%02d",
                mTask.getIntValue("end_hour"), mTask.getIntValue("end_min")));
    }
}
