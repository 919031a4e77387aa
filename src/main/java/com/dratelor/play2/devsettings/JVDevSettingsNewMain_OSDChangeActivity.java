/*
 * Shows the channel name that the device draws on its picture and lets the user change it. initUi
 * sends the read, and the answer with code WHAT_OSD_GET brings a JSONObject that is kept whole in
 * osdData and fills the single row. A tap opens a text dialog prefilled with the shown name.
 * Confirming sends osdData with the trimmed new name, and the answer with code WHAT_OSD_SET shows
 * that name on success. Taps are refused until a read has succeeded.
 */
package com.dratelor.play2.devsettings;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;

import java.util.ArrayList;

/**
 * On-screen display of a channel: the channel name the device writes into its picture.
 * Extras: connectIndex, channelId, user, pwd.
 */
public class JVDevSettingsNewMain_OSDChangeActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Answer codes of the read and the write; onHandler ignores any other code.
     */
    private static final int WHAT_OSD_GET = 3862;
    private static final int WHAT_OSD_SET = 3863;

    private int channelId;
    private String user;
    private String pwd;
    /** The OSD settings as read from the device; sent back with the new name. */
    private JSONObject osdData;
    /**
     * The trimmed name just sent; the row shows it only once the write succeeds.
     */
    private String pendingName;
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");
        // This is the only row, so position 0 always means the channel name.
        DevConfig nameRow = new DevConfig();
        nameRow.setTitlePara(getString(R.string.play_osd_channel_name));
        nameRow.setItemType(DevConfig.TYPE_ARROW);
        rows.add(nameRow);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_osd_settings, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        createDialog("", true);
        SettingsUtil.octGetTimeFormat(mIndex, channelId, user, pwd);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The write needs the settings that were read, so a tap before a successful read only
        // shows a load error.
        if (osdData == null) {
            ToastUtil.show(this, R.string.load_failed);
            return;
        }
        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setText(rows.get(0).getRightValue());
        new CustomDialog.Builder(this)
                .setTitle(R.string.play_osd_channel_name)
                .setContentView(editText)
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
                        // Surrounding spaces are removed, and an empty name is still sent.
                        pendingName = editText.getText().toString().trim();
                        createDialog("", true);
                        SettingsUtil.octSetChannelName(mIndex, channelId, osdData, pendingName,
                                user, pwd);
                    }
                }).create().show();
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case WHAT_OSD_GET:
                dismissDialog();
                // Only a payload that is already a JSONObject is accepted; a successful code with
                // any other payload counts as a load failure.
                if (arg2 == 0 && obj instanceof JSONObject) {
                    osdData = (JSONObject) obj;
                    String name = osdData.getString("channelName");
                    // A missing name shows an empty value rather than null.
                    rows.get(0).setRightValue(TextUtils.isEmpty(name) ? "" : name);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(this, R.string.load_failed);
                }
                break;
            case WHAT_OSD_SET:
                dismissDialog();
                if (arg2 == 0) {
                    rows.get(0).setRightValue(pendingName);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(this, R.string.devset_dev_success);
                } else {
                    ToastUtil.show(this, R.string.devset_fail);
                }
                break;
            default:
                break;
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
