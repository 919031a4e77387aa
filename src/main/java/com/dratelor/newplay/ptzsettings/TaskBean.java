/*
 * Plain holder for one timed PTZ task: each setter stores its value as given and each getter
 * returns it, with no checks, so a begin time after the end time, an hour above 23 or an unknown
 * listId is kept unchanged.
 */
package com.dratelor.newplay.ptzsettings;

/**
 * A timed PTZ task: from begin to end (hour, minute) every day, the camera runs the action list
 * listId, while enabled.
 */
public class TaskBean {

    private int taskId;
    /**
     * Read through isBEnable and set through setBEnable; nothing here ties it to the time fields.
     */
    private boolean bEnable;
    private int beginHour;
    private int beginMin;
    private int endHour;
    private int endMin;
    private int listId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isBEnable() {
        return bEnable;
    }

    public void setBEnable(boolean bEnable) {
        this.bEnable = bEnable;
    }

    public int getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public int getBeginMin() {
        return beginMin;
    }

    public void setBeginMin(int beginMin) {
        this.beginMin = beginMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }
}
