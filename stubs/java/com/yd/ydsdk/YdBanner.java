/* Stand-in for the Yd adp ad SDK (not served): a banner ad that never fills. requestBanner reports
 * onAdFailed on the main thread. */
package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.config.exception.YdError;

public class YdBanner {
    private final AdViewBannerListener listener;

    private YdBanner(Builder builder) {
        listener = builder.listener;
    }

    public void requestBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(new YdError("no ad"));
                }
            }
        });
    }

    public static class Builder {
        private AdViewBannerListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setBannerListener(AdViewBannerListener listener) {
            this.listener = listener;
            return this;
        }

        public YdBanner build() {
            return new YdBanner(this);
        }
    }
}
