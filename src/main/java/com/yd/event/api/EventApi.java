package com.yd.event.api;

/**
 * Implemented by EventPresenter. load() fills the config that the other three calls need.
 */
public interface EventApi {
    void load();// 加载活动弹窗并获取广告

    void showPage();// 显示活动广告页面

    void reportShow();// 上报活动视图曝光

    void reportClose();// 上报活动视图关闭
}
