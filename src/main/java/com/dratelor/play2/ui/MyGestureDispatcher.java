package com.dratelor.play2.ui;

import android.graphics.Point;
import android.view.MotionEvent;

/**
 * Turns the touches on a video surface into drag and pinch gestures for the viewport code.
 * A plain tap is not consumed, so the view's own click listener handles it.
 */
public class MyGestureDispatcher {

    /** Drag directions (the finger moved mostly left, up, right or down). */
    private static final int DRAG_LEFT = 1;
    private static final int DRAG_UP = 2;
    private static final int DRAG_RIGHT = 3;
    private static final int DRAG_DOWN = 4;
    /** Two fingers moving apart / together. */
    private static final int ZOOM_IN = 5;
    private static final int ZOOM_OUT = 6;

    /** Movement in pixels below which a touch still counts as a tap. */
    private static final int TOUCH_SLOP = 10;

    public interface OnGestureListener {
        /**
         * @param direction one of 1..6 above
         * @param distance  for a drag the distance moved, for a pinch 1 (apart) or -1 (together)
         * @param vector    drag: the move with y pointing up (the viewport's origin is bottom left);
         *                  pinch: the change of the distance between the fingers in x and y
         * @param middle    drag: the finger; pinch: the middle between the fingers
         */
        void onGesture(int direction, int distance, Point vector, Point middle);
    }

    private final OnGestureListener listener;
    private boolean dragging;
    private boolean zooming;
    private float downX, downY;
    private float lastX, lastY;
    private float lastSpanX, lastSpanY;

    public MyGestureDispatcher(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Feeds one touch event. Returns true once the touch has become a drag or a pinch.
     */
    public boolean motion(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                zooming = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    zooming = true;
                    lastSpanX = Math.abs(event.getX(0) - event.getX(1));
                    lastSpanY = Math.abs(event.getY(0) - event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    if (event.getPointerCount() >= 2) {
                        zoom(event);
                    }
                    return true;
                }
                drag(event);
                return dragging;
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                return dragging || zooming;
        }
    }

    private void zoom(MotionEvent event) {
        float spanX = Math.abs(event.getX(0) - event.getX(1));
        float spanY = Math.abs(event.getY(0) - event.getY(1));
        int dx = (int) (spanX - lastSpanX);
        int dy = (int) (spanY - lastSpanY);
        if (Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP) {
            return;
        }
        lastSpanX = spanX;
        lastSpanY = spanY;
        boolean apart = dx + dy > 0;
        Point middle = new Point((int) ((event.getX(0) + event.getX(1)) / 2),
                (int) ((event.getY(0) + event.getY(1)) / 2));
        listener.onGesture(apart ? ZOOM_IN : ZOOM_OUT, apart ? 1 : -1, new Point(dx, dy), middle);
    }

    private void drag(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!dragging) {
            if (Math.abs(x - downX) < TOUCH_SLOP && Math.abs(y - downY) < TOUCH_SLOP) {
                return;
            }
            dragging = true;
        }
        int dx = (int) (x - lastX);
        int dy = (int) (y - lastY);
        lastX = x;
        lastY = y;
        if (dx == 0 && dy == 0) {
            return;
        }
        int direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx < 0 ? DRAG_LEFT : DRAG_RIGHT;
        } else {
            direction = dy < 0 ? DRAG_UP : DRAG_DOWN;
        }
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        listener.onGesture(direction, distance, new Point(dx, -dy), new Point((int) x, (int) y));
    }
}
