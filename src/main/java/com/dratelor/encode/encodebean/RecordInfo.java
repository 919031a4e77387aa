/*
 * Maps the recording answer. The inherited error part carries success or failure, and result holds
 * one RecordParamsBean per channel with the recording switches, the channel and stream ids, two
 * int timings and an OctAlarmTask. The OctAlarmTask type used by the alarm answers serves here as
 * the recording schedule, so a change to it affects both uses.
 */
package com.dratelor.encode.encodebean;

import java.util.List;

/**
 * Answer of the OCT method record_get (SD card recording); its result is sent back with
 * record_set.
 */
public class RecordInfo extends OctAnswer {

    /**
     * Null until set or deserialized, for example in an answer that only has an error.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stored by reference and may be null or empty; nothing here keeps channelid values
         * unique, so two entries can name the same channel.
         */
        private List<RecordParamsBean> record_params;

        public List<RecordParamsBean> getRecord_params() {
            return record_params;
        }

        public void setRecord_params(List<RecordParamsBean> record_params) {
            this.record_params = record_params;
        }

        /**
         * Recording settings of one channel.
         */
        public static class RecordParamsBean {

            /**
             * Booleans missing from the answer read as false and ints as 0, so a missing switch
             * looks the same as an off switch.
             */
            private int channelid;
            private boolean normal_record;
            private boolean alarm_record;
            private boolean extract_record;
            /**
             * Stored as given with no range check, like packettimelen.
             */
            private int extract_sec;
            private boolean disconnect_record;
            private boolean time_record;
            private int streamid;
            private int packettimelen;
            /**
             * Null when the entry arrives without a task object, so check it before reading its
             * time list.
             */
            private OctAlarmTask task;

            public int getChannelid() {
                return channelid;
            }

            public void setChannelid(int channelid) {
                this.channelid = channelid;
            }

            public boolean isNormal_record() {
                return normal_record;
            }

            public void setNormal_record(boolean normal_record) {
                this.normal_record = normal_record;
            }

            public boolean isAlarm_record() {
                return alarm_record;
            }

            public void setAlarm_record(boolean alarm_record) {
                this.alarm_record = alarm_record;
            }

            public boolean isExtract_record() {
                return extract_record;
            }

            public void setExtract_record(boolean extract_record) {
                this.extract_record = extract_record;
            }

            public int getExtract_sec() {
                return extract_sec;
            }

            public void setExtract_sec(int extract_sec) {
                this.extract_sec = extract_sec;
            }

            public boolean isDisconnect_record() {
                return disconnect_record;
            }

            public void setDisconnect_record(boolean disconnect_record) {
                this.disconnect_record = disconnect_record;
            }

            public boolean isTime_record() {
                return time_record;
            }

            public void setTime_record(boolean time_record) {
                this.time_record = time_record;
            }

            public int getStreamid() {
                return streamid;
            }

            public void setStreamid(int streamid) {
                this.streamid = streamid;
            }

            public int getPackettimelen() {
                return packettimelen;
            }

            public void setPackettimelen(int packettimelen) {
                this.packettimelen = packettimelen;
            }

            /**
             * Timed recording schedule (its time list).
             */
            public OctAlarmTask getTask() {
                return task;
            }

            public void setTask(OctAlarmTask task) {
                this.task = task;
            }
        }
    }
}
