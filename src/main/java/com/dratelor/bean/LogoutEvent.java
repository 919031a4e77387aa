/*
 * Logout notice; eventTag starts at 0, the user-logout case, unless it is set otherwise.
 */
package com.dratelor.bean;

/**
 * 退出登录，tag 0：用户退出
 */
public class LogoutEvent {
    private int eventTag;

    public int getEventTag() {
        return eventTag;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }
}
