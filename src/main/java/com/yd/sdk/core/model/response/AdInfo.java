/*
 * Holds one ad sent by the server: its creative text, image and video addresses, display options,
 * and a list of notice URLs for each playback or conversion event. As an AdSource it always
 * reports the S2S channel and takes its place type from ad_type, so AdapterRegistry resolves it to
 * the S2S adapter for that place type. Only REWARD_VIDEO has an S2S entry, so other place types
 * resolve to null.
 */
package com.yd.sdk.core.model.response;

import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;
import com.yd.sdk.core.data.remote.ad.model.AdPlatform;
import com.yd.sdk.core.data.remote.ad.model.AdSource;

import java.util.List;

/**
 * @name AdInfo
 * @describe <广告信息>
 * */
public class AdInfo implements AdSource {

    private String adid;
    private String button;
    private String cid;
    private String app_package;
    private String deep_url;
    /**
     * 广告标题
     */
    private String title;
    /**
     * 广告描述
     */
    private String description;
    /**
     * 广告图片地址
     */
    private String img_url;
    /**
     * 广告logo地址
     */
    private String logo_icon;
    private String ad_logo;
    /**
     * 广告文案
     */
    private String ad_text;
    /**
     * 广告素材类型
     */
    private int ad_type;
    /**
     * 广告样式
     */
    private int ac_type;
    /**
     * 视频时长
     */
    private int duration;
    private int creative_type;
    /**
     * 视频地址url
     */
    private String video_url;
    private String click_url;
    private String end_html;

    /**
     * Each list collects the notice URLs for one event. The getters return the stored list itself,
     * not a copy, and null when it was never set.
     */
    private List<String> click_notice_urls;
    private List<String> download_notice_urls;
    private List<String> install_notice_urls;
    private List<String> impress_notice_urls;
    private List<String> playing_end_notice_urls;
    private List<String> playing_start_notice_urls;
    private List<String> playing_skip_notice_urls;
    private List<String> playing_close_notice_urls;
    private List<String> deeplink_notice_urls;
    private List<String> download_start_notice_urls;

    /**
     * 是否可跳过广告
     */
    private int skip;
    private int skip_time;
    /**
     * 宽
     */
    private int width;
    /**
     * 高
     */
    private int height;
    /**
     * 权重
     */
    private double weight;

    /**
     * ac_type, the style value, is returned as stored; ad_type feeds getPlaceType instead.
     */
    public final int getAcType() {
        return ac_type;
    }

    public final String getClickUrl() {
        return click_url;
    }

    public final String getDeepUrl() {
        return deep_url;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEndHtml() {
        return end_html;
    }

    public final String getImgUrl() {
        return img_url;
    }

    public final String getLogoIcon() {
        return logo_icon;
    }

    public final int getSkip() {
        return skip;
    }

    public final int getSkipTime() {
        return skip_time;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoUrl() {
        return video_url;
    }

    public final List<String> getClickNoticeUrls() {
        return click_notice_urls;
    }

    public final List<String> getDeeplinkNoticeUrls() {
        return deeplink_notice_urls;
    }

    public final List<String> getImpressNoticeUrls() {
        return impress_notice_urls;
    }

    public final List<String> getPlayingEndNoticeUrls() {
        return playing_end_notice_urls;
    }

    public final List<String> getPlayingStartNoticeUrls() {
        return playing_start_notice_urls;
    }

    public final List<String> getPlayingSkipNoticeUrls() {
        return playing_skip_notice_urls;
    }

    public final List<String> getPlayingCloseNoticeUrls() {
        return playing_close_notice_urls;
    }

    public final List<String> getDownloadNoticeUrls() {
        return download_notice_urls;
    }

    public final List<String> getInstallNoticeUrls() {
        return install_notice_urls;
    }

    public final List<String> getDownloadStartNoticeUrls() {
        return download_start_notice_urls;
    }

    public final String getButton() {
        return button;
    }

    /**
     * The stored ad_type integer is converted by AdPlaceType.fromType, and AdapterRegistry uses
     * the result to choose the inner adapter map.
     */
    @Override
    public final AdPlaceType getPlaceType() {
        return AdPlaceType.fromType(ad_type);
    }

    /**
     * The channel is fixed: unlike Advertiser, no field decides it, so every AdInfo goes to the
     * S2S adapter.
     */
    @Override
    public final AdPlatform getChannelType() {
        return AdPlatform.S2S;
    }

    /**
     * Returned as stored; a value never set reads as 0.0.
     */
    @Override
    public final double getWeight() {
        return weight;
    }

}
