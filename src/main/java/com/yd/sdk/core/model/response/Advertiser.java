/*
 * One ad platform's configuration: its id, its weight and its ad places. As an AdSource it takes
 * its channel from the id and its place type from the first place.
 */
package com.yd.sdk.core.model.response;

import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;
import com.yd.sdk.core.data.remote.ad.model.AdPlatform;
import com.yd.sdk.core.data.remote.ad.model.AdSource;

import java.util.List;

/**
 * @name Advertiser
 * @describe <广告平台的配置>
 * */
public final class Advertiser implements AdSource {

    public final int getAdvertiserId() {
        return advertiserId;
    }

    public final List<AdPlace> getAdPlaces() {
        return adplaces;
    }

    private int advertiserId;
    private String name;
    private String isNative;
    private double weight;

    /**
     * CsjRewardVideoAdapter reads only the first entry, taking the app id, place id and ext1 from
     * it.
     */
    private List<AdPlace> adplaces;

    public static final class AdPlace {

        private String adPlaceId;
        private int advertiserId;

        private String appId;
        private int type;
        private String ext1;
        private String apiKey;

        public final String getAdPlaceId() {
            return adPlaceId;
        }

        public final String getAppId() {
            return appId;
        }

        public final int getType() {
            return type;
        }

        public final String getExt1() {
            return ext1;
        }

    }

    /**
     * A null or empty place list gives AdPlaceType.ERROR; init registers no map for it, so
     * AdapterRegistry's lookup returns null.
     */
    @Override
    public final AdPlaceType getPlaceType() {
        return adplaces == null || adplaces.size() <= 0 ? AdPlaceType.ERROR : AdPlaceType.fromType(
                adplaces.get(0).getType());
    }

    @Override
    public final AdPlatform getChannelType() {
        return AdPlatform.fromId(advertiserId);
    }

    @Override
    public final double getWeight() {
        return weight;
    }

}
