/* Stand-in for the SNMI ad SDK (not served): the app only implements its listener. */
package com.snmi.sdk_3.util;

public class SDKHelper {

    public interface SDKHelperListener {
        void success();
    }
}
