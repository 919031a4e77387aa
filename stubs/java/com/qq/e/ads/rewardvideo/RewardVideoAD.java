/* Stand-in for the Tencent GDT ad SDK (not served): a reward video that never fills; loadAD reports
 * a no-ad error on the main thread. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** The SDK's "no ad" error code. */
    private static final int NO_AD = 5004;

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new AdError(NO_AD, "no ad"));
                }
            }
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }

    /** No ad was loaded, so it is already expired. */
    public long getExpireTimestamp() {
        return 0;
    }
}
