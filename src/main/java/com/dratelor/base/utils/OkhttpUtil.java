/*
 * Sends HTTP requests that expect a JSON object back, without blocking the caller. getJson and
 * postJson hand the work to the shared pool in BackgroundHandler, and request opens the
 * connection, sends any body, checks the status, then reads and parses the answer. The result or
 * error is posted to the main thread through a single Handler bound to the main looper. Bad status
 * codes and answers that are not JSON objects are turned into IOExceptions so that they reach
 * onFailed like network errors.
 */
package com.dratelor.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small JSON-over-HTTP client: the request runs on a background thread and the answer is handed
 * to the callback on the main thread.
 */
public class OkhttpUtil {

    private static final String TAG = "OkhttpUtil";

    private static final int TIMEOUT_MS = 10 * 1000;

    private static final OkhttpUtil sInstance = new OkhttpUtil();

    /**
     * It is bound to the main looper explicitly, so posted callbacks run on the main thread
     * whichever thread first loads the class.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Callback of a request; both methods run on the main thread.
     */
    public interface Func2 {
        void onResponse(JSONObject json) throws JSONException;

        void onFailed(IOException e) throws Exception;
    }

    private OkhttpUtil() {
    }

    public static OkhttpUtil getInstance() {
        return sInstance;
    }

    /**
     * GETs the url and parses the answer as a JSON object.
     */
    public void getJson(final String url, final Func2 callback) {
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                request(url, null, callback);
            }
        });
    }

    /**
     * POSTs the body as JSON to the url and parses the answer as a JSON object.
     */
    public void postJson(final String url, JSONObject body, final Func2 callback) {
        // The body becomes text on the calling thread before the task runs, so later changes to
        // the JSONObject don't change what is sent.
        final String text = body.toString();
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                request(url, text, callback);
            }
        });
    }

    private void request(String url, String postBody, Func2 callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            // A null body means GET; only the presence of a body selects POST, and setDoOutput
            // lets the connection send it.
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(postBody.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 is a failure: a 404, for example, becomes the
            // IOException "HTTP 404 from <url>" and reaches onFailed.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            String text = readAll(connection.getInputStream());
            JSONObject json;
            // The parse error is rethrown as an IOException so that the one catch below hands it
            // to onFailed.
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("answer is not a JSON object: " + e.getMessage());
            }
            deliverResponse(callback, json);
        } catch (IOException e) {
            deliverFailure(callback, e);
        } finally {
            // disconnect runs on success and on failure; at that point delivery has only been
            // posted, and the callback already holds the parsed JSON or the error.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
        // 4096-byte reads still decodes correctly.
        return buffer.toString("UTF-8");
    }

    private void deliverResponse(final Func2 callback, final JSONObject json) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(json);
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse failed: " + e);
                }
            }
        });
    }

    private void deliverFailure(final Func2 callback, final IOException error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailed(error);
                } catch (Exception e) {
                    Log.e(TAG, "onFailed failed: " + e);
                }
            }
        });
    }
}
