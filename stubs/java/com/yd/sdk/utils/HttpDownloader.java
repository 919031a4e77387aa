/* Stand-in for the Yd reward ad SDK (not served): its requests to the Yd server. There is no Yd server,
 * so every request reports onFailure on the main thread, and reports are not sent. */
package com.yd.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.yd.sdk.utils.task.response.Response2;

public final class HttpDownloader {
    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static <T> void download(String target, final DownloadCallback<T> callback) {
        fail(callback);
    }

    /** Sends a request bean to the Yd server. */
    public static <T> void send(Object request, final DownloadCallback<T> callback) {
        fail(callback);
    }

    /** Posts a report to a URL the Yd server handed out; with no server there is none to post to. */
    public static void post(String url, Object request) {
        Logger.log("YdSDK", "report not sent: " + url);
    }

    private static <T> void fail(final DownloadCallback<T> callback) {
        if (handler == null) {
            init();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    public interface DownloadCallback<T> {
        void onSuccess(Response2<T> result);

        void onFailure();
    }
}
