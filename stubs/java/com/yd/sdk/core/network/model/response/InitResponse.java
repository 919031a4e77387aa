/* Stand-in for the Yd reward ad SDK (not served): the SDK init answer of the Yd server. */
package com.yd.sdk.core.network.model.response;

public class InitResponse {
    /** 200 when the request was accepted. */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** 1 when the channel may use the SDK. */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
