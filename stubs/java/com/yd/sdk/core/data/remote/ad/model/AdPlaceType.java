/* Stand-in for the Yd reward ad SDK (not served): the kinds of ad place. The server's numbers for them
 * are not known; the stand-in numbers them 1 (reward video) and 2 (interstitial). */
package com.yd.sdk.core.data.remote.ad.model;

public enum AdPlaceType {
    REWARD_VIDEO(1),
    INTERSTITIAL(2),
    ERROR(-1);

    private final int type;

    AdPlaceType(int type) {
        this.type = type;
    }

    /** ERROR for an unknown number. */
    public static AdPlaceType fromType(int type) {
        for (AdPlaceType placeType : values()) {
            if (placeType.type == type) {
                return placeType;
            }
        }
        return ERROR;
    }
}
