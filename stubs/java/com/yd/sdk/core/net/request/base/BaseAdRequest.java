/* Stand-in for the Yd reward ad SDK (not served): the fields every ad request carries. The server's key
 * names are not known; JsonMapper writes these field names. */
package com.yd.sdk.core.net.request.base;

public class BaseAdRequest {
    private String mediaId;
    private int count;
    private int width;
    private int height;

    public BaseAdRequest(String mediaId, int count, int width, int height) {
        this.mediaId = mediaId;
        this.count = count;
        this.width = width;
        this.height = height;
    }
}
