/*
 * Builds an ad request body that adds device and app details to the media id, count and size
 * passed to BaseAdRequest. The field initializers read these values through DeviceUtils and Locale
 * each time a request is created, after the super constructor has run.
 */
package com.yd.sdk.s2s.request;

import android.os.Build;

import com.yd.api.parm.AdParm;
import com.yd.sdk.core.net.request.base.BaseAdRequest;
import com.yd.sdk.utils.DeviceUtils;

import java.util.Locale;

public final class AdRequest extends BaseAdRequest {
    private String c_type = "2";

    /**
     * 系统版本
     */
    private String osl = String.valueOf(Build.VERSION.SDK_INT);

    /***
     * 用户ID
     */
    private String uid;
    /**
     * 用户ip
     */
    private String remoteip = DeviceUtils.getIp();
    /**
     * 用户UA
     */
    private String ua = DeviceUtils.getUserAgent();
    /**
     * 像素密度
     */
    private int dpi = DeviceUtils.getDpi();

    /**
     * 运营商
     */
    private int operator = Integer.valueOf(DeviceUtils.getOperator());

    /**
     * APP名称
     */
    private String appname = DeviceUtils.getAppName();
    /**
     * APP 版本
     */
    private String appver = DeviceUtils.getAppVersion();
    /**
     * 语言
     */
    private String language = Locale.getDefault().getLanguage();

    /**
     * 横竖屏
     */
    private int orientation = DeviceUtils.getOrientation();

    /**
     * uiId is stored as uid; construction throws NumberFormatException if the operator string
     * isn't a plain integer.
     */
    public AdRequest(AdParm adParm, String uiId) {
        super(adParm.getMediaId(), adParm.getCount(),adParm.getWidth(),adParm.getHeight());
        this.uid = uiId;
    }


}
