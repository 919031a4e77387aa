package com.dratelor.play.bean;

/**
 * One channel as the play (cloud device) playback screen sees it: its connection state, whether
 * the device sends VI frames for recording, and the last viewport (zoom and pan) of the picture.
 */
public class Channel {
    private boolean connected;
    private boolean connecting;
    private boolean supportVIFrame;
    private int lastPortLeft;
    private int lastPortBottom;
    private int lastPortWidth;
    private int lastPortHeight;

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public boolean isSupportVIFrame() {
        return supportVIFrame;
    }

    public void setSupportVIFrame(boolean supportVIFrame) {
        this.supportVIFrame = supportVIFrame;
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
