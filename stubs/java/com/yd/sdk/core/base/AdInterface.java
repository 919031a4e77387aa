/* Stand-in for the Yd reward ad SDK (not served): what every ad platform adapter does. */
package com.yd.sdk.core.base;

public interface AdInterface {
    void loadAd();

    void destroy();
}
