/* Stand-in for the Yd adp ad SDK (not served): the error an ad request reports. */
package com.yd.config.exception;

public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** An error with a message only has code -1. */
    public YdError(String msg) {
        this(-1, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg='" + msg + "'}";
    }
}
