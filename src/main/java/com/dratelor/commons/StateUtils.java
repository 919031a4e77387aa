/*
 * Holds two push flags, whether the push SDK initialized and whether the account is online, in one
 * lazily created process-wide instance. getInstance is synchronized so concurrent first calls
 * share one object.
 */
package com.dratelor.commons;

/**
 * 推送的状态：SDK是否初始化成功、帐号是否已上线
 */
public class StateUtils {

    private static StateUtils sInstance;

    private boolean isPushOnlineSdkInited;
    private boolean isOnline;

    public static synchronized StateUtils getInstance() {
        if (sInstance == null) {
            sInstance = new StateUtils();
        }
        return sInstance;
    }

    public void setPushOnlineSdkState(boolean inited) {
        isPushOnlineSdkInited = inited;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
