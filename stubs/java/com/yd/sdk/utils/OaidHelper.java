/* Stand-in for the Yd reward ad SDK (not served): the OAID is read through the MSA SDK, which is not
 * linked, so there is none. */
package com.yd.sdk.utils;

public final class OaidHelper {
    public static String getOaid() {
        return "";
    }
}
