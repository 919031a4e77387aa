package com.dratelor.modularization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.web.JVWebViewNativeActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The "settings" action of the "app" provider: the play modules ask the app to do things on its side,
 * chosen by the "operation" value (see newplay AppBridgeUtil). Code 0 means done (or sent), code 1 failed
 * with a message.
 */
public class SettingsAction extends MaAction {
    private static final String TAG = "SettingsAction";

    /**
     * How long getAlarmList waits for the account server.
     */
    private static final int ALARM_LIST_TIMEOUT_SECONDS = 20;

    @Override
    public boolean isAsync(Context context, HashMap<String, String> param) {
        return false;
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> param) {
        String operation = param.get("operation");
        if ("modify".equals(operation)) {
            return modify(param.get("guid"), param.get("user"), param.get("pwd"));
        } else if ("jumpWebPage".equals(operation)) {
            return jumpWebPage(context, param);
        } else if ("updateAlarmMsgState".equals(operation)) {
            return updateAlarmMsgState(param.get("guid"), param.get("list"));
        } else if ("updateDeviceUseRate".equals(operation)) {
            return updateDeviceUseRate(param.get("version"), Integer.parseInt(param.get("deviceIndex")));
        } else if ("combatkick".equals(operation)) {
            return combatKick();
        } else if ("getAlarmList".equals(operation)) {
            return getAlarmList(param.get("guid"));
        }
        return failure("Unknown operation: " + operation);
    }

    /**
     * Stores the new device account locally at once and sends it to the account server.
     */
    private MaActionResult modify(String guid, String user, String pwd) {
        Device device = DeviceUtil.getDeviceByFullNo(guid);
        if (device == null) {
            return failure("Device not found: " + guid);
        }
        device.setUser(user);
        device.setPwd(pwd);
        DeviceUtil.updateDeviceListJson();

        HttpsApiImpl.getInstance().modifyDeviceInfo(MySharedPreference.getString("user_token"),
                device.getGuid(), user, pwd, device.getNick_name(), device.getLink_mode(),
                device.getTcp_mode(), device.getIp(), device.getPort(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        MyLog.e(TAG, "modifyDeviceInfo-result:" + jsonObject);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG, "modifyDeviceInfo-error:" + volleyError);
                    }
                });
        return success();
    }

    /**
     * Opens the web page "url" with the title "title", as BaseActivity.jumpWebPage does.
     */
    private MaActionResult jumpWebPage(Context context, HashMap<String, String> param) {
        Intent intent = new Intent(context, JVWebViewNativeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", param.get("url"));
        intent.putExtra("titleResId", param.get("title"));
        context.startActivity(intent);
        return success();
    }

    /**
     * Marks the alarms whose ids are in "list" (a JSON array) as read on the account server.
     */
    private MaActionResult updateAlarmMsgState(String guid, String list) {
        List<String> ids = JSON.parseArray(list, String.class);
        if (ids == null || ids.isEmpty()) {
            return failure("No alarm ids");
        }
        HttpsApiImpl.getInstance().updateAlarmReadState(MySharedPreference.getString("user_token"),
                guid, ids.toArray(new String[0]),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        MyLog.e(TAG, "updateAlarmReadState-result:" + jsonObject);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG, "updateAlarmReadState-error:" + volleyError);
                    }
                });
        return success();
    }

    /**
     * Counts one more use of the device at deviceIndex in the list the "devices" action gave for this
     * version (V1 non-Oct, V2 Oct, else all). The count is what the device list sorts by in rate order.
     */
    private MaActionResult updateDeviceUseRate(String version, int deviceIndex) {
        List<Device> devices = new ArrayList<>();
        for (Device device : DeviceUtil.getDeviceList()) {
            boolean isOct = RegularUtil.isOctDev(device.getGuid());
            if ("V1".equalsIgnoreCase(version) && isOct || "V2".equalsIgnoreCase(version) && !isOct) {
                continue;
            }
            devices.add(device);
        }
        if (deviceIndex < 0 || deviceIndex >= devices.size()) {
            return failure("No device at index " + deviceIndex);
        }
        Device device = devices.get(deviceIndex);
        device.setRate(device.getRate() + 1);
        DeviceUtil.updateDeviceListJson();
        return success();
    }

    /**
     * The account was logged in elsewhere: the current screen logs out.
     */
    private MaActionResult combatKick() {
        Activity activity = ActivityManager.getInstance().currentActivity();
        if (!(activity instanceof RootActivity)) {
            return failure("No screen to log out from");
        }
        ((RootActivity) activity).handleCombatKick();
        return success();
    }

    /**
     * Asks the account server for the device's alarms and waits for the answer; the result object is
     * the answer's "rt" JSON. The answer is delivered on the main thread, so this must be routed from
     * another thread.
     */
    private MaActionResult getAlarmList(String guid) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return failure("getAlarmList must not be routed on the main thread");
        }
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        HttpsApiImpl.getInstance().getAlarmList(MySharedPreference.getString("user_token"), guid, 0, -1,
                future, future);
        try {
            JSONObject answer = future.get(ALARM_LIST_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            int sdkec = answer.optInt("sdkec");
            if (sdkec != 0) {
                return failure(HttpsErrorUtil.getInstance().getErrorValue(sdkec));
            }
            return new MaActionResult.Builder().code(0).msg("success").data("")
                    .object(answer.optJSONObject("rt")).build();
        } catch (Exception e) {
            MyLog.e(TAG, "getAlarmList-error:" + e);
            return failure(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
        }
    }

    private static MaActionResult success() {
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    private static MaActionResult failure(String msg) {
        return new MaActionResult.Builder().code(1).msg(msg).data("").build();
    }
}
