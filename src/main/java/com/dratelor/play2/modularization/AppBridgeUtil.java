package com.dratelor.play2.modularization;

import android.content.Context;

import com.dratelor.play2.bean.Channel;
import com.dratelor.play2.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The play2 screens' view of the app's devices. The list comes from the app through the same
 * router request as the live player's (newplay AppBridgeUtil), turned into play2 devices.
 */
public class AppBridgeUtil {

    /**
     * The app's devices in the app's order (so a device index of the app points into it); empty
     * when the app gives none.
     */
    public static List<Device> getDeviceList(Context context) {
        List<Device> devices = new ArrayList<>();
        List<com.dratelor.newplay.bean.Device> appDevices =
                com.dratelor.newplay.modularization.AppBridgeUtil.getDeviceList(context);
        if (appDevices == null) {
            return devices;
        }
        for (com.dratelor.newplay.bean.Device appDevice : appDevices) {
            String fullNo = appDevice.getFullNo() != null ? appDevice.getFullNo() : appDevice.getGuid();
            Device device = new Device(appDevice.getIp(), appDevice.getPort(), fullNo,
                    appDevice.getUser(), appDevice.getPwd(), 0);
            device.setNickname(appDevice.getNickname());
            device.setSubStreamNum(appDevice.getSubStreamNum());
            for (com.dratelor.newplay.bean.Channel appChannel : appDevice.getChannelList().toList()) {
                device.getChannelList().add(appChannel.getChannel(), new Channel(appChannel.getChannel()));
            }
            devices.add(device);
        }
        return devices;
    }
}
