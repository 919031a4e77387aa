package com.dratelor.encode;

import com.alibaba.fastjson.JSONObject;

/**
 * OCT timed snapshots: the tasks, and the snapshots stored on the card.
 */
public class TimeSnapUtil {

    /**
     * Timed snapshot tasks; answered by 3913 (OctTimeSnap).
     */
    public static boolean devTimingSnapGet(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("snap_timing_get", index, channel, userName, password);
    }

    /**
     * Sets the tasks; json is the result object of the get. Answered by 3920.
     */
    public static boolean devTimingSnapSet(int index, int channel, String userName, String password, String json) {
        try {
            JSONObject param = JSONObject.parseObject(json);
            param.put("channelid", channel);
            return SettingsUtil.octSimpleRequest("snap_timing_set", index, channel,
                    userName, password, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Days of a month with snapshots; answered by 225 snap_file_data_list_get
     * (result.data_list [{year, month, day}]).
     */
    public static boolean devSnapFileDataListGet(int index, int channel, String userName, String password,
                                                 int year, int month) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("year", year);
        param.put("month", month);
        return SettingsUtil.octSimpleRequest("snap_file_data_list_get", index, channel,
                userName, password, param.toString());
    }

    /**
     * One page of the snapshots of a day; answered by 225 snap_file_list_get
     * (result.snap_list, result.total_cnt).
     */
    public static boolean devSnapFileLisGetByPage(int index, int channel, String userName, String password,
                                                  int year, int month, int day, int page, int pageSize) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("year", year);
        param.put("month", month);
        param.put("day", day);
        param.put("page", page);
        param.put("page_size", pageSize);
        return SettingsUtil.octSimpleRequest("snap_file_list_get", index, channel,
                userName, password, param.toString());
    }
}
