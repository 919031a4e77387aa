/* Stand-in for the Yd adp ad SDK (not served): init has nothing to set up, as no ad is served. */
package com.yd.ydsdk.manager;

import android.content.Context;

public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean debug) {
    }
}
