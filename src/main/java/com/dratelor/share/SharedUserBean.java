/*
 * Plain holder for one share receiver, filled and read only through its getters and setters.
 * BaseShareActivity keeps a list of these as the receivers it last loaded.
 */
package com.dratelor.share;

/**
 * One receiver of a shared device (element of the server's rt.sharing_receivers): the account
 * and its permissions (1 allowed, 0 not) for live view, playback, device settings, alarm push and
 * stream switching.
 */
public class SharedUserBean {

    /**
     * A primitive int, so a receiver whose id was never set reads as 0 rather than null; of these
     * fields only account can be null.
     */
    private int user_id;
    private String account;
    /**
     * Each permission is an int flag, not a boolean. Java starts it at 0, so a bean whose setter
     * was never called reports that permission as not allowed.
     */
    private int permission_live;
    private int permission_record;
    private int permission_config;
    private int permission_alarm_push;
    private int permission_stream_switch;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getPermission_live() {
        return permission_live;
    }

    public void setPermission_live(int permission_live) {
        this.permission_live = permission_live;
    }

    public int getPermission_record() {
        return permission_record;
    }

    public void setPermission_record(int permission_record) {
        this.permission_record = permission_record;
    }

    public int getPermission_config() {
        return permission_config;
    }

    public void setPermission_config(int permission_config) {
        this.permission_config = permission_config;
    }

    public int getPermission_alarm_push() {
        return permission_alarm_push;
    }

    public void setPermission_alarm_push(int permission_alarm_push) {
        this.permission_alarm_push = permission_alarm_push;
    }

    public int getPermission_stream_switch() {
        return permission_stream_switch;
    }

    public void setPermission_stream_switch(int permission_stream_switch) {
        this.permission_stream_switch = permission_stream_switch;
    }
}
