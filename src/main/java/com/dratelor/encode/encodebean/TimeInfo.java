package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method dev_gtime (device time); its result is sent back with dev_stime.
 */
public class TimeInfo extends OctAnswer {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private TminfoBean tminfo;
        private String tz;

        public TminfoBean getTminfo() {
            return tminfo;
        }

        public void setTminfo(TminfoBean tminfo) {
            this.tminfo = tminfo;
        }

        /**
         * Time zone, shown after "UTC ".
         */
        public String getTz() {
            return tz;
        }

        public void setTz(String tz) {
            this.tz = tz;
        }

        public static class TminfoBean {

            private int year;
            private int month;
            private int day;
            private int hour;
            private int min;
            private int sec;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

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
