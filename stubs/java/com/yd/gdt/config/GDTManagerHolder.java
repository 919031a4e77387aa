/* Stand-in for the Yd adp ad SDK (not served): starts the GDT SDK with the ad place's app id. */
package com.yd.gdt.config;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public final class GDTManagerHolder {

    public static void init(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
    }
}
