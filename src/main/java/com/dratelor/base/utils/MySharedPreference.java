package com.dratelor.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper around the app's SharedPreferences file. init must be called first (the
 * application and each process's logic do it).
 */
public class MySharedPreference {

    /** The file the app uses; init(Context) and init(Context, "JVCONFIG") open the same one. */
    private static final String DEFAULT_FILE = "JVCONFIG";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        init(context, DEFAULT_FILE);
    }

    public static void init(Context context, String fileName) {
        sPreferences = context.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when there is none.
     */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        return sPreferences.getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).commit();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).commit();
    }
}
