package com.dratelor.request;

/**
 * 带开始通知和原始数据处理的请求回调
 */
public interface ResponseExtendListener extends ResponseListener {

    /** 请求开始（主线程） */
    void onStart();

    /** 在请求线程中处理原始数据，返回值交给 onSuccess */
    String processOriginData(String data, boolean isCache);
}
