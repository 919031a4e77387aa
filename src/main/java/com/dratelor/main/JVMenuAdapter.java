package com.dratelor.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.Device;
import com.dratelor.commons.RegularUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a device card's menu. Which actions a device gets depends on it; getItemIndex maps a
 * grid position to the action id: 0 edit, 1 alarm messages, 2 remote playback, 3 version
 * information, 4 share, 5 device settings.
 */
public class JVMenuAdapter extends BaseAdapter {

    private static final int ACTION_EDIT = 0;
    private static final int ACTION_ALARM = 1;
    private static final int ACTION_PLAYBACK = 2;
    private static final int ACTION_VERSION = 3;
    private static final int ACTION_SHARE = 4;
    private static final int ACTION_SETTINGS = 5;

    private static final int[] NAMES = {R.string.menu_edit, R.string.menu_alarm, R.string.menu_playback,
            R.string.menu_version, R.string.menu_share, R.string.menu_settings};
    private static final int[] ICONS = {android.R.drawable.ic_menu_edit, android.R.drawable.ic_popup_reminder,
            android.R.drawable.ic_media_play, android.R.drawable.ic_menu_info_details,
            android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_preferences};

    private final Activity mActivity;
    private final List<Integer> mActions = new ArrayList<>();
    private boolean mHasNewAlarm;

    public JVMenuAdapter(Activity activity) {
        mActivity = activity;
    }

    /** Shows a dot on the alarm entry. */
    public void setHasNewAlarm(boolean hasNewAlarm) {
        mHasNewAlarm = hasNewAlarm;
    }

    /**
     * Builds the actions for this device. A device shared with the account gets no edit or share
     * and only the actions its permissions allow; remote playback is for 2.0 devices only.
     * With isApDevice (phone on the device's own Wi-Fi) only version and settings remain.
     */
    public void setData(Device device, boolean isApDevice) {
        mActions.clear();
        boolean shared = device.getIs_from_sharing() == 1;
        if (isApDevice) {
            mActions.add(ACTION_VERSION);
            mActions.add(ACTION_SETTINGS);
            return;
        }
        if (!shared) {
            mActions.add(ACTION_EDIT);
        }
        if (!shared || device.getPermission_alarm_push() == 1) {
            mActions.add(ACTION_ALARM);
        }
        if (RegularUtil.isOctDev(device.getGuid()) && (!shared || device.getPermission_record() == 1)) {
            mActions.add(ACTION_PLAYBACK);
        }
        mActions.add(ACTION_VERSION);
        if (!shared) {
            mActions.add(ACTION_SHARE);
        }
        if (!shared || device.getPermission_config() == 1) {
            mActions.add(ACTION_SETTINGS);
        }
    }

    public int getItemIndex(int position) {
        return mActions.get(position);
    }

    @Override
    public int getCount() {
        return mActions.size();
    }

    @Override
    public Object getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_main_menu, parent, false);
        }
        int action = mActions.get(position);
        ((ImageView) convertView.findViewById(R.id.menu_item_icon)).setImageResource(ICONS[action]);
        ((TextView) convertView.findViewById(R.id.menu_item_name)).setText(NAMES[action]);
        convertView.findViewById(R.id.menu_item_dot).setVisibility(
                action == ACTION_ALARM && mHasNewAlarm ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
