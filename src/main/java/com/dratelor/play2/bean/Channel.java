package com.dratelor.play2.bean;

/**
 * One channel of a device as the play2 screens see it: its 1-based number and the last viewport
 * (zoom and pan) of the picture drawn for it.
 */
public class Channel {
    /** 1-based channel number. */
    private int channel;
    /** Window (connection) the channel plays in. */
    private int index;
    private int lastPortLeft;
    private int lastPortBottom;
    private int lastPortWidth;
    private int lastPortHeight;

    public Channel() {
    }

    public Channel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public int getIndex() {
        return index;
    }

    public int getLastPortLeft() {
        return lastPortLeft;
    }

    public void setLastPortLeft(int lastPortLeft) {
        this.lastPortLeft = lastPortLeft;
    }

    public int getLastPortBottom() {
        return lastPortBottom;
    }

    public void setLastPortBottom(int lastPortBottom) {
        this.lastPortBottom = lastPortBottom;
    }

    public int getLastPortWidth() {
        return lastPortWidth;
    }

    public void setLastPortWidth(int lastPortWidth) {
        this.lastPortWidth = lastPortWidth;
    }

    public int getLastPortHeight() {
        return lastPortHeight;
    }

    public void setLastPortHeight(int lastPortHeight) {
        this.lastPortHeight = lastPortHeight;
    }
}
