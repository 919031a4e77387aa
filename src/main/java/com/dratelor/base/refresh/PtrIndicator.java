package com.dratelor.base.refresh;

/**
 * Where a pull stands: how far the content is pulled down and how far it must go to refresh.
 */
public class PtrIndicator {

    private int mCurrentPosY;
    private int mOffsetToRefresh;

    public int getCurrentPosY() {
        return mCurrentPosY;
    }

    void setCurrentPosY(int posY) {
        mCurrentPosY = posY;
    }

    void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
    }

    /**
     * @return true when letting go now starts a refresh
     */
    public boolean isOverOffsetToRefresh() {
        return mOffsetToRefresh > 0 && mCurrentPosY >= mOffsetToRefresh;
    }
}
