package com.dratelor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.RegularUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Network change receiver ("android.net.conn.CONNECTIVITY_CHANGE"): tells the device list whether
 * the phone joined a device's own Wi-Fi (DeviceEvent 11 with the device number) or left it
 * (DeviceEvent 12).
 */
public class JVNetStateReceiver extends BroadcastReceiver {

    private String mLastApNumber = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String apNumber = RegularUtil.getOctApDevNumber(context);
        if (apNumber == null) {
            apNumber = "";
        }
        if (apNumber.equals(mLastApNumber)) {
            return;
        }
        DeviceEvent event;
        if (apNumber.isEmpty()) {
            event = new DeviceEvent(12);
        } else {
            event = new DeviceEvent(11);
            event.setDeviceNo(apNumber);
        }
        mLastApNumber = apNumber;
        EventBus.getDefault().post(event);
    }
}
