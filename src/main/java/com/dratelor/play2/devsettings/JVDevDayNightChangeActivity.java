/*
 * Shows and sets the picture's day/night mode through SettingsUtil, and, when bDualLightSupport is
 * set, a colour-at-night switch. initUi sends the reads. Answers come back through onHandler,
 * where the JSON method name routes each answer to the parameter it fills and the rows it redraws.
 * A write is sent only once its parameter object has loaded, because that object is passed to the
 * SettingsUtil call. After a failed write, the parameter is read again so the rows show what the
 * device holds.
 */
package com.dratelor.play2.devsettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.OctDayNightCut;
import com.dratelor.encode.encodebean.OctOtherSetInfo;

import java.util.ArrayList;

/**
 * Day/night switching of the picture: automatic, always day (colour) or always night (infrared),
 * and, for devices with a white light, colour pictures at night. Extras: title, connectIndex,
 * channelId, user, pwd, bDualLightSupport.
 */
public class JVDevDayNightChangeActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    /** Raw answer of an OCT request, told apart by its method. */
    private static final int WHAT_OCT_ANSWER = 225;
    /** The device's names of the modes, in row order. */
    private static final String[] MODES = {"auto", "alwaysDay", "alwaysNight"};
    /**
     * This is the index of the colour-at-night row, which is added after the mode rows only when
     * dualLight is set.
     */
    private static final int ROW_FULL_COLOR = 3;

    private int channelId;
    private String user;
    private String pwd;
    private boolean dualLight;
    /**
     * These are the last image parameters read; they are null until image_get_param succeeds.
     */
    private OctOtherSetInfo imageParam;
    /**
     * These are the last day/night cut parameters; they are null until image_get_dncut_param
     * succeeds, and they are only requested when dualLight is set.
     */
    private OctDayNightCut dayNightCut;
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");
        dualLight = getIntent().getBooleanExtra("bDualLightSupport", false);
        String[] titles = getResources().getStringArray(R.array.play_day_night_modes);
        for (String title : titles) {
            DevConfig row = new DevConfig();
            row.setTitlePara(title);
            row.setItemType(DevConfig.TYPE_SWITCH);
            // Mode rows are switch rows drawn with a check mark, and switchOn marks the device's
            // current mode.
            row.setRightCheck(getResources().getDrawable(R.drawable.selector_dev_settings_check));
            rows.add(row);
        }
        if (dualLight) {
            DevConfig row = new DevConfig();
            row.setTitlePara(getString(R.string.play_day_night_full_color));
            row.setItemType(DevConfig.TYPE_SWITCH);
            // The last mode row gets the 8 dp divider, which sets the colour row apart.
            rows.get(rows.size() - 1).setShowBottomGrayLine(true);
            rows.add(row);
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            String title = getIntent().getStringExtra("title");
            topBar.setTopBar(R.drawable.selector_back_icon, -1,
                    TextUtils.isEmpty(title) ? getString(R.string.play_day_night_title) : title, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A single progress dialog covers both reads, and the image_get_param answer dismisses it.
        createDialog("", true);
        SettingsUtil.octGetImageParam(mIndex, channelId, user, pwd);
        if (dualLight) {
            SettingsUtil.octGetDayNightCut(mIndex, channelId, user, pwd);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below MODES.length are modes and pass their index to setDayNightMode, so the
        // row order must match MODES.
        if (position < MODES.length) {
            if (imageParam == null || imageParam.getResult() == null) {
                ToastUtil.show(this, R.string.load_failed);
                return;
            }
            createDialog("", true);
            SettingsUtil.setDayNightMode(mIndex, channelId, 3, position, imageParam, user, pwd);
        } else if (position == ROW_FULL_COLOR) {
            if (dayNightCut == null || dayNightCut.getResult() == null) {
                ToastUtil.show(this, R.string.load_failed);
                return;
            }
            createDialog("", true);
            // This sends the opposite of the switch as it stands now; the switch itself changes
            // only when the device confirms.
            SettingsUtil.setNightFullColor(mIndex, channelId, 3, !rows.get(ROW_FULL_COLOR).isSwitchOn(),
                    dayNightCut, user, pwd);
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Only what 225 carries OCT answers; other messages are ignored.
        if (what != WHAT_OCT_ANSWER || obj == null) {
            return;
        }
        JSONObject answer = JSON.parseObject(obj.toString());
        String method = answer.getString("method");
        JSONObject error = answer.getJSONObject("error");
        // A missing error object counts as success, and so does errorcode 0.
        boolean ok = error == null || error.getIntValue("errorcode") == 0;
        if ("image_get_param".equals(method)) {
            dismissDialog();
            if (ok) {
                imageParam = JSON.parseObject(obj.toString(), OctOtherSetInfo.class);
                showMode();
            } else {
                ToastUtil.show(this, R.string.load_failed);
            }
        } else if ("image_get_dncut_param".equals(method)) {
            // This answer does not dismiss the dialog (see initUi), and a failed read leaves the
            // switch as it was.
            if (ok) {
                dayNightCut = JSON.parseObject(obj.toString(), OctDayNightCut.class);
                showFullColor();
            }
        } else if ("image_set_param".equals(method)) {
            dismissDialog();
            ToastUtil.show(this, ok ? R.string.devset_dev_success : R.string.devset_fail);
            if (ok) {
                showMode();
            } else {
                // On failure the parameters are read again, and the answer to that read redraws
                // the rows from the device's values.
                SettingsUtil.octGetImageParam(mIndex, channelId, user, pwd);
            }
        } else if ("image_set_dncut_param".equals(method)) {
            dismissDialog();
            ToastUtil.show(this, ok ? R.string.devset_dev_success : R.string.devset_fail);
            if (ok) {
                showFullColor();
            } else {
                SettingsUtil.octGetDayNightCut(mIndex, channelId, user, pwd);
            }
        }
    }

    /** Checks the row of the mode in imageParam (changed by setDayNightMode when sent). */
    private void showMode() {
        // If nothing matches, for example when the mode is null, every mode row is left unchecked.
        String mode = imageParam.getResult() == null ? null : imageParam.getResult().getDaynightMode();
        for (int i = 0; i < MODES.length; i++) {
            rows.get(i).setSwitchOn(MODES[i].equals(mode));
        }
        adapter.notifyDataSetChanged();
    }

    private void showFullColor() {
        // The size check covers devices without the colour row. "AutoWhite" as the light mode
        // shows the switch on, and any other value shows it off.
        if (rows.size() > ROW_FULL_COLOR && dayNightCut.getResult() != null) {
            rows.get(ROW_FULL_COLOR).setSwitchOn("AutoWhite".equals(dayNightCut.getResult().getLightMode()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    /**
     * There is nothing to save on leaving, because each change is sent when its row is tapped.
     */
    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
