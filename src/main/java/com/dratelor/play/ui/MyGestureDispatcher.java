package com.dratelor.play.ui;

import android.graphics.Point;
import android.view.MotionEvent;

/**
 * play2's gesture dispatcher (drag 1..4, pinch 5..6) that also reports a tap as gesture 7, for
 * the play screen, whose surface consumes every touch.
 */
public class MyGestureDispatcher extends com.dratelor.play2.ui.MyGestureDispatcher {

    private static final int TAP = 7;

    private final OnGestureListener listener;

    public MyGestureDispatcher(OnGestureListener listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    public boolean motion(MotionEvent event) {
        boolean gesture = super.motion(event);
        if (!gesture && event.getActionMasked() == MotionEvent.ACTION_UP) {
            Point touch = new Point((int) event.getX(), (int) event.getY());
            listener.onGesture(TAP, 0, new Point(0, 0), touch);
            return true;
        }
        return gesture;
    }
}
