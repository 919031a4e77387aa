/*
 * Describes when an alarm or recording is active: bAllTime and bsos are flags, maxTime is an int,
 * and time is a list of weekly periods. The same type is embedded as "task" in the face
 * recognition, intrusion, motion detection and recording answers, so a change here affects all of
 * them.
 */
package com.dratelor.encode.encodebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Alarm schedule of an OCT device (the "task" object of the alarm settings).
 */
public class OctAlarmTask implements Serializable {

    private boolean bAllTime;
    private boolean bsos;
    private int maxTime;
    /**
     * Starts as an empty mutable list, so a new task can take periods without a null check;
     * setTime stores the given list itself, not a copy.
     */
    private List<TimeBean> time = new ArrayList<>();

    public boolean isBAllTime() {
        return bAllTime;
    }

    public void setBAllTime(boolean bAllTime) {
        this.bAllTime = bAllTime;
    }

    public boolean isBsos() {
        return bsos;
    }

    public void setBsos(boolean bsos) {
        this.bsos = bsos;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    /**
     * One period: a week day ("Mon" ... "Sun" or "EveryDay") and its begin and end.
     */
    public static class TimeBean implements Serializable {

        /**
         * Kept as free text, and nothing here checks it against the documented day names.
         */
        private String week;
        /**
         * Hours and minutes are stored as given with no range check; for example, Mon 08:30 to
         * 17:00 is week "Mon", begin_hour 8, begin_min 30, end_hour 17, end_min 0.
         */
        private int begin_hour;
        private int begin_min;
        private int end_hour;
        private int end_min;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getBegin_hour() {
            return begin_hour;
        }

        public void setBegin_hour(int begin_hour) {
            this.begin_hour = begin_hour;
        }

        public int getBegin_min() {
            return begin_min;
        }

        public void setBegin_min(int begin_min) {
            this.begin_min = begin_min;
        }

        public int getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(int end_hour) {
            this.end_hour = end_hour;
        }

        public int getEnd_min() {
            return end_min;
        }

        public void setEnd_min(int end_min) {
            this.end_min = end_min;
        }
    }
}
