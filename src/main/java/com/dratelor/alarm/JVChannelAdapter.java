/*
 * Adapts a list of Channel objects for the channel-selection popup. Each row shows the channel
 * number, its nickname, a "<devNum>_<chno>" label and a checkbox mirroring the channel's checked
 * flag. Selection state lives on the Channel objects in the list passed to setData, not in the
 * adapter, so callers read it back through getSelectedChannelList or getData. Tapping a row or
 * pressing its checkbox flips the flag and redraws. setChecked, clearCheckedState and checkAll
 * change flags without notifying, so the caller must call notifyDataSetChanged afterward.
 */
package com.dratelor.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.Channel;

import java.util.ArrayList;

public class JVChannelAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private ArrayList<Channel> channelArrayList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private String devNum;

    public JVChannelAdapter(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list reference, so flag changes are visible to whoever owns the list. It
     * does not refresh the view.
     */
    public void setData(ArrayList<Channel> arrayList, String devNum) {
        channelArrayList = arrayList;
        this.devNum = devNum;
    }

    public ArrayList<Channel> getData() {
        return channelArrayList;
    }

    @Override
    public int getCount() {
        return channelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes order or length.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // Inflates and caches the child views only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_channel, null);
            viewHolder = new ViewHolder();
            viewHolder.channelIdBtn = convertView.findViewById(R.id.channel_id_btn);
            viewHolder.nickNameTV = convertView.findViewById(R.id.nickname);
            viewHolder.nameTV = convertView.findViewById(R.id.channel_name);
            viewHolder.channelCB = convertView.findViewById(R.id.channel_switch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.channelIdBtn.setText(channelArrayList.get(position).getChno() + "");
        viewHolder.nickNameTV.setText(channelArrayList.get(position).getChname());
        // For example, devNum "A1" and channel number 3 give the label "A1_3".
        viewHolder.nameTV.setText(devNum + "_" + channelArrayList.get(position).getChno());

        // The listener is replaced on every bind because a recycled row may now stand for a
        // different position. It is attached before the setChecked call below, so that call fires
        // this listener.
        viewHolder.channelCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Only user presses get through; the programmatic setChecked during binding is
                // ignored, which stops it from rewriting the flag and looping through
                // notifyDataSetChanged.
                if (!viewHolder.channelCB.isPressed()) {
                    return;
                }
                channelArrayList.get(position).setChecked(isChecked);
                notifyDataSetChanged();
            }
        });

        // A tap anywhere on the row toggles the flag; the checkbox catches up on the redraw that
        // notifyDataSetChanged triggers.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (channelArrayList.get(position).isChecked()) {
                    channelArrayList.get(position).setChecked(false);
                } else {
                    channelArrayList.get(position).setChecked(true);
                }
                notifyDataSetChanged();
            }
        });

        // Syncs the recycled checkbox to this channel's flag so it does not keep the previous
        // row's state.
        if (channelArrayList.get(position).isChecked()) {
            viewHolder.channelCB.setChecked(true);
        } else {
            viewHolder.channelCB.setChecked(false);
        }

        return convertView;
    }

    class ViewHolder {
        Button channelIdBtn;
        TextView nameTV;
        TextView nickNameTV;
        CheckBox channelCB;
    }

    /**
     * Toggles one channel's flag. It returns early on an empty list, but a non-empty list still
     * needs position in range.
     */
    public void setChecked(int position) {
        if (channelArrayList == null || channelArrayList.size() == 0) {
            return;
        } else {
            if (channelArrayList.get(position).isChecked()) {
                channelArrayList.get(position).setChecked(false);
            } else {
                channelArrayList.get(position).setChecked(true);
            }
        }
    }

    /**
     * Unchecks every channel; only flags that are set are written.
     */
    public void clearCheckedState() {
        if (channelArrayList == null || channelArrayList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < channelArrayList.size(); i++) {
                if (channelArrayList.get(i).isChecked()) {
                    channelArrayList.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Marks every channel checked; an empty or null list is left as is.
     */
    public void checkAll() {
        if (channelArrayList == null || channelArrayList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < channelArrayList.size(); i++) {
                channelArrayList.get(i).setChecked(true);
            }
        }
    }

    /**
     * Returns the channel numbers of checked entries in list order, or an empty list when nothing
     * is checked or there is no data. For example, channels 1, 2 and 3 with 1 and 3 checked give
     * [1, 3].
     */
    protected ArrayList<Integer> getSelectedChannelList() {
        ArrayList<Integer> selectedChannelList = new ArrayList<Integer>();
        if (channelArrayList != null && channelArrayList.size() != 0) {
            for (int i = 0; i < channelArrayList.size(); i++) {
                if (channelArrayList.get(i).isChecked()) {
                    selectedChannelList.add(channelArrayList.get(i).getChno());
                }
            }
        }
        return selectedChannelList;
    }

}
