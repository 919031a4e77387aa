/*
 * Maps the face recognition alarm answer. It reuses OctAlarmTask for the schedule and OctInvade's
 * region type for the watched areas, and adds its own alarm type fields and a WhiteLightBean. It
 * extends OctAnswer for the error part, and each nested type it uses implements Serializable.
 */
package com.dratelor.encode.encodebean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the OCT method ivp_facercg_get_param (face recognition alarm).
 */
public class OctFaceRcg extends OctAnswer {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Prints the whole answer as JSON, inherited error included, through the same getters and
     * annotations used for mapping. With fastjson's default settings null fields are left out, so
     * an answer with no error and no result prints as {}.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public static class ResultBean implements Serializable {

        private boolean bIVPFaceRCGEn;
        private boolean bAlarmSoundEnable;
        /**
         * AlarmType holds one string and AlarmTypeList several; nothing here checks that the first
         * appears in the second.
         */
        private String alarmType;
        private List<String> alarmTypeList;
        private WhiteLightBean whiteLight;
        private OctAlarmTask task;
        /**
         * Uses OctInvade's region type, so a field added to StRegionBean there also appears in
         * this answer's JSON.
         */
        private List<OctInvade.ResultBean.StRegionBean> stRegion;

        public boolean isBIVPFaceRCGEn() {
            return bIVPFaceRCGEn;
        }

        public void setBIVPFaceRCGEn(boolean bIVPFaceRCGEn) {
            this.bIVPFaceRCGEn = bIVPFaceRCGEn;
        }

        public boolean isBAlarmSoundEnable() {
            return bAlarmSoundEnable;
        }

        public void setBAlarmSoundEnable(boolean bAlarmSoundEnable) {
            this.bAlarmSoundEnable = bAlarmSoundEnable;
        }

        /**
         * The capitalised keys for these fields come only from the annotations; without one,
         * fastjson falls back to a key derived from the accessor name.
         */
        @JSONField(name = "AlarmType")
        public String getAlarmType() {
            return alarmType;
        }

        @JSONField(name = "AlarmType")
        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        @JSONField(name = "AlarmTypeList")
        public List<String> getAlarmTypeList() {
            return alarmTypeList;
        }

        @JSONField(name = "AlarmTypeList")
        public void setAlarmTypeList(List<String> alarmTypeList) {
            this.alarmTypeList = alarmTypeList;
        }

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

        /**
         * Strength is a plain int with no range check, mapped to the capitalised "Strength" key.
         */
        private boolean bEnable;
        private int strength;

        public boolean isBEnable() {
            return bEnable;
        }

        public void setBEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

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
