package com.dratelor.newplay.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar styles.
 */
public class ImmersionStatusBarUtil {

    /**
     * A white status bar with dark icons, content laid out below it.
     */
    public static void initWhiteStatusBar(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
}
