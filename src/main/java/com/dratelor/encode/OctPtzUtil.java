package com.dratelor.encode;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * PTZ of OCT devices. Answers come back as 225 with the method name (getPtzSpeed as 3911).
 * channel is the device channel counted from 0.
 */
public class OctPtzUtil {

    private static final String TAG = "OctPtzUtil";

    /**
     * Limits of the PTZ (max_preset, max_patrol, max_trail, max_task).
     */
    public static boolean getPtzAbility(int index, int channel, String userName, String password) {
        return send("ptz_ability_get", index, channel, userName, password, null);
    }

    /**
     * PTZ move speed; answered by 3911 {"movespeed"}.
     */
    public static boolean getPtzSpeed(int index, int channel, String userName, String password) {
        return send("ptz_movespeed_get", index, channel, userName, password, null);
    }

    public static boolean ptzPresetGet(int index, int channel, String userName, String password) {
        return send("ptz_presets_get", index, channel, userName, password, null);
    }

    public static boolean ptzPresetSet(int index, int channel, int presetNo, String name, String userName,
                                       String password) {
        JSONObject param = new JSONObject();
        param.put("presetno", presetNo);
        param.put("name", name);
        return send("ptz_preset_set", index, channel, userName, password, param);
    }

    public static boolean ptzPresetDelete(int index, int channel, int presetNo, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("presetno", presetNo);
        return send("ptz_preset_delete", index, channel, userName, password, param);
    }

    /**
     * Turns the camera to a preset at the given speed (254 fastest).
     */
    public static boolean ptzPresetLocate(int index, int channel, int presetNo, int speed, String userName,
                                          String password) {
        JSONObject param = new JSONObject();
        param.put("presetno", presetNo);
        param.put("speed", speed);
        return send("ptz_preset_locate", index, channel, userName, password, param);
    }

    /**
     * Cruise lines; patrolId -1 asks for all.
     */
    public static boolean ptzPatrolsGet(int index, int channel, int patrolId, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("patrolid", patrolId);
        return send("ptz_patrols_get", index, channel, userName, password, param);
    }

    public static boolean ptzPatrolsLocate(int index, int channel, int patrolId, int speed, String userName,
                                           String password) {
        JSONObject param = new JSONObject();
        param.put("patrolid", patrolId);
        param.put("speed", speed);
        return send("ptz_patrol_locate", index, channel, userName, password, param);
    }

    public static boolean ptzPatrolsStop(int index, int channel, int patrolId, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("patrolid", patrolId);
        return send("ptz_patrol_stop", index, channel, userName, password, param);
    }

    /**
     * Writes all cruise lines: the patrolsList of ptz_patrols_get, each
     * {"patrolid", "speed", "preset": [{"presetno", "name", "staySeconds"}]}.
     */
    public static boolean ptzPatrolsSet(int index, int channel, JSONArray patrolsList, String userName,
                                        String password) {
        JSONObject param = new JSONObject();
        param.put("patrolsList", patrolsList);
        return send("ptz_patrols_set", index, channel, userName, password, param);
    }

    /**
     * Keep watch: {"bEnable", "presetno", "seconds"} (after seconds idle the camera returns to the preset).
     */
    public static boolean ptzGuardGet(int index, int channel, String userName, String password) {
        return send("ptz_guard_get", index, channel, userName, password, null);
    }

    public static boolean ptzGuardSet(int index, int channel, boolean enable, int presetNo, int seconds,
                                      String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("bEnable", enable);
        param.put("presetno", presetNo);
        param.put("seconds", seconds);
        return send("ptz_guard_set", index, channel, userName, password, param);
    }

    /**
     * Trajectories; trailId -1 asks for all.
     */
    public static boolean ptzTrailGet(int index, int channel, int trailId, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("trailid", trailId);
        return send("ptz_trail_get", index, channel, userName, password, param);
    }

    /**
     * Runs (start true) or stops a trajectory.
     */
    public static boolean ptzTrailAction(int index, int channel, int trailId, boolean start, String userName,
                                         String password) {
        JSONObject param = new JSONObject();
        param.put("trailid", trailId);
        param.put("bStart", start);
        return send("ptz_trail_action", index, channel, userName, password, param);
    }

    /**
     * Starts or stops recording a trajectory from the moves made meanwhile.
     */
    public static boolean ptzTrailRec(int index, int channel, int trailId, boolean start, String userName,
                                      String password) {
        JSONObject param = new JSONObject();
        param.put("trailid", trailId);
        param.put("bStart", start);
        return send("ptz_trail_rec", index, channel, userName, password, param);
    }

    /**
     * Timed tasks; taskId -1 asks for all.
     */
    public static boolean ptzTimeTaskGet(int index, int channel, int taskId, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("taskid", taskId);
        return send("ptz_time_task_get", index, channel, userName, password, param);
    }

    public static boolean ptzTimeTaskSet(int index, int channel, JSONArray tasks, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("task", tasks);
        return send("ptz_time_task_set", index, channel, userName, password, param);
    }

    /**
     * Starts the automatic turning at the given speed.
     */
    public static boolean ptzAutoStart(int index, int channel, int speed, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("speed", speed);
        return send("ptz_auto", index, channel, userName, password, param);
    }

    /**
     * Starts moving: pan (negative left), tilt (negative down), zoom (negative out) speeds.
     */
    public static boolean ptzMoveStart(int index, int channel, int pan, int tilt, int zoom, String userName,
                                       String password) {
        JSONObject param = new JSONObject();
        param.put("panLeft", pan);
        param.put("tiltUp", tilt);
        param.put("zoomIn", zoom);
        return send("ptz_move_start", index, channel, userName, password, param);
    }

    public static boolean ptzMoveStop(int index, int channel, String userName, String password) {
        return send("ptz_move_stop", index, channel, userName, password, null);
    }

    /**
     * Starts changing focus and iris at the given speeds.
     */
    public static boolean ptzFocusStart(int index, int channel, String userName, String password, int focus,
                                        int iris) {
        JSONObject param = new JSONObject();
        param.put("focusFar", focus);
        param.put("irisOpen", iris);
        return send("ptz_fi_start", index, channel, userName, password, param);
    }

    public static boolean ptzFocusStop(int index, int channel, String userName, String password) {
        return send("ptz_fi_stop", index, channel, userName, password, null);
    }

    private static boolean send(String method, int index, int channel, String userName, String password,
                                JSONObject values) {
        JSONObject params = SettingsUtil.getOctBaseData(method, userName, password);
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        if (values != null) {
            param.putAll(values);
        }
        params.put("param", param);
        String dataJson = params.toString();
        Log.e(TAG, "method=" + method + ", dataJson=" + dataJson);
        SettingsUtil.octRemoteConfig(index, dataJson);
        return true;
    }
}
