package com.dratelor.play2.facerecognition;

/**
 * One face of a device's face library (rows of ivp_facercg_get_face_rcg_list, completed by
 * ivp_facercg_get_face_rcg with the picture), plus its position in the list and whether it is chosen
 * for deletion.
 */
public class FaceBean {
    /** Id of the entry in the device's library. */
    private int faceRcgID;
    /** Id number the user gave the face (also the name of its cached picture). */
    private String faceID;
    private String faceRcgName;
    private String faceLevel;
    /** 0 unknown, 1 male, 2 female. */
    private int gender;
    private int age;
    private String startTime;
    private String endTime;
    /** Departments joined with ",". */
    private String department;
    private String jpegURL;
    private String jpegBase64;
    /** Position in the list. */
    private int index;
    private boolean selected;

    public int getFaceRcgID() {
        return faceRcgID;
    }

    public void setFaceRcgID(int faceRcgID) {
        this.faceRcgID = faceRcgID;
    }

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public String getFaceRcgName() {
        return faceRcgName;
    }

    public void setFaceRcgName(String faceRcgName) {
        this.faceRcgName = faceRcgName;
    }

    public void setFaceLevel(String faceLevel) {
        this.faceLevel = faceLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setJpegURL(String jpegURL) {
        this.jpegURL = jpegURL;
    }

    public void setJpegBase64(String jpegBase64) {
        this.jpegBase64 = jpegBase64;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
