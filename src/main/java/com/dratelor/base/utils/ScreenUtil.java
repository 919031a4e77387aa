/*
 * Holds one screen density, first the system's and then the one init reads from a context, and
 * converts dp and pixels with it, rounding to the nearest whole number.
 */
package com.dratelor.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts between dp and pixels with the screen density.
 */
public class ScreenUtil {

    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive input: 3 dp at density
        // 2.75 is 8.25, and 8.75 truncates to 8.
        return (int) (dp * sDensity + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / sDensity + 0.5f);
    }
}
