/* Stand-in for the Yd reward ad SDK (not served): the ad platforms. The server's advertiser ids for
 * them are not known; the stand-in numbers them 1 to 6 in this order. */
package com.yd.sdk.core.data.remote.ad.model;

public enum AdPlatform {
    GDT(1),
    CSJ(2),
    KS(3),
    S2S(4),
    TXSH(5),
    CUSTOM(6);

    private final int id;

    AdPlatform(int id) {
        this.id = id;
    }

    /** Null for an unknown id, which no adapter is registered for. */
    public static AdPlatform fromId(int advertiserId) {
        for (AdPlatform platform : values()) {
            if (platform.id == advertiserId) {
                return platform;
            }
        }
        return null;
    }
}
