/*
 * Turns device-setting requests into commands for three wire protocols, chosen by an integer
 * protocolType. Value 0 goes to cloud helpers that call sendString or sendSuperBytes with uchType
 * 81. Value 1 goes to stream helpers that call sovSendData by window index, or sovDirectSendData
 * by ystNo with credentials. Value 3 goes to oct helpers that build a JSON request and pass it to
 * Jni.octRemoteConfig on a new thread. Each public setter switches on protocolType, formats a
 * key=value payload or edits a bean the caller passes in, and delegates to one private helper per
 * protocol. Every oct request shares an envelope from getOctBaseData: the method name, a user node
 * with an MD5 digest of userName, method and password, and a "param" object; beans and JSONObjects
 * handed in are changed in place before they are serialized.
 */
package com.dratelor.encode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;
import com.dratelor.encode.encodebean.OctAlarmTask;
import com.dratelor.encode.encodebean.OctDayNightCut;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctMotionDetect;
import com.dratelor.encode.encodebean.OctMotionTrack;
import com.dratelor.encode.encodebean.OctOtherSetInfo;
import com.dratelor.encode.encodebean.RecordInfo;
import com.dratelor.encode.encodebean.SDCardInfo;
import com.dratelor.encode.encodebean.TimeInfo;
import com.dratelor.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsUtil {

    private static final String TAG = "SettingsUtil";

    /**
     * Thin wrapper over Jni.sendBytes that logs the arguments and result. Any exception is printed
     * and turned into false, so a caller cannot tell a thrown error from a native false. The log
     * prints the array's identity rather than its contents.
     */
    public static boolean sendBytes(int index, byte uchType, byte[] data,
                                    int size) {
        boolean res = false;
        try {
            res = Jni.sendBytes(index, uchType, data, size);
            Log.e(TAG,
                    "function=1.0sendBytes" + ":index" + index + ";uchType=" + uchType
                            + ";data=" + (null == data ? "null" : data.toString()) + ";size=" + size + ";result="
                            + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Wrapper for Jni.sendString, the transport for every cloud helper in this class. Those
     * helpers always pass uchType 81 and pick the operation through the is_extend, count and type
     * triple, so two helpers with the same triple differ only in their key=value text. A null data
     * is logged as "null" and still passed on to native code.
     */
    public static boolean sendString(int index, byte uchType,
                                     boolean is_extend, int count, int type, String data) {
        boolean res = false;
        try {
            res = Jni.sendString(index, uchType, is_extend, count, type, data);
            Log.e(TAG,
                    "function=1.0sendString" + ":index" + index + ";uchType="
                            + uchType + ";isExtend=" + is_extend + ";count="
                            + count + ";type=" + type + ";data=" + (null == data ? "null" : data)
                            + ";result=" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Wrapper for Jni.sendSuperBytes, which adds three integer slots p0, p1 and p2 to the
     * sendString shape. In the log these three appear under the labels p1, p2 and p3, so read a
     * logged p1 as p0. The cloud restart, reset, time, admin and update helpers go through here.
     */
    public static boolean sendSuperBytes(int index, byte uchType,
                                         boolean is_extend, int len, int type, int p0, int p1, int p2,
                                         byte[] data, int size) {
        boolean res = false;
        try {
            res = Jni.sendSuperBytes(index, uchType, is_extend, len, type, p0,
                    p1, p2, data, size);
            Log.e(TAG,
                    "function=1.0sendSuperBytes" + ":index" + index + ";uchType="
                            + uchType + ";isExtend=" + is_extend + ";count="
                            + len + ";type=" + type + ";p1=" + p0 + ";p2=" + p1
                            + ";p3=" + p2 + ";data=" + (null == data ? "null" : data.toString())
                            + ";result=" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Direct-addressing send: the device is named by ystNo and authenticated with userName and
     * password, with no open window index. The log shows sendType as cmd and type as param and
     * leaves out the password. Exceptions become false, as in the other wrappers.
     */
    public static boolean sovDirectSendData(String ystNo, String userName,
                                            String password, int sendType, int type, byte nPacketType,
                                            byte[] data, int size) {
        boolean res = false;
        try {
            res = Jni.sovDirectSendData(ystNo, userName, password, sendType,
                    type, nPacketType, data, size);
            Log.e(TAG,
                    "function=streamsovDirectSendData" + ": ystNo=" + ystNo
                            + ";username=" + userName
                            + ";cmd=" + sendType + ";param=" + type
                            + ";nPacketType=" + nPacketType + ";data=" + (null == data ? "null" : data.toString())
                            + ";size=" + size + ";result=" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Window-based send used by every non-direct stream helper. All of those helpers pass type 0
     * and select the operation through sendType and nPacketType; getters pass null data with size
     * 0. The direct helpers reuse the same sendType and packet pairs, so each pair must change in
     * both places together.
     */
    public static boolean sovSendData(int index, int sendType, int type,
                                      byte nPacketType, byte[] data, int size) {
        boolean res = false;
        try {
            res = Jni.sovSendData(index, sendType, type, nPacketType, data, size);
            Log.e(TAG,
                    "function=streamsovSendData" + ": index=" + index + ";cmd="
                            + sendType + ";param=" + type + ";nPacketType="
                            + nPacketType + ";data=" + (null == data ? "null" : data.toString()) + ";size=" + size
                            + ";result=" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /*
     * index：通道 channel：通道号 protocolType  0x0 :云协议协议; 0x1: 流媒体协议; 0x3 oct;
     *
     */
    public static boolean getDeviceInfo(int index, int channel, int protocolType,
                                        String userName, String password, String ystNo) {
        Log.i("YBLLL", "  index   1111  " + index + "   " + channel + "   " + protocolType + "   " + userName + "     " + ystNo);
        // For protocol 1 the choice between window and direct addressing is made by
        // TextUtils.isEmpty(ystNo), which treats null and "" alike, so a missing ystNo falls back
        // to the index. Any protocolType other than 0, 1 or 3 sends nothing and returns false.
        switch (protocolType) {
            case 0x0:
                return cloudGetDeviceInfo(index);
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    return streamGetDeviceInfo(index);
                } else {
                    return streamGetDeviceInfoDirect(ystNo, userName, password);
                }
            case 0x03:
                return octGetDeviceInfo(index, channel, userName, password);
            default:
                break;
        }
        return false;
    }

    /**
     * 云协议获取设备信息
     */
    private static boolean cloudGetDeviceInfo(int index) {
        // The cloud device-info query sends an empty string with is_extend false.
        // cloudGetSDCardInfo and cloudGetAlarmLight send null for their bodies instead.
        boolean res = sendString(index, (byte) 81, false,
                0, 2, "");
        Log.e(TAG, "function=cloudGetDeviceInfo: res=" + res + ", index=" + index);
        return res;
    }

    /**
     * oct协议获取设备信息
     */
    private static boolean octGetDeviceInfo(int index, int channel,
                                            String userName, String password) {
        // Goes through octSimpleRequest, so the request's param is just {"channelid": channel}. A
        // true result only means the background thread was started.
        return octSimpleRequest("dev_get_hwinfo", index, channel,
                userName, password);
    }

    /**
     * Stream device-info query is sendType 2 with packet type 1 and no payload. The direct variant
     * below sends the same pair by ystNo, so the two must be kept identical.
     */
    private static boolean streamGetDeviceInfo(int index) {
        boolean res = sovSendData(index, 2, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamGetDeviceInfo: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * Same request as streamGetDeviceInfo, addressed by ystNo with credentials instead of an open
     * window index.
     */
    private static boolean streamGetDeviceInfoDirect(String ystNo,
                                                     String userName, String password) {
        boolean res = sovDirectSendData(ystNo, userName, password,
                2, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamGetDeviceInfoDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + userName);
        return res;
    }

    /**
     * sendType 8 is shared by every stream alarm and image setter in this class, each with its own
     * packet type: 5 motion detect, 8 sensitivity, 9 push, 10 sound, 11 alarm time, 12 effect
     * flag, 13 distortion correction, 14 full colour, 15 alarm light. Packet type 1 here is the
     * same number the other stream getters use with their own sendType. getAlarmLight is the only
     * caller shown.
     */
    private static boolean streamGetAlarmInfo(int index) {
        boolean res = sovSendData(index, 8,
                0, (byte) 1, null, 0);
        Log.e(TAG, "function=streamGetAlarmInfo: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * 设置定时录像的布防时间段
     *
     * @param start , 开始时间点, 格式: HH:mm 或 HH:mm:ss
     * @param end   , 结束时间点, 格式: HH:mm 或 HH:mm:ss
     */
    public static boolean setAlarmTime(int index, int channel, String start,
                                       String end, int protocolType, OctMotionDetect detectInfo, String userName, String password, String ystNo) {
        // Both bounds are padded from HH:mm to HH:mm:ss: start gets :00 and end gets :59, so the
        // end minute is fully included. For example "08:30" becomes "08:30:00" and "17:45" becomes
        // "17:45:59". Any other length is passed on unchanged. start and end must be non-null, or
        // length() throws before anything is sent.
        if (start.length() == 5) { // HH:mm
            start += ":00";
        }
        if (end.length() == 5) {
            end += ":59";
        }

        boolean res = false;
        switch (protocolType) {
            case 0x0:
                res = cloudSetAlarmTime(index, start, end);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    // The stream payload joins the bounds under a single key with no trailing
                    // semicolon, for example alarmTime0SE=08:30:00-17:45:59. The cloud helper uses
                    // alarmTime0 and ends with a semicolon.
                    res = streamSetAlarmTime(index, String.format("alarmTime0SE=%s", start + "-" + end));
                } else {
                    res = streamSetAlarmTimeDirect(ystNo, userName, password, String.format("alarmTime0SE=%s", start + "-" + end));
                }
                break;
            case 0x3:
                // The oct path rewrites the schedule inside the motion-detect bean and sends the
                // whole bean. A null detectInfo comes back null, so nothing is sent and the result
                // stays false.
                detectInfo = octConvertAlarmTimeData(detectInfo, start, end);
                if (null != detectInfo) {
                    res = octSetMotionDetect(index, channel, detectInfo, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * 云协议设置布防时间段
     */
    private static boolean cloudSetAlarmTime(int index, String start,
                                             String end) {
        // The cloud alarm settings all use is_extend true, count 7 and type 2: alarm time, push,
        // sound and alarm light. Only the key=value text tells them apart. Example body:
        // alarmTime0=08:30:00-17:45:59;.
        boolean res = sendString(index, (byte) 81, true, 7,
                2, String.format("alarmTime0=%s-%s;", start, end));
        Log.e(TAG, "function=cloudSetAlarmTime: res=" + res + ", index=" + index
                + ", startTime=" + start + ", endTime=" + end);
        return res;
    }

    /**
     * Replaces the task's schedule with a single EveryDay entry built from the hour and minute of
     * start and end; seconds are dropped. If the bean, its result, start or end is missing, the
     * bean is returned untouched, including a null bean. A parse failure is caught before the new
     * entry is attached, so the returned bean keeps its old schedule and setAlarmTime still sends
     * it.
     */
    public static OctMotionDetect octConvertAlarmTimeData(OctMotionDetect detectInfo, String start, String end) {
        if (null != detectInfo && null != detectInfo.getResult() && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            try {
                // The all-day flag needs both prefixes. "00:00:00" to "23:59:59" gives true, while
                // "00:00:00" to "23:58:59" gives false. A prefix test is used, so it works with
                // padded or unpadded times alike.
                boolean allday = start.startsWith("00:00") && end.startsWith("23:59");
                OctAlarmTask task = detectInfo.getResult().getTask();
                // A result with no task gets a fresh OctAlarmTask, so the schedule can still be
                // attached. That new task is only reachable once setTask runs at the end.
                if (null == task) {
                    task = new OctAlarmTask();
                }
                List<OctAlarmTask.TimeBean> daylist = new ArrayList<>();
                OctAlarmTask.TimeBean time = new OctAlarmTask.TimeBean();
                // "08:30:00".split(":") gives ["08","30","00"]. Only indices 0 and 1 are read, and
                // parseInt("08") is 8. Input without a colon throws
                // ArrayIndexOutOfBoundsException, which the catch below absorbs.
                String[] startsArray = start.split(":");
                time.setBegin_hour(Integer.parseInt(startsArray[0]));
                time.setBegin_min(Integer.parseInt(startsArray[1]));
                String[] endsArray = end.split(":");
                time.setEnd_hour(Integer.parseInt(endsArray[0]));
                time.setEnd_min(Integer.parseInt(endsArray[1]));
                time.setWeek("EveryDay");
                daylist.add(time);
                // setTime replaces the whole list, so any earlier per-weekday entries are
                // discarded rather than merged.
                task.setTime(daylist);
                task.setBAllTime(allday);
                detectInfo.getResult().setTask(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "function=octConvertAlarmTimeData: result="
                    + JSON.toJSONString(detectInfo) + ", startTime=" + start + ", endTime=" + end);
        }
        return detectInfo;
    }

    /**
     * The size argument is the character count of data. For these ASCII key=value payloads it
     * equals the byte count produced by getBytes().
     */
    private static boolean streamSetAlarmTime(int index, String data) {
        boolean res = sovSendData(index, 8, 0,
                (byte) 11, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetAlarmTime: res=" + res + ";window=" + index + ";data:" + (null == data ? "null" : data));
        return res;
    }

    /**
     * The try block also covers data.getBytes(), so a null data is caught and returns false here.
     * streamSetAlarmTime has no such guard.
     */
    private static boolean streamSetAlarmTimeDirect(String ystNo, String userName, String password, String data) {
        boolean res = false;
        try {
            res = sovDirectSendData(ystNo, userName, password, 8, 0,
                    (byte) 11, data.getBytes(), data.length());
            Log.e(TAG, "function=streamSetAlarmTimeDirect: res=" + res + ";ystNo="
                    + ystNo + ";username:" + userName
                    + ";data:" + (null == data ? "null" : data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 设置布防推送
     *
     * @param protocolType , 请求协议类型
     */
    public static boolean setAlarmPush(int index, int name, boolean enable, int protocolType, OctMotionDetect detectInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // The stream payload is bAlarmEnable=1; or bAlarmEnable=0;. On the oct path the name
        // argument is used as the channel id, and the task's bsos flag is set, creating an empty
        // task if there is none. The whole motion-detect bean is then resent, so any other unsent
        // edits to that bean go out too.
        switch (protocolType) {
            case 0x0:
                res = cloudSetAlarmPush(index, enable);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetAlarmPush(index, String.format("bAlarmEnable=%d;", enable ? 1 : 0));
                } else {
                    res = streamSetAlarmPushDirect(ystNo, userName, password, String.format("bAlarmEnable=%d;", enable ? 1 : 0));
                }
                break;
            case 0x3:
                if (null != detectInfo && null != detectInfo.getResult()) {
                    OctAlarmTask task = detectInfo.getResult().getTask();
                    if (null == task) {
                        task = new OctAlarmTask();
                    }
                    task.setBsos(enable);
                    detectInfo.getResult().setTask(task);
                    res = octSetMotionDetect(index, name, detectInfo, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * 云协议设置布防推送
     */
    private static boolean cloudSetAlarmPush(int index, boolean enable) {
        // Formatting with a fixed locale keeps the digits in the payload independent of the
        // device's locale. The count and type are the same as for the other cloud alarm settings.
        boolean res = sendString(index, (byte) 81, true, 7,
                2, String.format(Locale.CHINA, "bAlarmEnable=%d;", enable ? 1 : 0));
        Log.e(TAG, "function=cloudSetAlarmPush: index=" + index + ", enable="
                + enable + ", res=" + res);
        return res;
    }

    /**
     * Stream push setting: sendType 8, packet type 9. The try block also covers a null data, which
     * gives false.
     */
    private static boolean streamSetAlarmPush(int index, String data) {
        boolean res = false;
        try {
            res = sovSendData(index, 8, 0,
                    (byte) 9, data.getBytes(), data.length());
            Log.e(TAG, "function=streamSetAlarmPush: res=" + res + ";window="
                    + index + ";data:" + (null == data ? "null" : data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Direct counterpart of streamSetAlarmPush with the same sendType 8 and packet type 9,
     * addressed by ystNo.
     */
    private static boolean streamSetAlarmPushDirect(String ystNo, String username, String password, String data) {
        boolean res = false;
        try {
            res = sovDirectSendData(ystNo, username, password, 8, 0,
                    (byte) 9, data.getBytes(), data.length());
            Log.e(TAG, "function=streamSetAlarmPushDirect: res=" + res + ";ystNo="
                    + ystNo + ";username:" + username
                    + ";data:" + (null == data ? "null" : data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 设置布防声音开关
     */
    public static boolean setAlarmSoundEnable(int index, int name, boolean enable, int protocolType, OctMotionDetect detectInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // The stream payload is bAlarmSound=1; or =0;. On the oct path only bAlarmSoundEnable
        // changes in the bean, but the whole motion-detect bean is resent through
        // octSetMotionDetect with name as the channel. A null bean or result sends nothing.
        switch (protocolType) {
            case 0x0:
                res = cloudSetAlarmSoundEnable(index, enable);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetAlarmSoundEnable(index, String.format("bAlarmSound=%d;", enable ? 1 : 0));
                } else {
                    res = streamSetAlarmSoundEnableDirect(ystNo, userName, password, String.format("bAlarmSound=%d;", enable ? 1 : 0));
                }
                break;
            case 0x3:
                if (null != detectInfo && null != detectInfo.getResult()) {
                    detectInfo.getResult().setBAlarmSoundEnable(enable);
                    res = octSetMotionDetect(index, name, detectInfo, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * 云协议设置布防声音开关
     */
    private static boolean cloudSetAlarmSoundEnable(int index, boolean enable) {
        // Cloud sound switch, using the same is_extend, count and type triple as the other cloud
        // alarm settings.
        boolean res = sendString(index, (byte) 81, true, 7,
                2, String.format(Locale.CHINA, "bAlarmSound=%d;", enable ? 1 : 0));
        Log.e(TAG, "function=cloudSetAlarmSoundEnable: index=" + index
                + ", enable=" + enable + ", res=" + res);
        return res;
    }

    /**
     * Stream sound switch: sendType 8, packet type 10. There is no try here, so a null data would
     * throw out of this method. The public setter always passes a formatted string.
     */
    private static boolean streamSetAlarmSoundEnable(int index, String data) {
        boolean res = sovSendData(index, 8, 0,
                (byte) 10, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetAlarmSoundEnable: res=" + res
                + ";window=" + index + ";data:" + (null == data ? "null" : data));
        return res;
    }

    /**
     * Direct counterpart using the same sendType 8 and packet type 10.
     */
    private static boolean streamSetAlarmSoundEnableDirect(String ystNo, String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password, 8, 0,
                (byte) 10, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetAlarmSoundEnableDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";data:" + (null == data ? "null" : data));
        return res;
    }

    /**
     * 设置移动侦测
     */
    public static boolean setMotionDetect(int index, int name, boolean enable, int protocolType, OctMotionDetect detectInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // There is no default case, so a protocolType other than 0, 1 or 3 returns false. On the
        // oct path, bEnable and bOutClient both follow enable. Enabling also forces bEnableRecord
        // to true, while disabling leaves bEnableRecord as it was.
        switch (protocolType) {
            case 0x0:
                res = cloudSetMotionDetect(index, enable);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionDetect(index, String.format("bMDEnable=%d;", enable ? 1 : 0));
                } else {
                    res = streamSetMotionDetectDirect(ystNo, userName, password, String.format("bMDEnable=%d;", enable ? 1 : 0));
                }
                break;
            case 0x3:
                if (null != detectInfo && null != detectInfo.getResult()) {
                    detectInfo.getResult().setBEnable(enable);
                    detectInfo.getResult().setBOutClient(enable);
                    if (enable) {
                        detectInfo.getResult().setBEnableRecord(true);
                    }
                    res = octSetMotionDetect(index, name, detectInfo, userName, password);
                }
                break;

        }
        return res;
    }

    private static boolean cloudSetMotionDetect(int index, boolean enable) {
        // Cloud motion-detection settings use count 6 with type 2; the alarm settings use count 7.
        // cloudSetMotionDetectSensitivity shares this count and type.
        boolean res = sendString(index, (byte) 81, true, 6,
                2, String.format(Locale.CHINA, "bMDEnable=%d;", enable ? 1 : 0));
        Log.e(TAG, "function=cloudSetMotionDetect: index=" + index
                + ", enable=" + enable + ", res=" + res);
        return res;
    }

    /**
     * Stream motion-detect switch: sendType 8, packet type 5, payload bMDEnable=1; or =0;.
     */
    private static boolean streamSetMotionDetect(int index, String data) {
        boolean res = sovSendData(index, 8, 0,
                (byte) 5, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetMotionDetect: res=" + res
                + ";window=" + index + ";data:" + (null == data ? "null" : data));
        return res;
    }

    /**
     * Direct counterpart with the same sendType 8 and packet type 5.
     */
    private static boolean streamSetMotionDetectDirect(String ystNo,
                                                       String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 5, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetMotionDetectDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";data:" + (null == data ? "null" : data));
        return res;
    }

    /**
     * 设置移动侦测灵敏度
     */
    public static boolean setMotionDetectSensitivity(int index, int nameType, int sensitivity, int protocolType, OctMotionDetect detectInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // The sensitivity is not range-checked by any branch; it is written as given. For example
        // 50 becomes nMDSensitivity=50;. On the oct path nameType is the channel, and the value
        // goes into the motion-detect bean, which is resent in full.
        switch (protocolType) {
            case 0x0:
                res = cloudSetMotionDetectSensitivity(index, sensitivity);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionDetectSensitivity(index, String.format("nMDSensitivity=%d;", sensitivity));
                } else {
                    res = streamSetMotionDetectSensitivityDirect(ystNo,
                            userName, password, String.format("nMDSensitivity=%d;", sensitivity));
                }
                break;
            case 0x3:
                if (null != detectInfo && null != detectInfo.getResult()) {
                    detectInfo.getResult().setSensitivity(sensitivity);
                    res = octSetMotionDetect(index, nameType, detectInfo, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetMotionDetectSensitivity(int index,
                                                           int sensitivity) {
        // Cloud sensitivity, with the same count 6 and type 2 as cloudSetMotionDetect.
        boolean res = sendString(index, (byte) 81, true, 6,
                2, String.format(Locale.CHINA, "nMDSensitivity=%d;", sensitivity));
        Log.e(TAG, "function=cloudSetMotionDetectSensitivity: index=" + index
                + ", sensitivity=" + sensitivity + ", res=" + res);
        return res;
    }

    /**
     * sendType 8 with packet type 8. Motion-track sensitivity also uses packet type 8 but under
     * sendType 22, so sendType alone keeps the two apart.
     */
    private static boolean streamSetMotionDetectSensitivity(int index,
                                                            String data) {
        boolean res = sovSendData(index, 8,
                0, (byte) 8, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetMotionDetectSensitivity: res=" + res
                + ";window=" + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 8 and packet type 8.
     */
    private static boolean streamSetMotionDetectSensitivityDirect(
            String ystNo, String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 8, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetMotionDetectSensitivityDirect: res="
                + res + ";ystNo=" + ystNo + ";username:" + username
                + ";data:" + (null == data ? "null"
                : data));
        return res;
    }

    /**
     * 设置人体轨迹
     */
    public static boolean setMotionTrack(int index, int name, boolean enable, int protocolType, OctMotionTrack trackInfo, boolean isSupportSmd, String userName, String password, String ystNo) {
        boolean res = false;
        // Protocol 0 has an explicit empty case, so cloud devices get no track command and the
        // result is false. On the oct path, btrack_record is forced to true even when enable is
        // false. isSupportSmd decides whether smd_enable is included in the request.
        switch (protocolType) {
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionTrack(index, String.format("bMoveTrackEn=%d;", enable ? 1 : 0));
                } else {
                    res = streamSetMotionTrackDirect(ystNo, userName, password, String.format("bMoveTrackEn=%d;", enable ? 1 : 0));
                }
                break;
            case 0x0:
                break;
            case 0x3:
                if (null != trackInfo && null != trackInfo.getResult()) {
                    trackInfo.getResult().setTrack_enable(enable);
                    trackInfo.getResult().setBtrack_record(true);
                    res = octSetMotionTrack(index, name, trackInfo, isSupportSmd, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Stream motion-track commands all use sendType 22, with packet types 7 for enable, 8 for
     * sensitivity, 9 for reset time and 10 for recording.
     */
    private static boolean streamSetMotionTrack(int index, String data) {
        boolean res = sovSendData(index, 22, 0,
                (byte) 7, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetMotionTrack: res=" + res + ";window="
                + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 22 and packet type 7.
     */
    private static boolean streamSetMotionTrackDirect(String ystNo,
                                                      String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                22, 0,
                (byte) 7, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetMotionTrackDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";data:" + data);
        return res;
    }

    /**
     * 设置人体轨迹灵敏度
     */
    public static boolean setMotionTrackSensitivity(int index, int nameType, int sensitivity, int protocolType, OctMotionTrack trackInfo, boolean issupportSmd, String userName, String password, String ystNo) {
        boolean res = false;
        // Same structure as setMotionTrack: nothing is sent for protocol 0, and the oct path again
        // forces btrack_record to true. Example stream payload for 3: mtrack_sens=3;.
        switch (protocolType) {
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionTrackSensitivity(index, String.format("mtrack_sens=%d;", sensitivity));
                } else {
                    res = streamSetMotionTrackSensitivityDirect(ystNo, userName, password, String.format("mtrack_sens=%d;", sensitivity));
                }
                break;
            case 0x0:
                break;
            case 0x3:
                if (null != trackInfo && null != trackInfo.getResult()) {
                    trackInfo.getResult().setTrack_sens(sensitivity);
                    trackInfo.getResult().setBtrack_record(true);
                    res = octSetMotionTrack(index, nameType, trackInfo, issupportSmd, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Stream track sensitivity: sendType 22, packet type 8.
     */
    private static boolean streamSetMotionTrackSensitivity(int index,
                                                           String data) {
        boolean res = sovSendData(index, 22,
                0,
                (byte) 8,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetMotionTrackSensitivity: res=" + res
                + ";window=" + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 22 and packet type 8.
     */
    private static boolean streamSetMotionTrackSensitivityDirect(
            String ystNo, String username, String password, String data) {
        boolean res = sovDirectSendData(
                ystNo,
                username,
                password,
                22,
                0,
                (byte) 8,
                data.getBytes(), data.length());
        Log.e(TAG,
                "function=streamSetMotionTrackSensitivityDirect: res=" + res
                        + ";ystNo=" + ystNo + ";username:" + username
                        + ";data:" + data);
        return res;
    }

    /**
     * 设置人体轨迹复位时间
     */
    public static boolean setMotionTrackResetTime(int index, int nameType, int sec, int protocolType, OctMotionTrack trackInfo, boolean isSupportSmd, String userName, String password, String ystNo) {
        boolean res = false;
        // sec is written unchecked; 30 becomes mtrack_track_sec=30;. Like the other track setters,
        // the oct path forces btrack_record to true before sending.
        switch (protocolType) {
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionTrackResetTime(index, String.format("mtrack_track_sec=%d;", sec));
                } else {
                    res = streamSetMotionTrackResetTimeDirect(ystNo, userName, password, String.format("mtrack_track_sec=%d;", sec));
                }
                break;
            case 0x0:
                break;
            case 0x3:
                if (null != trackInfo && null != trackInfo.getResult()) {
                    trackInfo.getResult().setTrack_sec(sec);
                    trackInfo.getResult().setBtrack_record(true);
                    res = octSetMotionTrack(index, nameType, trackInfo, isSupportSmd, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Stream track reset time: sendType 22, packet type 9.
     */
    private static boolean streamSetMotionTrackResetTime(int index, String data) {
        boolean res = sovSendData(index, 22, 0,
                (byte) 9, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetMotionTrackResetTime: res=" + res
                + ";window=" + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 22 and packet type 9.
     */
    private static boolean streamSetMotionTrackResetTimeDirect(
            String ystNo, String username, String password, String data) {
        boolean res = sovDirectSendData(
                ystNo,
                username,
                password,
                22,
                0,
                (byte) 9,
                data.getBytes(), data.length());
        Log.e(TAG,
                "function=streamSetMotionTrackResetTimeDirect: res=" + res
                        + ";ystNo=" + ystNo + ";username:" + username
                        + ";data:" + data);
        return res;
    }

    /**
     * 设置人体轨迹录像开关
     */
    public static boolean setMotionTrackRecord(int index, int nameType, boolean enable, int protocolType, OctMotionTrack trackInfo, boolean isSupportSmd, String userName, String password, String ystNo) {
        boolean res = false;
        // This is the one track setter whose oct path sets btrack_record from the argument. The
        // other three track setters force it to true, so a later change to enable, sensitivity or
        // reset time turns recording back on.
        switch (protocolType) {
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetMotionTrackRecord(index, String.format("mtrack_record_en=%d;", enable ? 1 : 0));
                } else {
                    res = streamSetMotionTrackRecordDirect(ystNo, userName, password, String.format("mtrack_record_en=%d;", enable ? 1 : 0));
                }
                break;
            case 0x0:
                break;
            case 0x3:
                if (null != trackInfo && null != trackInfo.getResult()) {
                    trackInfo.getResult().setBtrack_record(enable);
                    res = octSetMotionTrack(index, nameType, trackInfo, isSupportSmd, userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Stream track recording: sendType 22, packet type 10.
     */
    private static boolean streamSetMotionTrackRecord(int index, String data) {
        boolean res = sovSendData(index, 22,
                0,
                (byte) 10,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetMotionTrackRecord: res=" + res
                + ";window=" + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 22 and packet type 10.
     */
    private static boolean streamSetMotionTrackRecordDirect(String ystNo,
                                                            String username, String password, String data) {
        boolean res = sovDirectSendData(
                ystNo,
                username,
                password,
                22,
                0,
                (byte) 10,
                data.getBytes(), data.length());
        Log.e(TAG,
                "function=streamSetMotionTrackRecordDirect: res=" + res
                        + ";ystNo=" + ystNo + ";username:" + username
                        + ";data:" + data);
        return res;
    }

    /**
     * 设置NTP开关
     */
    public static boolean setNTP(int index, int protocolType, boolean ntpEnable, JSONObject ntpInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // On the oct path, bEnableNtp is written into the caller's ntpInfo, which is serialized
        // and then parsed back inside octSetNTP. A null ntpInfo throws inside the try and returns
        // false without sending.
        switch (protocolType) {
            case 0x0:
                res = cloudSetNTP(index, ntpEnable);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetNTP(index, String.format("bSntp=%d;", ntpEnable ? 1 : 0));
                } else {
                    res = streamSetNTPDirect(ystNo, userName, password, String.format("bSntp=%d;", ntpEnable ? 1 : 0));
                }
                break;
            case 0x3:
                try {
                    ntpInfo.put("bEnableNtp", ntpEnable);
                    res = octSetNTP(index, ntpInfo.toJSONString(), userName, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetNTP(int index, boolean enable) {
        // The cloud NTP, time-zone and LED commands share is_extend false, count 0 and type 3;
        // they differ only in their key=value text.
        boolean res = sendString(index, (byte) 81, false,
                0, 3, String.format("bSntp=%d;", enable ? 1 : 0));
        Log.e(TAG, "function=cloudSetNTP: index=" + index + ", enable="
                + enable + ", res=" + res);
        return res;
    }

    /**
     * Unlike octSimpleRequest, the param here is an empty object with no channelid.
     */
    public static boolean octGetNTP(int index, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("dev_ntp_get", userName, password);
            params.put("param", new JSONObject());
            String data = params.toString();
            Log.e(TAG, "function=octGetNTP: method=dev_ntp_get, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * paramJson becomes the param object as is. Malformed JSON throws in parseObject, which is
     * caught and returns false; otherwise true as soon as the thread starts.
     */
    private static boolean octSetNTP(int index, String paramJson, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("dev_ntp_set", userName, password);
            params.put("param", JSONObject.parseObject(paramJson));
            String data = params.toString();
            Log.e(TAG, "function=octSetNTP: method=dev_ntp_set, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The stream clock settings share sendType 3: packet 1 reads the time, 2 sets it, 3 time zone,
     * 4 time format, 5 NTP.
     */
    private static boolean streamSetNTP(int index, String data) {
        boolean res = sovSendData(index, 3, 0,
                (byte) 5, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetNTP: res=" + res + ";window=" + index
                + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 3 and packet type 5.
     */
    private static boolean streamSetNTPDirect(String ystNo, String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                3, 0,
                (byte) 5, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetNTPDirect: res=" + res + ";ystNo="
                + ystNo + ";username:" + username
                + ";data:" + data);
        return res;
    }

    /**
     * 设置时区
     */
    public static boolean setTimeZone(int index, int protocolType, int timezone,
                                      TimeInfo timeInfo, String dst, String userName, String password, String ystNo) {
        boolean res = false;
        // The stream payload timezone=%d has no trailing semicolon. On the oct path the timezone
        // int is not used: the time result is serialized, its tminfo is removed so no clock value
        // is written, and "tz" is set to the dst string. A null timeInfo or result sends nothing.
        switch (protocolType) {
            case 0x0:
                res = cloudSetTimeZone(index, timezone);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetTimeZone(index, String.format("timezone=%d", timezone));
                } else {
                    res = streamSetTimeZoneDirect(ystNo, userName, password,
                            String.format("timezone=%d", timezone));
                }
                break;
            case 0x3:
                if (null != timeInfo && null != timeInfo.getResult()) {
                    JSONObject dataObj = JSONObject.parseObject(JSON
                            .toJSONString(timeInfo.getResult()));
                    dataObj.remove("tminfo");
                    dataObj.put("tz", dst);
                    res = octSetDeviceTime(index, dataObj.toJSONString(), userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetTimeZone(int index, int timezone) {
        // The cloud command also switches NTP on in the same string; timezone 8 gives
        // timezone=8;bSntp=1. The log labels this call octSetTimeZone.
        boolean res = sendString(index, (byte) 81, false,
                0, 3, String.format("timezone=%d;bSntp=1", timezone));
        Log.e(TAG, "function=octSetTimeZone: index=" + index + ", timeZone="
                + timezone + ", res=" + res);
        return res;
    }

    /**
     * Stream time zone: sendType 3, packet type 3.
     */
    public static boolean streamSetTimeZone(int index, String data) {
        boolean res = sovSendData(index, 3, 0,
                (byte) 3, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetTimeZone: res=" + res + ";window="
                + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 3 and packet type 3.
     */
    private static boolean streamSetTimeZoneDirect(String ystNo,
                                                   String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                3, 0,
                (byte) 3, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetTimeZoneDirect: res=" + res + ";ystNo="
                + ystNo + ";username:" + username
                + ";data:" + data);
        return res;
    }

    /**
     * 设置时间制式
     */
    public static boolean setTimeFormat(int index, int channel, int protocolType,
                                        int format, String timeStr, JSONObject chnInfo, String timeFormatStr, String userName, String password, String ystNo) {
        boolean res = false;
        // On the cloud path a format change goes through cloudSetTime, so the time in timeStr is
        // resent along with the format. On the oct path, the timeFormat string is written into the
        // caller's chnInfo, and the whole OSD attribute object for the channel is sent. A null
        // chnInfo is caught and returns false.
        switch (protocolType) {
            case 0x0:
                res = cloudSetTime(index, format, timeStr);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetTimeFormat(index, String.format("timeFormat=%d", format));
                } else {
                    res = streamSetTimeFormatDirect(ystNo, userName, password,
                            String.format("timeFormat=%d", format));
                }
                break;
            case 0x3:
                try {
                    chnInfo.put("timeFormat", timeFormatStr);
                    res = octSetTimeFormat(index, channel,
                            chnInfo.toJSONString(), userName, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Reads the channel OSD attributes that octSetTimeFormat and octSetChannelName later send back
     * in full.
     */
    public static boolean octGetTimeFormat(int index, int channel, String userName, String password) {
        return octSimpleRequest("chnosd_get_param", index, channel, userName, password);
    }

    /**
     * Builds param as {"channelid": channel, "attr": <chnJson parsed>}. chnJson must be a full
     * attribute object, because it is sent as given, with nothing merged on the device side by
     * this code.
     */
    private static boolean octSetTimeFormat(int index, int channel,
                                            String chnJson, String userName, String password) {
        try {
            JSONObject params = getOctBaseData(
                    "chnosd_set_param", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("attr", JSONObject.parseObject(chnJson));
            params.put("param", param);
            String data = params.toString();
            Log.e(TAG, "function=octSetTimeFormat: method=chnosd_set_param, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes channelName and forces bShowOSD to true in the caller's chnInfo, then reuses
     * octSetTimeFormat. Naming a channel therefore also turns on the OSD display.
     */
    public static boolean octSetChannelName(int index, int channel,
                                            JSONObject chnInfo, String chnName, String userName, String password) {
        boolean res = false;
        try {
            chnInfo.put("channelName", chnName);
            chnInfo.put("bShowOSD", true);
            res = octSetTimeFormat(index, channel, chnInfo.toJSONString(),
                    userName, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Stream time format: sendType 3, packet type 4, with no trailing semicolon in the payload.
     */
    public static boolean streamSetTimeFormat(int index, String data) {
        boolean res = sovSendData(index, 3, 0,
                (byte) 4, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSeTimeFormat: res=" + res + ";window="
                + index + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 3 and packet type 4.
     */
    private static boolean streamSetTimeFormatDirect(String ystNo,
                                                     String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                3, 0,
                (byte) 4,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSeTimeFormatDirect: res=" + res + ";ystNo="
                + ystNo + ";username:" + username
                + ";data:" + data);
        return res;
    }

    /**
     * 设置当前时间
     */
    public static boolean setTime(int index, int protocolType, String timeStr, int timeFormat, TimeInfo timeInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // timeStr must look like "YYYY-MM-DD HH:mm:ss". The stream path replaces each space with
        // "-", giving "YYYY-MM-DD-HH:mm:ss". The oct path splits it into fields and sends the
        // whole time result, tminfo included. A null timeStr on the stream path throws out of this
        // method.
        switch (protocolType) {
            case 0x0:
                res = cloudSetTime(index, timeFormat, timeStr);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetTime(index, timeStr.replace(" ", "-"));
                } else {
                    res = streamSetTimeDirect(ystNo, userName, password, timeStr.replace(" ", "-"));
                }
                break;
            case 0x3:
                timeInfo = octConvertTimeData(timeInfo, timeStr);
                if (null != timeInfo) {
                    res = octSetDeviceTime(index, JSON.toJSONString(timeInfo.getResult()), userName, password);
                }
                break;

            default:
                break;
        }
        return res;
    }

    /**
     * The body is the format, a colon, then timeStr; format 1 gives "1:YYYY-MM-DD HH:mm:ss". Both
     * the len slot and the size argument take its byte length. type 10 selects the time operation.
     */
    private static boolean cloudSetTime(int index, int timeFormat,
                                        String timeStr) {
        String timez = timeFormat + ":" + timeStr;
        boolean res = sendSuperBytes(index, (byte) 81, false,
                timez.getBytes().length, 10, 0, 0, 0,
                timez.getBytes(), timez.getBytes().length);
        Log.e(TAG, "function=octSetTime: index=" + index + ", timeStr="
                + timeStr + ", timeFormat=" + timeFormat + ", res=" + res);
        return res;
    }

    /**
     * Splits "YYYY-MM-DD HH:mm:ss" on a space, then on "-" and ":", and writes day, month, year,
     * hour, minute and second into tminfo in that order. A failure is caught partway, so earlier
     * fields keep their new values. For example "YYYY-MM-DD HH:mm" updates every field up to
     * minute, then throws on the missing second, and the partly updated bean is still returned and
     * sent.
     */
    public static TimeInfo octConvertTimeData(TimeInfo timeInfo, String selectTime) {
        if (null != timeInfo && null != timeInfo.getResult()) {
            try {
                String[] splitSelect = selectTime.split(" ");
                String[] splitDate = splitSelect[0].split("-");
                String[] splitTime = splitSelect[1].split(":");
                timeInfo.getResult().getTminfo().setDay(Integer.parseInt(splitDate[2]));
                timeInfo.getResult().getTminfo().setMonth(Integer.parseInt(splitDate[1]));
                timeInfo.getResult().getTminfo().setYear(Integer.parseInt(splitDate[0]));
                timeInfo.getResult().getTminfo().setHour(Integer.parseInt(splitTime[0]));
                timeInfo.getResult().getTminfo().setMin(Integer.parseInt(splitTime[1]));
                timeInfo.getResult().getTminfo().setSec(Integer.parseInt(splitTime[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "function=octConvertTimeData: result="
                    + JSON.toJSONString(timeInfo) + ", timeStr=" + selectTime);
        }
        return timeInfo;
    }

    /**
     * Stream time read: sendType 3, packet type 1, no payload.
     */
    public static boolean streamGetTime(int index) {
        boolean res = sovSendData(index, 3, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=getStreamTime: res=" + res + ";window=" + index);
        return res;
    }

    /**
     * Stream time write: sendType 3, packet type 2.
     */
    public static boolean streamSetTime(int index, String data) {
        boolean res = sovSendData(index, 3, 0,
                (byte) 2, data.getBytes(), data.length());
        Log.e(TAG, "function=streamSeTime: res=" + res + ";window=" + index
                + ";data:" + data);
        return res;
    }

    /**
     * Direct counterpart with sendType 3 and packet type 2.
     */
    private static boolean streamSetTimeDirect(String ystNo, String username,
                                               String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                3, 0,
                (byte) 2, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSeTimeDirect: res=" + res + ";ystNo="
                + ystNo + ";username:" + username
                + ";data:" + data);
        return res;
    }

    // 重启设备
    public static boolean restartDevice(int index, int protocolType, String userName, String password, String ystNo) {
        boolean res = false;
        // Every branch returns as soon as the command is handed off; none waits for the device to
        // go down. Unknown protocol values return false.
        switch (protocolType) {
            case 0x0:
                res = cloudRestartDevice(index);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamRestartDevice(index);
                } else {
                    res = streamRestartDeviceDirect(ystNo, userName, password);
                }
                break;
            case 0x3:
                res = octRestartDevice(index, userName, password);
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Restart and reset share the same sendSuperBytes shape and differ only in type: 160 here and
     * 161 in cloudResetDevice.
     */
    private static boolean cloudRestartDevice(int index) {
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 160, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudRestartDevice: index=" + index + ", res="
                + res);
        return res;
    }

    /**
     * The oct reboot request carries delaymSec set to 1000 and is dispatched on a background
     * thread.
     */
    private static boolean octRestartDevice(int index, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("dev_reboot",
                    userName, password);
            JSONObject param = new JSONObject();
            param.put("delaymSec", 1000);
            params.put("param", param);
            String data = params.toString();
            Log.e(TAG, "function=octRestartDevice: method=dev_reboot, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The stream device-control commands share sendType 9: packet 2 restart, 3 reset, 4 shutdown.
     * None carries a payload.
     */
    private static boolean streamRestartDevice(int index) {
        boolean res = sovSendData(index, 9, 0,
                (byte) 2, null, 0);
        Log.e(TAG, "function=streamRestartDevice: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * Direct counterpart with sendType 9 and packet type 2.
     */
    private static boolean streamRestartDeviceDirect(String ystNo,
                                                     String username, String password) {
        boolean res = sovDirectSendData(ystNo, username, password,
                9, 0,
                (byte) 2, null, 0);
        Log.e(TAG, "function=streamRestartDeviceDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    // 重置设备
    public static boolean resetDevice(int index, int protocolType, String userName, String password, String ystNo) {
        boolean res = false;
        // Same dispatch as restartDevice; only the operation codes and the oct method name differ.
        switch (protocolType) {
            case 0x0:
                res = cloudResetDevice(index);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamResetDevice(index);
                } else {
                    res = streamResetDeviceDirect(ystNo, userName, password);
                }
                break;
            case 0x3:
                res = octResetDevice(index, userName, password);
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Same shape as cloudRestartDevice, with type 161.
     */
    private static boolean cloudResetDevice(int index) {
        boolean res = sendSuperBytes(index, (byte) 81, true, 1,
                161, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudResetDevice: index=" + index + ", res="
                + res);
        return res;
    }

    /**
     * Requests dev_factory_default with bHard set to true.
     */
    private static boolean octResetDevice(int index, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("dev_factory_default", userName, password);
            JSONObject param = new JSONObject();
            param.put("bHard", true);
            params.put("param", param);
            String data = params.toString();
            Log.e(TAG, "function=octResetDevice: method=dev_factory_default, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stream reset: sendType 9, packet type 3.
     */
    private static boolean streamResetDevice(int index) {
        boolean res = sovSendData(index, 9, 0,
                (byte) 3, null, 0);
        Log.e(TAG, "function=streamResetDevice: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * Direct counterpart with sendType 9 and packet type 3.
     */
    private static boolean streamResetDeviceDirect(String ystNo,
                                                   String username, String password) {
        boolean res = sovDirectSendData(ystNo, username, password,
                9, 0,
                (byte) 3, null, 0);
        Log.e(TAG, "function=streamResetDeviceDirect: res=" + res + ";ystNo="
                + ystNo + ";username=" + username);
        return res;
    }

    // 关机
    public static boolean streamShutdown(int index) {

        // Stream-only command with no protocol switch and no direct variant: sendType 9, packet
        // type 4.
        boolean res = sovSendData(index, 9, 0,
                (byte) 4, null, 0);
        Log.e(TAG, "function=streamShutdown: res=" + res + ";window=" + index);
        return res;
    }

    // 修改管理员密码
    public static boolean modifyAdminPassword(int index, int protocolType,
                                              String password, String nickName, int level, String connectUsername,
                                              String connectPassword, String ystNo) {
        Log.i("YBLLL", "   protocol  " + protocolType);
        // There is no default case, so unknown protocols return false. nickName and level are used
        // only by the cloud and oct paths. The stream paths always change the account named admin,
        // and the oct path changes the account named by connectUsername.
        switch (protocolType) {
            case 0x0:
                return cloudModifyAdminPassword(index, password, nickName, level);
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    return streamModifyAdminPassword(index, password);
                } else {
                    return streamModifyAdminPasswordDirect(ystNo,
                            connectUsername, connectPassword, password);
                }
            case 0x3:
                return octModifyAdminPassword(index, password, connectUsername, connectPassword, nickName);
        }
        return false;
    }

    /**
     * 云协议获取管理员信息
     */
    public static boolean cloudGetAdminInfo(int index) {
        // p0 is set to 4, the same value as the len slot.
        boolean res = sendSuperBytes(index, (byte) 81, true, 4,
                3, 4, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudGetAdminInfo: res=" + res + ";window=" + index);
        return res;
    }

    /**
     * Builds a zero-filled 72-byte record: "admin" at offset 0, the password at 20 with at most 20
     * bytes, and the GBK nickname at 40, cut to 32 bytes so it ends exactly at byte 72. This calls
     * Jni.sendSuperBytes directly, so exceptions are not caught and nothing is logged by the
     * wrapper. level goes in the p0 slot.
     */
    private static boolean cloudModifyAdminPassword(int index, String password,
                                                    String nickName, int level) {
        // 用户名、密码、描述分别位于偏移 0、20、40
        byte[] sendData = new byte[72];
        // The login name is fixed. A caller cannot choose which account the cloud path changes.
        byte[] loginName = "admin".getBytes();
        byte[] passwordBytes = password.getBytes();
        byte[] nickNameBytes = new byte[0];
        try {
            // If GBK is not supported the nickname stays an empty array, and its slot remains all
            // zero.
            nickNameBytes = nickName.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.arraycopy(loginName, 0, sendData, 0, loginName.length);
        // The length check runs after the login name is copied but before anything is sent. A
        // 21-byte password returns false, while exactly 20 bytes fills its slot with no zero byte
        // after it.
        if (passwordBytes.length > 20) {
            return false;
        }
        System.arraycopy(passwordBytes, 0, sendData, 20, passwordBytes.length);
        System.arraycopy(nickNameBytes, 0, sendData, 40, Math.min(nickNameBytes.length, 32));
        boolean res = Jni.sendSuperBytes(index, (byte) 81, true, 4,
                6, level, 0, 0, sendData, 72);
        Log.e(TAG, "function=cloudModifyAdminPassword: index=" + index
                + ", descript=" + nickName
                + ", power=" + level + ", res=" + res);
        return res;
    }

    /**
     * The digest is built from userName and connectPassword, the current credentials, while the
     * new password travels in param.passwd. level appears twice: "admin" inside param and
     * "Administrator" on the envelope. The log leaves out both passwords.
     */
    private static boolean octModifyAdminPassword(int index, String password,
                                                  String userName, String connectPassword, String nickName) {
        boolean res = false;
        try {
            JSONObject params = getOctBaseData(
                    "account_modify_user", userName, connectPassword);
            JSONObject param = new JSONObject();
            param.put("name", userName);
            param.put("passwd", password);
            param.put("level", "admin");
            param.put("description", nickName);
            params.put("param", param);
            params.put("level", "Administrator");// 权限级别
            String data = params.toString();
            Log.e(TAG, "function=octModifyAdminPassword: method=account_modify_user, name=" + userName);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Payload is user_name=admin;user_pwd=<password>; with sendType 21 and packet type 4. The log
     * leaves out the payload.
     */
    private static boolean streamModifyAdminPassword(int index, String password) {
        String data = String.format(Locale.CHINA, "user_name=%s;user_pwd=%s;",
                "admin", password);
        boolean res = sovSendData(index, 21, 0,
                (byte) 4, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamModifyAdminPassword: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * Direct counterpart: authenticates with connectUsername and connectPassword and sends the
     * same admin payload with sendType 21 and packet type 4.
     */
    private static boolean streamModifyAdminPasswordDirect(String ystNo,
                                                           String connectUsername, String connectPassword, String password) {
        String data = String.format(Locale.CHINA, "user_name=%s;user_pwd=%s;",
                "admin", password);
        boolean res = sovDirectSendData(ystNo, connectUsername, connectPassword,
                21, 0,
                (byte) 4, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamModifyAdminPasswordDirect: res=" + res
                + ";ystNo=" + ystNo + ";connectUsername="
                + connectUsername);
        return res;
    }

    // 获取SD卡信息
    public static boolean getSDCardInfo(int index, int protocolType,
                                        String userName, String password, String ystNo) {
        // Straight dispatch that returns the chosen helper's result; unknown protocols return
        // false.
        switch (protocolType) {
            case 0x0:
                return cloudGetSDCardInfo(index);

            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    return streamGetSDCardInfo(index);
                } else {
                    return streamGetSDCardInfoDirect(ystNo, userName, password);
                }
            case 0x3:
                return octGetSDCardInfo(index, userName, password);
            default:
                break;
        }

        return false;
    }

    /**
     * The cloud storage commands share is_extend true and count 3: type 1 reads info, 2 or 7 sets
     * the record mode, 6 formats.
     */
    private static boolean cloudGetSDCardInfo(int index) {
        boolean res = sendString(index, (byte) 81, true, 3,
                1, null);
        Log.e(TAG, "function=cloudGetSDCardInfo: index=" + index + ", res="
                + res);
        return res;
    }

    /**
     * storage_get_info is sent with an empty param and no channelid.
     */
    private static boolean octGetSDCardInfo(int index, String userName,
                                            String password) {
        try {
            JSONObject params = getOctBaseData(
                    "storage_get_info", userName, password);
            params.put("param", new JSONObject());
            String dataJson = params.toString();
            Log.e(TAG, "function=octGetSDCardInfo: method=storage_get_info, dataJson="
                    + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The stream storage commands share sendType 6: packet 1 info, 5 format, 6 record mode, 7
     * record mode with chFrameSec.
     */
    private static boolean streamGetSDCardInfo(int index) {
        boolean res = sovSendData(index,
                6, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamGetSDCardInfo: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * Direct counterpart with sendType 6 and packet type 1.
     */
    private static boolean streamGetSDCardInfoDirect(String ystNo,
                                                     String username, String password) {
        boolean res = sovDirectSendData(ystNo, username, password,
                6, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamGetSDCardInfoDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 设置SD卡录像方式
     *
     * @param recordMode , 录像模式: 0=停止, 1=定时, 2=报警录像, 3=循环录像
     */
    public static boolean setSDCardRecordMode(int index, int protocolType,
                                              int recordMode, boolean isSupportChFrame, int chFrameTime,
                                              RecordInfo recordInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // Cloud passes the flags through, and oct rewrites the first record_params entry. The
        // stream path has its own rules, set out in the branches below.
        switch (protocolType) {
            case 0x0:
                res = cloudSetSDCardRecordMode(index, recordMode,
                        isSupportChFrame, chFrameTime);
                break;
            case 0x1:
                // When chFrame is supported, only mode 3 sends anything: mode 3 with chFrameTime
                // 10 sends nRecordType=3;chFrameSec=10; through packet type 7. Modes 0, 1 and 2
                // leave the result false and send nothing.
                if (isSupportChFrame) {// 支持
                    if (recordMode == 3) {
                        if (TextUtils.isEmpty(ystNo)) {
                            res = streamSetChFrameTime(index,
                                    String.format(Locale.CHINA,
                                            "nRecordType=%d;chFrameSec=%d;",
                                            recordMode, chFrameTime));
                        } else {
                            res = streamSetChFrameTimeDirect(ystNo, userName,
                                    password, String
                                            .format(Locale.CHINA,
                                                    "nRecordType=%d;chFrameSec=%d;",
                                                    recordMode, chFrameTime));
                        }
                    }
                } else {
                    // Without chFrame support, mode 3 always sends chFrameSec 4 whatever
                    // chFrameTime is, and other modes send a bare nRecordType, for example
                    // nRecordType=2. Both go through packet type 6.
                    String data = null;
                    if (recordMode == 3) {
                        data = String.format(Locale.CHINA,
                                "nRecordType=%d;chFrameSec=%d;", recordMode, 4);
                    } else {
                        data = String.format(Locale.CHINA, "nRecordType=%d",
                                recordMode);
                    }
                    if (TextUtils.isEmpty(ystNo)) {
                        res = streamSetSDCardRecordMode(index, data);
                    } else {
                        res = streamSetSDCardRecordModeDirect(ystNo, userName,
                                password, data);
                    }
                }
                break;
            case 0x3:
                // A null bean or result sends nothing. A non-null bean is sent even if the
                // conversion below failed partway.
                recordInfo = octConvertRecordModeData(recordInfo, recordMode,
                        chFrameTime);
                if (null != recordInfo) {
                    res = octSetSDCardRecordMode(index, recordInfo, userName,
                            password);
                }

                break;

            default:
                break;
        }
        return res;
    }

    /**
     * Mode 0 without chFrame support sends a fixed string that clears every recording flag, with
     * type 2. All other cases use type 7, and chFrameSec is added only when chFrameTime is 0 or
     * more. Mode 1 with -1 gives storageMode=1;, and mode 3 with 8 gives
     * storageMode=3;chFrameSec=8;.
     */
    private static boolean cloudSetSDCardRecordMode(int index, int recordMode,
                                                    boolean isSupportChFrame, int chFrameTime) {

        if (recordMode == 0 && !isSupportChFrame)// 停止录像，同时清除其它录像参数
        {
            String data = "bRecEnable=0;RecFileLength=600;bRecDisconEnable=0;bRecTimingEnable=0;RecTimingStart=0;RecTimingStop=0;bRecAlarmEnable=0;";
            boolean res = sendString(index, (byte) 81, true,
                    3, 2, data);
            Log.e(TAG, "function=cloudSetSDCardRecordMode: index=" + index
                    + ", recordMode=" + recordMode + ", supportChFrame="
                    + isSupportChFrame + ", chFrameTime=" + chFrameTime
                    + ", res=" + res);
            return res;
        }
        boolean res = sendString(index, (byte) 81, true,
                3, 7,
                chFrameTime < 0 ? String.format("storageMode=%d;", recordMode)
                        : String.format("storageMode=%d;chFrameSec=%d;",
                        recordMode, chFrameTime));
        Log.e(TAG, "function=cloudSetSDCardRecordMode: index=" + index
                + ", recordMode=" + recordMode + ", supportChFrame="
                + isSupportChFrame + ", chFrameTime=" + chFrameTime
                + ", res=" + res);
        return res;
    }

    /**
     * record_get goes out with {"channelid": channel} as its param.
     */
    public static boolean octGetSDCardRecordMode(int index, int channel,
                                                 String userName, String password) {
        return octSimpleRequest("record_get", index, channel,
                userName, password);
    }

    /**
     * The whole record result is serialized as the param. A null recordInfo is caught and returns
     * false.
     */
    private static boolean octSetSDCardRecordMode(int index,
                                                  RecordInfo recordInfo, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("record_set",
                    userName, password);
            JSONObject param = JSONObject.parseObject(JSON
                    .toJSONString(recordInfo.getResult()));
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octSetSDCardRecordMode: method=record_set, dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Works only on the first record_params entry. It clears all three record flags, sets one of
     * them for mode 1, 2 or 3, and writes extract_sec for every mode. Mode 2 with 5 gives normal
     * false, alarm true, extract false and extract_sec 5, while mode 0 leaves all three false. An
     * empty list is caught before any change, and the unchanged bean is returned and still sent.
     */
    public static RecordInfo octConvertRecordModeData(RecordInfo recordInfo, int recordMode, int chFrameTime) {
        if (null != recordInfo && null != recordInfo.getResult()) {
            try {
                recordInfo.getResult().getRecord_params().get(0)
                        .setNormal_record(false);
                recordInfo.getResult().getRecord_params().get(0)
                        .setAlarm_record(false);
                recordInfo.getResult().getRecord_params().get(0)
                        .setExtract_record(false);
                if (recordMode == 1) {
                    recordInfo.getResult().getRecord_params().get(0)
                            .setNormal_record(true);
                } else if (recordMode == 2) {
                    recordInfo.getResult().getRecord_params().get(0)
                            .setAlarm_record(true);
                } else if (recordMode == 3) {
                    recordInfo.getResult().getRecord_params().get(0)
                            .setExtract_record(true);
                }
                recordInfo.getResult().getRecord_params().get(0)
                        .setExtract_sec(chFrameTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "function=octConvertRecordModeData: result="
                    + JSON.toJSONString(recordInfo) + ", recordMode="
                    + recordMode + ", chFrameTime=" + chFrameTime);
        }
        return recordInfo;
    }

    /**
     * Stream record mode: sendType 6, packet type 6; the payload is not logged.
     */
    private static boolean streamSetSDCardRecordMode(int index, String data) {
        boolean res = sovSendData(index, 6,
                0, (byte) 6, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetSDCardRecordMode: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * Direct counterpart with sendType 6 and packet type 6.
     */
    private static boolean streamSetSDCardRecordModeDirect(String ystNo,
                                                           String username, String password, String data) {
        boolean res = sovDirectSendData(ystNo, username, password,
                6, 0,
                (byte) 6,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetSDCardRecordModeDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * Used only when chFrame is supported and the mode is 3: sendType 6, packet type 7.
     */
    private static boolean streamSetChFrameTime(int index, String data) {
        boolean res = sovSendData(index, 6,
                0, (byte) 7,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetChFrameTime: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * Direct counterpart with sendType 6 and packet type 7; its log uses the non-direct method's
     * name.
     */
    private static boolean streamSetChFrameTimeDirect(String ystNo,
                                                      String username, String password, String data) {
        boolean res = sovDirectSendData(
                ystNo,
                username,
                password,
                6,
                0,
                (byte) 7,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetChFrameTime: res=" + res + ";ystNo="
                + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 格式化SD卡
     */
    public static boolean formatSDCard(int index, int protocolType,
                                       SDCardInfo sdCardInfo, String userName, String password, String ystNo) {
        // Straight dispatch. The oct path needs sdCardInfo; the other paths ignore it.
        switch (protocolType) {
            case 0x0:
                return cloudFormatSDCard(index);
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    return streamFormatSDCard(index);
                } else {
                    return streamFormatSDCardDirect(ystNo, userName, password);
                }
            case 0x3:
                return octFormatSDCard(index, sdCardInfo, userName, password);
            default:
                break;
        }
        return false;
    }

    /**
     * Format uses type 6 under the shared cloud storage count 3, with a null body.
     */
    private static boolean cloudFormatSDCard(int index) {
        boolean res = sendString(index, (byte) 81, true, 3,
                6, null);
        Log.e(TAG, "function=cloudFormatSDCard: index=" + index + ", res="
                + res);
        return res;
    }

    /**
     * Always formats the first disk in sdCardInfo, with partionNum 0. A null bean, a null result
     * or an empty disk list throws inside the try, so nothing is sent and the result is false.
     */
    private static boolean octFormatSDCard(int index, SDCardInfo sdCardInfo,
                                            String userName, String password) {
        try {
            JSONObject params = getOctBaseData("storage_format",
                    userName, password);
            JSONObject param = new JSONObject();
            param.put("diskNum", sdCardInfo.getResult().getDisk().get(0).getDiskNum());
            param.put("diskName", sdCardInfo.getResult().getDisk().get(0).getDevName());
            param.put("partionNum", 0);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octFormatSDCard: method=storage_format, dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The progress query carries the same disk fields as the format request, so both must be given
     * the same sdCardInfo.
     */
    public static boolean octGetFormatSDCardProgress(int index,
                                                     SDCardInfo sdCardInfo, String userName, String password) {
        try {
            JSONObject params = getOctBaseData(
                    "storage_format_get_progress", userName,
                    password);
            JSONObject param = new JSONObject();
            param.put("diskNum", sdCardInfo.getResult().getDisk().get(0).getDiskNum());
            param.put("diskName", sdCardInfo.getResult().getDisk().get(0).getDevName());
            param.put("partionNum", 0);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octGetFormatSDCardProgress: method=storage_format_get_progress"
                    + ", dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean streamFormatSDCard(int index) {
        boolean res = sovSendData(index, 6,
                0, (byte) 5, null,
                0);
        Log.e(TAG, "function=streamFormatSDCard: res=" + res + ";window="
                + index);
        return res;
    }

    private static boolean streamFormatSDCardDirect(String ystNo,
                                                    String username, String password) {
        boolean res = sovDirectSendData(ystNo, username, password,
                6, 0,
                (byte) 5, null, 0);
        Log.e(TAG, "function=streamFormatSDCardDirect: res=" + res + ";ystNo="
                + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 取消在线升级
     */
    public static boolean cloudCancelUpdate(int index) {
        // The cloud update steps are all sendSuperBytes calls with len 1 and type 1 to 6: 1 start,
        // 2 cancel, 3 download finished, 4 download progress, 5 start write, 6 write progress.
        // Nothing here enforces their order; the caller sequences them.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 2, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudCancelUpdate: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * 开始在线升级
     */
    public static boolean cloudStartUpdate(int index) {
        // Unlike the other update steps, this one passes null instead of an empty array for the
        // payload.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 1, 0, 0, 0, null, 0);
        Log.e(TAG, "function=cloudStartUpdate: res=" + res + ";window=" + index);
        return res;
    }

    /**
     * 获取下载升级程序的进度
     */
    public static boolean cloudGetDownloadProgramProgress(int index) {
        // Type 4 of the cloud update group.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 4, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudGetDownloadProgramProgress: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 结束在线升级，即程序已经下载完毕
     */
    public static boolean cloudDownloadProgramFinish(int index) {
        // Type 3 of the cloud update group.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 3, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudDownloadProgramFinish: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 开始写程序到FLASH，即写进设备
     */
    public static boolean cloudStartWriteProgram(int index) {
        // Type 5 of the cloud update group.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 5, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudStartWriteProgram: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * 获取写程序到FLASH的进度
     */
    public static boolean cloudGetWriteProgramProgress(int index) {
        // Type 6 of the cloud update group.
        boolean res = sendSuperBytes(index, (byte) 81, true,
                1, 6, 0, 0, 0, new byte[0], 0);
        Log.e(TAG, "function=cloudGetWriteProgramProgress: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 检查在线升级
     */
    public static boolean octCheckUpdate(int index, String userName, String password) {
        // All four param fields are fixed values. The send uses octRemoteConfigHasTimeout with 2,
        // where the plain octRemoteConfig passes 1 in the same argument position.
        try {
            JSONObject params = getOctBaseData("dev_update_check",
                    userName, password);
            JSONObject param = new JSONObject();
            param.put("method", "http");
            param.put("url", "wt");
            param.put("port", "1001");
            param.put("type", "sctrl");
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octCheckUpdate: method=dev_update_check, dataJson="
                    + dataJson);
            octRemoteConfigHasTimeout(index, dataJson, 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 开始在线升级
     */
    public static boolean octStartUpdate(int index, String userName,
                                         String password) {
        // Same fixed method, url and port as octCheckUpdate but without "type", and also sent with
        // timeout 2.
        try {
            JSONObject params = getOctBaseData("dev_update",
                    userName, password);
            JSONObject param = new JSONObject();
            param.put("method", "http");
            param.put("url", "wt");
            param.put("port", "1001");
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octStartUpdate: method=dev_update, dataJson=" + dataJson);
            octRemoteConfigHasTimeout(index, dataJson, 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取在线升级进度
     */
    public static boolean octGetUpdateProgress(int index, String userName,
                                               String password) {
        // The progress query keeps "type" set to sctrl, the same value the check sends, and uses
        // the default octRemoteConfig.
        try {
            JSONObject params = getOctBaseData(
                    "dev_update_get_progress", userName, password);
            JSONObject param = new JSONObject();
            param.put("type", "sctrl");
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octCheckUpdate: method=dev_update_get_progress, dataJson="
                    + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 向设备发送升级请求
     */
    public static boolean streamRequestUpdate(int index) {
        // The stream update steps share sendType 5: packet 1 request, 2 start download, 3 cancel
        // download, 4 download progress, 5 request write, 6 start write. The cancel step has no
        // direct variant.
        boolean res = sovSendData(index, 5, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamRequestUpdate: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * 向设备发送升级请求
     */
    public static boolean streamRequestUpdateDirect(String ystNo,
                                                    String username, String password) {
        // Direct counterpart with sendType 5 and packet type 1.
        boolean res = sovDirectSendData(ystNo, username, password,
                5, 0,
                (byte) 1, null, 0);
        Log.e(TAG, "function=streamRequestUpdateDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 通知设备开始下载升级程序
     */
    public static boolean streamStartDownloadProgram(int index) {
        // sendType 5, packet type 2.
        boolean res = sovSendData(index, 5, 0,
                (byte) 2, null, 0);
        Log.e(TAG, "function=streamStartDownloadProgram: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 通知设备开始下载升级程序
     */
    public static boolean streamStartDownloadProgramDirect(String ystNo,
                                                           String username, String password) {
        // Direct counterpart with sendType 5 and packet type 2.
        boolean res = sovDirectSendData(ystNo, username, password,
                5, 0,
                (byte) 2, null, 0);
        Log.e(TAG, "function=streamStartDownloadProgramDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 通知设备取消下载升级程序
     */
    public static boolean streamCancelDownloadProgram(int index) {
        // sendType 5, packet type 3.
        boolean res = sovSendData(index, 5, 0,
                (byte) 3, null, 0);
        Log.e(TAG, "function=streamCancelDownloadProgram: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 获取下载升级程序的进度
     */
    public static boolean streamGetDownloadProgramProgress(int index) {
        // sendType 5, packet type 4.
        boolean res = sovSendData(index, 5, 0,
                (byte) 4, null, 0);
        Log.e(TAG, "function=streamGetDownloadProgramProgress: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 获取下载升级程序的进度
     */
    public static boolean streamGetDownloadProgramProgressDirect(String ystNo,
                                                                 String username, String password) {
        // Direct counterpart with sendType 5 and packet type 4.
        boolean res = sovDirectSendData(ystNo, username, password,
                5, 0,
                (byte) 4, null, 0);
        Log.e(TAG, "function=streamGetDownloadProgramProgressDirect: res="
                + res + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 向设备发送写程序请求
     */
    public static boolean streamRequestWriteProgram(int index) {
        // sendType 5, packet type 5.
        boolean res = sovSendData(index, 5, 0,
                (byte) 5, null, 0);
        Log.e(TAG, "function=streamRequestWriteProgram: res=" + res
                + ";window=" + index);
        return res;
    }

    /**
     * 向设备发送写程序请求
     */
    public static boolean streamRequestWriteProgramDirect(String ystNo,
                                                          String username, String password) {
        // Direct counterpart with sendType 5 and packet type 5.
        boolean res = sovDirectSendData(ystNo, username, password,
                5, 0,
                (byte) 5, null, 0);
        Log.e(TAG, "function=streamRequestWriteProgramDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    /**
     * 向设备发送在线升级
     */
    public static boolean streamNotifyDeviceUpdate(String ystNo) {
        // A separate native entry point keyed only by ystNo, with no credentials. It is called
        // outside the wrappers, so an exception is not caught here.
        boolean res = Jni.sovDeviceUpgrade(ystNo);
        Log.e(TAG, "function=streamNotifyDeviceUpdate: res=" + res + ";ystNo="
                + ystNo);
        return res;
    }

    /**
     * 通知设备开始升级程序
     */
    public static boolean streamStartWriteProgram(int index) {
        // sendType 5, packet type 6.
        boolean res = sovSendData(index, 5, 0,
                (byte) 6, null, 0);
        Log.e(TAG, "function=streamStartWriteProgram: res=" + res + ";window="
                + index);
        return res;
    }

    /**
     * 通知设备开始升级程序
     */
    public static boolean streamStartWriteProgramDirect(String ystNo,
                                                        String username, String password) {
        // Direct counterpart with sendType 5 and packet type 6.
        boolean res = sovDirectSendData(ystNo, username, password,
                5, 0,
                (byte) 6, null, 0);
        Log.e(TAG, "function=streamStartWriteProgramDirect: res=" + res
                + ";ystNo=" + ystNo + ";username=" + username);
        return res;
    }

    public static boolean getAlarmLight(int index, int channel, int protocolType, String userName, String password) {
        // res starts true, so the oct branch reports true regardless of what octGetAlarmLight
        // returns. Only the default case gives false. The stream branch always uses the window
        // index, because this method takes no ystNo.
        boolean res = true;
        switch (protocolType) {
            case 0x0:
                res = cloudGetAlarmLight(index);
                break;
            case 0x1:
                res = streamGetAlarmInfo(index);

                break;
            case 0x3:
                octGetAlarmLight(index, channel, userName, password);
                break;
            default:
                res = false;
                break;
        }
        return res;
    }

    private static boolean cloudGetAlarmLight(int index) {
        // Cloud alarm-light read: count 7 with type 4 and a null body.
        boolean res = sendString(index, (byte) 81, true, 7,
                4, null);
        Log.e(TAG, "function=cloudGetAlarmLight: res=" + res + ";window=" + index);
        return res;
    }

    /**
     * Sends alarmlight_balarming with {"channelid": channel}.
     */
    public static boolean octGetAlarmLight(int index, int channel, String userName, String password) {
        return octSimpleRequest("alarmlight_balarming", index, channel, userName, password);
    }

    public static boolean setAlarmLight(int index, int protocolType, boolean lightEnable, String userName, String password) {
        // Same pattern as getAlarmLight: the oct branch's own result is not used, so protocol 3
        // always reports true.
        boolean res = true;
        switch (protocolType) {
            case 0x0:
                res = cloudSetAlarmLight(index, lightEnable);
                break;
            case 0x1:
                res = streamSetAlarmLight(index, lightEnable);
                break;
            case 0x3:
                octSetAlarmLight(index, lightEnable, userName, password);
                break;
            default:
                res = false;
                break;
        }
        return res;
    }

    private static boolean cloudSetAlarmLight(int index, boolean lightEnable) {
        // The payload alarmLightStatus=1; or =0; goes out with the shared cloud alarm triple.
        String data = String.format("alarmLightStatus=%d;", lightEnable ? 1 : 0);
        boolean res = sendString(index, (byte) 81, true, 7,
                2, data);
        Log.e(TAG, "function=cloudSetAlarmLight: res=" + res + ";window=" + index + ";enable:" + lightEnable + ";data:" + data);
        return res;
    }

    /**
     * bOpen carries the switch state. No channel id is sent.
     */
    public static boolean octSetAlarmLight(int index, boolean lightEnable, String userName, String password) {
        try {
            JSONObject params = getOctBaseData("manual_set_alarmlight", userName, password);
            JSONObject param = new JSONObject();
            param.put("bOpen", lightEnable);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG, "function=octSetAlarmLight: method=manual_set_alarmlight, dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stream alarm light: sendType 8, packet type 15.
     */
    private static boolean streamSetAlarmLight(int index, boolean lightEnable) {
        String data = String.format(Locale.CHINA, "alarmLightStatus=%d;", lightEnable ? 1 : 0);
        boolean res = sovSendData(index, 8, 0,
                (byte) 15, data.getBytes(),
                data.length());
        Log.e(TAG, "function=streamSetAlarmLight: res=" + res + ";window="
                + index + ";data=" + data);
        return res;
    }

    /**
     * 设置视频翻转
     *
     * @param inversion ,
     *                  true=翻转, false=取消翻转
     */
    public static boolean setVideoDirection(int index, int nameType, int protocolType, boolean inversion, int videoEffectFlag, OctOtherSetInfo octOtherSetInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // On the oct path, one inversion flag sets both bEnableMI and bEnableST. getResult() is
        // not null-checked here, so a bean without a result throws out of this method.
        switch (protocolType) {
            case 0x0:
                res = cloudSetVideoDirection(index, inversion, videoEffectFlag);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetVideoDirection(index, inversion, videoEffectFlag);
                } else {
                    res = streamSetVideoDirectionDirect(ystNo, userName, password, inversion, videoEffectFlag);
                }
                break;
            case 0x3:
                if (null != octOtherSetInfo) {
                    octOtherSetInfo.getResult().setBEnableMI(inversion);
                    octOtherSetInfo.getResult().setBEnableST(inversion);
                    res = octSetImageParam(index, nameType, octOtherSetInfo, userName, password);
                }
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * 获取视频翻转
     */
    public static int cloudGetVideoDirectionByFlag(int nEffectFlag) {
        // Isolates bit 4: a flag of 6 gives 4, and a flag of 3 gives 0. getVideoDirection computes
        // the same value.
        int temp = nEffectFlag & 4;
        int result = temp == 0 ? 0 : 4;
        MyLog.e(TAG, "cloudGetVideoDirectionByFlag=" + result);
        return result;
    }

    /**
     * 获取视频翻转
     */
    public static boolean cloudGetVideoDirection(int index) {
        // The cloud image commands share is_extend true and count 8: type 5 reads, type 4 writes
        // effect_flag, type 2 sets other image keys.
        boolean res = sendString(index, (byte) 81, true,
                8, 5, "");
        Log.e(TAG, "function=cloudGetVideoDirection: index=" + index + ", sendRes="
                + res);
        return res;
    }

    /**
     * Sets or clears only bit 4: flag 2 with inversion true sends 6, and flag 6 with inversion
     * false sends 2. The same string goes to Jni.rotateVideo and then to sendString. Both calls
     * always run, and the method returns true only if both succeeded. rotateVideo is called
     * without a catch.
     */
    private static boolean cloudSetVideoDirection(int index, boolean inversion,
                                                  int nEffectFlag) {
        Log.i("YBLLLDATA", "   index   " + index + "   inversion   " + inversion + "   effect   " + nEffectFlag);
        int temp = inversion ? (nEffectFlag | 4) : (nEffectFlag & ~4);
        boolean res = Jni.rotateVideo(index, (byte) 81,
                String.format("effect_flag=%d;", temp));
        boolean res2 = sendString(index, (byte) 81, true, 8,
                4,
                String.format("effect_flag=%d;", temp));
        Log.e(TAG, "function=cloudSetVideoDirection: index=" + index
                + ", inversion=" + inversion + ", effectFlag=" + nEffectFlag
                + ", send=" + temp + ", rotateRes=" + res + ", sendRes=" + res2);
        return res && res2;
    }

    /**
     * 设置画面镜像
     *
     * @param mirror, true=镜像
     */
    public static boolean cloudSetVideoMirror(int index, boolean mirror, int nEffectFlag) {
        // Sets or clears only bit 2: flag 4 with mirror true sends 6, and flag 6 with mirror false
        // sends 4. Both calls run, and the method reports true only if both succeeded.
        int temp = mirror ? (nEffectFlag | 2) : (nEffectFlag & ~2);
        boolean res = Jni.rotateVideo(index, (byte) 81,
                String.format("effect_flag=%d;", temp));
        boolean res2 = sendString(index, (byte) 81, true, 8,
                4,
                String.format("effect_flag=%d;", temp));
        Log.e(TAG, "function=cloudSetVideoMirror: index=" + index
                + ", inversion=" + mirror + ", effectFlag=" + nEffectFlag
                + ", send=" + temp + ", rotateRes=" + res + ", sendRes=" + res2);
        return res && res2;
    }

    public static boolean streamSetVideoDirection(int index, boolean inversion, int nVideoEffFlag) {
        // On the stream path, bits 4 and 2 move together: flag 1 with inversion true sends 7, and
        // flag 7 with inversion false sends 1. The cloud path changes bit 4 alone.
        int temp = inversion ? (nVideoEffFlag | 4 | 2) : (nVideoEffFlag & ~4 & ~2);
        String data = String.format("nEffectFlag=%d", temp);
        boolean res = sovSendData(index, 8, 0,
                (byte) 12,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetVideoDirection: res=" + res
                + ";window=" + index + ";inversion:" + inversion
                + ";effectFlag:" + nVideoEffFlag + ";send:" + temp
                + ";data:" + data);
        return res;
    }

    /**
     * Same flag arithmetic as streamSetVideoDirection, sent by ystNo with sendType 8 and packet
     * type 12.
     */
    private static boolean streamSetVideoDirectionDirect(String ystNo,
                                                         String username, String password,
                                                         boolean inversion, int nVideoEffFlag) {
        int temp = inversion ? (nVideoEffFlag | 4 | 2) : (nVideoEffFlag & ~4 & ~2);
        String data = String.format("nEffectFlag=%d", temp);
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 12,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetVideoDirectionDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";inversion:" + inversion + ";effectFlag:"
                + nVideoEffFlag + ";send:" + temp + ";data:" + data);
        return res;
    }

    /**
     * Here the mirror choice is written to bit 4, inverted: mirror true clears it and false sets
     * it. Flag 6 with mirror true sends 2, and flag 0 with mirror false sends 4. Bit 2 is left
     * unchanged.
     */
    public static boolean streamSetVideoMirror(int index, boolean mirror, int nVideoEffFlag) {
        int temp = mirror ? (nVideoEffFlag & ~4) : (nVideoEffFlag | 4);
        String data = String.format("nEffectFlag=%d", temp);
        boolean res = sovSendData(index, 8, 0,
                (byte) 12,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetVideoMirror: res=" + res + ";window="
                + index + ";inversion:" + mirror + ";effectFlag:"
                + nVideoEffFlag + ";send:" + temp + ";data:" + data);
        return res;
    }

    /**
     * Same bit-4 mapping as streamSetVideoMirror, sent by ystNo with sendType 8 and packet type
     * 12.
     */
    private static boolean streamSetVideoMirrorDirect(String ystNo,
                                                      String username, String password,
                                                      boolean mirror, int nVideoEffFlag) {
        int temp = mirror ? (nVideoEffFlag & ~4) : (nVideoEffFlag | 4);
        String data = String.format("nEffectFlag=%d", temp);
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 12,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetVideoMirrorDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";inversion:" + mirror + ";effectFlag:"
                + nVideoEffFlag + ";send:" + temp + ";data:" + data);
        return res;
    }

    /**
     * 设置全彩模式
     */
    public static boolean setNightFullColor(int index, int nameType, int protocolType, boolean enable, OctDayNightCut octDayNightCut, String userName, String password) {
        boolean res = false;
        // The stream branch always uses the window index. On the oct path, enable picks light mode
        // AutoWhite and disable picks AutoIR, and then the whole day/night-cut bean is sent.
        // getResult() is not null-checked.
        switch (protocolType) {
            case 0x0:
                res = cloudSetNightFullColor(index, enable);
                break;
            case 0x1:

                res = streamSetNightFullColor(index, enable);
                break;
            case 0x3:
                if (null != octDayNightCut) {
                    if (enable) {
                        octDayNightCut.getResult().setLightMode("AutoWhite");
                    } else {
                        octDayNightCut.getResult().setLightMode("AutoIR");
                    }
                    res = octSetDayNightCut(index, nameType, octDayNightCut, userName, password);
                }
                break;
            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetNightFullColor(int index, boolean enable) {
        // Cloud full colour: count 8, type 2, bRedWhiteCtrlEnabled=1; or =0;.
        String data = String.format("bRedWhiteCtrlEnabled=%d;", enable ? 1 : 0);
        boolean res = sendString(index, (byte) 81, true, 8,
                2, data);
        Log.e(TAG, "function=cloudSetNightFullColor: res=" + res + ";window="
                + index + ";data:" + data);
        return res;
    }

    /**
     * Stream full colour: sendType 8, packet type 14.
     */
    private static boolean streamSetNightFullColor(int index, boolean enable) {
        String data = String.format("bRedWhiteCtrlEnabled=%d;", enable ? 1 : 0);
        boolean res = sovSendData(index, 8, 0,
                (byte) 14,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetNightFullColor: res=" + res
                + ";window=" + index + ";enable:" + enable + ";data:" + data);
        return res;
    }

    /**
     * Same payload and codes as streamSetNightFullColor, addressed by ystNo.
     */
    private static boolean streamSetNightFullColorDirect(String ystNo,
                                                         String username, String password, boolean enable) {
        String data = String.format("bRedWhiteCtrlEnabled=%d;", enable ? 1 : 0);
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 14,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetNightFullColorDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";enable:" + enable + ";data:" + data);
        return res;
    }

    /**
     * 设置日夜模式
     */
    public static boolean setDayNightMode(int index, int nameType, int protocolType,
                                          int mode, OctOtherSetInfo octOtherSetInfo, String userName, String password) {
        boolean res = false;
        // Protocol 1 sends nothing and returns false. On the oct path modes 0, 1 and 2 map to the
        // strings auto, alwaysDay and alwaysNight. Any other mode keeps the existing daynightMode,
        // and the image bean is still sent. The cloud path writes the mode number as given.
        switch (protocolType) {
            case 0x0:
                res = cloudSetDayNightMode(index, mode);
                break;
            case 0x1:

                break;
            case 0x3:
                if (null != octOtherSetInfo) {
                    if (mode == 0) {
                        octOtherSetInfo.getResult().setDaynightMode("auto");
                    } else if (mode == 1) {
                        octOtherSetInfo.getResult().setDaynightMode("alwaysDay");
                    } else if (mode == 2) {
                        octOtherSetInfo.getResult().setDaynightMode("alwaysNight");
                    }

                    res = octSetImageParam(index, nameType, octOtherSetInfo, userName, password);
                }
                break;
            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetDayNightMode(int index, int mode) {
        // Cloud day/night mode uses count 8 and type 2, the same as full colour.
        String data = String.format("daynightMode=%d;", mode);
        boolean res = sendString(index, (byte) 81, true, 8,
                2, data);
        Log.e(TAG, "function=cloudSetDayNightMode: res=" + res + ";window="
                + index + ";data:" + data);
        return res;
    }

    /**
     * 控制LED灯状态
     */
    public static boolean setLedState(int index, int protocolType, int state, String userName, String password) {
        boolean res = false;
        // Protocol 1 sends nothing and returns false. The state integer is passed through
        // unchanged to both the cloud and oct paths.
        switch (protocolType) {
            case 0x0:
                res = cloudSetLedState(index, state);
                break;
            case 0x1:

                break;
            case 0x3:
                res = octSetLEDState(index, state, userName, password);
                break;
            default:
                break;
        }
        return res;
    }

    private static boolean cloudSetLedState(int index, int state) {
        // The body LedControl=<state> has no trailing semicolon and uses the shared count 0, type
        // 3 cloud settings shape.
        String data = String.format("LedControl=%d", state);
        boolean res = sendString(index, (byte) 81, false, 0,
                3, data);
        Log.e(TAG, "function=cloudSetLedState: res=" + res + ";window=" + index
                + ";data:" + data);
        return res;
    }

    public static boolean setDistortionCorrection(int index, int nameType, int protocolType, boolean enable, OctOtherSetInfo octOtherSetInfo, String userName, String password, String ystNo) {
        boolean res = false;
        // The oct path sets bDistortionCorrection and resends the full image bean through
        // octSetImageParam. getResult() is not null-checked there.
        switch (protocolType) {
            case 0x0:
                res = cloudSetDistortionCorrection(index, enable);
                break;
            case 0x1:
                if (TextUtils.isEmpty(ystNo)) {
                    res = streamSetDistortionCorrection(index, enable);
                } else {
                    res = streamSetDistortionCorrectionDirect(ystNo, userName, password, enable);
                }
                break;
            case 0x3:
                if (null != octOtherSetInfo) {
                    octOtherSetInfo.getResult().setBDistortionCorrection(enable);
                    res = octSetImageParam(index, nameType, octOtherSetInfo, userName, password);
                }
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * 获取畸变校正
     */
    public static boolean cloudGetDistortionCorrection(int index) {
        // Cloud distortion correction uses count 23: type 1 reads and type 2 writes.
        boolean res = sendString(index, (byte) 81, true, 23,
                1, "");
        Log.e(TAG, "function=cloudGetDistortionCorrection: res=" + res + ";window=" + index);
        return res;
    }

    private static boolean cloudSetDistortionCorrection(int index,
                                                        boolean enable) {
        // The body is bLDCEnable=1; or =0;.
        String data = String.format("bLDCEnable=%d;", enable ? 1 : 0);
        boolean res = sendString(index, (byte) 81, true, 23,
                2, data);
        Log.e(TAG, "function=cloudSetDistortionCorrection: res=" + res
                + ";window=" + index + ";enable:" + enable + ";data:" + data);
        return res;
    }

    /**
     * Stream distortion correction: sendType 8, packet type 13.
     */
    private static boolean streamSetDistortionCorrection(int index,
                                                         boolean enable) {
        String data = String.format("bLDCEnable=%d;", enable ? 1 : 0);
        boolean res = sovSendData(index, 8, 0,
                (byte) 13,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetDistortionCorrection: res=" + res
                + ";window=" + index + ";enable:" + enable + ";data:" + data);
        return res;
    }

    /**
     * Same payload, sent by ystNo with sendType 8 and packet type 13.
     */
    private static boolean streamSetDistortionCorrectionDirect(String ystNo,
                                                               String username, String password, boolean enable) {
        String data = String.format("bLDCEnable=%d;", enable ? 1 : 0);
        boolean res = sovDirectSendData(ystNo, username, password,
                8, 0,
                (byte) 13,
                data.getBytes(), data.length());
        Log.e(TAG, "function=streamSetDistortionCorrectionDirect: res=" + res
                + ";ystNo=" + ystNo + ";username:" + username
                + ";enable:" + enable + ";data:" + data);
        return res;
    }

    /************************************************* oct ***************************************************************************************************/
    /**
     * 获取报警支持的能力
     */
    public static boolean octGetSupportAlarm(int index, int channel,
                                             String userName, String password) {
        // Each oct getter in this block is a one-line octSimpleRequest call with {"channelid":
        // channel} as its param; only the method string changes.
        return octSimpleRequest("ivp_support_get", index, channel, userName, password);
    }

    /**
     * 获取移动侦测参数
     */
    public static boolean octGetMotionDetect(int index, int channel,
                                             String userName, String password) {
        // Reads the motion-detect bean that the alarm-time, push, sound, enable and sensitivity
        // setters later modify and resend in full.
        return octSimpleRequest("mdetect_get_param", index, channel, userName, password);
    }

    /**
     * 设置移动侦测
     */
    public static boolean octSetMotionDetect(int index, int channel,
                                             OctMotionDetect octMotionDetect, String userName, String password) {
        // Builds param as {"channelid": channel, "md": <result>}. Serializing and reparsing gives
        // a JSONObject copy, so later changes to the bean do not affect the request already built.
        try {
            JSONObject params = getOctBaseData("mdetect_set_param", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("md", JSONObject.parseObject(JSON.toJSONString(octMotionDetect.getResult())));
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetMotionDetect: method=mdetect_set_param, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 获取人体轨迹
     */
    public static boolean octGetMotionTrack(int index, int channel,
                                            String userName, String password) {
        // Reads the parameters that octSetMotionTrack writes back.
        return octSimpleRequest("get_move_track", index, channel, userName, password);
    }

    /**
     * 设置人体轨迹
     */
    private static boolean octSetMotionTrack(int index, int channel,
                                             OctMotionTrack octMotionTrack, boolean isSupportSmd, String userName, String password) {
        // Each boolean is sent as 1 or 0, and the two integers are sent as they are. smd_enable is
        // added only when isSupportSmd is true; otherwise the key is left out of the request.
        try {
            JSONObject params = getOctBaseData("set_move_track", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("track_enable", octMotionTrack.getResult().isTrack_enable() ? 1 : 0);
            param.put("track_sens", octMotionTrack.getResult().getTrack_sens());
            param.put("track_sec", octMotionTrack.getResult().getTrack_sec());
            param.put("btrack_record", octMotionTrack.getResult().isBtrack_record() ? 1 : 0);
            if (isSupportSmd) {
                param.put("smd_enable", octMotionTrack.getResult().isSmd_enable() ? 1 : 0);
            }
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetMotionTrack: method=set_move_track, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 获取区域入侵
     */
    public static boolean octGetInvade(int index, int channel, String userName, String password) {
        // Reads the intrusion settings later sent back by octSetInvade.
        return octSimpleRequest("ivp_rl_get_param", index, channel, userName, password);
    }

    /**
     * 设置区域入侵
     */
    public static boolean octSetInvade(int index, int channel,
                                       OctInvade octInvade, String userName, String password) {
        // The result's fields become the top level of param, and channelid overwrites any
        // channelid already in the bean. The request is sent with timeout 2.
        try {
            JSONObject params = getOctBaseData("ivp_rl_set_param", userName, password);
            JSONObject param = JSON.parseObject(JSON.toJSONString(octInvade
                    .getResult()));
            param.put("channelid", channel);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetInvade: method=ivp_rl_set_param, dataJson="
                            + dataJson);
            octRemoteConfigHasTimeout(index, dataJson, 2);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 获取区域遮挡
     */
    public static boolean octGetHide(int index, int channel, String userName,
                                     String password) {
        // Reads the settings later written by octSetHide.
        return octSimpleRequest("ivp_hide_get_param", index, channel, userName, password);
    }

    /**
     * 设置区域遮挡
     */
    public static boolean octSetHide(int index, int channel, String data,
                                     String userName, String password) {
        // data must be a JSON object string. channelid is added to it, or overwritten if present.
        // Malformed input is caught and returns false.
        try {
            JSONObject params = getOctBaseData("ivp_hide_set_param", userName, password);
            JSONObject param = JSONObject.parseObject(data);
            param.put("channelid", channel);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetHide: method=ivp_hide_set_param, dataJson="
                            + dataJson);
            octRemoteConfigHasTimeout(index, dataJson, 2);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 获取人脸识别
     */
    public static boolean octGetFaceRcg(int index, int channel, String userName, String password) {
        // Reads the settings later written by octSetFaceRcg.
        return octSimpleRequest("ivp_facercg_get_param", index, channel, userName, password);
    }

    /**
     * 设置人脸识别
     */
    public static boolean octSetFaceRcg(int index, int channel, String data,
                                        String userName, String password) {
        // Same pattern as octSetHide: parse data, stamp channelid, send with timeout 2.
        try {
            JSONObject params = getOctBaseData(
                    "ivp_facercg_set_param", userName, password);
            JSONObject param = JSONObject.parseObject(data);
            param.put("channelid", channel);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetFaceRcg: method=ivp_facercg_set_param, dataJson="
                            + dataJson);
            octRemoteConfigHasTimeout(index, dataJson, 2);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 获取音频能力
     */
    public static boolean octGetAudioAbility(int index, int channel,
                                             String userName, String password) {
        // Sends the method string as written, aduio_get_ability; the device must match that exact
        // string.
        return octSimpleRequest("aduio_get_ability", index, channel, userName, password);
    }

    /**
     * 获取AO参数
     */
    public static boolean octGetAO(int index, int channel,
                                   String userName, String password) {
        // Reads the AO parameters for the channel.
        return octSimpleRequest("ao_get_param", index, channel, userName, password);
    }

    /**
     * 获取AO参数
     */
    public static boolean octetAO(int index, int channel,
                                  String userName, String password) {
        // Sends exactly the same request as octGetAO.
        return octSimpleRequest("ao_get_param", index, channel, userName, password);
    }

    public static boolean ocGetDdcParams(int index, int channel, String userName, String password) {
        // Plain octSimpleRequest wrapper with the given channel.
        return octSimpleRequest("intelligence_ebike_detection_get_param", index, channel, userName, password);
    }

    /**
     * 获取报警音量
     */
    public static boolean octGetAlarmSoundVolume(int index, int channel,
                                                 String userName, String password) {
        // Reads the level that octSetAlarmSoundVolume writes.
        return octSimpleRequest("soundfile_level_get", index, channel, userName, password);
    }

    /**
     * 设置报警音量
     */
    public static boolean octSetAlarmSoundVolume(int index, int channel,
                                                 int volume, String userName, String password) {
        // volume is written as soundfile_level without a range check.
        try {
            JSONObject params = getOctBaseData("soundfile_level_set", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("soundfile_level", volume);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetAlarmSoundVolume: method=soundfile_level_set, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取报警声音
     */
    public static boolean octGetAlarmSound(int index, int channel,
                                           String userName, String password) {
        // bGetData false is added next to channelid in the param.
        try {
            JSONObject params = getOctBaseData("alarm_sound_get", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("bGetData", false);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octGetAlarmSound: method=alarm_sound_get, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 设置报警声音
     */
    public static boolean octSetAlarmSound(int index, int channel,
                                           String fileName, String base64Data, String userName, String password) {
        // file_type is always aac, and base64Data is embedded directly in the JSON. The log prints
        // the entire encoded file.
        try {
            JSONObject params = getOctBaseData("alarm_sound_set", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("file_name", fileName);
            param.put("file_type", "aac");
            param.put("file_data", base64Data);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octGetAlarmSound: method=alarm_sound_set, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);

            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自定义报警声音
     */
    public static void octSetAlarmSoundAssetFile(Context context, int index,
                                                 int channel, String fileName, String filePath, String userName, String password) {
        // If the asset cannot be read, encodeBase64AssetFile returns an empty string, and the
        // request is still sent with an empty file_data.
        String base64Data = encodeBase64AssetFile(context, filePath);
        octSetAlarmSound(index, channel, fileName, base64Data, userName, password);
    }

    /**
     * 设置自定义报警声音
     */
    public static void octSetAlarmSoundSDFile(int index, int channel,
                                              String fileName, String filePath, String userName, String password) {
        // Same as the asset variant, reading from a filesystem path instead; a read failure still
        // sends the request with an empty file_data.
        String base64Data = encodeBase64SDFile(filePath);
        octSetAlarmSound(index, channel, fileName, base64Data, userName, password);
    }

    /**
     * The buffer size comes from available(), and the asset is read with a single read call.
     * Base64.DEFAULT inserts line breaks into the output. Any exception returns an empty string.
     */
    public static String encodeBase64AssetFile(Context context, String name) {
        try {
            InputStream inputStream = context.getAssets().open(name);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            String base64Data = Base64.encodeToString(buffer, Base64.DEFAULT);
            MyLog.e(TAG, "encodeBase64AssetFile, filePath = " + name
                    + ", result = " + base64Data);
            return base64Data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The length is file.length() cast to int. Only IOException is caught, and it returns an empty
     * string.
     */
    public static String encodeBase64SDFile(String name) {
        try {
            File file = new File(name);
            FileInputStream fis = new FileInputStream(file);
            int length = (int) file.length();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            String base64Data = Base64.encodeToString(buffer, Base64.DEFAULT);
            MyLog.e(TAG, "encodeBase64SDFile, filePath = " + name
                    + ", result = " + base64Data);
            return base64Data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备时间
     */
    public static boolean octGetDeviceTime(int index, String userName, String password) {
        // dev_gtime is sent with an empty param and no channelid.
        try {
            JSONObject params = getOctBaseData("dev_gtime", userName, password);
            params.put("param", new JSONObject());
            String data = params.toString();
            Log.e(TAG, "function=octGetDeviceTime: method=dev_gtime, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置设备时间
     */
    private static boolean octSetDeviceTime(int index, String dataJson, String userName, String password) {
        // Shared by setTime, which sends the full time result with tminfo, and setTimeZone, which
        // sends the result without tminfo and with tz. dataJson becomes the param as is.
        try {
            JSONObject params = getOctBaseData("dev_stime", userName, password);
            params.put("param", JSONObject.parseObject(dataJson));
            String data = params.toString();
            Log.e(TAG, "function=octSetDeviceTime: method=dev_stime, dataJson=" + data);
            octRemoteConfig(index, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取隐私遮盖
     */
    public static boolean octGetPrivacyMask(int index, int channel,
                                            String userName, String password) {
        // Reads the privacy mask settings for the channel.
        return octSimpleRequest("privacy_hide_get_param", index, channel, userName, password);
    }

    /**
     * 设置隐私遮盖
     */
    public static boolean octSetPrivacyMask(int index, int channel,
                                            boolean isEnable, String userName, String password) {
        // Sends only bEnable and channelid; the log labels this call octSetAlarmSoundVolume.
        try {
            JSONObject params = getOctBaseData(
                    "privacy_hide_set_param", userName, password);
            JSONObject param = getOctBaseParams(channel);
            param.put("bEnable", isEnable);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetAlarmSoundVolume: method=privacy_hide_set_param, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取图像能力集
     */
    public static boolean octGetImageAbility(int index, int channel,
                                             String userName, String password) {
        // Reads the image abilities for the channel.
        return octSimpleRequest("image_get_ability", index, channel, userName, password);
    }

    /**
     * 获取车牌识别配置信息
     */
    public static boolean getChePaiConfigInfo(int index, int channel,
                                              String userName, String password) {
        // Plain getter using image_get_expertsetting_param.
        return octSimpleRequest("image_get_expertsetting_param", index, channel, userName, password);
    }

    /**
     * 设置车牌识别配置信息
     */
    public static boolean setChePaiConfigInfo(int index, int channel,
                                              String userName, String password, String dataStr) {
        // Uses the overload that ignores the channel argument: param is exactly the parsed
        // dataStr, so any channelid must already be inside dataStr.
        return octSimpleRequest("image_set_expertsetting_param", index, channel, userName, password, dataStr);
    }

    /**
     * 获取图像参数
     */
    public static boolean octGetImageParam(int index, int channel,
                                           String userName, String password) {
        // Reads the image bean that the direction, day/night and distortion setters edit.
        return octSimpleRequest("image_get_param", index, channel, userName, password);
    }

    /**
     * 设置图像参数
     */
    private static boolean octSetImageParam(int index, int channel,
                                            OctOtherSetInfo octOtherSetInfo, String userName, String password) {
        // Serializes the whole image bean and stamps channelid, so every single-field change
        // resends all image parameters. A null bean or result is caught and returns false.
        try {
            JSONObject params = getOctBaseData("image_set_param", userName, password);
            JSONObject param = JSON.parseObject(JSON.toJSONString(octOtherSetInfo.getResult()));
            param.put("channelid", channel);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetImageParam: method=image_set_param, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取昼夜模式
     */
    public static boolean octGetDayNightCut(int index, int channel,
                                            String userName, String password) {
        // Reads the bean used by setNightFullColor.
        return octSimpleRequest("image_get_dncut_param", index, channel, userName, password);
    }

    /**
     * 保存昼夜模式
     */
    public static boolean octSetDayNightCut(int index,
                                            int channel, OctDayNightCut octDayNightCut, String userName, String password) {
        // Same pattern as octSetImageParam: full day/night-cut result plus channelid.
        try {
            JSONObject params = getOctBaseData("image_set_dncut_param", userName, password);
            JSONObject param = JSON.parseObject(JSON.toJSONString(octDayNightCut.getResult()));
            param.put("channelid", channel);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetDayNightMode: method=image_set_dncut_param, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 控制led灯状态
    private static boolean octSetLEDState(int index,
                                          int state, String userName, String password) {
        // The state integer becomes mode unchanged; no channel is sent.
        try {
            JSONObject params = getOctBaseData("dev_set_indicatorled", userName, password);
            JSONObject param = new JSONObject();
            param.put("mode", state);
            params.put("param", param);
            String dataJson = params.toString();
            Log.e(TAG,
                    "function=octSetLEDState: method=dev_set_indicatorled, dataJson="
                            + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * The overload without a channel always sends channelid 0.
     */
    public static boolean octSimpleRequest(String method, int index,
                                           String userName, String password) {
        try {
            JSONObject params = getOctBaseData(method, userName, password);
            params.put("param", getOctBaseParams(0));
            String dataJson = params.toString();
            Log.e(TAG, "function=octSimpleRequest: method=" + method + ", dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Each per-channel oct getter goes through here: an envelope plus {"channelid": channel},
     * dispatched on a background thread.
     */
    public static boolean octSimpleRequest(String method, int index, int channel,
                                           String userName, String password) {
        try {
            JSONObject params = getOctBaseData(method, userName, password);
            params.put("param", getOctBaseParams(channel));
            String dataJson = params.toString();
            Log.e(TAG, "function=octSimpleRequest: method=" + method + ", dataJson=" + dataJson);
            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Here param is the parsed dataStr, and channel is not used. Malformed dataStr is caught and
     * returns false.
     */
    public static boolean octSimpleRequest(String method, int index, int channel,
                                           String userName, String password, String dataStr) {
        try {
            JSONObject params = getOctBaseData(method, userName, password);

            params.put("param", JSONObject.parseObject(dataStr));
            String dataJson = params.toString();
            Log.e(TAG, "车牌模式" + " dataJson=" + dataJson);

            octRemoteConfig(index, dataJson);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Returns {"method": method, "user": {"name": userName, "digest": ...}}. The digest covers
     * method, so the envelope has to be rebuilt for each method rather than reused with a changed
     * method field. The same object is returned whether or not a JSONException occurred.
     */
    public static JSONObject getOctBaseData(String method, String userName,
                                            String password) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("method", method);
            JSONObject userNode = new JSONObject();
            userNode.put("name", userName);
            String digest = getDigest(userName, method, password);
            userNode.put("digest", digest);
            paramsJson.put("user", userNode);
            return paramsJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson;
    }

    /**
     * Returns {"channelid": channel}, the starting param for channel-scoped requests.
     */
    public static JSONObject getOctBaseParams(int channel) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("channelid", channel);
            return paramsJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson;
    }

    /**
     * The three strings are joined without separators before hashing: user "user", method
     * "dev_gtime" and password "pw" hash "userdev_gtimepw".
     */
    public static String getDigest(String userName, String method,
                                   String password) {
        return MD5Util.encrypt(userName + method + password);
    }

    /**
     * Starts a new thread for each call, so two requests sent back to back can reach native code
     * in either order. The native result is only logged and never returned. The length passed is
     * the UTF-8 byte count, so a two-character Chinese name counts 6 bytes, not 2. On Android,
     * whose default charset is UTF-8, the re-decoding step yields an equal string.
     */
    public static void octRemoteConfig(final int index, final String dataJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String configJson = new String(dataJson.getBytes(), "UTF-8");
                    int res = Jni.octRemoteConfig(index, 0, 1, configJson,
                            configJson.getBytes("UTF-8").length);
                    Log.e(TAG, "function=octRemoteConfig: window=" + index
                            + ";res=" + res);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "function=octRemoteConfig: exception="
                            + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Same as octRemoteConfig but with a caller-chosen value in the argument octRemoteConfig fixes
     * at 1. The log includes the full JSON, digest and any file data.
     */
    public static void octRemoteConfigHasTimeout(final int window, final String dataJson, final int timeOut) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String configJson = new String(dataJson.getBytes(), "UTF-8");
                    int r = Jni.octRemoteConfig(window, 0, timeOut, configJson,
                            configJson.getBytes("UTF-8").length);
                    Log.e(TAG, "function=octRemoteConfigHasTimeout: window=" + window
                            + ";configJson=" + configJson + ";res=" + r);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "function=octRemoteConfig: exception="
                            + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Runs on the calling thread and blocks until native code returns. It returns the native
     * result, or -1 if an exception is thrown.
     */
    public static int octRemoteConfigHasTimeoutMainThread(final int window, final String dataJson, final int timeOut) {
        int res = -1;
        try {
            String configJson = new String(dataJson.getBytes(), "UTF-8");
            res = Jni.octRemoteConfig(window, 0, timeOut, configJson,
                    configJson.getBytes("UTF-8").length);
            Log.e(TAG, "function=octRemoteConfigHasTimeoutMainThread: window=" + window
                    + ";configJson=" + configJson + ";res=" + res);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "function=octRemoteConfigHasTimeoutMainThread: exception="
                    + e.getMessage());
        }
        return res;
    }

    /**
     * Asynchronous like octRemoteConfig, but calls Jni.octRemoteConfigRequest with a fixed 3; the
     * result is only logged.
     */
    public static void octRemoteConfigRequest(final int index, final String dataJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String configJson = new String(dataJson.getBytes(), "UTF-8");
                    int res = Jni.octRemoteConfigRequest(index, 0, 3,
                            configJson, configJson.getBytes("UTF-8").length);
                    MyLog.v(TAG, "function=octRemoteConfigRequest_thread:window=" + index
                            + ";configJson=" + configJson + ";res=" + res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Asynchronous call to Jni.octRemoteConfigResponse2 with a fixed 3; the result is only logged.
     */
    public static void octRemoteConfigResponse(final int index, final String dataJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String configJson = new String(dataJson.getBytes(), "UTF-8");
                    int res = Jni.octRemoteConfigResponse2(index, 0, 3,
                            configJson, configJson.getBytes("UTF-8").length);
                    MyLog.v(TAG, "function=octRemoteConfigResponse_thread:window=" + index
                            + ";configJson=" + configJson + ";res=" + res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Synchronous version of octRemoteConfig with the same fixed 1. The native result is logged,
     * not returned.
     */
    public static void octRemoteConfigUIThread(final int index,
                                               final String dataJson) {
        try {
            String configJson = new String(dataJson.getBytes(), "UTF-8");
            int res = Jni.octRemoteConfig(index, 0, 1, configJson,
                    configJson.getBytes("UTF-8").length);
            MyLog.v(TAG, "octRemoteConfigNoThread:window=" + index
                    + ";configJson=" + configJson + ";res=" + res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The StringBuffer is never filled, so the query body is an empty string. The cloud
     * third-party alarm commands all use is_extend false and count 0, with type 16 add, 17 set, 18
     * query, 19 delete.
     */
    public static boolean queryThirdAlarmDevice(int index) {
        MyLog.e(TAG, "PlayUtil--queryThirdAlarmDevice start--" + index);
        StringBuffer sb = new StringBuffer();
        boolean res = sendString(index, (byte) 81, false, 0,
                18, sb
                        .toString().trim());
        MyLog.e(TAG, "PlayUtil--queryThirdAlarmDevice start--" + sb.toString().trim());
        return res;
    }

    /**
     * type 3 gives the body type=3;.
     */
    public static boolean addThirdAlarmDev(int index, int type) {
        String data = String.format("type=%d;", type);
        boolean res = sendString(index, (byte) 81, false, 0,
                16, data);
        return res;
    }

    /**
     * name is inserted as is. Type 1, guid 5, name door and isDefense 1 give
     * type=1;guid=5;name=door;enable=1;.
     */
    public static boolean setThirdAlarmParam(int index, int type, int guid,
                                             String name, int isDefense) {
        String data = String.format("type=%d;guid=%d;name=%s;enable=%d;", type,
                guid, name, isDefense);
        boolean res = sendString(index, (byte) 81, false, 0,
                17, data);
        return res;
    }

    /**
     * Same body shape as setThirdAlarmParam, with isBind in the enable slot, but sent with count
     * 24 and type 24.
     */
    public static boolean bindPtz(int index, int type, int guid, String name,
                                  int isBind) {
        String data = String.format("type=%d;guid=%d;name=%s;enable=%d;", type,
                guid, name, isBind);
        boolean res = sendString(index, (byte) 81, false, 24,
                24, data);
        return res;
    }

    /**
     * type 1 and guid 5 give type=1;guid=5;.
     */
    public static boolean deleteThirdAlarmDev(int index, int type, int guid) {
        String data = String.format("type=%d;guid=%d;", type, guid);
        boolean res = sendString(index, (byte) 81, false, 0,
                19, data);
        return res;
    }

    /**
     * Same result as cloudGetVideoDirectionByFlag: 4 when bit 4 is set, otherwise 0.
     */
    public static int getVideoDirection(int nEffectFlag) {
        int temp = nEffectFlag & 4;
        int result = temp == 0 ? 0 : 4;
        MyLog.e(TAG, "getVideoDirection=" + result);
        return result;
    }

    /**
     * Isolates bit 2: a flag of 6 gives 2, and a flag of 4 gives 0.
     */
    public static int getVideoMirrorByFlag(int nEffectFlag) {
        int temp = nEffectFlag & 2;
        int result = temp == 0 ? 0 : 2;
        MyLog.e(TAG, "getVideoMirror=" + result);
        return result;
    }

    /**
     * 获取电机速度
     */
    public static boolean getMotorSpeed(int index) {
        // Calls native code directly, with no logging and no catch.
        return Jni.sendTextData(index, (byte) 81,
                8, 4);
    }

    /**
     * 请求穿透数据
     */
    public static boolean requestTextChat(int index) {
        MyLog.e(TAG, "requestTextChat:index=" + index);
        // The only call in this class that uses uchType 80. It passes an empty array with a size
        // of 8.
        return sendBytes(index, (byte) 80, new byte[0],
                8);
    }

    public static boolean requestStreamData(int index) {
        // Direct native call with the same uchType 81 and count 8 as getMotorSpeed, but type 3.
        return Jni.sendTextData(index, (byte) 81,
                8, 3);
    }
}
