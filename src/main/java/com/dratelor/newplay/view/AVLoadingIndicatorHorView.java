package com.dratelor.newplay.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The talking animation laid on its side, for the landscape window.
 */
public class AVLoadingIndicatorHorView extends AVLoadingIndicatorVerView {

    public AVLoadingIndicatorHorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return false;
    }
}
