/* Stand-in for the Yd reward ad SDK (not served): the result of a NetRequest, on the main thread. */
package com.yd.sdk.utils.task;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
