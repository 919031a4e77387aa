package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.DeviceListOrder;
import com.dratelor.bean.ListSettingEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Order choices (by number / bind time / use) of the device-list settings window. Picking a choice
 * posts ListSettingEvent 2 when it differs from the saved one, 3 when it is the saved one again.
 */
public class DeviceListOrderAdapter extends BaseAdapter {

    private final List<DeviceListOrder> mOrders;
    private int mDefaultSelected;
    private int mSelected;

    public DeviceListOrderAdapter(List<DeviceListOrder> orders) {
        mOrders = orders;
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
        return mOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrders.get(position);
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
        final DeviceListOrder order = mOrders.get(position);
        ((ImageView) convertView.findViewById(R.id.list_setting_icon)).setImageResource(order.getIconResId());
        ((TextView) convertView.findViewById(R.id.list_setting_name)).setText(order.getName());
        convertView.setSelected(order.getOrderId() == mSelected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = order.getOrderId();
                notifyDataSetChanged();
                EventBus.getDefault().post(new ListSettingEvent(mSelected != mDefaultSelected ? 2 : 3));
            }
        });
        return convertView;
    }
}
