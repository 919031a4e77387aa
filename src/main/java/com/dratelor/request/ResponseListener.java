package com.dratelor.request;

/**
 * 请求结果的回调（在主线程）
 */
public interface ResponseListener {

    /**
     * @param data    JSON字符串
     * @param isCache 数据来自缓存
     */
    void onSuccess(String data, boolean isCache);

    void onError(int errorCode, String errorMsg);
}
