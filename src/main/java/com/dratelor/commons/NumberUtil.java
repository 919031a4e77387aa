/*
 * Encodes a string as Base64 of its UTF-8 bytes on a single line; for example "ab" becomes "YWI=".
 */
package com.dratelor.commons;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 编码
 */
public class NumberUtil {

    /** UTF-8 字节的 Base64（无换行）；null 按 "" 处理 */
    public static String encryptBASE64(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
