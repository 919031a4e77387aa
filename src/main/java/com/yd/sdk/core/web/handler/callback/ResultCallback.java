package com.yd.sdk.core.web.handler.callback;

import com.yd.sdk.core.web.message.WebRequest;

import org.json.JSONObject;

/**
 * 回调接口
 */
public interface ResultCallback {
    /**
     * 正确返回
     */
    void onResult(WebRequest webRequest, JSONObject jsonObject, boolean delFun);

    /**
     * 错误返回
     */
    void onError(WebRequest webRequest, String code, String msg);
}
