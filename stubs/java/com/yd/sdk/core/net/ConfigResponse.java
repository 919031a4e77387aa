/* Stand-in for the Yd reward ad SDK (not served): the Yd server's answer to a config request; body is
 * the config as JSON text. */
package com.yd.sdk.core.net;

public class ConfigResponse {
    private int code;
    private String body;

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
