package com.dratelor.base.bean;

/**
 * EventBus event about alarm messages. The tag tells the kind: 0 a pushed alarm (content holds
 * the push "parm" JSON), 1 the alarm dialog closed, 2 the alarm video opened, 3 an alarm was read.
 */
public class MsgEvent {

    private int eventTag;
    private String guid;
    private String aguid;
    private String content;

    public MsgEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAguid() {
        return aguid;
    }

    public void setAguid(String aguid) {
        this.aguid = aguid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
