/* Stand-in for the Yd reward ad SDK (not served): told when a request has failed for good. */
package com.yd.sdk.utils.task.callback;

public interface FailureCallback {
    void onFailure();
}
