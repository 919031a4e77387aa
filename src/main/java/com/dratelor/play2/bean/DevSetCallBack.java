package com.dratelor.play2.bean;

/**
 * Answer of an OCT device request (callback 225), parsed with fastjson:
 * {"method": ..., "error": {"errorcode": ...}, "result": {...}}. The result is read by the screens
 * from the raw JSON.
 */
public class DevSetCallBack {
    private String method;
    private ErrorBean error;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * The "error" object; the code is kept as text ("0" is success).
     */
    public static class ErrorBean {
        private String errorcode;

        public String getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(String errorcode) {
            this.errorcode = errorcode;
        }
    }
}
