/*
 * Adds nothing to PtrClassicFrameLayout: both constructors pass straight through, so it behaves
 * exactly like the classic frame.
 */
package com.dratelor.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame of the device list.
 */
public class PtrClassicFrame_MyDeviceLayout extends PtrClassicFrameLayout {

    public PtrClassicFrame_MyDeviceLayout(Context context) {
        super(context);
    }

    public PtrClassicFrame_MyDeviceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
