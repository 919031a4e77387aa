/* Stand-in for the Yd reward ad SDK (not served): wraps a request bean as {"data": bean}. */
package com.yd.sdk.core.network.request;

public class RequestWrapper {
    private Object data;

    public RequestWrapper(Object data) {
        this.data = data;
    }
}
