package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.DeviceListLayout;
import com.dratelor.bean.ListSettingEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Layout choices (large / small cards) of the device-list settings window. Picking a choice
 * posts ListSettingEvent 0 when it differs from the saved one, 1 when it is the saved one again.
 */
public class DeviceListLayoutAdapter extends BaseAdapter {

    private final List<DeviceListLayout> mLayouts;
    private int mDefaultSelected;
    private int mSelected;

    public DeviceListLayoutAdapter(List<DeviceListLayout> layouts) {
        mLayouts = layouts;
    }

    /** The saved choice; it becomes the selected one. */
    public void setDefaultSelected(int selected) {
        mDefaultSelected = selected;
        mSelected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return mSelected;
    }

    @Override
    public int getCount() {
        return mLayouts.size();
    }

    @Override
    public Object getItem(int position) {
        return mLayouts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_setting, parent, false);
        }
        final DeviceListLayout layout = mLayouts.get(position);
        ((ImageView) convertView.findViewById(R.id.list_setting_icon)).setImageResource(layout.getIconResId());
        ((TextView) convertView.findViewById(R.id.list_setting_name)).setText(layout.getName());
        convertView.setSelected(layout.getLayoutId() == mSelected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = layout.getLayoutId();
                notifyDataSetChanged();
                EventBus.getDefault().post(new ListSettingEvent(mSelected != mDefaultSelected ? 0 : 1));
            }
        });
        return convertView;
    }
}
