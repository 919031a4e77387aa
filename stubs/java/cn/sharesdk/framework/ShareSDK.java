/* Stand-in for the Mob ShareSDK (not served): nothing to set up or stop. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
