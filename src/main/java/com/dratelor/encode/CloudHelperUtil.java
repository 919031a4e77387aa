package com.dratelor.encode;

import com.dratelor.Jni;

/**
 * The link helper of cloud devices (relayed connections kept ready in the background).
 */
public class CloudHelperUtil {

    /**
     * Whether connections to this device go through the link helper.
     */
    public static boolean hasEnableHelper(String fullNo) {
        return Jni.hasLinkHelper(fullNo);
    }
}
