/*
 * Reads, writes and clears the gesture password through MySharedPreference under one key. Clearing
 * writes an empty string over the stored value, which the header treats as not set.
 */
package com.dratelor.usercenter;

import com.dratelor.base.utils.MySharedPreference;

/**
 * 手势密码，存在首选项 user_gesture_pwd 中（"" 表示未设置）
 */
public class GestureUtil {

    private static final String KEY_GESTURE = "user_gesture_pwd";

    public static String getGesture() {
        return MySharedPreference.getString(KEY_GESTURE);
    }

    public static void setGesture(String gesture) {
        MySharedPreference.putString(KEY_GESTURE, gesture);
    }

    public static void deleteGesture() {
        MySharedPreference.putString(KEY_GESTURE, "");
    }
}
