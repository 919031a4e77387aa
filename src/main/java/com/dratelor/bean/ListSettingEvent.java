/*
 * Carries only the action code from the list settings popup, fixed when the event is created.
 */
package com.dratelor.bean;

/**
 * 设备列表设置弹窗：0 布局改变，1 布局重置，2 排序改变，3 排序重置
 */
public class ListSettingEvent {
    private int eventTag;

    public ListSettingEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }
}
