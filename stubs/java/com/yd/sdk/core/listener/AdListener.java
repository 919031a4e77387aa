/* Stand-in for the Yd reward ad SDK (not served): the part every ad listener has. */
package com.yd.sdk.core.listener;

public interface AdListener {
    void onError(int code, String msg);
}
