/*
 * Shows each Device in the list passed to setDeviceList as a row with its full number, its address
 * and a check box. A change to the box is written straight back to that Device. setDeviceList only
 * stores the reference, so the caller must refresh the view after setting or changing the list.
 */
package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.Device;

import java.util.List;

/**
 * Devices found on the LAN (or configured through their own Wi-Fi), each with a check box; the
 * check state is kept on the Device (setChecked) for the dialog's "add" button.
 */
public class LanSearchListAdapter extends RecyclerView.Adapter<LanSearchListAdapter.ViewHolder> {

    private List<Device> mDeviceList;

    /**
     * @param dialogView the dialog view the list sits in
     */
    public LanSearchListAdapter(View dialogView) {
    }

    public void setDeviceList(List<Device> deviceList) {
        mDeviceList = deviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lan_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Device device = mDeviceList.get(position);
        holder.name.setText(device.getFullNo());
        // The address is blank when there is no IP; otherwise it reads as ip:port.
        holder.ip.setText(device.getIp() == null ? "" : device.getIp() + ":" + device.getPort());
        // The old listener is removed first because a recycled holder still carries the previous
        // row's listener. Without this, setChecked would write this row's state into that other
        // Device.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(device.isChecked());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                device.setChecked(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list has zero rows until setDeviceList gives it one.
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView ip;

        ViewHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.lan_device_check);
            name = (TextView) itemView.findViewById(R.id.lan_device_name);
            ip = (TextView) itemView.findViewById(R.id.lan_device_ip);
        }
    }
}
