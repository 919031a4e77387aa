/* Stand-in for the Yd reward ad SDK (not served): the platform names some adapters build their log
 * tags from. */
package com.yd.sdk.core.model.response.ad.config;

public enum AdPlatform {
    GDT,
    KS
}
