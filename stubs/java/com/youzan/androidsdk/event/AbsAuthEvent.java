/* Stand-in for the Youzan shop SDK (not served): called when the shop page needs the user's login. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean isLoggedIn);
}
