/*
 * Draws a caller-owned list of InvadeArea polygons and edits it in place. The current area is
 * orange with a stronger fill and the others are light grey, or hidden with setOnlyShowCurrent.
 * addArea, removeArea and checkArea move the current flag and redraw. Touches act only on the
 * current area: a down near a corner either closes the polygon or starts dragging that corner, and
 * a down elsewhere adds a corner while the area is still open.
 */
package com.dratelor.play2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratelor.play2.bean.InvadeArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the intrusion areas over the snapshot (set as background). On the current area a tap adds
 * a corner (while the area takes new corners), a corner can be dragged, and a tap on the first
 * corner closes the area once it has three.
 */
public class InvadeAreaView extends View {

    /**
     * An area takes at most 8 corners; adding the eighth stops it from taking new ones.
     */
    private static final int MAX_POINTS = 8;
    private static final float TOUCH_RADIUS_DP = 24;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private List<InvadeArea> mData = new ArrayList<>();
    private boolean mOnlyShowCurrent;
    /**
     * This is the Point inside the area's own list, so moving it changes the area directly.
     */
    private Point mDragPoint;

    public InvadeAreaView(Context context) {
        this(context, null);
    }

    public InvadeAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * mDensity);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /** Shows these areas; the view works on this same list. */
    public void setData(List<InvadeArea> data) {
        mData = data == null ? new ArrayList<InvadeArea>() : data;
        invalidate();
    }

    public List<InvadeArea> getData() {
        return mData;
    }

    /** Makes the area at index the current one. */
    public void checkArea(int index) {
        for (int i = 0; i < mData.size(); i++) {
            // An index out of range, such as -1, clears every area's current flag.
            mData.get(i).setCurrent(i == index);
        }
        invalidate();
    }

    /** Index of the current area, -1 if none. */
    public int getCheckedIndex() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCurrent()) {
                return i;
            }
        }
        return -1;
    }

    /** Adds an empty area, made current, that takes corners by tapping. */
    public void addArea() {
        InvadeArea area = new InvadeArea();
        area.setCanAddNewPoint(true);
        mData.add(area);
        checkArea(mData.size() - 1);
    }

    /** Removes the current area; the first remaining one becomes current. */
    public void removeArea() {
        int index = getCheckedIndex();
        if (index < 0) {
            return;
        }
        mData.remove(index);
        // With no areas left, -1 leaves nothing current and touches are ignored.
        checkArea(mData.isEmpty() ? -1 : 0);
    }

    public void setOnlyShowCurrent(boolean onlyShowCurrent) {
        mOnlyShowCurrent = onlyShowCurrent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (InvadeArea area : mData) {
            if (mOnlyShowCurrent && !area.isCurrent()) {
                continue;
            }
            int color = area.isCurrent() ? Color.rgb(0xff, 0x98, 0x00) : Color.LTGRAY;
            mLinePaint.setColor(color);
            mFillPaint.setColor(color);
            // setAlpha after setColor overrides the color's alpha: the current area fills at 0x50
            // and the others at 0x30.
            mFillPaint.setAlpha(area.isCurrent() ? 0x50 : 0x30);
            List<Point> points = area.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            // An open area with fewer than three corners is drawn as an unfilled polyline; any
            // other area is closed and filled.
            if (!area.isCanAddNewPoint() || points.size() >= 3) {
                path.close();
                canvas.drawPath(path, mFillPaint);
            }
            canvas.drawPath(path, mLinePaint);
            for (Point point : points) {
                // Each corner is a 6 dp handle, drawn filled and then outlined.
                canvas.drawCircle(point.x, point.y, 6 * mDensity, mFillPaint);
                canvas.drawCircle(point.x, point.y, 6 * mDensity, mLinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = getCheckedIndex();
        if (index < 0) {
            // Without a current area the touch is not consumed, so it passes on to the views
            // beneath.
            return false;
        }
        InvadeArea area = mData.get(index);
        List<Point> points = area.getPoints();
        // Coordinates are clamped to the view, so corners cannot be placed or dragged outside it.
        int x = (int) Math.max(0, Math.min(getWidth(), event.getX()));
        int y = (int) Math.max(0, Math.min(getHeight(), event.getY()));
        float radius = TOUCH_RADIUS_DP * mDensity;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragPoint = null;
                for (int i = 0; i < points.size(); i++) {
                    Point point = points.get(i);
                    if (Math.hypot(point.x - x, point.y - y) < radius) {
                        // A hit on the first corner closes the polygon only while it is open and
                        // has three corners or more; otherwise that corner is dragged like any
                        // other, and the first corner hit in list order wins.
                        if (i == 0 && area.isCanAddNewPoint() && points.size() >= 3) {
                            area.setCanAddNewPoint(false);
                            invalidate();
                            return true;
                        }
                        mDragPoint = point;
                        return true;
                    }
                }
                // A down that misses every corner adds one while the area is open; on a closed
                // area it is just consumed.
                if (area.isCanAddNewPoint() && points.size() < MAX_POINTS) {
                    points.add(new Point(x, y));
                    if (points.size() == MAX_POINTS) {
                        area.setCanAddNewPoint(false);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragPoint != null) {
                    mDragPoint.set(x, y);
                    invalidate();
                }
                return true;
            default:
                mDragPoint = null;
                return true;
        }
    }
}
