/*
 * Handles a router action that returns device data as JSON. A non-empty "guid" parameter looks up
 * one device; otherwise the device list is returned, filtered by the "version" parameter. Each
 * Device is turned into a DeviceBridge by serializing it to JSON and parsing it back. The result
 * is then serialized again as the action's data. Code 0 means data was produced and code 1 means
 * nothing was found.
 */
package com.dratelor.modularization;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DevicesAction extends MaAction {

    /**
     * Reports the action as not asynchronous, whatever the parameters.
     */
    @Override
    public boolean isAsync(Context context, HashMap<String, String> param) {
        return false;
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> param) {
        String tempString = "";
        List<Device> deviceList = null;

        MaActionResult.Builder builder = new MaActionResult.Builder();
        // A null or empty "guid" takes the list branch; any other value is looked up as a full
        // device number.
        String a_paramString = param.get("guid");

        if (!TextUtils.isEmpty(a_paramString)) {
            Device tempDevice = DeviceUtil.getDeviceByFullNo(a_paramString);
            DeviceBridge deviceBridge;
            if (null != tempDevice) {
                // The JSON round trip copies only the fields whose names match DeviceBridge; other
                // Device fields are dropped.
                deviceBridge = JSON.parseObject(JSON.toJSONString(tempDevice), DeviceBridge.class);
                tempString = JSON.toJSONString(deviceBridge);
                builder.code(0).data(tempString);
            } else {
                // An unknown guid gives code 1 with empty data rather than an error.
                builder.code(1).data("");
            }

        } else {
            deviceList = DeviceUtil.getDeviceList();
            final List<Device> tempList = new ArrayList<Device>();
            // "V1" keeps devices whose guid isOctDev rejects and "V2" keeps those it accepts.
            // "VALL", any other value or a missing version leaves the list as it is.
            if ("V1".equalsIgnoreCase(param.get("version"))) {
                // No scheduler is set, so subscribe runs on this thread and tempList is filled
                // before the reassignment below.
                rx.Observable.from(deviceList).filter(new Func1<Device, Boolean>() {
                    @Override
                    public Boolean call(Device device) {
                        return !RegularUtil.isOctDev(device.getGuid());
                    }
                }).subscribe(new Action1<Device>() {
                    @Override
                    public void call(Device device) {
                        tempList.add(device);
                    }
                });

                deviceList = tempList;
            } else if ("V2".equalsIgnoreCase(param.get("version"))) {
                rx.Observable.from(deviceList).filter(new Func1<Device, Boolean>() {
                    @Override
                    public Boolean call(Device device) {
                        return RegularUtil.isOctDev(device.getGuid());
                    }
                }).subscribe(new Action1<Device>() {
                    @Override
                    public void call(Device device) {
                        tempList.add(device);
                    }
                });

                deviceList = tempList;
            } else if ("VALL".equalsIgnoreCase(param.get("version"))) {
                // VALL：不过滤，返回全部设备
            }
            // An empty list serializes as "[]", so it still yields code 0 with an empty array.
            a_paramString = JSON.toJSONString(deviceList);
            if (!TextUtils.isEmpty(a_paramString)) {
                List<DeviceBridge> deviceListBridge = JSON.parseArray(a_paramString, DeviceBridge.class);
                tempString = JSON.toJSONString(deviceListBridge);
                builder.code(0).data(tempString);
            } else {
                builder.code(1).data("");
            }
        }
        return builder.build();
    }
}
