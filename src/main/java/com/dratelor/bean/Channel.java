/*
 * Holds one device channel as parsed from the server's channel list, together with connection
 * flags that live only in memory. The getters marked serialize=false keep the list position and
 * the state flags out of JSON written by fastjson. As a result, written data carries the channel
 * number and name.
 */
package com.dratelor.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 设备通道（服务器数据 chns 的元素：chno 通道号，chname 通道名），以及连接状态
 */
public class Channel {
    private int chno;
    private String chname;

    /** 在设备通道列表中的位置 */
    private int index;
    private boolean connecting;
    private boolean connected;
    private boolean needDisconnect;
    private boolean agreeTextChat;
    private boolean supportVIFrame;
    private boolean checked;

    public int getChno() {
        return chno;
    }

    public void setChno(int chno) {
        this.chno = chno;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    /**
     * Kept out of JSON output, because the position only has meaning within the in-memory list.
     */
    @JSONField(serialize = false)
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @JSONField(serialize = false)
    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    @JSONField(serialize = false)
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @JSONField(serialize = false)
    public boolean isNeedDisconnect() {
        return needDisconnect;
    }

    public void setNeedDisconnect(boolean needDisconnect) {
        this.needDisconnect = needDisconnect;
    }

    /**
     * Write-only: with no getter, this flag is not read back by callers here and is not written
     * out by fastjson.
     */
    public void setAgreeTextChat(boolean agreeTextChat) {
        this.agreeTextChat = agreeTextChat;
    }

    @JSONField(serialize = false)
    public boolean isSupportVIFrame() {
        return supportVIFrame;
    }

    public void setSupportVIFrame(boolean supportVIFrame) {
        this.supportVIFrame = supportVIFrame;
    }

    @JSONField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Used for logging; it shows number, name, list position and connected state, e.g. "channel
     * 1(front): index = 0, connected = true".
     */
    @Override
    public String toString() {
        return "channel " + chno + "(" + chname + "): index = " + index + ", connected = "
                + connected;
    }
}
