/* Stand-in for the Yd reward ad SDK (not served): plain Base64 (android.util.Base64), used by XorCodec
 * for the H5 bridge messages and request parameters. Encoding has no line breaks, so the text fits in a
 * JS string. */
package com.yd.sdk.utils;

import android.util.Base64;

public final class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
