/*
 * Bridges the play module to a host module through the local router: each request goes to the
 * provider named by PlaySettings.getRequestModule(), either as action devices or as action
 * settings with an operation key. getDeviceList fills a static device cache that the lookup
 * methods read and clearDevices drops, so lookups return null or -1 until the cache is loaded.
 * Calls that need a reply route the request on the calling thread, call getData in a background
 * task, then read the response code in onFinish, where code 1 takes the failure path. Exceptions
 * inside the try blocks are printed and logged rather than thrown.
 */
package com.dratelor.newplay.modularization;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.alarm.ResponseExtendListener;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.newplay.bean.Device;
import com.dratelor.play.tools.PlaySettings;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.LocalRouter;
import com.spinytech.macore.router.RouterRequest;
import com.spinytech.macore.router.RouterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppBridgeUtil {
    private static final String TAG = "AppBridgeUtil";
    /**
     * Cache of the last device list parsed from the router; null until getDeviceList stores one
     * and again after clearDevices.
     */
    private static List<Device> sDeviceList;

    /**
     * Empties the list before dropping the reference, so a caller still holding the list returned
     * by getDeviceList sees it empty too.
     */
    public static void clearDevices() {
        if (sDeviceList != null) {
            sDeviceList.clear();
            sDeviceList = null;
        }
    }

    /**
     * Requests all devices with version VALL and an empty guid, then parses the JSON array into
     * the cache. Empty response data or an exception leaves the previous cache in place, so the
     * result may be stale or null.
     */
    public static List<Device> getDeviceList(Context context) {
        try {
            RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication())
                    .route(context, RouterRequest.obtain(context)
                            .provider(PlaySettings.getInstance().getRequestModule())
                            .action("devices").data("version", "VALL").data("guid", ""));

            if (!TextUtils.isEmpty(response.getData())) {
                sDeviceList = JSON.parseArray(response.getData(), Device.class);
                // A null parse result is replaced by an empty list, so a non-empty reply never
                // leaves the cache null.
                if (sDeviceList == null) {
                    sDeviceList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }

        return sDeviceList;
    }

    /**
     * Linear search by getGuid using TextUtils.equals, which accepts nulls; returns null when the
     * cache is empty or has no match.
     */
    public static Device getDeviceByGuid(String guid) {
        if (sDeviceList == null || sDeviceList.size() == 0) {
            return null;
        }
        int size = sDeviceList.size();
        for (int i = 0; i < size; i++) {
            Device device = sDeviceList.get(i);
            if (TextUtils.equals(device.getGuid(), guid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Matches on getFullNo rather than getGuid, ignoring case, and returns the cache position or
     * -1; guid must be non-null once the cache has entries.
     */
    public static int getIndexByGuid(String guid) {
        if (sDeviceList != null && sDeviceList.size() != 0) {
            for (int i = 0; i < sDeviceList.size(); i++) {
                if (guid.equalsIgnoreCase(sDeviceList.get(i).getFullNo())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static void modifyDeviceUserPwd(Context context, final Device device, final String user, final String pwd) {
        // context must be a BaseActivity; the cast sits before the try, so any other context
        // throws to the caller. The saving dialog is dismissed either in onFinish or in the catch
        // if routing fails.
        final BaseActivity activity = (BaseActivity) context;
        activity.createDialog(R.string.dialog_saveing, false);
        try {
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider(PlaySettings.getInstance().getRequestModule()).action
                    ("settings").data("operation", "modify").data("guid", device.getFullNo()).data("user", user).data("pwd", pwd));

            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    try {
                        // Code 1 shows the router's message; any other code counts as success and
                        // copies the new user and pwd into the Device object.
                        if (response.getCode() == 1) {
                            ToastUtil.show(context, response.getMessage());
                        } else {
                            device.setUser(user);
                            device.setPwd(pwd);
                            Log.i("弱密码", "modifyDeviceUserPwd");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.dismissDialog();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissDialog();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * Adds every map entry as request data after the jumpWebPage operation; the route result is
     * not read.
     */
    public static void jumpWebPage(Context context, HashMap<String, String> hashMap) {

        try {
            RouterRequest request = RouterRequest.obtain(context);

            request.provider(PlaySettings.getInstance().getRequestModule()).action("settings");
            request.data("operation", "jumpWebPage");

            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                request.data(entry.getKey(), entry.getValue());
            }

            LocalRouter.getInstance(MaApplication
                    .getMaApplication()).route(context, request);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void updateAlarmMsgState(final Context context, String guid, final List<String> msgIds) {

        // The ids travel as one JSON array string, e.g. ["a1","b2"] for two ids.
        String list = JSON.toJSONString(msgIds);
        try {
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider(PlaySettings.getInstance().getRequestModule()).action
                    ("settings").data("operation", "updateAlarmMsgState").data("guid", guid).data("list", list));
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    try {
                        if (response.getCode() != 1) {
                            // msgIds holds the message ids to update; it is cleared unless the router returns code 1
                            msgIds.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * deviceIndex is sent as text beside version VALL, e.g. 3 becomes "3"; no response is read.
     */
    public static void updateDeviceUseRate(Context context, int deviceIndex) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider(PlaySettings.getInstance().getRequestModule()).action
                    ("settings").data("operation", "updateDeviceUseRate").data("version", "VALL").data
                    ("deviceIndex", String.valueOf(deviceIndex)));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * Sends only the combatkick operation and ignores the response.
     */
    public static void handleCombatKick(final Context context) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider(PlaySettings.getInstance().getRequestModule()).action
                    ("settings").data("operation", "combatkick"));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    public static void getAlarmListInfo(final Context context, String devGuid, final ResponseExtendListener responseExtendListener) {
        // Guest mode stops here with a toast and no listener call.
        if (PlaySettings.getInstance().isFromGuestModule()) {
            ToastUtil.show(context, R.string.guest_not_support_func);
            return;
        }
        try {
            final RouterResponse response = LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context).provider(PlaySettings.getInstance().getRequestModule()).action
                    ("settings").data("operation", "getAlarmList").data("guid", devGuid));

            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    try {
                        response.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(boolean success) {
                    try {
                        // Code 1 goes to onError with the router message; any other code passes
                        // getObject() as text to onSuccess with false. An exception here is only
                        // printed, so the listener then gets no call.
                        int code = response.getCode();
                        if (code == 1) {
                            responseExtendListener.onError(code, response.getMessage());
                        } else {
                            responseExtendListener.onSuccess(response.getObject().toString(), false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

}
