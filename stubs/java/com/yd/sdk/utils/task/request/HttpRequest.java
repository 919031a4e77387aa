/* Stand-in for the Yd reward ad SDK (not served): one plain HTTP request made with HttpURLConnection.
 * The answer goes to the handler when it is a ResponseHandler; an I/O error is thrown to the RetryTask. */
package com.yd.sdk.utils.task.request;

import com.yd.sdk.utils.task.callback.FailureCallback;
import com.yd.sdk.utils.task.callback.handler.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpRequest {
    private static final int TIMEOUT_MS = 10000;

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final FailureCallback handler;

    public HttpRequest(String url, String method, Map<String, String> headers, byte[] body,
                       FailureCallback handler) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.handler = handler;
    }

    public void execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : read(in);
            if (handler instanceof ResponseHandler) {
                ((ResponseHandler<?>) handler).onResponse(code, text);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
