/* Stand-in for the Youzan shop SDK (not served): there is no shop session to sync or log out. */
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    public static void sync(Context context, YouzanToken token) {
    }

    public static void userLogout(Context context) {
    }
}
