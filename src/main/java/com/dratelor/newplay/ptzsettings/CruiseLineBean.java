package com.dratelor.newplay.ptzsettings;

import java.util.ArrayList;

/**
 * A cruise line (patrol) of a PTZ camera: its id, whether it runs, its speed and its presets.
 */
public class CruiseLineBean {

    private int patrolId;
    private boolean bStart;
    private int speed;
    private final ArrayList<CruisePresetBean> cruisePresetBeanArrayList = new ArrayList<>();

    public int getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(int patrolId) {
        this.patrolId = patrolId;
    }

    public boolean isbStart() {
        return bStart;
    }

    public void setbStart(boolean bStart) {
        this.bStart = bStart;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public ArrayList<CruisePresetBean> getCruisePresetBeanArrayList() {
        return cruisePresetBeanArrayList;
    }
}
