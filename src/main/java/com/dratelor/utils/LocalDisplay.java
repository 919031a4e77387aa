/*
 * Converts dp to whole pixels with a density cached in a static field.
 */
package com.dratelor.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen density, set once from the application.
 */
public class LocalDisplay {

    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 1.5 gives 15.5, cut to 15.
        return (int) (dp * sDensity + 0.5f);
    }
}
