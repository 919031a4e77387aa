/* Stand-in for the Yd reward ad SDK (not served): a parsed HTTP answer. */
package com.yd.sdk.utils.task.response;

public class Response2<T> {
    private T data;

    public T getData() {
        return data;
    }
}
