/*
 * Lists the devices found by the Wi-Fi add search, one row per device with its number, IP and an
 * add button. The host passes the list in through setDeviceList. Each button calls addDevice,
 * which sends the add request for that device. On success it stores the device, posts a
 * DeviceEvent for the device list and posts a ComponentEvent that moves the wizard to page 5.
 * Dialogs, the login prompt and toasts all go through the host activity.
 */
package com.dratelor.adddevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.Device;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Devices found after the sound-wave configuration (Wi-Fi add, step 4), each with an "add"
 * button: it adds the device to the account (UDev/AddDev), refreshes the device list and moves
 * the wizard on to the success page.
 */
public class WaveSearchListAdapter extends RecyclerView.Adapter<WaveSearchListAdapter.ViewHolder> {

    private final JVAddWifiDeviceActivity mActivity;
    /**
     * Null until setDeviceList is called, which getItemCount reports as 0 rows.
     */
    private List<Device> mDeviceList;

    public WaveSearchListAdapter(JVAddWifiDeviceActivity activity) {
        mActivity = activity;
    }

    public void setDeviceList(List<Device> deviceList) {
        mDeviceList = deviceList;
        // The list is kept by reference, so later changes to it show only after another
        // setDeviceList or notify call.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wave_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind replaces the click listener, so a recycled row always adds the device it
        // currently shows.
        final Device device = mDeviceList.get(position);
        holder.name.setText(device.getGuid());
        // A null IP shows as blank.
        holder.ip.setText(device.getIp() == null ? "" : device.getIp());
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    private void addDevice(final Device device) {
        // Only a number already in the local list is rejected before the request.
        if (DeviceUtil.getDeviceByFullNo(device.getGuid()) != null) {
            ToastUtil.show(mActivity, R.string.add_dev_conflict);
            return;
        }
        mActivity.createDialog(R.string.dialog_add, false);
        // The user, password, channel count and nickname sent are those already on the found
        // Device.
        HttpsApiImpl.getInstance().addDevice(MySharedPreference.getString("user_token"), device.getGuid(),
                device.getUser(), device.getPwd(), device.getChsum(), device.getNick_name(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        mActivity.dismissDialog();
                        // As in the manual add, an absent sdkec reads as 0 and counts as success.
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            device.setBind_time(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                            DeviceUtil.addDevice("WaveSearchListAdapter", device);
                            ToastUtil.show(mActivity, R.string.add_dev_success);
                            // DeviceEvent(0) with the number goes out first, for the device list.
                            // Then ComponentEvent(1) named "5" with the number moves the wizard to
                            // the success page.
                            DeviceEvent deviceEvent = new DeviceEvent(0);
                            deviceEvent.setDeviceNo(device.getGuid());
                            EventBus.getDefault().post(deviceEvent);
                            ComponentEvent componentEvent = new ComponentEvent(1);
                            componentEvent.setName("5");
                            componentEvent.setAttachment(device.getGuid());
                            EventBus.getDefault().post(componentEvent);
                        } else if (sdkec == -10) {
                            // -10 opens the host's login dialog.
                            mActivity.createLoginDialog();
                        } else {
                            ToastUtil.show(mActivity, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure closes the dialog and adds nothing.
                        mActivity.dismissDialog();
                        ToastUtil.show(mActivity, R.string.request_error);
                    }
                });
    }

    /**
     * Looks up the row's three views once per inflated item, so binding does not search for them
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView ip;
        final View add;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.wave_device_name);
            ip = (TextView) itemView.findViewById(R.id.wave_device_ip);
            add = itemView.findViewById(R.id.wave_device_add);
        }
    }
}
