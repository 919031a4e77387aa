/*
 * Edits trip lines drawn over the view. It keeps a reference to the caller's list of InvadeLine
 * objects, gives any line lacking ends a default level position once the view has a size, and
 * draws every line (or only the current one) with A/B end markers and direction arrows. Only the
 * line flagged current reacts to touch: a touch-down within 24 dp of one of its ends picks that
 * end, and later moves set it and recompute the line's centre. Which line is current lives in the
 * lines' own flags, which checkedLine, getCheckedIndex, removeLine and onTouchEvent all read or
 * write.
 */
package com.dratelor.play2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratelor.play2.bean.InvadeLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the trip lines over the snapshot (set as background). The current line is highlighted
 * and its two ends (A, B) can be dragged; its crossing direction is shown by arrows across its
 * middle. A line without ends gets a default position when shown.
 */
public class InvadeLineView extends View {

    /**
     * Radius in dp around an end within which a touch-down grabs it; it is multiplied by density
     * when used, e.g. 24 * 2.0 = 48 px on a density-2 screen.
     */
    private static final float TOUCH_RADIUS_DP = 24;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Shared with the caller after setLines, and never null, since setLines replaces null with an
     * empty list.
     */
    private List<InvadeLine> mLines = new ArrayList<>();
    /**
     * When true, onDraw skips lines that are not current; touch handling is unaffected.
     */
    private boolean mOnlyShowCurrent;
    /** The end being dragged, or null. */
    private Point mDragPoint;

    public InvadeLineView(Context context) {
        this(context, null);
    }

    public InvadeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStrokeWidth(3 * mDensity);
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
    }

    /** Shows these lines; the view works on this same list. */
    public void setLines(List<InvadeLine> lines) {
        // Keeps the caller's list itself, so removeLine and the placing of new lines change that
        // same list.
        mLines = lines == null ? new ArrayList<InvadeLine>() : lines;
        placeNewLines();
        invalidate();
    }

    public List<InvadeLine> getLines() {
        return mLines;
    }

    /** Makes the line at index the current one. */
    public void checkedLine(int index) {
        // An index of -1 or one past the end leaves no line current, which removeLine relies on
        // after the last line is gone.
        for (int i = 0; i < mLines.size(); i++) {
            mLines.get(i).setCurrent(i == index);
        }
        invalidate();
    }

    /** Index of the current line, -1 if none. */
    public int getCheckedIndex() {
        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).isCurrent()) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the current line; the first remaining one becomes current. */
    public void removeLine() {
        int index = getCheckedIndex();
        if (index < 0) {
            return;
        }
        mLines.remove(index);
        // The list has already shrunk, so index 0 names the first remaining line; with none left,
        // -1 clears nothing and only redraws.
        checkedLine(mLines.isEmpty() ? -1 : 0);
    }

    public void setOnlyShowCurrent(boolean onlyShowCurrent) {
        mOnlyShowCurrent = onlyShowCurrent;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Lines set before layout had no size to be placed in; they are placed here once width and
        // height are known.
        placeNewLines();
    }

    /** Gives lines without ends a level line across the middle, one below the other. */
    private void placeNewLines() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        for (int i = 0; i < mLines.size(); i++) {
            InvadeLine line = mLines.get(i);
            if (line.getStartPoint() == null || line.getEndPoint() == null) {
                int y = h * (2 + i % 4) / 7;
                line.setStartPoint(new Point(w / 4, y));
                line.setEndPoint(new Point(w * 3 / 4, y));
                updateCenter(line);
            }
        }
    }

    /**
     * The centre is the integer midpoint of the two ends, e.g. (200,300) and (601,300) give
     * (400,300); it has to be refreshed whenever an end moves.
     */
    private static void updateCenter(InvadeLine line) {
        line.setCenterPoint(new Point((line.getStartPoint().x + line.getEndPoint().x) / 2,
                (line.getStartPoint().y + line.getEndPoint().y) / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also places lines added to the shared list after setLines, since nothing else notices
        // them.
        placeNewLines();
        for (InvadeLine line : mLines) {
            if (line.getStartPoint() == null || line.getEndPoint() == null
                    || (mOnlyShowCurrent && !line.isCurrent())) {
                continue;
            }
            // Current line in orange, others in light grey; the same paint also colours the end
            // circles and arrows below.
            mLinePaint.setColor(line.isCurrent() ? Color.rgb(0xff, 0x98, 0x00) : Color.LTGRAY);
            Point a = line.getStartPoint();
            Point b = line.getEndPoint();
            canvas.drawLine(a.x, a.y, b.x, b.y, mLinePaint);
            canvas.drawCircle(a.x, a.y, 8 * mDensity, mLinePaint);
            canvas.drawCircle(b.x, b.y, 8 * mDensity, mLinePaint);
            // The text paint centres the letters horizontally; the 5 dp drop puts them roughly
            // across the middle of the 8 dp end circle.
            canvas.drawText("A", a.x, a.y + 5 * mDensity, mTextPaint);
            canvas.drawText("B", b.x, b.y + 5 * mDensity, mTextPaint);
            drawDirection(canvas, line);
        }
    }

    /**
     * Arrows across the middle: mode 0 to one side, 1 to the other, 2 both.
     */
    private void drawDirection(Canvas canvas, InvadeLine line) {
        // Any other mode value draws no arrows.
        int mode = line.getCheckMode();
        if (mode < 0 || mode > 2) {
            return;
        }
        Point a = line.getStartPoint();
        Point b = line.getEndPoint();
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // Both ends at one point leave no direction to take a normal from, and the division below
        // would be by zero.
        if (length == 0) {
            return;
        }
        // unit normal of the line
        float nx = -dy / length;
        // For A = (200,300) and B = (600,300): dx = 400, dy = 0, so the normal is (0, 1); mode 0
        // then points 30 dp down the screen and mode 1 points 30 dp up.
        float ny = dx / length;
        float cx = (a.x + b.x) / 2f;
        float cy = (a.y + b.y) / 2f;
        float arrow = 30 * mDensity;
        if (mode == 0 || mode == 2) {
            drawArrow(canvas, cx, cy, cx + nx * arrow, cy + ny * arrow);
        }
        if (mode == 1 || mode == 2) {
            drawArrow(canvas, cx, cy, cx - nx * arrow, cy - ny * arrow);
        }
    }

    private void drawArrow(Canvas canvas, float fromX, float fromY, float toX, float toY) {
        canvas.drawLine(fromX, fromY, toX, toY, mLinePaint);
        // The head is two 10 dp strokes turned 150 degrees either way from the shaft direction, so
        // they slant back from the tip.
        double angle = Math.atan2(toY - fromY, toX - fromX);
        float head = 10 * mDensity;
        for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            canvas.drawLine(toX, toY, toX + (float) (Math.cos(angle + side) * head),
                    toY + (float) (Math.sin(angle + side) * head), mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = getCheckedIndex();
        // With no current line the view takes no touches, and they pass to views behind it.
        if (index < 0) {
            return false;
        }
        InvadeLine line = mLines.get(index);
        // Touch coordinates are clamped into the view, so a dragged end cannot leave it.
        int x = (int) Math.max(0, Math.min(getWidth(), event.getX()));
        int y = (int) Math.max(0, Math.min(getHeight(), event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragPoint = null;
                if (line.getStartPoint() == null || line.getEndPoint() == null) {
                    return false;
                }
                float radius = TOUCH_RADIUS_DP * mDensity;
                // The start end is tested first, so when both ends lie within the radius, A is
                // picked.
                if (distance(line.getStartPoint(), x, y) < radius) {
                    mDragPoint = line.getStartPoint();
                } else if (distance(line.getEndPoint(), x, y) < radius) {
                    mDragPoint = line.getEndPoint();
                }
                // Returning false when no end is near declines the gesture, so the moves and the
                // up that follow are not delivered here.
                return mDragPoint != null;
            case MotionEvent.ACTION_MOVE:
                if (mDragPoint != null) {
                    // Sets the Point picked at touch-down, then recomputes the centre from the
                    // line's current ends.
                    mDragPoint.set(x, y);
                    updateCenter(line);
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and any other action end the drag.
                mDragPoint = null;
                return true;
        }
    }

    private static float distance(Point p, int x, int y) {
        return (float) Math.hypot(p.x - x, p.y - y);
    }
}
