/*
 * Edits the keep-watch setting of a PTZ channel through a chain of device requests whose answers
 * come back through onHandler. Opening the screen shows a wait dialog and asks for the preset
 * list. That answer fills presetsList and then asks for the current guard setting, whose answer
 * closes the dialog and fills the switch, the seconds field and the chosen preset. Tapping a
 * preset row or the switch only changes the screen. The right button checks the input and sends
 * the whole setting, and the device's reply is shown as a toast.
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
import com.dratelor.base.view.OptionItemView;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

/**
 * Keep watch: when switched on, the camera goes back to the chosen preset after it has been left
 * alone for the given seconds. Save writes the setting to the device.
 */
public class JVKeepWatchActivity extends BasePtzSetActivity {

    private OptionItemView mEnableView;
    private EditText mSecondsText;
    private ListView mListView;
    private DevSettingsAdapter mAdapter;
    /** Preset number the device keeps watch on. */
    private int mPresetNo = -1;

    @Override
    protected void initSettings() {
        super.initSettings();
        // The dialog stays up until the guard answer or the save reply; the presets answer alone
        // does not close it.
        createDialog("", false);
        OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_keep_watch);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.ptz_setttings_keepwatch, this);
        topBarLayout.setRightText(getString(R.string.save));
        mEnableView = findViewById(R.id.ptz_keepwatch_enable);
        mEnableView.setOnClickListener(this);
        mSecondsText = findViewById(R.id.et_ptz_keepwatch_seconds);
        mListView = findViewById(R.id.ptz_listview);
        mAdapter = new DevSettingsAdapter(this, presetsList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's right value was built with String.valueOf of an int from the presets
                // answer, so it parses back to the preset number.
                mPresetNo = Integer.parseInt(presetsList.get(position).getRightValue());
                showSelectedPreset();
            }
        });
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        // Every other message stops here after the base class has seen it; each answer of this
        // screen arrives with what 225 and is told apart by its method name.
        if (what != 225) {
            return;
        }
        try {
            // The same text is parsed twice: once as DevSetCallBack for the method name, once as a
            // raw object for the result fields. Any parse or field error falls to the catch below
            // and is only printed.
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            JSONObject answer = JSON.parseObject(obj.toString());
            if ("ptz_presets_get".equals(callBack.getMethod())) {
                // Each presets answer replaces the list, so repeated answers add no duplicate
                // rows; a missing result or list leaves it empty.
                presetsList.clear();
                JSONObject presetResult = answer.getJSONObject("result");
                JSONArray presets = presetResult == null ? null : presetResult.getJSONArray("presetsList");
                for (int i = 0; presets != null && i < presets.size(); i++) {
                    DevConfig row = new DevConfig();
                    row.setTitlePara(presets.getJSONObject(i).getString("name"));
                    row.setRightValue(String.valueOf(presets.getJSONObject(i).getIntValue("presetno")));
                    row.setItemType(DevConfig.TYPE_ARROW);
                    row.setEnable(true);
                    presetsList.add(row);
                }
                // The guard request is sent only from here, so showSelectedPreset in its answer
                // finds the rows it must mark.
                mAdapter.notifyDataSetChanged();
                // The setting is read once the presets are known.
                OctPtzUtil.ptzGuardGet(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
            } else if ("ptz_guard_get".equals(callBack.getMethod())) {
                dismissDialog();
                JSONObject result = answer.getJSONObject("result");
                mEnableView.setChecked(result.getBooleanValue("bEnable"));
                // Fields absent from the answer keep what the screen already had; for presetno
                // that is -1 unless a row was tapped.
                if (result.containsKey("seconds")) {
                    mSecondsText.setText(String.valueOf(result.getIntValue("seconds")));
                }
                if (result.containsKey("presetno")) {
                    mPresetNo = result.getIntValue("presetno");
                }
                showSelectedPreset();
            } else if ("ptz_guard_set".equals(callBack.getMethod())) {
                dismissDialog();
                // Only errorcode 0 counts as saved.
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
        } else if (id == R.id.ptz_keepwatch_enable) {
            mEnableView.setChecked(!mEnableView.isChecked());
        } else if (id == R.id.right_btn) {
            String seconds = mSecondsText.getText().toString().trim();
            // A preset is required only while keep watch is on; switched off, the setting is sent
            // even with mPresetNo still -1.
            if (mEnableView.isChecked() && mPresetNo < 0) {
                ToastUtil.show(this, R.string.ptz_setttings_choose_preset);
                return;
            }
            int secs;
            try {
                // Text that is not a number, or is too big for an int such as 99999999999, throws
                // and becomes 0, which the check below refuses.
                secs = Integer.parseInt(seconds);
            } catch (NumberFormatException e) {
                secs = 0;
            }
            // For example 30 passes and is sent; 0, -5 (not digits only) and an empty field show
            // the seconds error and send nothing.
            if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds) || secs <= 0) {
                ToastUtil.show(this, R.string.ptz_setttings_keepwatch_seconds_error);
                return;
            }
            createDialog("", false);
            OctPtzUtil.ptzGuardSet(indexOfChannel, channelOfChannel - 1, mEnableView.isChecked(),
                    mPresetNo, secs, devUser, devPwd);
        }
    }

    /**
     * Saving is done in the right-button branch of onClick, so nothing is done here.
     */
    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    /**
     * Marks at most the row whose value equals the preset number as text; with -1 no row is
     * marked.
     */
    private void showSelectedPreset() {
        for (DevConfig row : presetsList) {
            row.setSelected(String.valueOf(mPresetNo).equals(row.getRightValue()));
        }
        mAdapter.notifyDataSetChanged();
    }
}
