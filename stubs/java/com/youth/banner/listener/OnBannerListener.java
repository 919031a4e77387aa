/* Stand-in for the youth Banner library (not served, the app's fork): page click callbacks.
 * OnYDClick is the fork's hook for its ad pages; the stand-in Banner has none and never calls it. */
package com.youth.banner.listener;

import android.view.View;

public interface OnBannerListener {
    void OnBannerClick(View view, int position);

    void OnYDClick(View view, int position);
}
