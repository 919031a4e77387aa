package com.dratelor.encode;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.Jni;

import java.nio.charset.StandardCharsets;

/**
 * Network set-up of a device the phone is joined to by the device's access point.
 */
public class NetConfigUtil {

    private static final String TAG = "NetConfigUtil";

    /**
     * Tells the device which Wi-Fi to join; answered by 3910 (arg2 0 accepted, 1 refused with
     * the error code in arg1).
     */
    public static int octApSetWifi(int cmdReq, String ssid, String wifiPwd, String userName, String password) {
        JSONObject params = SettingsUtil.getOctBaseData("ifconfig_wifi_connect", userName, password);
        JSONObject param = new JSONObject();
        param.put("dwCmdReq", cmdReq);
        param.put("name", "wlan0");
        param.put("ssid", ssid);
        param.put("passwd", wifiPwd);
        params.put("param", param);
        String json = params.toString();
        int res = Jni.octApRemoteConfig(json, json.getBytes(StandardCharsets.UTF_8).length);
        Log.e(TAG, "octApSetWifi: ssid=" + ssid + ", res=" + res);
        return res;
    }
}
