/*
 * Server reply carrying a result code, a request uuid, a list of direct ads and a list of platform
 * configurations.
 */
package com.yd.sdk.core.model.response;

import java.util.List;

/**
 * @name AdResponse
 * @describe <广告响应实体>
 * */
public final class AdResponse {

    private String ret;
    private String uuid;
    private int adCount;

    private List<AdInfo> adInfos;
    private List<Advertiser> advertiser;

    /**
     * Counts the list instead of returning adCount: -1 means no list, 0 an empty one.
     * getAdvertiserCount follows the same rule.
     */
    public final int getAdCount() {
        return adInfos == null ? -1 : adInfos.size();
    }

    public final int getAdvertiserCount() {
        return advertiser == null ? -1 : advertiser.size();
    }

    public final List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public final List<Advertiser> getAdvertisers() {
        return advertiser;
    }

    public final String getRet() {
        return ret;
    }

    public final String getUuid() {
        return uuid;
    }

}
