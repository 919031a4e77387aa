/* Stand-in for the Yd reward ad SDK (not served): its platform compatibility set-up, which the
 * stand-in has no need of. */
package com.yd.sdk.utils;

import android.content.Context;

public final class CompatUtils {
    public static void init(Context context) {
    }
}
