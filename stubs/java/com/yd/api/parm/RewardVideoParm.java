/* Stand-in for the Yd reward ad SDK (not served): what a reward video request is for. */
package com.yd.api.parm;

public class RewardVideoParm<T extends RewardVideoParm> extends AdParm<T> {
    private int skipDelay = -1;

    /** Seconds before the video may be skipped; -1 leaves it to the ad. */
    @SuppressWarnings("unchecked")
    public T setSkipDelay(int skipDelay) {
        this.skipDelay = skipDelay;
        return (T) this;
    }
}
