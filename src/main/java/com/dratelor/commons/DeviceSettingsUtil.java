/*
 * Updates the LAN address and the helper flag on each device of a list, in place. setIpToList
 * applies addresses found by a LAN search, and deleteAllIp clears them. Both touch only devices
 * whose link_mode is 0, and both fall back to a default port chosen by the type of device number.
 */
package com.dratelor.commons;

import android.text.TextUtils;

import com.dratelor.bean.Device;

import java.util.HashMap;
import java.util.List;

/**
 * 设备列表的局域网地址和连接助手设置
 */
public class DeviceSettingsUtil {

    private static final int DEFAULT_PORT_OCT = 18320;
    private static final int DEFAULT_PORT = 9101;

    /**
     * 把局域网搜索到的地址设给设备，只设给未指定IP连接（link_mode 为 0）的设备
     *
     * @param noToIpPort 设备号 -> "ip:port"
     * @param saveList   是否随后保存设备列表
     */
    public static void setIpToList(List<Device> list, HashMap<String, String> noToIpPort,
                                   boolean saveList) {
        if (list == null || noToIpPort == null) {
            return;
        }
        for (Device device : list) {
            String address = noToIpPort.get(device.getFullNo());
            if (TextUtils.isEmpty(address) || device.getLink_mode() != 0) {
                continue;
            }
            // Splits at the last ':', so "host:9101" gives ip "host" and port 9101. An address
            // without ':' is skipped, and a port that does not parse falls back to the default.
            int index = address.lastIndexOf(':');
            if (index < 0) {
                continue;
            }
            device.setIp(address.substring(0, index));
            try {
                device.setPort(Integer.parseInt(address.substring(index + 1)));
            } catch (NumberFormatException e) {
                device.setPort(defaultPort(device));
            }
        }
        if (saveList) {
            // Saving happens once, after the loop, even when no device changed.
            DeviceUtil.updateDeviceListJson();
        }
    }

    /** 清除局域网搜索设给设备的地址，恢复默认端口（指定IP连接的设备不变） */
    public static void deleteAllIp(List<Device> list) {
        if (list == null) {
            return;
        }
        for (Device device : list) {
            if (device.getLink_mode() == 0) {
                // Sets an empty IP with the default port: 18320 for numbers that
                // RegularUtil.isOctDev accepts, and 9101 otherwise.
                device.setIp("");
                device.setPort(defaultPort(device));
            }
        }
    }

    /** 把设备交给连接助手：标记每个设备启用助手 */
    public static void setHelperToDeviceList(List<Device> list) {
        if (list == null) {
            return;
        }
        for (Device device : list) {
            device.setHelperEnabled(true);
        }
    }

    private static int defaultPort(Device device) {
        return RegularUtil.isOctDev(device.getFullNo()) ? DEFAULT_PORT_OCT : DEFAULT_PORT;
    }
}
