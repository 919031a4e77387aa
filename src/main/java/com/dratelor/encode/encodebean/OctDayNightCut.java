package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method image_get_dncut_param (day/night switching); its result is sent back
 * with image_set_dncut_param.
 */
public class OctDayNightCut {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String lightMode;

        /**
         * "AutoWhite" (full colour at night) or "AutoIR".
         */
        public String getLightMode() {
            return lightMode;
        }

        public void setLightMode(String lightMode) {
            this.lightMode = lightMode;
        }
    }
}
