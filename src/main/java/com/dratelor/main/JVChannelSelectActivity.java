/*
 * Builds two parallel lists, channel numbers and display names, in initSettings. initUi shows the
 * names in a plain ListView and reads mDevice, so it relies on running after initSettings. Channel
 * data comes from the device's channel list when that has entries; otherwise channels 1 to
 * getChsum() are numbered. A tap sends the device's number, credentials, type and nickname, plus
 * the row position and channel number, to JVOctRemoteLineActivity.
 */
package com.dratelor.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.Channel;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel choice before remote playback of a multi-channel device ("guid" extra): one row per
 * channel; a row opens the playback screen on that channel.
 */
public class JVChannelSelectActivity extends BaseActivity {

    /**
     * Null when the guid extra matches no device. Both lists then stay empty and the screen shows
     * no rows.
     */
    private Device mDevice;
    /**
     * Index i of both lists describes the same channel, and the ListView row position indexes
     * them.
     */
    private final List<Integer> mChannelNos = new ArrayList<>();
    private final List<String> mChannelNames = new ArrayList<>();

    @Override
    protected void initSettings() {
        mDevice = DeviceUtil.getDeviceByFullNo(getIntent().getStringExtra("guid"));
        // Unknown device: return with both lists left empty, so no method of a null device is
        // called here.
        if (mDevice == null) {
            return;
        }
        MyList<Channel> channels = mDevice.getChannelList();
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.getWithIndex(i);
                mChannelNos.add(channel.getChno());
                // An empty or null channel name falls back to the numbered default. For example,
                // an unnamed channel 3 shows channel_name formatted with 3.
                mChannelNames.add(TextUtils.isEmpty(channel.getChname())
                        ? getString(R.string.channel_name, channel.getChno()) : channel.getChname());
            }
        } else {
            // No channel list: channels are numbered 1 to getChsum() inclusive. A chsum of 4 gives
            // channels 1, 2, 3 and 4; a chsum of 0 gives no rows.
            for (int chno = 1; chno <= mDevice.getChsum(); chno++) {
                mChannelNos.add(chno);
                mChannelNames.add(getString(R.string.channel_name, chno));
            }
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_channel_select);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            // The title is the device nickname, or an empty string when the device was not found.
            topBar.setTopBar(R.drawable.selector_back_icon, -1,
                    mDevice == null ? "" : mDevice.getNick_name(), this);
        }
        ListView listView = (ListView) findViewById(R.id.channel_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mChannelNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JVChannelSelectActivity.this, JVOctRemoteLineActivity.class);
                intent.putExtra("hasTimeStamp", true);
                intent.putExtra("isApMode", false);
                intent.putExtra("devNum", mDevice.getFullNo());
                intent.putExtra("devUser", mDevice.getUser());
                intent.putExtra("devPwd", mDevice.getPwd());
                intent.putExtra("bSnapTimingSupport", false);
                // indexOfChannel is the 0-based row position, while channelOfChannel is the
                // device's own channel number. The two can differ: row 0 may be channel 1.
                intent.putExtra("indexOfChannel", position);
                intent.putExtra("channelOfChannel", mChannelNos.get(position));
                intent.putExtra("DeviceType", mDevice.getDevType());
                intent.putExtra("deviceName", mDevice.getNick_name());
                intent.putExtra("deviceId", mDevice.getFullNo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is handled. The top bar was given this activity as its
        // click listener.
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
