package com.dratelor.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the main screen's side menu (user header, menu list, logout button). The main
 * screen never opens it (JVMainActivity.isMenuClose() is always true), so it stays closed:
 * hidden from the moment it is inflated.
 */
public class SlideMenu extends FrameLayout {

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
