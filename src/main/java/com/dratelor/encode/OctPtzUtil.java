/*
 * Builds PTZ requests for OCT devices and hands them to SettingsUtil.octSimpleRequest with the
 * window index, the channel and the login. Getters and stop calls that need no arguments use the
 * overload without a JSON text. Every other method starts from the object
 * SettingsUtil.getOctBaseParams returns for the channel, adds its own keys and passes that object
 * serialized with toString. The boolean each method returns is what octSimpleRequest reports, not
 * the device's answer. Start calls for move and focus have separate stop methods that send only
 * the method name.
 */
package com.dratelor.encode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * PTZ of OCT devices. Answers come back as 225 with the method name (getPtzSpeed as 3911).
 * channel is the device channel counted from 0.
 */
public class OctPtzUtil {

    /**
     * Limits of the PTZ (max_preset, max_patrol, max_trail, max_task).
     */
    public static boolean getPtzAbility(int index, int channel, String userName, String password) {
        // Sends no parameter object, so only the method name, channel and login go out.
        return SettingsUtil.octSimpleRequest("ptz_ability_get", index, channel, userName, password);
    }

    /**
     * PTZ move speed; answered by 3911 {"movespeed"}.
     */
    public static boolean getPtzSpeed(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ptz_movespeed_get", index, channel, userName, password);
    }

    /**
     * Lists the presets with no parameter object; the presetno values in the answer are the
     * numbers the set, delete and locate methods take.
     */
    public static boolean ptzPresetGet(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ptz_presets_get", index, channel, userName, password);
    }

    public static boolean ptzPresetSet(int index, int channel, int presetNo, String name, String userName,
                                       String password) {
        // The method-specific keys are added to the channel's base object, so key names here must
        // match the device's JSON exactly (presetno, not presetNo).
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("presetno", presetNo);
        param.put("name", name);
        return SettingsUtil.octSimpleRequest("ptz_preset_set", index, channel, userName, password, param.toString());
    }

    /**
     * Removes a preset by number only; the name stored by ptzPresetSet is not sent.
     */
    public static boolean ptzPresetDelete(int index, int channel, int presetNo, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("presetno", presetNo);
        return SettingsUtil.octSimpleRequest("ptz_preset_delete", index, channel, userName, password, param.toString());
    }

    /**
     * Turns the camera to a preset at the given speed (254 fastest).
     */
    public static boolean ptzPresetLocate(int index, int channel, int presetNo, int speed, String userName,
                                          String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("presetno", presetNo);
        param.put("speed", speed);
        return SettingsUtil.octSimpleRequest("ptz_preset_locate", index, channel, userName, password, param.toString());
    }

    /**
     * Cruise lines; patrolId -1 asks for all.
     */
    public static boolean ptzPatrolsGet(int index, int channel, int patrolId, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        // An id of -1 selects every cruise line; any other value selects one.
        param.put("patrolid", patrolId);
        return SettingsUtil.octSimpleRequest("ptz_patrols_get", index, channel, userName, password, param.toString());
    }

    /**
     * The device method is ptz_patrol_locate (singular) although the Java name says Patrols;
     * ptzPatrolsStop likewise sends ptz_patrol_stop.
     */
    public static boolean ptzPatrolsLocate(int index, int channel, int patrolId, int speed, String userName,
                                           String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("patrolid", patrolId);
        param.put("speed", speed);
        return SettingsUtil.octSimpleRequest("ptz_patrol_locate", index, channel, userName, password, param.toString());
    }

    public static boolean ptzPatrolsStop(int index, int channel, int patrolId, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("patrolid", patrolId);
        return SettingsUtil.octSimpleRequest("ptz_patrol_stop", index, channel, userName, password, param.toString());
    }

    /**
     * Writes all cruise lines: the patrolsList of ptz_patrols_get, each
     * {"patrolid", "speed", "preset": [{"presetno", "name", "staySeconds"}]}.
     */
    public static boolean ptzPatrolsSet(int index, int channel, JSONArray patrolsList, String userName,
                                        String password) {
        // The JSONArray is put in as given, so its entries must already use the device's key names
        // from the ptz_patrols_get answer.
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("patrolsList", patrolsList);
        return SettingsUtil.octSimpleRequest("ptz_patrols_set", index, channel, userName, password, param.toString());
    }

    /**
     * Keep watch: {"bEnable", "presetno", "seconds"} (after seconds idle the camera returns to the preset).
     */
    public static boolean ptzGuardGet(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ptz_guard_get", index, channel, userName, password);
    }

    /**
     * enable goes out as a JSON boolean under bEnable, and seconds is the idle time described at
     * ptzGuardGet.
     */
    public static boolean ptzGuardSet(int index, int channel, boolean enable, int presetNo, int seconds,
                                      String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("bEnable", enable);
        param.put("presetno", presetNo);
        param.put("seconds", seconds);
        return SettingsUtil.octSimpleRequest("ptz_guard_set", index, channel, userName, password, param.toString());
    }

    /**
     * Trajectories; trailId -1 asks for all.
     */
    public static boolean ptzTrailGet(int index, int channel, int trailId, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("trailid", trailId);
        return SettingsUtil.octSimpleRequest("ptz_trail_get", index, channel, userName, password, param.toString());
    }

    /**
     * Runs (start true) or stops a trajectory.
     */
    public static boolean ptzTrailAction(int index, int channel, int trailId, boolean start, String userName,
                                         String password) {
        // The same trailid with bStart true runs the trajectory and with false stops it;
        // ptzTrailRec sends the same two keys under a different method.
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("trailid", trailId);
        param.put("bStart", start);
        return SettingsUtil.octSimpleRequest("ptz_trail_action", index, channel, userName, password, param.toString());
    }

    /**
     * Starts or stops recording a trajectory from the moves made meanwhile.
     */
    public static boolean ptzTrailRec(int index, int channel, int trailId, boolean start, String userName,
                                      String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("trailid", trailId);
        param.put("bStart", start);
        return SettingsUtil.octSimpleRequest("ptz_trail_rec", index, channel, userName, password, param.toString());
    }

    /**
     * Timed tasks; taskId -1 asks for all.
     */
    public static boolean ptzTimeTaskGet(int index, int channel, int taskId, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("taskid", taskId);
        return SettingsUtil.octSimpleRequest("ptz_time_task_get", index, channel, userName, password, param.toString());
    }

    /**
     * The array goes under the key task (singular), while ptzTimeTaskGet selects with taskid.
     */
    public static boolean ptzTimeTaskSet(int index, int channel, JSONArray tasks, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("task", tasks);
        return SettingsUtil.octSimpleRequest("ptz_time_task_set", index, channel, userName, password, param.toString());
    }

    /**
     * Starts the automatic turning at the given speed; speed 0 stops it.
     */
    public static boolean ptzAutoStart(int index, int channel, int speed, String userName, String password) {
        // There is no separate stop call for automatic turning: this method with speed 0 is the
        // stop.
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("speed", speed);
        return SettingsUtil.octSimpleRequest("ptz_auto", index, channel, userName, password, param.toString());
    }

    /**
     * Starts moving: pan (negative left), tilt (negative down), zoom (negative out) speeds.
     */
    public static boolean ptzMoveStart(int index, int channel, int pan, int tilt, int zoom, String userName,
                                       String password) {
        // The three speeds go out unchanged under these keys, so the device decides how each sign
        // and magnitude is read; ptzMoveStop, which sends no speeds, is the matching end call.
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("panLeft", pan);
        param.put("tiltUp", tilt);
        param.put("zoomIn", zoom);
        return SettingsUtil.octSimpleRequest("ptz_move_start", index, channel, userName, password, param.toString());
    }

    /**
     * Ends a move begun by ptzMoveStart; it carries no parameter object.
     */
    public static boolean ptzMoveStop(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ptz_move_stop", index, channel, userName, password);
    }

    /**
     * Starts changing focus and iris at the given speeds.
     */
    public static boolean ptzFocusStart(int index, int channel, String userName, String password, int focus,
                                        int iris) {
        // focus and iris go out unchanged under focusFar and irisOpen; ptzFocusStop is the
        // matching end call.
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("focusFar", focus);
        param.put("irisOpen", iris);
        return SettingsUtil.octSimpleRequest("ptz_fi_start", index, channel, userName, password, param.toString());
    }

    public static boolean ptzFocusStop(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("ptz_fi_stop", index, channel, userName, password);
    }
}
