package com.dratelor.encode.encodebean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of the OCT method ao_get_param (audio output); its result is sent back with ao_set_param.
 */
public class OctAoParam {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int aoGain;

        /**
         * Volume, 0 to 100.
         */
        @JSONField(name = "AoGain")
        public int getAoGain() {
            return aoGain;
        }

        @JSONField(name = "AoGain")
        public void setAoGain(int aoGain) {
            this.aoGain = aoGain;
        }
    }
}
