/*
 * Maps one device of the app's device list into the live player. fastjson fills it from the bridge
 * JSON by name, with @JSONField turning keys such as nick_name, product_val, soft_ver, cloud_ver,
 * is_from_sharing, permission_* and ptzSpeed into these fields. The "chns" array goes through
 * setChns, which rebuilds the channel list and links each Channel back to this object. isOctDevice
 * and isStreamDevice are worked out from fullNo on every call and not stored. Those two, together
 * with the channel list, are left out of serialization.
 */
package com.dratelor.newplay.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.base.utils.MyList;
import com.dratelor.commons.RegularUtil;

/**
 * A device as the live player sees it. Parsed with fastjson from the JSON of
 * com.dratelor.modularization.DeviceBridge (the app's device list), so the JSON names are the
 * bridge's; its channels ("chns") become {@link Channel}s that point back to it.
 */
public class Device {
    /**
     * Both guid and fullNo are read from the JSON, but the derived checks below use fullNo only.
     */
    private String guid;
    private String fullNo;
    private String nickname;
    private String ip;
    private int port;
    private String user;
    private String pwd;
    private int type;
    private int deviceType;
    private int devType;
    private int product;
    private String softVer;
    private int cloudVer;
    private int isFromSharing;
    /**
     * Permission values from the bridge, read under their permission_* names.
     */
    private int permissionRecord;
    private int permissionStreamSwitch;
    private int permissionConfig;
    private int subStreamNum;
    /** PTZ speed, 0..255. */
    private int ytSpeed = 120;
    private boolean isJFH;
    private boolean is05;
    private boolean online;
    /**
     * Starts empty, so a device parsed without "chns" has an empty channel list rather than a null
     * one.
     */
    private MyList<Channel> channelList = new MyList<>();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getFullNo() {
        return fullNo;
    }

    public void setFullNo(String fullNo) {
        this.fullNo = fullNo;
    }

    /**
     * Read and written under the bridge's key nick_name, not "nickname".
     */
    @JSONField(name = "nick_name")
    public String getNickname() {
        return nickname;
    }

    @JSONField(name = "nick_name")
    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    @JSONField(name = "product_val")
    public int getProduct() {
        return product;
    }

    @JSONField(name = "product_val")
    public void setProduct(int product) {
        this.product = product;
    }

    @JSONField(name = "soft_ver")
    public String getSoftVer() {
        return softVer;
    }

    @JSONField(name = "soft_ver")
    public void setSoftVer(String softVer) {
        this.softVer = softVer;
    }

    @JSONField(name = "cloud_ver")
    public int getCloudVer() {
        return cloudVer;
    }

    @JSONField(name = "cloud_ver")
    public void setCloudVer(int cloudVer) {
        this.cloudVer = cloudVer;
    }

    /** 1 if the device was shared to this account by its owner. */
    @JSONField(name = "is_from_sharing")
    public int getIsFromSharing() {
        return isFromSharing;
    }

    @JSONField(name = "is_from_sharing")
    public void setIsFromSharing(int isFromSharing) {
        this.isFromSharing = isFromSharing;
    }

    @JSONField(name = "permission_record")
    public int getPermissionRecord() {
        return permissionRecord;
    }

    @JSONField(name = "permission_record")
    public void setPermissionRecord(int permissionRecord) {
        this.permissionRecord = permissionRecord;
    }

    @JSONField(name = "permission_stream_switch")
    public int getPermissionStreamSwitch() {
        return permissionStreamSwitch;
    }

    @JSONField(name = "permission_stream_switch")
    public void setPermissionStreamSwitch(int permissionStreamSwitch) {
        this.permissionStreamSwitch = permissionStreamSwitch;
    }

    @JSONField(name = "permission_config")
    public int getPermissionConfig() {
        return permissionConfig;
    }

    @JSONField(name = "permission_config")
    public void setPermissionConfig(int permissionConfig) {
        this.permissionConfig = permissionConfig;
    }

    public int getSubStreamNum() {
        return subStreamNum;
    }

    public void setSubStreamNum(int subStreamNum) {
        this.subStreamNum = subStreamNum;
    }

    /**
     * The JSON key is ptzSpeed, even though the field is named ytSpeed.
     */
    @JSONField(name = "ptzSpeed")
    public int getYtSpeed() {
        return ytSpeed;
    }

    @JSONField(name = "ptzSpeed")
    public void setYtSpeed(int ytSpeed) {
        this.ytSpeed = ytSpeed;
    }

    public boolean isJFH() {
        return isJFH;
    }

    public void setJFH(boolean isJFH) {
        this.isJFH = isJFH;
    }

    /** Marks a 05-series device (told by the stream header). */
    public void set05(boolean is05) {
        this.is05 = is05;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** OCT (2.0) devices are told by their number. */
    @JSONField(serialize = false)
    public boolean isOctDevice() {
        return RegularUtil.isOctDev(fullNo);
    }

    /** Stream devices are of another maker's groups, as the app's device tells them. */
    @JSONField(serialize = false)
    public boolean isStreamDevice() {
        // Builds a temporary app-side Device only to reuse its isDratelorDevice check on this
        // number; a null fullNo is passed as "" so the check always gets a string.
        com.dratelor.bean.Device device = new com.dratelor.bean.Device();
        device.setGuid(fullNo == null ? "" : fullNo);
        return !device.isDratelorDevice();
    }

    @JSONField(serialize = false)
    public MyList<Channel> getChannelList() {
        return channelList;
    }

    /**
     * The bridge's channels, {"chno": number, "chname": name}, keyed by channel number.
     */
    public void setChns(JSONArray chns) {
        // Each call replaces the list instead of adding to it, so parsing "chns" twice does not
        // double the channels.
        channelList = new MyList<>();
        if (chns == null) {
            return;
        }
        for (int i = 0; i < chns.size(); i++) {
            JSONObject chn = chns.getJSONObject(i);
            Channel channel = new Channel();
            // fastjson's getIntValue returns 0 when "chno" is missing. For example,
            // [{"chno":1,"chname":"A"},{"chno":2}] gives channels 1 and 2, and the second has a
            // null name.
            channel.setChannel(chn.getIntValue("chno"));
            channel.setChannelName(chn.getString("chname"));
            // Each channel is linked to this device before it is stored, so a channel read from
            // the list can reach its device.
            channel.setParent(this);
            channelList.add(channel.getChannel(), channel);
        }
    }
}
