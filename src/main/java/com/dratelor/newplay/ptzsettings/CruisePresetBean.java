package com.dratelor.newplay.ptzsettings;

/**
 * A preset on a cruise line: where the camera stops and for how long.
 */
public class CruisePresetBean {

    private int presetNo;
    private String name;
    private int staySeconds;

    public void setPresetNo(int presetNo) {
        this.presetNo = presetNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStaySeconds(int staySeconds) {
        this.staySeconds = staySeconds;
    }
}
