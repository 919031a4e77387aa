/*
 * Maps the human tracking answer as five snake_case fields in result; there is no error part and
 * no validation, and every accessor is plain field access.
 */
package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method get_move_track (human tracking); sent back field by field with
 * set_move_track.
 */
public class OctMotionTrack {

    /**
     * Null until set or deserialized; because this class does not extend OctAnswer, a failed call
     * shows no error here.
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
         * Field names keep their underscores, and fastjson builds keys from accessor names such as
         * isTrack_enable, so renaming an accessor can change the key it maps.
         */
        private boolean track_enable;
        /**
         * Stored as given; nothing here checks a range for sensitivity or seconds.
         */
        private int track_sens;
        private int track_sec;
        private boolean btrack_record;
        private boolean smd_enable;

        public boolean isTrack_enable() {
            return track_enable;
        }

        public void setTrack_enable(boolean track_enable) {
            this.track_enable = track_enable;
        }

        public int getTrack_sens() {
            return track_sens;
        }

        public void setTrack_sens(int track_sens) {
            this.track_sens = track_sens;
        }

        public int getTrack_sec() {
            return track_sec;
        }

        public void setTrack_sec(int track_sec) {
            this.track_sec = track_sec;
        }

        public boolean isBtrack_record() {
            return btrack_record;
        }

        public void setBtrack_record(boolean btrack_record) {
            this.btrack_record = btrack_record;
        }

        public boolean isSmd_enable() {
            return smd_enable;
        }

        public void setSmd_enable(boolean smd_enable) {
            this.smd_enable = smd_enable;
        }
    }
}
