package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method image_get_ability.
 */
public class OctImageAbility {

    private ErrorBean error;
    private ResultBean result;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Error part of a device answer; errorcode 0 means success.
     */
    public static class ErrorBean {

        private int errorcode;
        private String message;

        public int getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(int errorcode) {
            this.errorcode = errorcode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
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
