/*
 * Holds the device-information answer as fastjson-mapped beans. The inherited error part says
 * whether the call worked, and result carries the capability flags, the talk-back audio mode, the
 * alarm sound sample rate and the stream count. Nothing here checks or combines the flags, so
 * callers decide from them which settings the device offers.
 */
package com.dratelor.encode.encodebean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of the OCT method dev_get_hwinfo (device information and abilities).
 */
public class DevInfo extends OctAnswer {

    /**
     * Null until set or filled by deserialization, for example when the answer carries only an
     * error, so check the inherited error and this field before reading any flag.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every member is a plain value with no validation: a boolean missing from the answer reads as
     * false and a missing int as 0, so an absent capability looks the same as an unsupported one.
     */
    public static class ResultBean {

        /**
         * Kept as a raw string rather than an enum, so a mode outside the documented three is
         * stored unchanged.
         */
        private String remoteChatAudioMode;
        private boolean bWifiSupport;
        private boolean bSupportTimePointPlay;
        private boolean bSnapTimingSupport;
        private boolean bPtzSupport;
        private boolean bDualLightSupport;
        private boolean bAlarmSoundSupport;
        private boolean bAlarmLightSupport;
        private boolean bPtzAutoTraceSupport;
        private int alarmSoundSampleRate;
        /** Number of streams the device can send. */
        private int streamNum;

        /**
         * "ONE_WAY", "TWO_WAY" or "BOTH_MODE".
         */
        public String getRemoteChatAudioMode() {
            return remoteChatAudioMode;
        }

        public void setRemoteChatAudioMode(String remoteChatAudioMode) {
            this.remoteChatAudioMode = remoteChatAudioMode;
        }

        /**
         * The accessor names mix the isB... and isb... styles; fastjson builds JSON keys from
         * accessor names unless annotated, so renaming one can change the key it binds to.
         */
        public boolean isBWifiSupport() {
            return bWifiSupport;
        }

        public void setBWifiSupport(boolean bWifiSupport) {
            this.bWifiSupport = bWifiSupport;
        }

        public boolean isbSupportTimePointPlay() {
            return bSupportTimePointPlay;
        }

        public void setbSupportTimePointPlay(boolean bSupportTimePointPlay) {
            this.bSupportTimePointPlay = bSupportTimePointPlay;
        }

        public boolean isbSnapTimingSupport() {
            return bSnapTimingSupport;
        }

        public void setbSnapTimingSupport(boolean bSnapTimingSupport) {
            this.bSnapTimingSupport = bSnapTimingSupport;
        }

        public boolean isBPtzSupport() {
            return bPtzSupport;
        }

        public void setBPtzSupport(boolean bPtzSupport) {
            this.bPtzSupport = bPtzSupport;
        }

        public boolean isBDualLightSupport() {
            return bDualLightSupport;
        }

        public void setBDualLightSupport(boolean bDualLightSupport) {
            this.bDualLightSupport = bDualLightSupport;
        }

        public boolean isbAlarmSoundSupport() {
            return bAlarmSoundSupport;
        }

        public void setbAlarmSoundSupport(boolean bAlarmSoundSupport) {
            this.bAlarmSoundSupport = bAlarmSoundSupport;
        }

        public boolean isbAlarmLightSupport() {
            return bAlarmLightSupport;
        }

        public void setbAlarmLightSupport(boolean bAlarmLightSupport) {
            this.bAlarmLightSupport = bAlarmLightSupport;
        }

        public boolean isbPtzAutoTraceSupport() {
            return bPtzAutoTraceSupport;
        }

        public void setbPtzAutoTraceSupport(boolean bPtzAutoTraceSupport) {
            this.bPtzAutoTraceSupport = bPtzAutoTraceSupport;
        }

        /**
         * The annotation on both the getter and the setter pins the key to the capitalised
         * "AlarmSoundSampleRate" for reading and writing, while the field stays lower camel case.
         */
        @JSONField(name = "AlarmSoundSampleRate")
        public int getAlarmSoundSampleRate() {
            return alarmSoundSampleRate;
        }

        @JSONField(name = "AlarmSoundSampleRate")
        public void setAlarmSoundSampleRate(int alarmSoundSampleRate) {
            this.alarmSoundSampleRate = alarmSoundSampleRate;
        }

        public int getStreamNum() {
            return streamNum;
        }

        public void setStreamNum(int streamNum) {
            this.streamNum = streamNum;
        }
    }
}
