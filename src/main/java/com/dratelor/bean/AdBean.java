/*
 * Holds an ad server answer: adList carries the ads, each an AdListBean with a placement number, a
 * picture path, a link and a native flag. Only fields with getters and setters, so any mapper that
 * fills bean properties by name can build it.
 */
package com.dratelor.bean;

import java.util.List;

/**
 * 广告服务器返回的广告列表
 */
public class AdBean {
    /**
     * Null until set; no empty list is made by default.
     */
    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * 一条广告：placeId 广告位（2 为设备列表横幅），filePath 图片，linkUrl 链接，nativeAd 原生广告
     */
    public static class AdListBean {
        /**
         * Stays 0 when the answer gives no value.
         */
        private int placeId;
        private String filePath;
        private String linkUrl;
        private boolean nativeAd;

        public int getPlaceId() {
            return placeId;
        }

        public void setPlaceId(int placeId) {
            this.placeId = placeId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public boolean isNativeAd() {
            return nativeAd;
        }

        public void setNativeAd(boolean nativeAd) {
            this.nativeAd = nativeAd;
        }
    }
}
