/*
 * Maps the timed snapshot answer. Result holds an array of tasks, each with an enable flag, an
 * interval, and start and end times given as hour, minute and second. The class has no error part
 * and no validation.
 */
package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method snap_timing_get (timed snapshot tasks); its result is sent back with
 * snap_timing_set.
 */
public class OctTimeSnap {

    /**
     * Null until set or deserialized.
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
         * An array rather than a list, so its length is fixed once set; the getter returns the
         * array itself, so changing an element changes this bean.
         */
        private SnapTaskBean[] snap_task;

        public SnapTaskBean[] getSnap_task() {
            return snap_task;
        }

        public void setSnap_task(SnapTaskBean[] snap_task) {
            this.snap_task = snap_task;
        }

        /**
         * One task: a snapshot every interval seconds between time_start and time_end.
         */
        public static class SnapTaskBean {

            private boolean bEnable;
            /**
             * Not checked to be positive. With interval 60 and a window from 08:00:00 to 09:00:00,
             * the window spans 3600 seconds, which gives about 3600 / 60 = 60 snapshots.
             */
            private int interval;
            /**
             * Either time may be null if the task arrives without it, and nothing compares the
             * start with the end.
             */
            private TimeBean time_start;
            private TimeBean time_end;

            public boolean isBEnable() {
                return bEnable;
            }

            public void setBEnable(boolean bEnable) {
                this.bEnable = bEnable;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public TimeBean getTime_start() {
                return time_start;
            }

            public void setTime_start(TimeBean time_start) {
                this.time_start = time_start;
            }

            public TimeBean getTime_end() {
                return time_end;
            }

            public void setTime_end(TimeBean time_end) {
                this.time_end = time_end;
            }

            public static class TimeBean {

                /**
                 * Each part is stored as given with no range check; for example, 08:30:15 is hour
                 * 8, min 30, sec 15.
                 */
                private int hour;
                private int min;
                private int sec;

                public int getHour() {
                    return hour;
                }

                public void setHour(int hour) {
                    this.hour = hour;
                }

                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                public int getSec() {
                    return sec;
                }

                public void setSec(int sec) {
                    this.sec = sec;
                }
            }
        }
    }
}
