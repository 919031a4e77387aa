/* Stand-in for the ByteDance CSJ (Pangle) ad SDK (not served): the SDK's manager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    String getSDKVersion();

    TTAdNative createAdNative(Context context);
}
