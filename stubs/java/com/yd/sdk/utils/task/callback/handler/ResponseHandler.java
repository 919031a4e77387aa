/* Stand-in for the Yd reward ad SDK (not served): hands the answer to an HTTP request to a
 * ResultCallback on the main thread. Status 200 gives onSuccess with the answer's text (so the callback
 * takes a String); any other status, or a failed request, gives onFailure. */
package com.yd.sdk.utils.task.callback.handler;

import android.os.Handler;
import android.os.Looper;

import com.yd.sdk.utils.task.ResultCallback;
import com.yd.sdk.utils.task.callback.FailureCallback;

import java.net.HttpURLConnection;

public class ResponseHandler<M> implements FailureCallback {
    private final ResultCallback<M> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResponseHandler(ResultCallback<M> callback) {
        this.callback = callback;
    }

    /** The form the task-version requests pick; their answers are handled the same way. */
    public ResponseHandler(ResultCallback<M> callback, byte marker) {
        this(callback);
    }

    /** Called by HttpRequest on its worker thread. */
    public final void onResponse(int code, String body) {
        if (code != HttpURLConnection.HTTP_OK) {
            onFailure();
            return;
        }
        final M result = convert(body);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /** The answer's text as it is. */
    @SuppressWarnings("unchecked")
    protected M convert(String body) {
        return (M) body;
    }

    @Override
    public final void onFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
