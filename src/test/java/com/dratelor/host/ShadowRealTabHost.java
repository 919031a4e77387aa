package com.dratelor.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host gap: Robolectric's own TabHost shadow keeps the tab specs itself and gives the TabWidget no
 * indicator views, which the main screen sets click listeners on. These empty shadows replace it
 * and its TabSpec shadow, so TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
