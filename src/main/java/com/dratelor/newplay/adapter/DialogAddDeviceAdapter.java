/*
 * Backs an expandable list in which each group name from JVMultiPlayActivity maps to a list of
 * Glass channels, and tracks which channels the user has ticked. Selection state lives in three
 * places that the click handlers keep in step: each Glass's checked flag, a per-group ticked flag,
 * and a list of "fullNo-channel" keys. refresh() reloads groups and channels from the activity and
 * resets the key list and group flags. Each change rebinds the list and rewrites the count text
 * set through setSureView(). doSure() hands the key list back to the activity.
 */
package com.dratelor.newplay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratelor.base.utils.MyLog;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.bean.PlayPosition;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.tools.PlaySettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多窗口添加通道对话框适配器，其中分组为设备
 */
public class DialogAddDeviceAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "DialogAddDeviceAdapter";
    private JVMultiPlayActivity mActivity;
    // 组
    private ArrayList<String> mGroups;
    // 子元素（通道）
    private HashMap<String, ArrayList<Glass>> mChilds;
    // 已选择数量文本
    private TextView mSelectedCountView;
    // 是否全选
    private boolean isCheckAll = false, isSingleCheck = false;

    /**
     * Keys of the ticked channels, each built as device full number, a dash, then channel number
     * (full number "ABC" and channel 2 give "ABC-2"). The add and remove paths check contains()
     * first, so a key appears at most once and its size is the count shown.
     */
    private List<String> mCheckedDeviceList;
    /**
     * Ticked state of each group header, keyed by group name; refresh() fills it for every group,
     * and getGroupView unboxes it, so a group missing from the map would throw.
     */
    private HashMap<String, Boolean> mTeamsSelectedState;
    private LayoutInflater mLayoutInflater;
    /**
     * Set to -1 here and in setSingleCheck(); no other shown code writes them.
     */
    public int selectGroupIndex = -1, selectChildIndex = -1;
    /**
     * Parent device of the channel most recently ticked through a child row; ticking a whole group
     * or using select-all leaves it unchanged.
     */
    private Device selectedDevice = null;

    public DialogAddDeviceAdapter(Context context) {
        // The context must be a JVMultiPlayActivity, or this cast throws ClassCastException,
        // because group and channel data and the final hand-off come from that activity.
        this.mActivity = (JVMultiPlayActivity) context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created before refresh() is called, since refresh() clears it.
        mCheckedDeviceList = new ArrayList<String>();
        refresh();
    }

    /**
     * Switching the mode drops the remembered indexes and device, then reloads the data, which
     * also empties the ticked keys.
     */
    public void setSingleCheck(boolean isSingleChecked) {
        isSingleCheck = isSingleChecked;
        selectGroupIndex = -1;
        selectChildIndex = -1;
        selectedDevice = null;
        refresh();
    }
    /**
     * Entries already placed in play windows; hasAdded() matches against them.
     */
    public ArrayList<PlayPosition> playPositionArrayList = new ArrayList<>();

    public void setPlayPositionList(ArrayList<PlayPosition> playlists) {
        this.playPositionArrayList = playlists;
    }

    /**
     * True if any entry's posYstNum equals the argument ignoring case; a null or empty list gives
     * false without looping.
     */
    public boolean hasAdded(String posYstNum) {
        if (playPositionArrayList == null || playPositionArrayList.size() == 0) {
            return false;
        }
        for (int i = 0, len = playPositionArrayList.size(); i < len; i++) {
            if (playPositionArrayList.get(i).getPosYstNum().equalsIgnoreCase(posYstNum)) {
                return true;
            }
        }
        return false;
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Resets select-all, the ticked keys and every group flag to unticked, then reloads group
     * names and the name-to-channels map from the activity. The checked flags on the Glass objects
     * are not touched here.
     */
    public void refresh() {
        isCheckAll = false;
        mCheckedDeviceList.clear();
        mGroups = mActivity.getGroupNameList();
        mChilds = mActivity.getGroupGlassList();
        mTeamsSelectedState = new HashMap<String, Boolean>();
        for (String group : mGroups) {
            mTeamsSelectedState.put(group, isCheckAll);
        }
        notifyDataSetChanged();
        // The count view is only known after setSureView(), so before that only the list itself is
        // refreshed.
        if (null != mSelectedCountView) {
            String countText = mActivity.getResources().getString(
                    R.string.dialog_plus_sure, mCheckedDeviceList.size());
            mSelectedCountView.setText(countText);
        }
    }

    /**
     * Stores the view that shows the ticked count and writes the current count into it at once.
     */
    public void setSureView(TextView sureView) {
        mSelectedCountView = sureView;
        String countText = mActivity.getResources().getString(
                R.string.dialog_plus_sure, mCheckedDeviceList.size());
        mSelectedCountView.setText(countText);
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    /**
     * Always false, so the list's own child-click callback is not used; ticking a channel goes
     * through the click listener that getChildView puts on the row layout.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        Glass child = (Glass) getChild(groupPosition, childPosition);
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group name is looked up in the channel map, so every name in mGroups must have a
        // list there.
        String key = (String) getGroup(groupPosition);
        return mChilds.get(key).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = (String) getGroup(groupPosition);
        return mChilds.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Only the child position is returned and ids are declared unstable, so ids are not unique
     * across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the group row's child views in the row's tag so recycled rows skip findViewById.
     */
    class GroupViewHolder {
        ImageView groupIcon;
        RelativeLayout infoLayout;
        ImageView deviceStateIcon;
        TextView groupName;
        TextView state;
        ImageView select;
    }

    class ChildViewHolder {
        TextView deviceName;
        ImageView deviceStateIcon;
        ImageView checkBox;
        LinearLayout itemLayout;
        View divider;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_device_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
            holder.deviceStateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.groupIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.select = (ImageView) convertView.findViewById(R.id.ck_switch);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (isExpanded) {
            holder.groupIcon.setImageResource(R.drawable.icon_multi_group_expand_on);
        } else {
            holder.groupIcon.setImageResource(R.drawable.icon_multi_group_expand_off);
        }
        // The expand icon acts on the isExpanded value seen at bind time; expanding or collapsing
        // rebinds the row, so the listener is replaced with the new state. parent must be the
        // ExpandableListView.
        holder.groupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                } else {
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                }
            }
        });
        String groupName = (String) getGroup(groupPosition);
        ArrayList<Glass> glassList = mChilds.get(groupName);
        // Counts channels whose parent device is online, and leaves device pointing at the parent
        // of the last channel, which is the device used for the name and icon below. An empty
        // channel list would leave device null.
        int onlineCount = 0;
        Device device = null;
        for (Glass glass : glassList) {
            device = glass.getChannel().getParent();
            if (device.isOnline()) {
                onlineCount++;
            }
        }
        MyLog.e(TAG, "groupPosition=" + groupPosition + ";groupName="
                + groupName + ";isExpanded=" + isExpanded);
        // The device nickname is shown, or the full number when the nickname is empty; debug mode
        // adds the group position, e.g. "3-ABC".
        if (PlaySettings.getInstance().isDebugMode()) {
            if ("".equalsIgnoreCase(device.getNickname())) {
                holder.groupName.setText(groupPosition + "-" + device.getFullNo());
            } else {
                holder.groupName.setText(groupPosition + "-" + device.getNickname());
            }
        } else {
            if ("".equalsIgnoreCase(device.getNickname())) {
                holder.groupName.setText(device.getFullNo());
            } else {
                holder.groupName.setText(device.getNickname());
            }
        }
        /**
         * 根据设备类型、通道数和在线情况设置设备图标
         */
        if (device.isOctDevice()) {
            // For these devices, type 0 shows the single-camera icon only with one channel and the
            // recorder icon otherwise, type 3 always shows the camera icon, and any other type
            // shows the recorder icon; each has an online and offline form.
            if (device.getDeviceType() == 0) {
                if (device.getChannelList().size() == 1) {
                    if (device.isOnline()) {
                        holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_online);
                    } else {
                        holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_offline);
                    }
                } else {
                    if (device.isOnline()) {
                        holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_online);
                    } else {
                        holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_offline);
                    }
                }
            } else if (device.getDeviceType() == 3) {
                if (device.isOnline()) {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_online);
                } else {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_offline);
                }
            } else {
                if (device.isOnline()) {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_online);
                } else {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_offline);
                }
            }
        } else {
            // Other devices choose by channel count alone: one channel gives the camera icon and
            // more give the recorder icon.
            if (device.getChannelList().size() == 1) {
                if (device.isOnline()) {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_online);
                } else {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_ipc_offline);
                }
            } else {
                if (device.isOnline()) {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_online);
                } else {
                    holder.deviceStateIcon.setImageResource(R.drawable.icon_multi_nvr_offline);
                }
            }
        }
        // Debug mode shows online and total channel counts plus the device type; otherwise only
        // the total in brackets, e.g. "(4)".
        if (PlaySettings.getInstance().isDebugMode()) {
            holder.state.setText(mActivity.getResources().getString(
                    R.string.dialog_device_state_count, onlineCount,
                    glassList.size())
                    + ";ty=" + device.getDeviceType());
        } else {
            holder.state.setText("(" + glassList.size() + ")");
        }
        boolean isChecked = mTeamsSelectedState.get(groupName);
        if (isChecked) {
            holder.select.setImageResource(R.drawable.icon_multi_ck_on);
        } else {
            holder.select.setImageResource(R.drawable.icon_multi_ck_off);
        }
        final GroupViewHolder viewHolder = holder;
        // Tapping the header ticks or unticks every channel in the group according to the flag
        // read at bind time. switchTeamSelected() rebinds the list, so the next tap sees the new
        // flag.
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isChecked) {
                    switchTeamSelected(groupName, false);
                    viewHolder.select
                            .setImageResource(R.drawable.icon_multi_ck_off);
                } else {
                    switchTeamSelected(groupName, true);
                    viewHolder.select
                            .setImageResource(R.drawable.icon_multi_ck_on);
                }
            }
        });
        holder.select.setVisibility(View.VISIBLE);
        MyLog.e("switchTeamSelected--", "groupName=" + groupName
                + ";mTeamsSelectedState.get(groupName)="
                + mTeamsSelectedState.get(groupName));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Same view-holder reuse as the group rows, for the child layout.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_device_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.deviceName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deviceStateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.ck_switch);
            holder.divider = (View) convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final String groupName = (String) getGroup(groupPosition);
        Glass glass = (Glass) getChild(groupPosition, childPosition);
        glass.getChannel().getParent();
        Channel channel = glass.getChannel();

        // The row reflects the Glass's own checked flag, not the key list, so the two must be kept
        // in step by the click handlers.
        final boolean isChecked = glass.isChecked();

        if (isChecked) {
            holder.checkBox.setImageResource(R.drawable.icon_multi_ck_on);
        } else {
            holder.checkBox.setImageResource(R.drawable.icon_multi_ck_off);
        }
        final ChildViewHolder viewHolder = holder;
        // The listener captures this bind's checked state and channel. updateSelectedCount() calls
        // notifyDataSetChanged(), so the row is rebound and the captured state refreshed before
        // the next tap.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isChecked) {
                    updateSelectedCount(groupName, glass, false);
                    viewHolder.checkBox
                            .setImageResource(R.drawable.icon_multi_ck_off);
                } else {
                    updateSelectedCount(groupName, glass, true);
                    viewHolder.checkBox
                            .setImageResource(R.drawable.icon_multi_ck_on);
                }
            }
        });
        holder.deviceName.setText(channel.getChannelName());
        // The divider is hidden under the last channel of a group so the next group header is not
        // doubled by a line.
        if (isLastChild) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 某一个通道被点击，更新已选择数量文本
     *
     * @param groupName
     *            小组名
     * @param glass
     *            被点击的通道信息
     * @param isChecked
     *            被点击的通道是被选中还是被取消
     */
    private void updateSelectedCount(String groupName, Glass glass,
                                     boolean isChecked) {
        // Updates the Glass flag and the key list, rewrites the count text, then rescans the
        // group. Any mix of ticked and unticked channels unticks the header, all ticked ticks it,
        // and none ticked unticks it. Every branch ends with a list rebind. The count view is used
        // without a null check here.
        boolean hasChecked = false, hasUnchecked = false;
        Device device = glass.getChannel().getParent();
        String key = device.getFullNo() + "-"
                + glass.getChannel().getChannel();
        MyLog.e(TAG, "updateSelectedCount:key=" + key + ";isChecked="
                + isChecked + ";contain=" + mCheckedDeviceList.contains(key));
        // Ticking also records the channel's device as the selected device; unticking leaves the
        // last one in place.
        if (isChecked) {
            glass.setChecked(true);
            selectedDevice = device;
            if (!mCheckedDeviceList.contains(key)) {
                mCheckedDeviceList.add(key);
            }
        } else {
            glass.setChecked(false);
            if (mCheckedDeviceList.contains(key)) {
                mCheckedDeviceList.remove(key);
            }
        }
        String countText = mActivity.getResources().getString(
                R.string.dialog_plus_sure, mCheckedDeviceList.size());
        mSelectedCountView.setText(countText);
        for (Glass glassTmp : mChilds.get(groupName)) {
            if (glassTmp.isChecked()) {
                hasChecked = true;
            } else {
                hasUnchecked = true;
            }
        }
        // 设备下的通道部分被选择，小组不勾选
        if (hasChecked && hasUnchecked) {
            mTeamsSelectedState.put(groupName, false);
            notifyDataSetChanged();
        } else if (!hasUnchecked) { // 设备下的全部通道都被勾选，让小组也勾上
            mTeamsSelectedState.put(groupName, true);
            notifyDataSetChanged();
        } else if (!hasChecked) { // 设备下的通道都没被勾选
            mTeamsSelectedState.put(groupName, false);
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the collected channel keys to the activity.
     */
    public void doSure() {
        mActivity.updateAddDeviceList(mCheckedDeviceList);
    }

    /**
     * Applies one state to every channel in the group, adding or removing each key only when
     * needed, so keys from other groups and duplicates are kept intact. It then sets the group
     * flag, rebinds the list and updates the count.
     */
    private void switchTeamSelected(String group, boolean isChecked) {
        for (Glass glass : mChilds.get(group)) {
            glass.setChecked(isChecked);
            Device device = glass.getChannel().getParent();
            String key = device.getFullNo() + "-"
                    + glass.getChannel().getChannel();
            MyLog.e(TAG, "switchTeamSelected:key=" + key + ";isChecked="
                    + isChecked + ";contain=" + mCheckedDeviceList.contains(key));
            if (isChecked) {
                if (!mCheckedDeviceList.contains(key)) {
                    mCheckedDeviceList.add(key);
                }
            } else {
                if (mCheckedDeviceList.contains(key)) {
                    mCheckedDeviceList.remove(key);
                }
            }
        }
        mTeamsSelectedState.put(group, isChecked);
        MyLog.e(TAG, "重新设置小组状态:groupName=" + group + ";isChecked="
                + isChecked);
        notifyDataSetChanged();
        if (null != mSelectedCountView) {
            // 更新已选择数量文本
            String countText = mActivity.getResources().getString(
                    R.string.dialog_plus_sure, mCheckedDeviceList.size());
            mSelectedCountView.setText(countText);
        }
    }

    /**
     * Toggles between ticking every channel in every group and clearing them all, based on the
     * isCheckAll flag rather than on what is ticked now.
     */
    public void switchSelected() {
        // The key list is cleared first, so the select-all loop can add keys without checking for
        // duplicates, and the deselect path ends with an empty list.
        mCheckedDeviceList.clear();
        if (isCheckAll) {
            isCheckAll = false;
            for (String group : mGroups) {
                for (Glass glass : mChilds.get(group)) {
                    glass.setChecked(false);
                }
                mTeamsSelectedState.put(group, false);
            }
        } else {
            isCheckAll = true;
            for (String group : mGroups) {
                for (Glass glass : mChilds.get(group)) {
                    glass.setChecked(true);
                    mCheckedDeviceList.add(glass.getChannel().getParent().getFullNo() + "-" + glass.getChannel().getChannel());
                }
                mTeamsSelectedState.put(group, true);
            }
        }
        notifyDataSetChanged();
        if (null != mSelectedCountView) {
            String countText = mActivity.getResources().getString(
                    R.string.dialog_plus_sure, mCheckedDeviceList.size());
            // Here the count string is passed through Html.fromHtml, unlike the other places that
            // set it as plain text.
            mSelectedCountView.setText(Html.fromHtml(countText));
        }
    }

    /**
     * 判断列表是否全选
     */
    public boolean isCheckAll() {
        return isCheckAll;
    }
}
