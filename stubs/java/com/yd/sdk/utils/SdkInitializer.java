/* Stand-in for the Yd reward ad SDK (not served): its start-up hook, which the stand-in has no need
 * of. */
package com.yd.sdk.utils;

import android.content.Context;

public final class SdkInitializer {
    public SdkInitializer(Context context) {
    }
}
