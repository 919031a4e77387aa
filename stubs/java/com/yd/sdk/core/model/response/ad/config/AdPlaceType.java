/* Stand-in for the Yd reward ad SDK (not served): the ad place names some adapters build their log
 * tags from. */
package com.yd.sdk.core.model.response.ad.config;

public enum AdPlaceType {
    REWARD_VIDEO
}
