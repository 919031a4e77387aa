package com.dratelor.play2.bean;

/**
 * EventBus event of the alarm settings screens: the tag is the alarm mode (0 motion, 1 invade,
 * 2 hide, 3 face) whose settings changed and must be fetched again.
 */
public class DevSettingsEvent {
    private int eventTag;

    public DevSettingsEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }
}
