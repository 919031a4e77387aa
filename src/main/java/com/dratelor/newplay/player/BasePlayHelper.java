package com.dratelor.newplay.player;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dratelor.encode.FunctionUtil;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Glass;

/**
 * Plays one glass: keeps its connect state, hands the surface to the native player and turns
 * touches on the surface into gestures for the glass cell. Subclasses open the connection.
 * <p>
 * Connect states (the glass caption codes): 32 connecting, 33 connected, 34 O frame, 35 I frame
 * (video shown), 36 failed, 37 disconnected; 0 when not connected.
 * Gestures passed to {@link OnStateChangeListener#onGesture}: 1 swipe left, 2 swipe up, 3 swipe
 * right, 4 swipe down (distance: x to the right, y upwards), 5 pinch out / 6 pinch in (distance:
 * change of the finger span, scaleType 1 / -1, touch: the focus), 7 tap, 8 double tap.
 */
public abstract class BasePlayHelper implements SurfaceHolder.Callback {

    protected final Glass mGlass;
    protected SurfaceView mSurfaceView;
    protected OnStateChangeListener mListener;
    protected volatile int mConnectState;
    protected volatile boolean isPaused;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BasePlayHelper(SurfaceView surfaceView, Glass glass, OnStateChangeListener listener) {
        mGlass = glass;
        initSurfaceViewAndListener(surfaceView, listener);
    }

    /**
     * Moves the helper to a new surface (the glass cell was rebuilt) and a new listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initSurfaceViewAndListener(SurfaceView surfaceView, OnStateChangeListener listener) {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        mSurfaceView = surfaceView;
        mListener = listener;
        surfaceView.getHolder().addCallback(this);
        mGestureDetector = new GestureDetector(surfaceView.getContext(), new GestureListener());
        mScaleDetector = new ScaleGestureDetector(surfaceView.getContext(), new ScaleListener());
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleDetector.onTouchEvent(event);
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Opens the connection of the glass; the answers arrive as native callbacks (161, 162, 169).
     */
    public abstract void connect(boolean autoLogin);

    public void disconnect() {
        if (isConnected() || mConnectState == 32) {
            mConnectState = 0;
        }
        FunctionUtil.disconnect(mGlass.getNo());
    }

    /**
     * Shows the video again after pause; a glass never connected (or disconnected) connects.
     */
    public void resume() {
        if (isConnected()) {
            isPaused = false;
            attachSurface();
        } else if (mConnectState == 0 || mConnectState == 36 || mConnectState == 37) {
            connect(false);
        }
    }

    public void pause() {
        isPaused = true;
        if (isConnected()) {
            FunctionUtil.pauseSurface(mGlass.getNo());
        }
    }

    /**
     * New glass size: the view port is reset to the whole glass.
     */
    public void changeSize(Glass.Size size) {
        Channel channel = mGlass.getChannel();
        channel.setLastPortLeft(0);
        channel.setLastPortBottom(0);
        channel.setLastPortWidth(size.width);
        channel.setLastPortHeight(size.height);
        if (isConnected()) {
            FunctionUtil.setViewPort(mGlass.getNo(), 0, 0, size.width, size.height);
        }
    }

    public boolean isConnected() {
        return mConnectState >= 33 && mConnectState <= 35;
    }

    public int getConnectState() {
        return mConnectState;
    }

    public boolean isIFrameOk() {
        return mConnectState == 35;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    /**
     * Set by the glass from the native callbacks; once connected the video goes to the surface.
     */
    public void setConnectState(int state) {
        boolean wasConnected = isConnected();
        mConnectState = state;
        if (!wasConnected && isConnected() && !isPaused) {
            attachSurface();
        }
    }

    private void attachSurface() {
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            FunctionUtil.resumeSurface(mGlass.getNo(), holder.getSurface());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (isConnected() && !isPaused) {
            FunctionUtil.resumeSurface(mGlass.getNo(), holder.getSurface());
        }
        if (mListener != null) {
            mListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (isConnected()) {
            FunctionUtil.pauseSurface(mGlass.getNo());
        }
    }

    protected void notifyUpdate(int cmd, Object obj) {
        if (mListener != null) {
            mListener.onUpdate(cmd, obj);
        }
    }

    private void notifyGesture(int type, int scaleType, Point distance, Point touch) {
        if (mListener != null) {
            mListener.onGesture(mGlass.getNo(), type, scaleType, distance, touch);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Two fingers on the glass are a pinch, not a swipe.
            if (mScaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                return false;
            }
            int type;
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                type = distanceX > 0 ? 1 : 3;
            } else {
                type = distanceY > 0 ? 2 : 4;
            }
            notifyGesture(type, 0, new Point((int) -distanceX, (int) distanceY),
                    new Point((int) e2.getX(), (int) e2.getY()));
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            notifyGesture(7, 0, new Point(), new Point((int) e.getX(), (int) e.getY()));
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            notifyGesture(8, 0, new Point(), new Point((int) e.getX(), (int) e.getY()));
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            int dx = (int) (detector.getCurrentSpanX() - detector.getPreviousSpanX());
            int dy = (int) (detector.getCurrentSpanY() - detector.getPreviousSpanY());
            boolean zoomIn = detector.getCurrentSpan() >= detector.getPreviousSpan();
            notifyGesture(zoomIn ? 5 : 6, zoomIn ? 1 : -1, new Point(dx, dy),
                    new Point((int) detector.getFocusX(), (int) detector.getFocusY()));
            return true;
        }
    }

    /**
     * What the glass cell hears from its helper.
     */
    public interface OnStateChangeListener {
        void onSurfaceCreated();

        void onUpdate(int cmd, Object obj);

        void onGesture(int glassNo, int type, int scaleType, Point distance, Point touch);
    }
}
