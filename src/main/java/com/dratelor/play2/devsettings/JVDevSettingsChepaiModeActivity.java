/*
 * Shows one switch for the device's plate mode and keeps it in step with the device. initUi sends
 * the read request, and onHandler takes the JSON answer whose method is
 * image_get_expertsetting_param, stores its result in expertParam and sets the switch. A click
 * sends a copy of expertParam with the flag inverted. The answer whose method is
 * image_set_expertsetting_param then flips the switch and the stored flag, but only on success. A
 * click before a successful read is refused, because the write is built from the settings that
 * were read.
 */
package com.dratelor.play2.devsettings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;

import java.util.ArrayList;

/**
 * Licence plate mode of the picture (exposure tuned for reading plates), switched on or off.
 * Extras: window (the connection), channelId, user, pwd.
 */
public class JVDevSettingsChepaiModeActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Message code of the device's JSON answers; onHandler ignores every other code and any null
     * payload.
     */
    private static final int WHAT_OCT_ANSWER = 225;
    /** The device's key of the plate mode in its expert image settings. */
    private static final String KEY_PLATE_MODE = "bCPMode";

    private int channelId;
    private String user;
    private String pwd;
    /** The expert image settings as read from the device. */
    private JSONObject expertParam;
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("window", 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");
        // This is the only row, so position 0 means the switch in both onItemClick and onHandler.
        DevConfig row = new DevConfig();
        row.setTitlePara(getString(R.string.play_plate_mode));
        row.setItemType(DevConfig.TYPE_SWITCH);
        rows.add(row);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_plate_mode, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        createDialog("", true);
        SettingsUtil.getChePaiConfigInfo(mIndex, channelId, user, pwd);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (expertParam == null) {
            ToastUtil.show(this, R.string.load_failed);
            return;
        }
        // The copy is what gets sent, so expertParam and the switch keep the device's state until
        // the device confirms. The new value is the inverse of what the switch shows: a switch
        // shown on sends false.
        JSONObject param = (JSONObject) expertParam.clone();
        param.put("channelid", channelId);
        param.put(KEY_PLATE_MODE, !rows.get(0).isSwitchOn());
        createDialog("", true);
        SettingsUtil.setChePaiConfigInfo(mIndex, channelId, user, pwd, param.toJSONString());
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what != WHAT_OCT_ANSWER || obj == null) {
            return;
        }
        JSONObject answer = JSON.parseObject(obj.toString());
        String method = answer.getString("method");
        JSONObject error = answer.getJSONObject("error");
        // Success means there is no error object, or its errorcode is 0. An error with errorcode
        // -1, for example, counts as a failure and leaves the switch unchanged.
        boolean ok = error == null || error.getIntValue("errorcode") == 0;
        if ("image_get_expertsetting_param".equals(method)) {
            dismissDialog();
            if (ok) {
                expertParam = answer.getJSONObject("result");
                if (expertParam == null) {
                    // A missing result is treated as empty, so the switch shows off, and a later
                    // write sends only the channel and the flag.
                    expertParam = new JSONObject();
                }
                rows.get(0).setSwitchOn(expertParam.getBooleanValue(KEY_PLATE_MODE));
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(this, R.string.load_failed);
            }
        } else if ("image_set_expertsetting_param".equals(method)) {
            dismissDialog();
            if (ok) {
                // The new value is worked out again by inverting the switch, which is right only
                // while the switch has not changed since the write was sent. expertParam is
                // non-null here, because onItemClick sends nothing without it.
                boolean on = !rows.get(0).isSwitchOn();
                expertParam.put(KEY_PLATE_MODE, on);
                rows.get(0).setSwitchOn(on);
                adapter.notifyDataSetChanged();
                ToastUtil.show(this, R.string.devset_dev_success);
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
