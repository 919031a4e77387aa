package com.dratelor.encode;

import com.alibaba.fastjson.JSONObject;

/**
 * OCT alarm settings sent from a ready JSON text (the result object of the matching get).
 * Each answer comes back as its own what code with arg2 0 (done) or 1 (failed).
 */
public class OctAlarmUtil {

    /**
     * Motion detection (mdetect_set_param, answer 3857); json is the "md" object.
     */
    public static boolean octDetectSetParam(int index, int channel, String userName, String password, String json) {
        try {
            JSONObject param = SettingsUtil.getOctBaseParams(channel);
            param.put("md", JSONObject.parseObject(json));
            return SettingsUtil.octSimpleRequest("mdetect_set_param", index, channel,
                    userName, password, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Trip line and intrusion (ivp_rl_set_param, answer 3883).
     */
    public static boolean octIvpRlSetParam(int index, int channel, String userName, String password, String json) {
        return sendParam("ivp_rl_set_param", index, channel, userName, password, json);
    }

    /**
     * Covering alarm (ivp_hide_set_param, answer 3885).
     */
    public static boolean octIvpHideSetParam(int index, int channel, String userName, String password, String json) {
        return sendParam("ivp_hide_set_param", index, channel, userName, password, json);
    }

    /**
     * Alarm sound volume (ao_set_param, answer 3925).
     */
    public static boolean octAOSetParam(int index, int channel, String userName, String password, String json) {
        return sendParam("ao_set_param", index, channel, userName, password, json);
    }

    /**
     * E-bike detection (intelligence_ebike_detection_set_param, answer 3937).
     */
    public static boolean octDdcSetParam(int index, int channel, String userName, String password, String json) {
        return sendParam("intelligence_ebike_detection_set_param", index, channel, userName, password, json);
    }

    private static boolean sendParam(String method, int index, int channel, String userName, String password,
                                     String json) {
        try {
            JSONObject param = JSONObject.parseObject(json);
            param.put("channelid", channel);
            return SettingsUtil.octSimpleRequest(method, index, channel, userName, password, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
