/*
 * Exposes only getters; both URLs stay null until they are populated.
 */
package com.dratelor.bean;

/**
 * 导航栏上的广告：图标和链接
 */
public class NavAd {
    private String iconUrl;
    private String linkUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
