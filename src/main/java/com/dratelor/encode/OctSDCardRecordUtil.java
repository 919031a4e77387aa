package com.dratelor.encode;

import com.alibaba.fastjson.JSONObject;

/**
 * OCT settings of the SD card, the recording and the wired network.
 */
public class OctSDCardRecordUtil {

    /**
     * Wired network settings; answered by 3921 (OctDevInfoIP).
     */
    public static boolean octGetIpcIp(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ifconfig_get_inet", index, channel, userName, password);
    }

    /**
     * Sets the wired network; json is the "eth" object. Answered by 3922.
     */
    public static boolean octSetIpcIp(int index, int channel, String userName, String password, String json) {
        try {
            JSONObject param = new JSONObject();
            param.put("eth", JSONObject.parseObject(json));
            return SettingsUtil.octSimpleRequest("ifconfig_set_inet", index, channel,
                    userName, password, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Recording settings; answered by 3865 (RecordInfo).
     */
    public static boolean octGetIpcRecordInfo(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("record_get", index, channel, userName, password);
    }

    /**
     * Sets the recording; json is the result object of record_get. Answered by 3866.
     */
    public static boolean octSetIpcRecordInfo(int index, int channel, String userName, String password,
                                              String json) {
        return SettingsUtil.octSimpleRequest("record_set", index, channel, userName, password, json);
    }

    /**
     * SD cards of the device; answered by 3864 (SDCardInfo).
     */
    public static boolean octGetSDCardInfo(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("storage_get_info", index, channel, userName, password);
    }

    /**
     * Formats a card; answered by 3867.
     */
    public static boolean octSdCardFormat(int index, int channel, String userName, String password, int diskNum,
                                          String devName) {
        return SettingsUtil.octSimpleRequest("storage_format", index, channel,
                userName, password, diskParam(diskNum, devName).toString());
    }

    /**
     * Progress of the formatting; answered by 3868 (Boolean finished).
     */
    public static boolean octGetSdCardFormatProgress(int index, int channel, String userName, String password,
                                                     int diskNum, String devName) {
        return SettingsUtil.octSimpleRequest("storage_format_get_progress", index, channel,
                userName, password, diskParam(diskNum, devName).toString());
    }

    private static JSONObject diskParam(int diskNum, String devName) {
        JSONObject param = new JSONObject();
        param.put("diskNum", diskNum);
        param.put("diskName", devName);
        param.put("partionNum", 0);
        return param;
    }
}
