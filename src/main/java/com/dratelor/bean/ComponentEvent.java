/*
 * Message passed between screens; the eventTag fixed at construction chooses the action, and name
 * or attachment supply its argument, such as the name of the screen to close or the search result
 * to show.
 */
package com.dratelor.bean;

/**
 * 界面之间的通知：tag 0 按名称关闭界面，1 切换添加设备的步骤，2 显示搜索结果
 */
public class ComponentEvent {
    private int eventTag;
    private String name;
    private String attachment;

    public ComponentEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
