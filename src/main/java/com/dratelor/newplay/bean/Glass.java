package com.dratelor.newplay.bean;

import com.dratelor.newplay.player.BasePlayHelper;

/**
 * One window ("glass") of the live player: the channel it plays, what kind of device that is, and
 * the helper that plays it. The glass number is also the window of the native player.
 */
public class Glass {

    /** Type of a cell without a device (the "+" cell). */
    public static final int TYPE_EMPTY = -1;

    private final int no;
    private final Channel channel;
    /**
     * -1 no device; 2 cloud IPC, 3 cloud cat eye; 0x11 OCT; 0x21 stream IPC,
     * 0x22 stream cat eye.
     */
    private final int type;
    /** 1 cloud (1.0), 16 OCT (2.0), 32 stream. */
    private final int protocol;
    private final boolean apMode;
    private BasePlayHelper playHelper;
    private boolean streamStartToChange;
    /** Picked in the add-device dialog. */
    private boolean checked;

    public Glass(int no, Channel channel, int type, int protocol, boolean apMode) {
        this.no = no;
        this.channel = channel;
        this.type = type;
        this.protocol = protocol;
        this.apMode = apMode;
    }

    public int getNo() {
        return no;
    }

    /** Window of the native player the glass plays in. */
    public int getWindowNo() {
        return no;
    }

    /** Null for a cell without a device. */
    public Channel getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public int getProtocol() {
        return protocol;
    }

    public boolean isApMode() {
        return apMode;
    }

    public BasePlayHelper getPlayHelper() {
        return playHelper;
    }

    public void setPlayHelper(BasePlayHelper playHelper) {
        this.playHelper = playHelper;
    }

    public boolean isStreamStartToChange() {
        return streamStartToChange;
    }

    public void setStreamStartToChange(boolean streamStartToChange) {
        this.streamStartToChange = streamStartToChange;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Size of a window in pixels.
     */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
