package com.dratelor.play2.devsettings;

import android.graphics.drawable.Drawable;

/**
 * One row of a settings list (see DevSettingsAdapter).
 */
public class DevConfig {
    /** Switch or check row: the right image shows switchOn. */
    public static final int TYPE_SWITCH = 1;
    /** Row with a value and an arrow. */
    public static final int TYPE_ARROW = 2;
    /** Row in edit mode: an edit mark on the right. */
    public static final int TYPE_EDIT = 3;

    private String tag;
    private int leftImgResID;
    private String titlePara;
    private int itemType = TYPE_ARROW;
    private boolean enable = true;
    private boolean hide;
    private String rightValue;
    private boolean switchOn;
    private boolean selected;
    private boolean showBottomGrayLine;
    /** Right image of an arrow row: 0 the arrow, -1 none. */
    private int rightImg;
    /** Right image of a switch row instead of the switch (state "selected" = on). */
    private Drawable rightCheck;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLeftImgResID() {
        return leftImgResID;
    }

    public void setLeftImgResID(int leftImgResID) {
        this.leftImgResID = leftImgResID;
    }

    public String getTitlePara() {
        return titlePara;
    }

    public void setTitlePara(String titlePara) {
        this.titlePara = titlePara;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowBottomGrayLine() {
        return showBottomGrayLine;
    }

    public void setShowBottomGrayLine(boolean showBottomGrayLine) {
        this.showBottomGrayLine = showBottomGrayLine;
    }

    public int getRightImg() {
        return rightImg;
    }

    public void setRightImg(int rightImg) {
        this.rightImg = rightImg;
    }

    public Drawable getRightCheck() {
        return rightCheck;
    }

    public void setRightCheck(Drawable rightCheck) {
        this.rightCheck = rightCheck;
    }
}
