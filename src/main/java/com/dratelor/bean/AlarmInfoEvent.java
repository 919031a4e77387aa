/*
 * Carries what a tap on an alarm-list row needs: the message, its position, where its picture is
 * saved, the alarm text and whether delete mode was on. Plain fields with getters and setters;
 * nothing is checked.
 */
package com.dratelor.bean;

/**
 * 报警列表中点击了一条消息
 */
public class AlarmInfoEvent {
    /** 报警图片的保存位置 */
    private String imgSavePath;
    /**
     * setAlarmMsgBean stores the reference it is given, not a copy, so changes through it reach
     * the same bean.
     */
    private AlarmMsgBean alarmMsgBean;
    /** 在列表中的位置 */
    private int index;
    /** 删除模式下的点击（切换勾选） */
    private boolean deleteMode;
    /** 报警类型和来源的文字 */
    private String alarmDetails;

    public String getImgSavePath() {
        return imgSavePath;
    }

    public void setImgSavePath(String imgSavePath) {
        this.imgSavePath = imgSavePath;
    }

    public AlarmMsgBean getAlarmMsgBean() {
        return alarmMsgBean;
    }

    public void setAlarmMsgBean(AlarmMsgBean alarmMsgBean) {
        this.alarmMsgBean = alarmMsgBean;
    }

    /**
     * Stays 0 when never set, the same as the first row.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public String getAlarmDetails() {
        return alarmDetails;
    }

    public void setAlarmDetails(String alarmDetails) {
        this.alarmDetails = alarmDetails;
    }
}
