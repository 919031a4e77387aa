/*
 * Holds all of the device's cruise lines as one JSON array and edits the entry whose patrolid
 * matches the extra. Its presets show as rows and its speed shows on a seek bar. The lines are
 * read again from the device on every resume, and each ptz_patrols_get answer replaces the array
 * and redraws the screen. Removing a preset or letting go of the speed bar changes that entry in
 * place, then sends the whole array with ptz_patrols_set. The answer to that write closes the wait
 * dialog and shows the outcome.
 */
package com.dratelor.newplay.ptzsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

/**
 * Edits one cruise line (extras cruiseLineIndex, patrolId and patrolsListStr, the device's cruise
 * lines): its presets in order (press and hold one to take it off the line), its speed, and a
 * button to put another preset on it. Every change writes all cruise lines to the device.
 */
public class JVAddCruiseLineActivity extends BasePtzSetActivity {

    private int patrolId;
    /** All cruise lines of the device, as the device gave them. */
    private JSONArray patrolsList = new JSONArray();
    /**
     * Rows shown by the list, rebuilt by showPatrol in the same order as the line's presets. A
     * row's position is therefore also the preset's index in the JSON array.
     */
    private final ArrayList<DevConfig> presetRows = new ArrayList<>();
    private DevSettingsAdapter mAdapter;
    private ListView mListView;
    private SeekBar mSpeedBar;
    private TextView mSpeedText;

    @Override
    protected void initSettings() {
        super.initSettings();
        patrolId = getIntent().getIntExtra("patrolId", 0);
        // A missing extra gives null here and keeps the empty array; the read in onResume replaces
        // it in any case.
        JSONArray given = JSON.parseArray(getIntent().getStringExtra("patrolsListStr"));
        if (given != null) {
            patrolsList = given;
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_cruise_line_edit);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                getString(R.string.ptz_setttings_cruiseline) + "-" + (patrolId + 1), this);
        mListView = findViewById(R.id.ptz_listview);
        mSpeedBar = findViewById(R.id.sb_ptz_speed);
        mSpeedText = findViewById(R.id.tv_ptz_speed);
        findViewById(R.id.btn_ptz_add).setOnClickListener(this);
        mAdapter = new DevSettingsAdapter(this, presetRows);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmRemove(position);
                return true;
            }
        });
        // Progress runs from 0 to 254, and 0 is shown and saved as 1, so the speed sent to the
        // device is always 1 to 254.
        mSpeedBar.setMax(254);
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSpeedText.setText(getString(R.string.ptz_setttings_speed, Math.max(1, progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only letting go of the bar saves, so a drag sends one write, not one per step.
                // The value goes into the line inside patrolsList, which save sends as a whole.
                patrol().put("speed", Math.max(1, seekBar.getProgress()));
                save();
            }
        });
        showPatrol();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A preset added on the next screen is on the device: the lines are read again.
        OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        // Settings answers arrive with what 225; the method field tells a read of the lines apart
        // from the result of a write.
        if (what != 225) {
            return;
        }
        try {
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            JSONObject answer = JSON.parseObject(obj.toString());
            if ("ptz_patrols_get".equals(callBack.getMethod())) {
                JSONArray lines = answer.getJSONObject("result").getJSONArray("patrolsList");
                // A device with no lines gives no patrolsList; an empty array keeps patrol() able
                // to add the edited line.
                patrolsList = lines == null ? new JSONArray() : lines;
                showPatrol();
            } else if ("ptz_patrols_set".equals(callBack.getMethod())) {
                dismissDialog();
                // Any errorcode other than 0 counts as failure.
                boolean ok = answer.getJSONObject("error").getIntValue("errorcode") == 0;
                ToastUtil.show(this, ok ? R.string.ptz_setttings_save_success : R.string.ptz_setttings_save_failed);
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
        } else if (id == R.id.btn_ptz_add) {
            Intent intent = new Intent(this, JVAddCruiseLinePresetActivity.class);
            intent.putExtra("patrolId", patrolId);
            intent.putExtra("devNum", devNum);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("indexOfChannel", indexOfChannel);
            intent.putExtra("channelOfChannel", channelOfChannel);
            startActivity(intent);
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    /** The line being edited; added to the list when the device has none with this id. */
    private JSONObject patrol() {
        for (int i = 0; i < patrolsList.size(); i++) {
            JSONObject line = patrolsList.getJSONObject(i);
            if (line.getIntValue("patrolid") == patrolId) {
                return line;
            }
        }
        // A new line starts stopped, at speed 120, with no presets, and is appended so the next
        // save writes it too. Because showPatrol calls this, just opening a line the device lacks
        // adds it to the array.
        JSONObject line = new JSONObject();
        line.put("patrolid", patrolId);
        line.put("bStart", false);
        line.put("speed", 120);
        line.put("preset", new JSONArray());
        patrolsList.add(line);
        return line;
    }

    private JSONArray presets() {
        JSONArray presets = patrol().getJSONArray("preset");
        // A line given without a preset array gets an empty one, put on the line so that later
        // removals work on the array that save sends.
        if (presets == null) {
            presets = new JSONArray();
            patrol().put("preset", presets);
        }
        return presets;
    }

    private void showPatrol() {
        presetRows.clear();
        JSONArray presets = presets();
        for (int i = 0; i < presets.size(); i++) {
            JSONObject preset = presets.getJSONObject(i);
            DevConfig row = new DevConfig();
            row.setTitlePara(preset.getString("name"));
            row.setRightValue(getString(R.string.ptz_setttings_stay_seconds, preset.getIntValue("staySeconds")));
            row.setItemType(DevConfig.TYPE_ARROW);
            row.setEnable(true);
            presetRows.add(row);
        }
        mAdapter.notifyDataSetChanged();
        // The bar is set after the rows, so a new line shows speed 120. The listener saves only
        // when a user lets go, so this does not write to the device.
        mSpeedBar.setProgress(patrol().getIntValue("speed"));
    }

    private void confirmRemove(final int position) {
        CustomDialog dialog = new CustomDialog.Builder(this)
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
                        // The position comes from the long-pressed row, which matches the preset's
                        // index because showPatrol built the rows in array order.
                        presets().remove(position);
                        showPatrol();
                        save();
                    }
                })
                .create();
        dialog.setCustomMessage(getString(R.string.ptz_setttings_remove_from_line, presetRows.get(position).getTitlePara()));
        dialog.show();
    }

    private void save() {
        // The wait dialog stays up until the ptz_patrols_set answer reaches onHandler.
        createDialog("", false);
        OctPtzUtil.ptzPatrolsSet(indexOfChannel, channelOfChannel - 1, patrolsList, devUser, devPwd);
    }
}
