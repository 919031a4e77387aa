/*
 * Event from the login screen's account drop-down; eventTag picks the action, and userName with
 * userIndex identify the account in the list that it refers to.
 */
package com.dratelor.bean;

/**
 * 登录界面帐号下拉列表的事件：0 选中帐号，1 关闭列表，2 删除帐号
 */
public class UserEvent {
    private int eventTag;
    private String userName;
    private int userIndex;

    public int getEventTag() {
        return eventTag;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
