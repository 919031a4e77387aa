/*
 * Holds the fields of one LAN search answer as a plain mutable bean with a getter and a setter per
 * field and no checks.
 */
package com.dratelor.encode.encodebean;

/**
 * One device that answered a LAN broadcast search.
 */
public class BroadBean {

    /**
     * Fields stay null or 0 until a setter is called; the class fills in nothing itself.
     */
    private String ystNum;
    private String devIp;
    private int devPort;
    private int netMod;
    /**
     * This key=value; text can be split into groups with OctFunctionUtil.genExtendArray.
     */
    private String privateInfo;
    private int channelNum;
    private int devType;
    private int devSubType;
    private int streamNum;

    /**
     * Device number.
     */
    public String getYstNum() {
        return ystNum;
    }

    public void setYstNum(String ystNum) {
        this.ystNum = ystNum;
    }

    public String getDevIp() {
        return devIp;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public int getDevPort() {
        return devPort;
    }

    public void setDevPort(int devPort) {
        this.devPort = devPort;
    }

    /**
     * Network mode; 1 is a device on the local network.
     */
    public int getNetMod() {
        return netMod;
    }

    public void setNetMod(int netMod) {
        this.netMod = netMod;
    }

    /**
     * Extra "key=value;" data of special devices.
     */
    public String getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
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

    public int getStreamNum() {
        return streamNum;
    }

    public void setStreamNum(int streamNum) {
        this.streamNum = streamNum;
    }
}
