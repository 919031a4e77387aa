package com.dratelor.play2.tools;

import android.util.Base64;

/**
 * Base64 of the pictures the devices send (face pictures as "jpegBase64").
 */
public class Base64Utils {

    /**
     * Decodes standard Base64 text (line breaks allowed) into bytes.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
