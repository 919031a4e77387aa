/*
 * Lists the device's presets and lets the user pick one and a stay time. On save it adds that
 * preset to the end of the cruise line whose patrolid matches the extra. The presets are asked for
 * as soon as the settings are read, under a wait dialog. Saving takes two round trips in order:
 * the save button reads all cruise lines, and the ptz_patrols_get answer appends the preset and
 * writes all lines back. The ptz_patrols_set answer then closes the screen on errorcode 0.
 */
package com.dratelor.newplay.ptzsettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;


/**
 * Puts one of the device's presets at the end of a cruise line (extra patrolId), with the time the
 * camera stays there. Save reads the device's cruise lines, adds the preset and writes them back.
 */
public class JVAddCruiseLinePresetActivity extends BasePtzSetActivity {

    private static final int DEFAULT_STAY_SECONDS = 10;

    private int patrolId;
    private ListView mListView;
    private EditText mStaySeconds;
    private DevSettingsAdapter mAdapter;
    /**
     * Index of the chosen row in presetsList; it stays -1 until a row is tapped, and saving is
     * refused while it is -1.
     */
    private int mSelected = -1;

    @Override
    protected void initSettings() {
        super.initSettings();
        patrolId = getIntent().getIntExtra("patrolId", 0);
        // The dialog stays up until the ptz_presets_get answer arrives.
        createDialog("", false);
        OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_cruise_line_add_preset);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.ptz_setttings_preset, this);
        topBarLayout.setRightText(getString(R.string.save));
        mListView = findViewById(R.id.ptz_listview);
        mStaySeconds = findViewById(R.id.et_ptz_stay_seconds);
        mStaySeconds.setText(String.valueOf(DEFAULT_STAY_SECONDS));
        // The adapter shows presetsList, the base class's list, which the presets answer fills.
        mAdapter = new DevSettingsAdapter(this, presetsList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        if (what != 225) {
            return;
        }
        try {
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            JSONObject answer = JSON.parseObject(obj.toString());
            if ("ptz_presets_get".equals(callBack.getMethod())) {
                dismissDialog();
                presetsList.clear();
                JSONArray presets = answer.getJSONObject("result").getJSONArray("presetsList");
                // The null check in the loop condition turns a missing presetsList into no rows,
                // which leads to the no-preset message.
                for (int i = 0; presets != null && i < presets.size(); i++) {
                    DevConfig row = new DevConfig();
                    row.setTitlePara(presets.getJSONObject(i).getString("name"));
                    // The preset number is kept as the row's right value. addToLine parses it
                    // back, so it must stay a plain integer.
                    row.setRightValue(String.valueOf(presets.getJSONObject(i).getIntValue("presetno")));
                    row.setItemType(DevConfig.TYPE_ARROW);
                    row.setEnable(true);
                    presetsList.add(row);
                }
                mAdapter.notifyDataSetChanged();
                if (presetsList.isEmpty()) {
                    ToastUtil.show(this, R.string.ptz_setttings_no_preset);
                }
            } else if ("ptz_patrols_get".equals(callBack.getMethod())) {
                // An error here must close the dialog itself, because no write is sent and so no
                // ptz_patrols_set answer will come.
                try {
                    JSONArray lines = answer.getJSONObject("result").getJSONArray("patrolsList");
                    addToLine(lines == null ? new JSONArray() : lines);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                    ToastUtil.show(this, R.string.ptz_setttings_save_failed);
                }
            } else if ("ptz_patrols_set".equals(callBack.getMethod())) {
                dismissDialog();
                if (answer.getJSONObject("error").getIntValue("errorcode") == 0) {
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
            if (mSelected < 0) {
                ToastUtil.show(this, R.string.ptz_setttings_choose_preset);
                return;
            }
            createDialog("", false);
            // The lines are read first because the write replaces all of them. The preset is
            // appended to the device's current lines, not to a copy held by this screen.
            OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    private void select(int position) {
        mSelected = position;
        // Only one row is marked selected at a time.
        for (int i = 0; i < presetsList.size(); i++) {
            presetsList.get(i).setSelected(i == position);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Adds the chosen preset to the line (made when missing) and writes all lines. */
    private void addToLine(JSONArray lines) {
        JSONObject line = null;
        // There is no break, so if several lines share the id, the last one gets the preset.
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getIntValue("patrolid") == patrolId) {
                line = lines.getJSONObject(i);
            }
        }
        if (line == null) {
            line = new JSONObject();
            line.put("patrolid", patrolId);
            line.put("bStart", false);
            // These are the same defaults as a line made by the line editor: stopped, at speed
            // 120.
            line.put("speed", 120);
            lines.add(line);
        }
        JSONArray presets = line.getJSONArray("preset");
        if (presets == null) {
            presets = new JSONArray();
            line.put("preset", presets);
        }
        String seconds = mStaySeconds.getText().toString().trim();
        JSONObject preset = new JSONObject();
        preset.put("presetno", Integer.parseInt(presetsList.get(mSelected).getRightValue()));
        preset.put("name", presetsList.get(mSelected).getTitlePara());
        // For the stay time, "15" gives 15, while an empty field, a sign or any other character
        // gives 10. A digit string too big for an int throws, and the caller's catch reports the
        // save as failed.
        preset.put("staySeconds", TextUtils.isDigitsOnly(seconds) && !seconds.isEmpty()
                ? Integer.parseInt(seconds) : DEFAULT_STAY_SECONDS);
        presets.add(preset);
        OctPtzUtil.ptzPatrolsSet(indexOfChannel, channelOfChannel - 1, lines, devUser, devPwd);
    }
}
