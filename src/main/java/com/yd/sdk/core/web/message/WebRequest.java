/*
 * Holds one incoming request from the web side: its type, an identifying tag and a JSON parameter
 * object, exposed read-only with no setters here.
 */
package com.yd.sdk.core.web.message;

import org.json.JSONObject;

/**
 * 请求参数类
 */
public class WebRequest {
    private String req; //请求类型
    private String tag; //请求标识
    private JSONObject parm; //请求参数


    /**
     * 返回请求类型
     */
    public final String getReq() {
        return req;
    }

    /**
     * 返回请求标识
     */
    public final String getTag() {
        return tag;
    }

    /**
     * 返回请求参数
     */

    public final JSONObject getParm() {
        return parm;
    }
}
