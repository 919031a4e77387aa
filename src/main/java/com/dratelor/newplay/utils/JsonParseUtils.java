package com.dratelor.newplay.utils;

import java.util.HashMap;

/**
 * Reads values out of the parsed device answers.
 */
public class JsonParseUtils {

    /**
     * The int value under the key; -1 when the key is missing. The device sends numbers as text,
     * so a value that is not a number throws NumberFormatException.
     */
    public static int genIntValueByKey(HashMap<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return -1;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(value.toString().trim());
    }
}
