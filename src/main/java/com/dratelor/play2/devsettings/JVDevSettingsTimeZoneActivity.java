/*
 * Lists whole-hour zones from UTC-12:00 to UTC+14:00 and sends the one tapped to the device.
 * initSettings parses the device time passed by the caller and checks the row whose text matches
 * its tz. initUi scrolls to that row. A tap turns the row position into a zone and sends it
 * together with the parsed time. The answer with code WHAT_TIME_SET returns RESULT_OK and closes
 * the screen on success.
 */
package com.dratelor.play2.devsettings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.TimeInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Time zone of the device, chosen from UTC-12:00 .. UTC+14:00 and set with the device time
 * (dev_stime). Extras: lastClickIndex (the connection), timeData (JSON of the device's TimeInfo),
 * user, pwd. On success the result is RESULT_OK and the screen closes.
 */
public class JVDevSettingsTimeZoneActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    private static final int WHAT_TIME_SET = 3859;
    /**
     * The range gives 27 rows: position 0 is -12 and position 26 is +14.
     */
    private static final int MIN_ZONE = -12;
    private static final int MAX_ZONE = 14;

    private String user;
    private String pwd;
    private TimeInfo timeInfo;
    private final ArrayList<DevConfig> rows = new ArrayList<>();

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("lastClickIndex", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");
        try {
            // If parsing fails, timeInfo stays null and every tap is refused with a load error.
            timeInfo = JSON.parseObject(getIntent().getStringExtra("timeData"), TimeInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String current = timeInfo == null || timeInfo.getResult() == null ? null
                : timeInfo.getResult().getTz();
        for (int zone = MIN_ZONE; zone <= MAX_ZONE; zone++) {
            DevConfig row = new DevConfig();
            row.setTitlePara("UTC " + zoneText(zone));
            row.setItemType(DevConfig.TYPE_SWITCH);
            row.setRightCheck(getResources().getDrawable(R.drawable.selector_dev_settings_check));
            // The comparison is done on text, so tz "+08:00" checks zone 8 at position 20, while a
            // tz such as "+05:30" checks no row.
            row.setSwitchOn(zoneText(zone).equals(current));
            rows.add(row);
        }
    }

    /** 8 -> "+08:00", -5 -> "-05:00". */
    private static String zoneText(int zone) {
        // Zone 0 gives "+00:00", because a zone that isn't negative takes the plus sign.
        return String.format(Locale.US, "%s%02d:00", zone < 0 ? "-" : "+", Math.abs(zone));
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_time_zone_title, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        listView.setAdapter(new DevSettingsAdapter(this, rows));
        listView.setOnItemClickListener(this);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isSwitchOn()) {
                // Scrolls so that the checked row is in view.
                listView.setSelection(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (timeInfo == null || timeInfo.getResult() == null) {
            ToastUtil.show(this, R.string.load_failed);
            return;
        }
        // Rows follow the zones in order, so position 20 gives zone 8.
        int zone = MIN_ZONE + position;
        createDialog("", false);
        SettingsUtil.setTimeZone(mIndex, 3, zone, timeInfo, zoneText(zone), user, pwd, "");
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what == WHAT_TIME_SET) {
            dismissDialog();
            // arg2 of 0 means success; RESULT_OK tells the caller the device time changed.
            if (arg2 == 0) {
                ToastUtil.show(this, R.string.devset_dev_success);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.show(this, R.string.devset_fail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
