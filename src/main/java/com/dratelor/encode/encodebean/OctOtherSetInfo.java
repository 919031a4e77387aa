/*
 * Maps the image settings answer: result holds three boolean switches and the day/night mode
 * string, all plain fields with no error part and no checks.
 */
package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method image_get_param (image settings); its result is sent back with
 * image_set_param.
 */
public class OctOtherSetInfo {

    /**
     * Null until set or deserialized, so callers must check it before reading or changing
     * settings.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private boolean bEnableMI;
        private boolean bEnableST;
        /**
         * Kept as a raw string, so a value outside the documented three is stored unchanged.
         */
        private String daynightMode;
        private boolean bDistortionCorrection;

        public boolean isBEnableMI() {
            return bEnableMI;
        }

        public void setBEnableMI(boolean bEnableMI) {
            this.bEnableMI = bEnableMI;
        }

        public boolean isBEnableST() {
            return bEnableST;
        }

        public void setBEnableST(boolean bEnableST) {
            this.bEnableST = bEnableST;
        }

        /**
         * "auto", "alwaysDay" or "alwaysNight".
         */
        public String getDaynightMode() {
            return daynightMode;
        }

        public void setDaynightMode(String daynightMode) {
            this.daynightMode = daynightMode;
        }

        public boolean isBDistortionCorrection() {
            return bDistortionCorrection;
        }

        public void setBDistortionCorrection(boolean bDistortionCorrection) {
            this.bDistortionCorrection = bDistortionCorrection;
        }
    }
}
