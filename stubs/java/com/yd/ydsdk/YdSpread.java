/* Stand-in for the Yd adp ad SDK (not served): a splash ad that never fills. requestSpread reports
 * onAdFailed on the main thread, unless destroy() came first. */
package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.config.exception.YdError;

public class YdSpread {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewSpreadListener listener;

    private YdSpread(Builder builder) {
        listener = builder.listener;
    }

    public void requestSpread() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(new YdError("no ad"));
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public static class Builder {
        private AdViewSpreadListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setSkipMargin(int[] margins) {
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            return this;
        }

        public Builder setSkipPositionRules(int[] rules) {
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
