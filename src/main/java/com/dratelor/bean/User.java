/*
 * Saved login account, stored as JSON. Name, password, phone and email are plain strings, and two
 * int codes mark the account type and which account logged in last.
 */
package com.dratelor.bean;

/**
 * 本机保存的登录帐号（UserUtil 以JSON存储）
 */
public class User {
    private String userName;
    private String userPwd;
    private String userPhone;
    private String userEmail;
    /** 1：帐号类型为邮箱，2：手机号 */
    private int userType;
    /** 1：最近一次登录的帐号 */
    private int lastLogin;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLastLogin() {
        return lastLogin;
    }

    /**
     * The default 0 means this is not the most recent login; only the value 1 marks the last one.
     */
    public void setLastLogin(int lastLogin) {
        this.lastLogin = lastLogin;
    }
}
