/* Stand-in for the Yd reward ad SDK (not served): builds an HttpRequest; handler() ends the chain. */
package com.yd.sdk.utils.task.request.builder;

import android.text.TextUtils;

import com.yd.sdk.utils.task.callback.FailureCallback;
import com.yd.sdk.utils.task.request.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequestBuilder {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String url;
    private String method = "GET";
    private byte[] body;

    public HttpRequestBuilder header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequestBuilder accept(String[] types) {
        return header("Accept", TextUtils.join(", ", types));
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public HttpRequestBuilder body(byte[] body) {
        this.body = body;
        return this;
    }

    /** The handler gets the answer (or only failures, for a bare FailureCallback); may be null. */
    public HttpRequest handler(FailureCallback handler) {
        return new HttpRequest(url, method, headers, body, handler);
    }
}
