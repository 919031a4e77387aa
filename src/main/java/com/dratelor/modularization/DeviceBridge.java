/*
 * A plain bean with one getter and setter per field and no checks or conversions. fastjson reads
 * and writes it by property name. The only link between fields is setGuid, which also copies the
 * guid into fullNo. Field names keep the underscores of their keys, such as nick_name and
 * is_from_sharing. Sharing and permission values are ints, as in bean.Device, which JVMenuAdapter
 * compares with 1.
 */
package com.dratelor.modularization;

import com.alibaba.fastjson.JSONArray;

/**
 * The device as it travels between the app and the play modules: a fastjson bean filled from the JSON of
 * com.dratelor.bean.Device (same property names), whose JSON the play modules parse into their own
 * Device classes. Unlike bean.Device it also carries fullNo, and the channels ("chns") pass through as
 * raw JSON.
 */
public class DeviceBridge {
    private String guid;
    /**
     * fullNo takes the guid's value through setGuid; only setFullNo can make the two differ.
     */
    private String fullNo;
    private String nick_name;
    private String ip;
    private int port;
    private String user;
    private String pwd;
    private int link_mode;
    private int tcp_mode;
    private int type;
    /**
     * deviceType, devType and devSubType are three separate fields; nothing in this class links
     * them.
     */
    private int deviceType;
    private int devType;
    private int devSubType;
    private int subStreamNum;
    private int product_val;
    private String product_str;
    private String soft_ver;
    private int cloud_ver;
    private int ptzSpeed;
    private boolean isJFH;
    private boolean online;
    private int is_from_sharing;
    private int permission_live;
    private int permission_record;
    private int permission_config;
    private int permission_alarm_push;
    private int permission_stream_switch;
    /**
     * The channels are kept as a fastjson JSONArray, so their entries pass through without a typed
     * class. The field stays null when nothing sets it.
     */
    private JSONArray chns;

    public String getGuid() {
        return guid;
    }

    /**
     * Like bean.Device.setGuid, also sets fullNo, which bean.Device leaves out of its JSON.
     */
    public void setGuid(String guid) {
        // Order matters when both values are set. setGuid after setFullNo overwrites fullNo, while
        // setFullNo after setGuid keeps its own value. For example, setFullNo("B") then
        // setGuid("A") leaves fullNo as "A". A parser that calls setters in key order therefore
        // loses a fullNo key that comes before guid.
        this.guid = guid;
        this.fullNo = guid;
    }

    public String getFullNo() {
        return fullNo;
    }

    public void setFullNo(String fullNo) {
        this.fullNo = fullNo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getLink_mode() {
        return link_mode;
    }

    public void setLink_mode(int link_mode) {
        this.link_mode = link_mode;
    }

    public int getTcp_mode() {
        return tcp_mode;
    }

    public void setTcp_mode(int tcp_mode) {
        this.tcp_mode = tcp_mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getDevSubType() {
        return devSubType;
    }

    public void setDevSubType(int devSubType) {
        this.devSubType = devSubType;
    }

    public int getSubStreamNum() {
        return subStreamNum;
    }

    public void setSubStreamNum(int subStreamNum) {
        this.subStreamNum = subStreamNum;
    }

    public int getProduct_val() {
        return product_val;
    }

    public void setProduct_val(int product_val) {
        this.product_val = product_val;
    }

    public String getProduct_str() {
        return product_str;
    }

    public void setProduct_str(String product_str) {
        this.product_str = product_str;
    }

    public String getSoft_ver() {
        return soft_ver;
    }

    public void setSoft_ver(String soft_ver) {
        this.soft_ver = soft_ver;
    }

    public int getCloud_ver() {
        return cloud_ver;
    }

    public void setCloud_ver(int cloud_ver) {
        this.cloud_ver = cloud_ver;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public boolean isJFH() {
        return isJFH;
    }

    public void setJFH(boolean isJFH) {
        this.isJFH = isJFH;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getIs_from_sharing() {
        return is_from_sharing;
    }

    public void setIs_from_sharing(int is_from_sharing) {
        this.is_from_sharing = is_from_sharing;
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

    public JSONArray getChns() {
        return chns;
    }

    public void setChns(JSONArray chns) {
        // The array passed in is stored by reference, so later changes made through it show in
        // this bean.
        this.chns = chns;
    }
}
