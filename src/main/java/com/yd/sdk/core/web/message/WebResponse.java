/*
 * Packs a handler's reply to a WebRequest. It copies the request's type and tag and adds either
 * JSON data or an error code and message, plus whether the request should be removed.
 */
package com.yd.sdk.core.web.message;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 回调数据包装类
 */
public final class WebResponse {
    private String req; //请求类型
    private String tag; //请求标识
    private JSONObject data; //回调数据
    private String code; //错误码
    private String msg; //回调描述
    private boolean delFun; //是否移除请求


    /**
     * 初始化错误类型
     */
    public WebResponse(WebRequest webRequest, String code, String msg) {
        // Errors pass null data and delFun true, so an error response always ends the request.
        this(webRequest, null, true);
        this.code = code;
        this.msg = msg;
    }

    /**
     * 初始化数据返回类型
     */
    public WebResponse(WebRequest webRequest, JSONObject jsonObject, boolean delFun) {
        this.req = webRequest.getReq();
        if (!TextUtils.isEmpty(webRequest.getTag())) this.tag = webRequest.getTag();
        if (jsonObject != null) this.data = jsonObject;
        this.delFun = delFun;

    }

}
