/*
 * Maps the motion detection answer. Result carries the enable and action flags, sensitivity,
 * maxRectW and maxRectH, a WhiteLightBean, the alarm schedule and the region list. It reuses
 * OctAlarmTask and OctInvade's region type, extends OctAnswer for the error part, and each nested
 * type it declares implements Serializable. The getters and setters are plain field access, so any
 * rules on the values lie with the caller.
 */
package com.dratelor.encode.encodebean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the OCT method mdetect_get_param (motion detection); its result is sent back as "md".
 */
public class OctMotionDetect extends OctAnswer {

    /**
     * Null until set or deserialized, for instance when the answer carries only an error.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Unset booleans read as false and unset ints as 0, so a missing flag looks the same as a
         * disabled one.
         */
        private boolean bEnable;
        private boolean bEnableRecord;
        private boolean bOutClient;
        private boolean bSnapshot;
        private boolean bAlarmSoundEnable;
        private boolean bPtzAutoTraceObject;
        private boolean bUseGrids;
        /**
         * Stored as given with no range check.
         */
        private int sensitivity;
        private int maxRectW;
        private int maxRectH;
        /**
         * A type of its own rather than OctInvade's or OctFaceRcg's light bean, though it has the
         * same two fields, so values must be copied by hand between them.
         */
        private WhiteLightBean whiteLight;
        private OctAlarmTask task;
        /**
         * Shared with the intrusion and face answers and stored by reference, so editing the list
         * returned by getStRegion edits this bean.
         */
        private List<OctInvade.ResultBean.StRegionBean> stRegion;

        public boolean isBEnable() {
            return bEnable;
        }

        public void setBEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

        public boolean isBEnableRecord() {
            return bEnableRecord;
        }

        public void setBEnableRecord(boolean bEnableRecord) {
            this.bEnableRecord = bEnableRecord;
        }

        public boolean isBOutClient() {
            return bOutClient;
        }

        public void setBOutClient(boolean bOutClient) {
            this.bOutClient = bOutClient;
        }

        public boolean isBSnapshot() {
            return bSnapshot;
        }

        public void setBSnapshot(boolean bSnapshot) {
            this.bSnapshot = bSnapshot;
        }

        public boolean isBAlarmSoundEnable() {
            return bAlarmSoundEnable;
        }

        public void setBAlarmSoundEnable(boolean bAlarmSoundEnable) {
            this.bAlarmSoundEnable = bAlarmSoundEnable;
        }

        public boolean isBPtzAutoTraceObject() {
            return bPtzAutoTraceObject;
        }

        public void setBPtzAutoTraceObject(boolean bPtzAutoTraceObject) {
            this.bPtzAutoTraceObject = bPtzAutoTraceObject;
        }

        public boolean isBUseGrids() {
            return bUseGrids;
        }

        public void setBUseGrids(boolean bUseGrids) {
            this.bUseGrids = bUseGrids;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public int getMaxRectW() {
            return maxRectW;
        }

        public void setMaxRectW(int maxRectW) {
            this.maxRectW = maxRectW;
        }

        public int getMaxRectH() {
            return maxRectH;
        }

        public void setMaxRectH(int maxRectH) {
            this.maxRectH = maxRectH;
        }

        /**
         * The capitalised "WhiteLight" key comes only from these annotations; without them
         * fastjson would derive a key from the accessor name.
         */
        @JSONField(name = "WhiteLight")
        public WhiteLightBean getWhiteLight() {
            return whiteLight;
        }

        @JSONField(name = "WhiteLight")
        public void setWhiteLight(WhiteLightBean whiteLight) {
            this.whiteLight = whiteLight;
        }

        public OctAlarmTask getTask() {
            return task;
        }

        public void setTask(OctAlarmTask task) {
            this.task = task;
        }

        public List<OctInvade.ResultBean.StRegionBean> getStRegion() {
            return stRegion;
        }

        public void setStRegion(List<OctInvade.ResultBean.StRegionBean> stRegion) {
            this.stRegion = stRegion;
        }
    }

    /**
     * Light that comes on with the alarm.
     */
    public static class WhiteLightBean implements Serializable {

        private boolean bEnable;
        private int strength;

        public boolean isBEnable() {
            return bEnable;
        }

        public void setBEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

        /**
         * Strength is stored as given with no range check.
         */
        @JSONField(name = "Strength")
        public int getStrength() {
            return strength;
        }

        @JSONField(name = "Strength")
        public void setStrength(int strength) {
            this.strength = strength;
        }
    }
}
