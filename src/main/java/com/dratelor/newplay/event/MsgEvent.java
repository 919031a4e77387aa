package com.dratelor.newplay.event;

import org.json.JSONObject;

/**
 * EventBus message between the parts of the live player: a tag saying what happened and a JSON
 * attachment with the details (as text, or as a JSONObject for tag 4).
 */
public class MsgEvent {

    private int msgTag;
    private String attachment;
    private JSONObject jsonObject;

    public int getMsgTag() {
        return msgTag;
    }

    public void setMsgTag(int msgTag) {
        this.msgTag = msgTag;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
