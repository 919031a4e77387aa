/*
 * Holds the live player's per-channel state as a plain mutable bean. Device.setChns creates each
 * Channel, filling in its number, its name and a link back to its Device. The player then records
 * on it what it learns while playing: streams, audio, intercom, feature support, video size and
 * viewport. Fields that are not set stay at the Java defaults of 0, false or null. Because
 * getParent is left out of serialization, writing a Channel to JSON with fastjson never pulls in
 * its device.
 */
package com.dratelor.newplay.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One channel of a device in the live player, with what the player learnt about it while playing
 * (streams, audio, intercom, features) and its last viewport.
 */
public class Channel {
    /** The device this channel belongs to. */
    private Device parent;
    /** 1-based channel number. */
    private int channel;
    /**
     * Name taken from the bridge's "chname" by Device.setChns; it is null when the entry has no
     * name.
     */
    private String channelName;
    /** Window (connection index) the channel plays in. */
    private int index;
    private boolean connected;
    /** Stream currently played (main/sub ...). */
    private int streamIndex;
    /** Stream tag shown in the stream switch (1..3). */
    private int streamTag;
    /** Stream info text of cloud devices. */
    private String streamData;
    /**
     * Shorter form of streamData, written through setShortStreamData.
     */
    private String shortStreamData;
    private int mobileCH;
    private int homeIPCFlag;
    private boolean mobileQuality;
    private boolean voiceCalling;
    /** Sound on. */
    private boolean lisening;
    /** Push-to-talk (half duplex) intercom. */
    private boolean singleVoice;
    /** Supports both intercom modes. */
    private boolean bothVoice;
    /** PTZ auto scan running. */
    private boolean auto;
    private boolean recording;
    /** Device agreed to text chat. */
    private boolean agreeTextData;
    private boolean supportVoice;
    private boolean supportVIFrame;
    /** Supports timeline playback. */
    private boolean supportLineRemotePlay;
    private boolean supportRemoteTimeLine;
    private boolean bSnapTimingSupport;
    private boolean bDualLightSupport;
    private boolean bWifiSupport;
    private boolean bPtzSupport;
    /**
     * Audio parameters recorded for the channel; codec and byte values can be read back, and the
     * type fields are only written here.
     */
    private int audioCodec;
    private int audioByte;
    private int audioType;
    private int audioEncType;
    private int videoEncType;
    /**
     * Video picture width, next to videoHeight; both stay 0 until the player sets them.
     */
    private int videoWidth;
    private int videoHeight;
    /** Last viewport (zoom/pan) of the picture. */
    private int lastPortLeft;
    /**
     * Bottom edge of the saved viewport, which pairs with lastPortLeft to fix its corner.
     */
    private int lastPortBottom;
    private int lastPortWidth;
    private int lastPortHeight;

    /**
     * Kept out of fastjson output, so a serialized channel carries no copy of its device's fields.
     */
    @JSONField(serialize = false)
    public Device getParent() {
        return parent;
    }

    /**
     * Device.setChns calls this for every channel it builds, so a Channel made by hand has a null
     * parent until this is called.
     */
    public void setParent(Device parent) {
        this.parent = parent;
    }

    /**
     * 1-based number; Device.setChns also uses it as the key when storing the channel in the
     * device's list.
     */
    public int getChannel() {
        return channel;
    }

    /**
     * Setting this after the channel is stored does not move it to a new key in the device's list,
     * because the key is taken once in Device.setChns.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Window (connection index) that the channel plays in; two channels on screen at once are told
     * apart by this value and not by their channel number.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Stream now played, as distinct from streamTag, which is only the label shown in the stream
     * switch.
     */
    public int getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public int getStreamTag() {
        return streamTag;
    }

    public void setStreamTag(int streamTag) {
        this.streamTag = streamTag;
    }

    /**
     * Text from cloud devices describing the stream; null for other devices until it is set.
     */
    public String getStreamData() {
        return streamData;
    }

    public void setStreamData(String streamData) {
        this.streamData = streamData;
    }

    public void setShortStreamData(String shortStreamData) {
        this.shortStreamData = shortStreamData;
    }

    public int getMobileCH() {
        return mobileCH;
    }

    public void setMobileCH(int mobileCH) {
        this.mobileCH = mobileCH;
    }

    public int getHomeIPCFlag() {
        return homeIPCFlag;
    }

    public void setHomeIPCFlag(int homeIPCFlag) {
        this.homeIPCFlag = homeIPCFlag;
    }

    public boolean isMobileQuality() {
        return mobileQuality;
    }

    public void setMobileQuality(boolean mobileQuality) {
        this.mobileQuality = mobileQuality;
    }

    public boolean isVoiceCalling() {
        return voiceCalling;
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
    }

    /**
     * True while the channel's sound is on.
     */
    public boolean isLisening() {
        return lisening;
    }

    public void setLisening(boolean lisening) {
        this.lisening = lisening;
    }

    /**
     * True when the intercom works in push-to-talk mode rather than full duplex.
     */
    public boolean isSingleVoice() {
        return singleVoice;
    }

    public void setSingleVoice(boolean singleVoice) {
        this.singleVoice = singleVoice;
    }

    /**
     * True when the device offers both intercom modes, so the player can let the user choose one.
     */
    public boolean isBothVoice() {
        return bothVoice;
    }

    public void setBothVoice(boolean bothVoice) {
        this.bothVoice = bothVoice;
    }

    /**
     * True while the PTZ auto scan is running.
     */
    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Stays false until the device agrees to text chat, so text data should not be sent before
     * this is set.
     */
    public boolean isAgreeTextData() {
        return agreeTextData;
    }

    public void setAgreeTextData(boolean agreeTextData) {
        this.agreeTextData = agreeTextData;
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }

    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public boolean isSupportVIFrame() {
        return supportVIFrame;
    }

    /**
     * Whether the channel can be played back on a timeline.
     */
    public boolean isSupportLineRemotePlay() {
        return supportLineRemotePlay;
    }

    public void setSupportLineRemotePlay(boolean supportLineRemotePlay) {
        this.supportLineRemotePlay = supportLineRemotePlay;
    }

    public void setSupportRemoteTimeLine(boolean supportRemoteTimeLine) {
        this.supportRemoteTimeLine = supportRemoteTimeLine;
    }

    public boolean isBSnapTimingSupport() {
        return bSnapTimingSupport;
    }

    public void setBSnapTimingSupport(boolean bSnapTimingSupport) {
        this.bSnapTimingSupport = bSnapTimingSupport;
    }

    public boolean isBDualLightSupport() {
        return bDualLightSupport;
    }

    public void setBDualLightSupport(boolean bDualLightSupport) {
        this.bDualLightSupport = bDualLightSupport;
    }

    public boolean isBWifiSupport() {
        return bWifiSupport;
    }

    public void setBWifiSupport(boolean bWifiSupport) {
        this.bWifiSupport = bWifiSupport;
    }

    public void setBPtzSupport(boolean bPtzSupport) {
        this.bPtzSupport = bPtzSupport;
    }

    /**
     * Audio codec of the channel as recorded by the player; 0 until set.
     */
    public int getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(int audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getAudioByte() {
        return audioByte;
    }

    public void setAudioByte(int audioByte) {
        this.audioByte = audioByte;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setAudioEncType(int audioEncType) {
        this.audioEncType = audioEncType;
    }

    public void setVideoEncType(int videoEncType) {
        this.videoEncType = videoEncType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Left edge of the saved viewport; the four lastPort values default to 0, so a channel that
     * was never zoomed reports an all-zero viewport.
     */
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

    /**
     * Height of the saved viewport, read together with the other three lastPort values to restore
     * the last zoom and pan.
     */
    public int getLastPortHeight() {
        return lastPortHeight;
    }

    public void setLastPortHeight(int lastPortHeight) {
        this.lastPortHeight = lastPortHeight;
    }
}
