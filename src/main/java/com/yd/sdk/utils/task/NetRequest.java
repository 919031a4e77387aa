/*
 * Turns request beans into JSON bodies or an XOR-encoded query string and builds POST or GET
 * HttpRequests with fixed headers. It then hands each request, wrapped in a RetryTask, to the
 * shared TaskScheduler queue. Replies reach the caller's ResultCallback through a ResponseHandler
 * variant, which also serves as the RetryTask's failure callback.
 */
package com.yd.sdk.utils.task;

import android.text.TextUtils;

import com.yd.sdk.core.network.request.RequestWrapper;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.task.callback.FailureCallback;
import com.yd.sdk.utils.task.callback.handler.JsonResponseHandler;
import com.yd.sdk.utils.task.callback.handler.ResponseHandler;
import com.yd.sdk.utils.task.request.HttpRequest;
import com.yd.sdk.utils.task.request.builder.HttpRequestBuilder;

import java.io.UnsupportedEncodingException;

public final class NetRequest {

    /**
     * The bean is nested inside a RequestWrapper before serializing and the reply goes to
     * JsonResponseHandler; postForm sends the bare bean with the plain handler.
     */
    public static <T> void postJson(String url, Object paramBean, ResultCallback<T> callback) {
        String requestBody = new JsonMapper().toJson(new RequestWrapper(paramBean));
        Logger.debug("YdSDK_NET_REQ", requestBody);
        send(url, requestBody, true, callback);
    }

    public static <T> void postForm(String url, Object paramBean, ResultCallback<T> callback) {
        String requestBody = new JsonMapper().toJson(paramBean);
        send(url, requestBody, false, callback);
    }

    /**
     * An empty body becomes a null payload; the same handler is given to the request and to the
     * RetryTask so a final failure after retries also reaches it.
     */
    private static <M> void send(String url, String body, boolean isJson, ResultCallback<M> callback) {
        ResponseHandler<M> handler = isJson ? new JsonResponseHandler<M>(callback) : new ResponseHandler<M>(callback);
        byte[] data = null;
        try {
            data = TextUtils.isEmpty(body) ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequestBuilder()
                .header("apiVersion", "4.4")
                .header("sdkVersion", "1.0.12")
                .url(url)
                .body(data)
                .method("POST")
                .handler(handler);
        RetryTask task = new RetryTask(request, handler);
        TaskScheduler.getInstance().enqueue(task);
    }

    public static <M> void postWithTaskVersion(String url, Object requestBean, ResultCallback<M> callback) {
        String requestBody = new JsonMapper().toJson(new RequestWrapper(requestBean));
        // Renames the first token data that sits directly between double quotes, key or value, to
        // param; the lookarounds keep the quotes, so {"data":{...}} becomes {"param":{...}}.
        requestBody = requestBody.replaceFirst("(?<=\")data(?=\")", "param");
        Logger.debug("YdSDK_NET_REQ", requestBody);

        // 第二个参数选用处理器的另一个构造方法
        ResponseHandler<M> handler = new ResponseHandler<>(callback, (byte) 0);

        byte[] data = null;
        try {
            data = TextUtils.isEmpty(requestBody) ? null : requestBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequestBuilder()
                .header("task-version", "2.0")
                .accept(new String[]{"application/json"})
                .url(url)
                .body(data)
                .method("POST")
                .handler(handler);
        RetryTask task = new RetryTask(request, handler);
        TaskScheduler.getInstance().enqueue(task);
    }

    public static <M> void getWithParams(String url, Object paramBean) {
        String params = new JsonMapper().toJson(paramBean);
        XorCodec.getInstance();
        // The XOR/Base64 text is appended as-is after "?" rather than as name=value pairs; an
        // empty result leaves the URL unchanged.
        String encodeData = XorCodec.encode(params);
        if (!TextUtils.isEmpty(encodeData)) {
            url += "?" + encodeData;
        }
        HttpRequest request = new HttpRequestBuilder()
                .header("apiVersion", "4.4")
                .header("sdkVersion", "1.0.12")
                .url(url)
                .method("GET")
                .handler((FailureCallback) null);
        // With no handler and a null failure callback, neither the reply nor a final failure is
        // reported to anyone.
        RetryTask task = new RetryTask(request, null);
        TaskScheduler.getInstance().enqueue(task);
    }
}
