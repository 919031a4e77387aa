/*
 * Message about the device list whose eventTag selects the action. The other fields identify the
 * device by list index, number or nickname, and carry a version string or an attachment when the
 * action needs them.
 */
package com.dratelor.bean;

/**
 * 设备列表的事件，按 tag 区分（如 0 添加了设备，4 播放，7 三分钟刷新，14 重新加载列表）
 */
public class DeviceEvent {
    private int eventTag;
    private int deviceIndex;
    private String deviceNo;
    private String deviceNickName;
    private String version;
    private String attachment;

    /**
     * Leaves eventTag at 0, which is the added-device case, so callers must call setEventTag for
     * any other action.
     */
    public DeviceEvent() {
    }

    public DeviceEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceNickName() {
        return deviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        this.deviceNickName = deviceNickName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
