/*
 * Carries one step of the automated connection test between components: the tag fixed at
 * construction says which step, while extra, index, msg and object are set afterwards as that step
 * needs them.
 */
package com.dratelor.bean;

/**
 * 连接自动测试的事件：tag 区分步骤，extra 为结果码或窗口号，object 为要重放的 DeviceEvent
 */
public class AutoTestEvent {
    private int tag;
    private int extra;
    private int index;
    private String msg;
    /**
     * Held as a plain Object, so the receiver must cast it to the type it expects.
     */
    private Object object;

    public AutoTestEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
