/*
 * Lets the user pick the weekdays of a schedule held by AlarmTimeHelper under the true flag, and
 * rewrites its time list on save. Rows are built once, one per weekday, and row i is paired with
 * WEEK_CODES[i] both when reading counts and when writing. Taps only toggle the rows. Nothing
 * reaches the stored schedule until the save button is pressed, and leaving with the back button
 * drops the changes.
 */
package com.dratelor.play2.devsettings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.encodebean.OctAlarmTask;
import com.dratelor.play2.tools.AlarmTimeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekdays of a single-window alarm schedule. The schedule being edited is the one kept by
 * AlarmTimeHelper (key devFullNo + "_" + connectIndex, alarmMode, single); "save" writes the chosen
 * days back there, all with the schedule's window. Extras: alarmMode, devFullNo, connectIndex.
 */
public class JVDevSelectTimeActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    private String key;
    private int alarmMode;
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        alarmMode = getIntent().getIntExtra("alarmMode", 0);
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        key = getIntent().getStringExtra("devFullNo") + "_" + mIndex;
        OctAlarmTask data = AlarmTimeHelper.getTimeData(key, alarmMode, true);
        // Row i is checked when the count for day i is above zero, so counts needs an entry for
        // every row built.
        List<Integer> counts = AlarmTimeHelper.getMultiTimeDayCount(data, this);
        String[] weeks = getResources().getStringArray(R.array.array_week_title);
        // The loop stops at the shorter of the names and WEEK_CODES, so every row has a device
        // code.
        for (int i = 0; i < weeks.length && i < AlarmTimeHelper.WEEK_CODES.length; i++) {
            DevConfig row = new DevConfig();
            row.setTitlePara(weeks[i]);
            row.setItemType(DevConfig.TYPE_SWITCH);
            row.setRightCheck(getResources().getDrawable(R.drawable.selector_dev_settings_check));
            row.setSwitchOn(counts.get(i) > 0);
            rows.add(row);
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_select_time_title, this);
            topBar.setRightText(getString(R.string.play_save));
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This toggles only the row; the schedule is written later, in save.
        rows.get(position).setSwitchOn(!rows.get(position).isSwitchOn());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            save();
        }
    }

    private void save() {
        // With no stored schedule there is nothing to update, so the screen closes without
        // writing.
        OctAlarmTask data = AlarmTimeHelper.getTimeData(key, alarmMode, true);
        if (data == null) {
            finish();
            return;
        }
        // the window of the schedule, all day if it has none
        int[] window = {0, 0, 23, 59};
        // The window comes from the first bean. For example, a first bean of 09:00-18:00 gives
        // every chosen day 09:00-18:00, and an empty list gives 00:00-23:59.
        if (data.getTime() != null && !data.getTime().isEmpty()) {
            OctAlarmTask.TimeBean first = data.getTime().get(0);
            window = new int[]{first.getBegin_hour(), first.getBegin_min(), first.getEnd_hour(),
                    first.getEnd_min()};
        }
        List<OctAlarmTask.TimeBean> time = new ArrayList<>();
        // A fresh list is built with one bean per checked day, in row order. It replaces all
        // earlier beans, including any extra windows.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isSwitchOn()) {
                time.add(AlarmTimeHelper.newTimeBean(AlarmTimeHelper.WEEK_CODES[i],
                        window[0], window[1], window[2], window[3]));
            }
        }
        // At least one day must be chosen; otherwise the screen stays open.
        if (time.isEmpty()) {
            ToastUtil.show(this, R.string.play_select_time_none);
            return;
        }
        data.setTime(time);
        // The changed object is stored back under the same key and the true flag before closing.
        AlarmTimeHelper.putTimeData(key, alarmMode, true, data);
        finish();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
