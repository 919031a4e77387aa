/*
 * Flat serializable record of a device with camelCase names, where boxed Integer fields stay null
 * when a value is missing instead of defaulting to 0. toString prints every field on one line, and
 * the nested ChnsDTO type carries a channel name and number.
 */
package com.dratelor.bean;

import java.io.Serializable;
import java.util.List;

public class Device_text implements Serializable {


    private String guid;
    private Integer flags;
    private Integer type;
    private Integer wifi;
    private Integer cloudVer;
    private String productStr;
    private Integer productVal;
    private String softVer;
    private Integer chsum;
    private String nickName;
    private Integer linkMode;
    private String user;
    private String pwd;
    private String ip;
    private Integer port;
    private Integer tcpMode;
    private String bindTime;
    private Integer isSharing;
    private Integer isFromSharing;
    private Integer sharingId;
    private Integer permissionLive;
    private Integer permissionRecord;
    private Integer permissionConfig;
    private Integer permissionAlarmPush;
    private Integer permissionStreamSwitch;
    private String permissionOther;
    /**
     * Each element pairs a channel name with its channel number.
     */
    private List<ChnsDTO> chns;


    @Override
    public String toString() {
        // Null fields print as "null" and String values are wrapped in single quotes. chns is
        // printed through List.toString, and because ChnsDTO does not override toString, each
        // element appears in Object's class-name-and-hash form.
        return "Device_text{" +
                "guid='" + guid + '\'' +
                ", flags=" + flags +
                ", type=" + type +
                ", wifi=" + wifi +
                ", cloudVer=" + cloudVer +
                ", productStr='" + productStr + '\'' +
                ", productVal=" + productVal +
                ", softVer='" + softVer + '\'' +
                ", chsum=" + chsum +
                ", nickName='" + nickName + '\'' +
                ", linkMode=" + linkMode +
                ", user='" + user + '\'' +
                ", pwd='" + pwd + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", tcpMode=" + tcpMode +
                ", bindTime='" + bindTime + '\'' +
                ", isSharing=" + isSharing +
                ", isFromSharing=" + isFromSharing +
                ", sharingId=" + sharingId +
                ", permissionLive=" + permissionLive +
                ", permissionRecord=" + permissionRecord +
                ", permissionConfig=" + permissionConfig +
                ", permissionAlarmPush=" + permissionAlarmPush +
                ", permissionStreamSwitch=" + permissionStreamSwitch +
                ", permissionOther='" + permissionOther + '\'' +
                ", chns=" + chns +
                '}';
    }

    // Inner class for ChnsDTO
    public static class ChnsDTO implements Serializable {
        private String chname;
        private Integer chno;

    }
}
