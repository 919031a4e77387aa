package com.dratelor.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The check-mark area of a face list row (a plain RelativeLayout).
 */
public class CheckRelativeLayout extends RelativeLayout {

    public CheckRelativeLayout(Context context) {
        super(context);
    }

    public CheckRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
