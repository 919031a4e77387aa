package com.dratelor.play2.facerecognition;

/**
 * One face the device detected in its picture (a face capture): when and on which channel, whom
 * it recognised (name, face id, gender; empty when nobody) and the captured picture.
 */
public class FaceDetBean {
    /** Id of the capture (also the name of its cached picture). */
    private int faceDetID;
    /** "yyyy-MM-dd HH:mm:ss.fff". */
    private String faceDetTime;
    private String faceRcgName;
    private String faceID;
    /** 0 unknown, 1 male, 2 female. */
    private int gender;
    /** 0-based channel. */
    private int channelId;
    private String jpegBase64;
    private boolean selected;

    public int getFaceDetID() {
        return faceDetID;
    }

    public void setFaceDetID(int faceDetID) {
        this.faceDetID = faceDetID;
    }

    public String getFaceDetTime() {
        return faceDetTime;
    }

    public void setFaceDetTime(String faceDetTime) {
        this.faceDetTime = faceDetTime;
    }

    public String getFaceRcgName() {
        return faceRcgName;
    }

    public void setFaceRcgName(String faceRcgName) {
        this.faceRcgName = faceRcgName;
    }

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getJpegBase64() {
        return jpegBase64;
    }

    public void setJpegBase64(String jpegBase64) {
        this.jpegBase64 = jpegBase64;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
