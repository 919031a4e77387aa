package com.dratelor.play.modularization;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.play2.bean.Device;
import com.dratelor.play2.tools.PlayUtil;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Router action that connects one channel of a 1.0 device on a window (PlayBridgeUtil.connectDevice):
 * "deviceJson" is the device as DeviceBridge JSON, "channel" the channel, "windowIndex" the window.
 * The connect answers (161, 169, ...) go to the screen in front.
 */
public class ConnectAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> data) {
        JSONObject json = JSON.parseObject(data.get("deviceJson"));
        Device device = new Device(json.getString("ip"), json.getIntValue("port"), json.getString("fullNo"),
                json.getString("user"), json.getString("pwd"), 0);
        int window = PlayUtil.connectDevice(Integer.parseInt(data.get("windowIndex")),
                Integer.parseInt(data.get("channel")), device);
        return new MaActionResult.Builder().code(0).msg("success").data(String.valueOf(window)).build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> data) {
        return false;
    }
}
