package com.dratelor.play2.bean;

import com.dratelor.base.utils.MyList;
import com.dratelor.commons.CommonUtil;

/**
 * A device as the play2 screens connect to it: address, account and its channels.
 */
public class Device {
    private String guid;
    private String fullNo;
    /** Letter part of the device number, e.g. "A" of "A361". */
    private String groupId;
    /** Number part of the device number, e.g. 361 of "A361". */
    private int no;
    private String nickname;
    private String ip;
    private int port;
    private String user;
    private String pwd;
    private int linkMode;
    private int subStreamNum;
    private MyList<Channel> channelList = new MyList<>();

    /**
     * A device reached by address, with channels 1 .. channelCount.
     */
    public Device(String ip, int port, String fullNo, String user, String pwd, int channelCount) {
        this.ip = ip;
        this.port = port;
        this.user = user;
        this.pwd = pwd;
        setGuid(fullNo);
        for (int i = 1; i <= channelCount; i++) {
            channelList.add(i, new Channel(i));
        }
    }

    /**
     * Also sets fullNo, groupId and no from the guid.
     */
    public void setGuid(String guid) {
        this.guid = guid;
        this.fullNo = guid;
        this.groupId = CommonUtil.getGroup(guid);
        this.no = CommonUtil.getYST(guid);
    }

    public String getFullNo() {
        return fullNo;
    }

    public void setFullNo(String fullNo) {
        this.fullNo = fullNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getNo() {
        return no;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    public void setSubStreamNum(int subStreamNum) {
        this.subStreamNum = subStreamNum;
    }

    public MyList<Channel> getChannelList() {
        return channelList;
    }
}
