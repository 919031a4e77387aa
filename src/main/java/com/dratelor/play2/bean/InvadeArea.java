package com.dratelor.play2.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * An intrusion area drawn over the snapshot: its corner points in view pixels.
 */
public class InvadeArea {
    private List<Point> points = new ArrayList<>();
    private boolean current;
    /** True while taps on the view still add corners to this area. */
    private boolean canAddNewPoint = true;

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isCanAddNewPoint() {
        return canAddNewPoint;
    }

    public void setCanAddNewPoint(boolean canAddNewPoint) {
        this.canAddNewPoint = canAddNewPoint;
    }
}
