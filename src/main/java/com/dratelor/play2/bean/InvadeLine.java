package com.dratelor.play2.bean;

import android.graphics.Point;

/**
 * A trip line drawn over the snapshot, in view pixels. checkMode is the crossing direction
 * (0 A to B, 1 B to A, 2 both, -1 not chosen yet).
 */
public class InvadeLine {
    private Point startPoint;
    private Point endPoint;
    private Point centerPoint;
    private int checkMode;
    private boolean current;

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(Point centerPoint) {
        this.centerPoint = centerPoint;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
