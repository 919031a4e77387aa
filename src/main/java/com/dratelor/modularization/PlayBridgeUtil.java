/*
 * Sends play-related commands to other modules through the LocalRouter instead of calling them
 * directly. Each method builds a RouterRequest from the given Context, names a provider such as
 * play, play2 or newplay plus an action, adds string-only data, and routes it through the router
 * singleton taken from MaApplication. Numbers and booleans are turned into text with
 * String.valueOf, and Device objects are sent as JSON in the DeviceBridge shape. Every routing
 * call sits in a try/catch that logs the exception and returns, so callers never see a failure.
 * doPlaySettings is the one method that chains: it always forwards the same map to doPlay2Settings
 * afterwards.
 */
package com.dratelor.modularization;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.bean.Device;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.LocalRouter;
import com.spinytech.macore.router.RouterRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stateless static helpers; the only shared state is the router singleton reached through
 * MaApplication, which must be set up before any method here is called.
 */
public class PlayBridgeUtil {
    /**
     * Tag passed to SuperCommonUtils.printError in every catch block.
     */
    private static final String TAG = "PlayBridgeUtil";

    /**
     * Pushes settings to the play provider, renaming the four known keys and then repeating the
     * whole map for play2. For example {"little":"1","foo":"x"} is sent as isDebugMode=1 and
     * foo=x.
     */
    public static void doPlaySettings(Context context, HashMap<String, String> data) {
        try {
            // Requests are obtained fresh for each call and never reused across providers, so the
            // play2 request below starts empty.
            RouterRequest routerRequest = RouterRequest.obtain(context);
            routerRequest.provider("play").action("settings");

            Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> next = entries.next();
                String key = next.getKey();
                String str;
                // Matching ignores case, so "LITTLE", "Little" and "little" all become
                // isDebugMode. If the map holds two such variants, both go out under the same
                // name, and the value that wins depends on HashMap iteration order and on how data
                // treats repeats.
                if (key.equalsIgnoreCase("LITTLE")) {
                    str = "isDebugMode";
                } else if (key.equalsIgnoreCase("PlayVer2Hor")) {
                    str = "isSupportMultiScreen";
                } else if (key.equalsIgnoreCase("PlayDeviceMode")) {
                    str = "isMultiDevPlayMode";
                } else if (key.equalsIgnoreCase("DeviceScene")) {
                    str = "isSceneOn";
                } else {
                    str = key;
                }
                // A null key in the HashMap makes equalsIgnoreCase throw here. The catch then
                // drops the whole request, because route is never reached.
                routerRequest.data(str, next.getValue());
            }

            // Routing happens only after every entry is added; a failure part way through sends
            // nothing to play.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, routerRequest);
        } catch (Exception e) {
            // The exception is swallowed, so control still falls through to doPlay2Settings.
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
        // Outside the try on purpose: play2 gets the settings even when the play routing threw,
        // and a null map fails separately in each method.
        doPlay2Settings(context, data);
    }

    /**
     * Same key renaming as doPlaySettings, aimed at the play2 provider. Called by doPlaySettings
     * and also usable on its own.
     */
    public static void doPlay2Settings(Context context, HashMap<String, String> data) {
        try {
            RouterRequest routerRequest = RouterRequest.obtain(context);
            routerRequest.provider("play2").action("settings");

            Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> next = entries.next();
                String key = next.getKey();
                String str;
                // This alias table must stay in step with the ones in doPlaySettings and
                // doNewPlaySettings, or the providers will receive different names for one
                // setting.
                if (key.equalsIgnoreCase("LITTLE")) {
                    str = "isDebugMode";
                } else if (key.equalsIgnoreCase("PlayVer2Hor")) {
                    str = "isSupportMultiScreen";
                } else if (key.equalsIgnoreCase("PlayDeviceMode")) {
                    str = "isMultiDevPlayMode";
                } else if (key.equalsIgnoreCase("DeviceScene")) {
                    str = "isSceneOn";
                } else {
                    str = key;
                }
                routerRequest.data(str, next.getValue());
            }

            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, routerRequest);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * Sends the same renamed settings to the newplay provider. Nothing in this class chains it, so
     * callers that want newplay updated must call it themselves.
     */
    public static void doNewPlaySettings(Context context, HashMap<String, String> data) {
        try {
            RouterRequest routerRequest = RouterRequest.obtain(context);
            routerRequest.provider("newplay").action("settings");

            Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> next = entries.next();
                String key = next.getKey();
                String str;
                if (key.equalsIgnoreCase("LITTLE")) {
                    str = "isDebugMode";
                } else if (key.equalsIgnoreCase("PlayVer2Hor")) {
                    str = "isSupportMultiScreen";
                } else if (key.equalsIgnoreCase("PlayDeviceMode")) {
                    str = "isMultiDevPlayMode";
                } else if (key.equalsIgnoreCase("DeviceScene")) {
                    str = "isSceneOn";
                } else {
                    str = key;
                }
                routerRequest.data(str, next.getValue());
            }

            // As in the other settings methods, a bad key or a null map means this route call
            // never runs.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, routerRequest);
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);
        }
    }

    /**
     * Starts live play on the play provider for one device and channel; isConnectAll goes as
     * "true" or "false".
     */
    public static void jumpPlay(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play")
                            .action("startPlay")
                            .data("deviceIndex", String.valueOf(deviceIndex))
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("isConnectAll", String.valueOf(isConnectAll)));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * Same request as jumpPlay plus version=V1, which lets the play provider tell the two entry
     * points apart.
     */
    public static void jumpPlayV1(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            // Logged at error level as a trace marker before routing, not because of an error.
            MyLog.e("gotoPlay","jumpPlayV1");
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play")
                            .action("startPlay")
                            .data("deviceIndex", String.valueOf(deviceIndex))
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("isConnectAll", String.valueOf(isConnectAll))
                            .data("version", "V1"));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * jumpPlay's request sent to play2 instead of play.
     */
    public static void jumpPlay2(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        try {
            MyLog.e("gotoPlay","jumpPlay2");
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("startPlay")
                            .data("deviceIndex", String.valueOf(deviceIndex))
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("isConnectAll", String.valueOf(isConnectAll)));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * jumpPlay's request sent to newplay.
     */
    public static void jumpNewPlay(Context context, int deviceIndex, int channelIndex, boolean isConnectAll) {
        // Runs before the try, so the indices are logged even if routing later fails.
        Log.i("YBLLL", "   device  " + deviceIndex + "    " + channelIndex+"    "+isConnectAll);

        try {
            MyLog.e("gotoPlay","jumpNewPlay");
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                          RouterRequest.obtain(context)
                            .provider("newplay")
                            .action("startPlay")
                            .data("deviceIndex", String.valueOf(deviceIndex))
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("isConnectAll", String.valueOf(isConnectAll)));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * 人脸识别
     *
     * @param context
     * @param deviceIndex
     */
    public static void jumpFaceRecognition(Context context, int deviceIndex) {
        // Only the device index is sent; the play2 provider is expected to resolve the device from
        // it.
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("faceRecognition")
                            .data("deviceIndex", String.valueOf(deviceIndex)));

        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * Opens playback on the play provider for an alarm event. isAlarm is always "true" here,
     * unlike jumpRemotePlay3, where the caller chooses it.
     */
    public static void jumpRemotePlay(Context context, int channelIndex, int channel, String acBuffStr, String alarmTime, boolean isSupportVIFrame) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play")
                            .action("startRemotePlay")
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("channel", String.valueOf(channel))
                            .data("acBuffStr", acBuffStr)
                            .data("isAlarm", "true")
                            .data("alarmTime", alarmTime)
                            .data("isSupportVIFrame", String.valueOf(isSupportVIFrame)));
            // Reached only when route returned without throwing, so a missing log line means the
            // request failed.
            MyLog.e("SupportVIFrame","PlayBridgeUtil："+"isSupportVIFrame="+String.valueOf(isSupportVIFrame));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * 跳app和oct回放
     * @param context
     * @param provider
     * @param channelIndex
     * @param channel
     * @param acBuffStr
     * @param alarmTime
     * @param isSupportVIFrame
     * @param isAlarm
     * @param isNeedConnect
     * @param deviceInfo
     */
    public static void jumpRemotePlay3(Context context, String provider, int channelIndex, int channel,
                                       String acBuffStr, String alarmTime, boolean isSupportVIFrame,
                                       boolean isAlarm, boolean isNeedConnect,Device deviceInfo) {
        // The target provider comes from the caller, which lets one method serve both the play and
        // play2 modules.
        try {
            // Stays an empty string when deviceInfo is null, so the receiver must accept an empty
            // deviceJson.
            String deviceJson = "";
            if (deviceInfo != null) {
                // Device is written to JSON and read back as DeviceBridge, so fields are matched
                // by JSON property name; the receiver gets DeviceBridge's shape, not Device's.
                DeviceBridge oldDevice = JSON.parseObject(JSON.toJSONString(deviceInfo), DeviceBridge.class);
                //将旧设备类对象转字符串
                deviceJson = JSON.toJSONString(oldDevice);
            }

            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider(provider)
                            .action("startRemotePlay")
                            .data("isVisitor", MySharedPreference.getBoolean("is_visitor") + "")
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("channel", String.valueOf(channel))
                            .data("acBuffStr", acBuffStr)
                            .data("isAlarm", String.valueOf(isAlarm))
                            .data("alarmTime", alarmTime)
                            .data("isSupportVIFrame", String.valueOf(isSupportVIFrame))
                            .data("isNeedConnect", String.valueOf(isNeedConnect))
                            .data("deviceJson", deviceJson));

            // Logged only after a successful route, as in jumpRemotePlay.
            MyLog.e("SupportVIFrame","PlayBridgeUtil："+"isSupportVIFrame="+String.valueOf(isSupportVIFrame));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * jumpRemotePlay's request sent to play2; isAlarm is again fixed at "true".
     */
    public static void jumpRemotePlay2(Context context, int channelIndex, int channel, String acBuffStr, String alarmTime, boolean isSupportVIFrame) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("startRemotePlay")
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("channel", String.valueOf(channel))
                            .data("acBuffStr", acBuffStr)
                            .data("isAlarm", "true")
                            .data("alarmTime", alarmTime)
                            .data("isSupportVIFrame", String.valueOf(isSupportVIFrame)));
            // Not reached if route throws.
            MyLog.e("SupportVIFrame","PlayBridgeUtil："+"isSupportVIFrame="+String.valueOf(isSupportVIFrame));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * Like jumpRemotePlay2 but uses the startAlarmPlay action and adds a title for the receiving
     * screen.
     */
    public static void jumpAlarmPlay2(Context context, int channelIndex, int channel, String acBuffStr, String alarmTime, boolean isSupportVIFrame, String title) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("startAlarmPlay")
                            .data("channelIndex", String.valueOf(channelIndex))
                            .data("channel", String.valueOf(channel))
                            .data("acBuffStr", acBuffStr)
                            .data("isAlarm", "true")
                            .data("alarmTime", alarmTime)
                            .data("isSupportVIFrame", String.valueOf(isSupportVIFrame))
                            .data("title", title));
            // Not reached if route throws.
            MyLog.e("SupportVIFrame","PlayBridgeUtil："+"isSupportVIFrame="+String.valueOf(isSupportVIFrame));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * Starts play on the play provider from guest connection fields copied from the map by name. A
     * missing key gives a null value for that field, and keys other than these seven are ignored.
     */
    public static void jumpPlayFromGuest(Context context, HashMap<String, String> data) {
        try {
            // The values are already strings, so no conversion happens; what the provider does
            // with a null field is up to it.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play")
                            .action("startPlay")
                            .data("isLanFunction", data.get("isLanFunction"))
                            .data("isIpConn", data.get("isIpConn"))
                            .data("mFormNumber", data.get("mFormNumber"))
                            .data("mFormPort", data.get("mFormPort"))
                            .data("mFormUser", data.get("mFormUser"))
                            .data("mFormPwd", data.get("mFormPwd"))
                            .data("mChannelCount", data.get("mChannelCount")));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * jumpPlayFromGuest's request sent to play2, with the same seven keys copied the same way.
     */
    public static void jumpOctPlayFromGuest(Context context, HashMap<String, String> data) {
        try {
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("startPlay")
                            .data("isLanFunction", data.get("isLanFunction"))
                            .data("isIpConn", data.get("isIpConn"))
                            .data("mFormNumber", data.get("mFormNumber"))
                            .data("mFormPort", data.get("mFormPort"))
                            .data("mFormUser", data.get("mFormUser"))
                            .data("mFormPwd", data.get("mFormPwd"))
                            .data("mChannelCount", data.get("mChannelCount")));
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller gets no sign that the guest
            // play failed.
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * 通知播放主告连接设备
     */
    public static void connectDevice(Context context, Device deviceInfo, int channelIndex, int tabIndex) {
        // Unlike jumpRemotePlay3, there is no null check on deviceInfo; any failure from the JSON
        // round trip is caught and nothing is routed.
        try {
            // The JSON round trip gives the play provider the device in DeviceBridge form.
            DeviceBridge oldDevice = JSON.parseObject(JSON.toJSONString(deviceInfo), DeviceBridge.class);
            //将旧设备类对象转字符串
            String deviceJson = JSON.toJSONString(oldDevice);

            // The play provider receives channelIndex under the key channel and tabIndex under
            // windowIndex.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play")
                            .action("connect")
                            .data("channel", String.valueOf(channelIndex))
                            .data("windowIndex", String.valueOf(tabIndex))
                            .data("deviceJson", deviceJson));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * 通知播放主告连接设备
     */
    public static void connectDevice2(Context context, Device deviceInfo, int channelIndex, int tabIndex) {
        // Same as connectDevice but routed to play2; the key names channel and windowIndex must
        // match what play2 reads.
        try {
            // Converts to DeviceBridge by JSON property names, as in connectDevice.
            DeviceBridge oldDevice = JSON.parseObject(JSON.toJSONString(deviceInfo), DeviceBridge.class);
            //将旧设备类对象转字符串
            String deviceJson = JSON.toJSONString(oldDevice);

            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                            .provider("play2")
                            .action("connect")
                            .data("channel", String.valueOf(channelIndex))
                            .data("windowIndex", String.valueOf(tabIndex))
                            .data("deviceJson", deviceJson));
        } catch (Exception e) {
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }

    /**
     * The provider name comes from the caller through from, so this device-version screen can be
     * opened in whichever module the caller picks.
     */
    public static void jumpDevSettingVersion(Context context, String from, String devFullNo, int type, String name) {
        try {
            // String.valueOf on a null String picks the Object overload and returns "null", so a
            // missing devFullNo or name reaches the provider as that text, not as null.
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context,
                    RouterRequest.obtain(context)
                                                                  .provider(from)
                            .action("startDevSettingVersion")
                            .data("devFullNo", String.valueOf(devFullNo))
                            .data("type", String.valueOf(type))
                            .data("name",String.valueOf(name)));

        } catch (Exception e) {
            // Like the other methods, a routing failure is only logged.
            e.printStackTrace();
            SuperCommonUtils.printError(TAG, e);

        }
    }
}
