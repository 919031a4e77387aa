package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method image_get_ability.
 */
public class OctImageAbility extends OctAnswer {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private boolean bCPModeSup;

        /**
         * Whether the number plate mode is supported.
         */
        public boolean isBCPModeSup() {
            return bCPModeSup;
        }

        public void setBCPModeSup(boolean bCPModeSup) {
            this.bCPModeSup = bCPModeSup;
        }
    }
}
