package com.dratelor.base.web;

/**
 * Addresses of outside web services the app opens or requests.
 */
public class WebApi {

    // 地区查询（IP 定位），返回 JSON：ret（1 有效）、country、province、city
    public static final String SINA_URL = "http://geo-lookup.example/iplookup?format=json";

    // 配套 App 下载页
    public static final String DOWNLOAD_CLOUDSEE_LIFE_URL = "http://download.example/cloudsee-life";
}
