/*
 * Holds the channel, vuid and place id for an event request, with request_type fixed at "0".
 */
package com.yd.event.bean.net.request;

/**
 * 基础活动请求
 */
public class BaseEventRequest {

    private String request_type = "0";
    private String channel;// 渠道
    private String vuid;// 用户标识

    private String place_id;// 活动广告位 ID

    public BaseEventRequest(String channel, String placeId, String vuid) {
        this.channel = channel;
        this.vuid = vuid;
        this.place_id = placeId;
    }
}
