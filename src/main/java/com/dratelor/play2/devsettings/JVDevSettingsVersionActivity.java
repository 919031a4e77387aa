/*
 * Shows read-only rows with a device's number, type and firmware versions. The number and type
 * come from the extras. The versions come from the account's device record, looked up by
 * devFullNo, with a second lookup after getDeviceList when the first finds nothing. No item
 * listener is set, so the rows can't be tapped.
 */
package com.dratelor.play2.devsettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.modularization.AppBridgeUtil;

import java.util.ArrayList;

/**
 * Version information of a device: its number, type and firmware versions as the account's device
 * list gives them. Extras: devFullNo, type (device type), name (screen title).
 */
public class JVDevSettingsVersionActivity extends DevSettingsBaseActivity {

    private String devFullNo;
    private int devType;
    private String title;
    private final ArrayList<DevConfig> rows = new ArrayList<>();

    @Override
    protected void initSettings() {
        devFullNo = getIntent().getStringExtra("devFullNo");
        devType = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("name");

        // If the device is still not found after the refresh, the software row shows the unknown
        // label and the cloud row is left out.
        Device device = AppBridgeUtil.getDeviceByGuid(devFullNo);
        if (device == null) {
            AppBridgeUtil.getDeviceList(this);
            device = AppBridgeUtil.getDeviceByGuid(devFullNo);
        }
        rows.add(row(getString(R.string.play_dev_version_number), devFullNo));
        rows.add(row(getString(R.string.play_dev_version_type), String.valueOf(devType)));
        rows.add(row(getString(R.string.play_dev_version_soft),
                device == null || TextUtils.isEmpty(device.getSoftVer())
                        ? getString(R.string.play_dev_version_unknown) : device.getSoftVer()));
        // The cloud version row appears only for a positive value.
        if (device != null && device.getCloudVer() > 0) {
            rows.add(row(getString(R.string.play_dev_version_cloud), String.valueOf(device.getCloudVer())));
        }
    }

    /**
     * All four rows are built the same way, with the title on the left and the value on the right.
     */
    private static DevConfig row(String title, String value) {
        DevConfig config = new DevConfig();
        config.setTitlePara(title);
        config.setRightValue(value);
        config.setItemType(DevConfig.TYPE_ARROW);
        config.setRightImg(-1);
        return config;
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1,
                    TextUtils.isEmpty(title) ? getString(R.string.play_dev_version_title) : title, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        listView.setAdapter(new DevSettingsAdapter(this, rows));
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
