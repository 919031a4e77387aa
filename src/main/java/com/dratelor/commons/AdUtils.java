/*
 * Fetches the ad configuration over HTTP and hands it to the caller as a parsed JSON array, and
 * also reads the custom ad city from preferences. gdtVideoBannerFirst is a shared static flag that
 * this class only declares.
 */
package com.dratelor.commons;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.web.VolleyUtil;

/**
 * 广告配置
 */
public class AdUtils {

    /** 广告配置服务 */
    private static final String AD_CONFIG_URL = "https://app.ad-portal.example/fep/message/getAdConfig";

    /** 视频横幅优先（来自广告配置） */
    public static boolean gdtVideoBannerFirst;

    /** 取广告配置（JSON数组），成功时回调；失败时不回调 */
    public static void getADConfig(final Response.Listener<JSONArray> listener) {
        VolleyUtil.getNative("adConfig", AD_CONFIG_URL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray array = null;
                try {
                    array = JSON.parseArray(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse leaves array null and the listener is skipped.
                // Callers get no signal in that case, so they must not wait on it.
                if (array != null) {
                    listener.onResponse(array);
                }
            }
        }, null);
    }

    /** 自定义的广告城市（首选项 custom_ad_city），没有时为 "" */
    public static String getCustomAdCity() {
        return MySharedPreference.getString("custom_ad_city");
    }
}
