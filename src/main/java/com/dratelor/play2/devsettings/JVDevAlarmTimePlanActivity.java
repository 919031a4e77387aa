/*
 * Edits the alarm windows of one weekday inside a schedule held by AlarmTimeHelper, changing that
 * object in place, so no save step is needed here. initSettings resolves the weekday and the
 * lookup key from the extras, and initUi builds the list and calls showWindows. Every add, change
 * or delete ends with showWindows, which rebuilds dayWindows and rows together from the schedule.
 * Because both lists are filled in the same loop, a list position indexes dayWindows directly. A
 * dialog of four NumberPickers collects a window's start and end, and it refuses windows that do
 * not end after they start.
 */
package com.dratelor.play2.devsettings;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.encodebean.OctAlarmTask;
import com.dratelor.play2.tools.AlarmTimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alarm windows of one weekday in a multi-window schedule: add, change (tap) and remove (long
 * tap) windows, up to maxTime of them. The schedule being edited is the one kept by
 * AlarmTimeHelper (key devFullNo + "_" + connectIndex, alarmMode, multi); changes go there at once.
 * Extras: maxTime, alarmMode, week (short weekday name of array_week_title_short), devFullNo,
 * connectIndex.
 */
public class JVDevAlarmTimePlanActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private String key;
    private int alarmMode;
    /**
     * This is the highest number of windows per day. A value of 0, which is also the default when
     * the extra is missing, means onClick checks no limit.
     */
    private int maxTime;
    /** The device's name of the weekday edited, e.g. "Mon". */
    private String weekCode;
    /**
     * This is the localised short name from the extra, used in the title and the dialog, and to
     * find weekCode.
     */
    private String weekName;
    /** The windows of that day, in the schedule's order. */
    private final List<OctAlarmTask.TimeBean> dayWindows = new ArrayList<>();
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        alarmMode = getIntent().getIntExtra("alarmMode", 0);
        maxTime = getIntent().getIntExtra("maxTime", 0);
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        key = getIntent().getStringExtra("devFullNo") + "_" + mIndex;
        weekName = getIntent().getStringExtra("week");
        String[] shortNames = getResources().getStringArray(R.array.array_week_title_short);
        // If the extra matches no name, the first device code is used. Names and codes are paired
        // by index, so shortNames[2] maps to WEEK_CODES[2]. The loop does not stop at a match, so
        // the last equal entry wins.
        weekCode = AlarmTimeHelper.WEEK_CODES[0];
        for (int i = 0; i < shortNames.length && i < AlarmTimeHelper.WEEK_CODES.length; i++) {
            if (shortNames[i].equals(weekName)) {
                weekCode = AlarmTimeHelper.WEEK_CODES[i];
            }
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1,
                    getString(R.string.play_time_plan_title, weekName), this);
            topBar.setRightText(getString(R.string.play_time_plan_add));
        }
        TextView tip = (TextView) findViewById(R.id.dev_settings_tip);
        tip.setVisibility(View.VISIBLE);
        tip.setText(R.string.play_time_plan_tip);
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        showWindows();
    }

    /** The schedule being edited; a new empty one if none is kept. */
    private OctAlarmTask schedule() {
        // When no schedule is kept, an empty one carrying maxTime is stored under the same key and
        // flag before it is used, so edits go into the stored object.
        OctAlarmTask data = AlarmTimeHelper.getTimeData(key, alarmMode, false);
        if (data == null) {
            data = new OctAlarmTask();
            data.setMaxTime(maxTime);
            AlarmTimeHelper.putTimeData(key, alarmMode, false, data);
        }
        // A null time list is replaced, so callers can add, remove and iterate without null
        // checks.
        if (data.getTime() == null) {
            data.setTime(new ArrayList<OctAlarmTask.TimeBean>());
        }
        return data;
    }

    private void showWindows() {
        // Both lists are cleared and refilled in one pass, which keeps row i and dayWindows[i] on
        // the same window.
        dayWindows.clear();
        rows.clear();
        for (OctAlarmTask.TimeBean bean : schedule().getTime()) {
            // Only beans whose week matches this day are listed; other days' beans stay untouched
            // in the schedule.
            if (weekCode.equals(bean.getWeek())) {
                dayWindows.add(bean);
                DevConfig row = new DevConfig();
                // Locale.US keeps the digits ASCII. For example, begin 8:05 and end 17:30 gives
                // "08:05 - 17:30".
                row.setTitlePara(String.format(Locale.US, "%02d:%02d - %02d:%02d", bean.getBegin_hour(),
                        bean.getBegin_min(), bean.getEnd_hour(), bean.getEnd_min()));
                row.setItemType(DevConfig.TYPE_ARROW);
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            // With maxTime 4 and four windows already on this day, adding is refused with a toast;
            // maxTime 0 skips the check.
            if (maxTime > 0 && dayWindows.size() >= maxTime) {
                ToastUtil.show(this, getString(R.string.play_time_plan_max, maxTime));
                return;
            }
            showWindowDialog(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dayWindows because rows and dayWindows are built together, and the
        // dialog edits that bean in place.
        showWindowDialog(dayWindows.get(position));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new CustomDialog.Builder(this)
                .setMessage(R.string.play_time_plan_delete)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // List.remove(Object) drops the first schedule entry equal to the bean
                        // shown at that row, and then both lists are rebuilt.
                        schedule().getTime().remove(dayWindows.get(position));
                        showWindows();
                    }
                }).create().show();
        // Returning true marks the long tap as consumed, so no click is delivered for it as well.
        return true;
    }

    /**
     * Asks for a window's start and end; window null adds a new one.
     */
    private void showWindowDialog(final OctAlarmTask.TimeBean window) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_time_window, null);
        // A new window starts as 00:00 to 23:59; an existing one starts from its own times.
        final NumberPicker beginHour = picker(view, R.id.time_window_begin_hour, 23,
                window == null ? 0 : window.getBegin_hour());
        final NumberPicker beginMin = picker(view, R.id.time_window_begin_min, 59,
                window == null ? 0 : window.getBegin_min());
        final NumberPicker endHour = picker(view, R.id.time_window_end_hour, 23,
                window == null ? 23 : window.getEnd_hour());
        final NumberPicker endMin = picker(view, R.id.time_window_end_min, 59,
                window == null ? 59 : window.getEnd_min());
        new CustomDialog.Builder(this)
                .setTitle(weekName)
                .setContentView(view)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both ends are compared as minutes from midnight. 08:30 to 08:30 gives
                        // 510 >= 510, and 22:00 to 02:00 gives 1320 >= 120, so both are refused
                        // and a window cannot run past midnight. On refusal, dismiss is not
                        // called.
                        if (beginHour.getValue() * 60 + beginMin.getValue()
                                >= endHour.getValue() * 60 + endMin.getValue()) {
                            ToastUtil.show(JVDevAlarmTimePlanActivity.this, R.string.play_time_window_error);
                            return;
                        }
                        dialog.dismiss();
                        OctAlarmTask.TimeBean bean = window;
                        // A new bean is created only after the check passes, so a refused add
                        // leaves nothing in the schedule. The new bean goes at the end of the
                        // list, after this day's other windows.
                        if (bean == null) {
                            bean = AlarmTimeHelper.newTimeBean(weekCode, 0, 0, 0, 0);
                            schedule().getTime().add(bean);
                        }
                        bean.setBegin_hour(beginHour.getValue());
                        bean.setBegin_min(beginMin.getValue());
                        bean.setEnd_hour(endHour.getValue());
                        bean.setEnd_min(endMin.getValue());
                        showWindows();
                    }
                }).create().show();
    }

    /**
     * The range is set before the value, because NumberPicker clamps values to its range. The
     * formatter pads to two digits, so 5 shows as "05".
     */
    private static NumberPicker picker(View parent, int id, int max, int value) {
        NumberPicker picker = (NumberPicker) parent.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        return picker;
    }

    /**
     * There is nothing to save here, because every change was already written into the schedule
     * object.
     */
    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
