package com.dratelor.encode.encodebean;

import java.io.Serializable;

/**
 * The part every OCT device answer carries: {"error": {"errorcode": ..., "message": ...}, ...};
 * the answer beans extend it and add their result.
 */
public class OctAnswer implements Serializable {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Error part of a device answer; errorcode 0 means success.
     */
    public static class ErrorBean implements Serializable {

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
}
