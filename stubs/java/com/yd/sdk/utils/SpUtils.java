/* Stand-in for the Yd reward ad SDK (not served): its SharedPreferences helper. init(Context, name)
 * chooses the file; init() reopens it if prepare() dropped it. getInstance() gives an object to call
 * the same static methods on. Reads before any init give the default, writes are dropped. */
package com.yd.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();
    private static Context appContext;
    private static String fileName;
    private static SharedPreferences preferences;

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /** Drops the open file, so the next init opens the one it names. */
    public static void prepare() {
        preferences = null;
    }

    public static void init(Context context, String name) {
        appContext = context.getApplicationContext();
        fileName = name;
        preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init() {
        if (preferences == null && appContext != null) {
            preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        init();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        init();
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }
}
