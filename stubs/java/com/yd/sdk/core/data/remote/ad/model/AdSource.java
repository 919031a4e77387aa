/* Stand-in for the Yd reward ad SDK (not served): a configured ad source the registry picks an adapter
 * for. */
package com.yd.sdk.core.data.remote.ad.model;

public interface AdSource {
    AdPlaceType getPlaceType();

    AdPlatform getChannelType();

    double getWeight();
}
