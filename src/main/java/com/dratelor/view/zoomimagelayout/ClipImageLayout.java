/*
 * Lets the user pan and pinch-zoom a bitmap under a centred square frame, and cuts out the part
 * inside the frame. One Matrix maps bitmap pixels to view coordinates. fitToFrame resets it
 * whenever the bitmap or the view size changes, drags and the scale detector post translations and
 * scales onto it, and both onDraw and clip() draw through it, so clip() matches what the frame
 * showed on screen. The frame is only set in onSizeChanged, so clip() before the first layout
 * yields a 1×1 bitmap.
 */
package com.dratelor.view.zoomimagelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * Picture cropper: shows a picture that can be moved and pinch-zoomed under a centred square
 * frame; clip() returns the part of the picture inside the frame.
 */
public class ClipImageLayout extends View {

    private static final int FRAME_MARGIN_DP = 20;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Each incremental factor is posted around the pinch focus, so zoom compounds on top of
        // earlier pans and zooms instead of replacing them.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setZoomBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        fitToFrame();
        invalidate();
    }

    /**
     * A URI that can't be opened is caught and printed. If decodeStream returns null, the bitmap
     * is cleared and fitToFrame leaves an identity matrix.
     */
    public void setZoomBitmap(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setZoomBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The picture inside the frame, at screen resolution. */
    public Bitmap clip() {
        // One output pixel per screen pixel of the frame. Translating by the frame's top-left
        // moves that corner to (0,0): content drawn at screen x=40 with the frame's left at 40
        // lands at x=0 here. Parts of the frame the picture doesn't cover stay transparent.
        int size = Math.max(1, Math.round(mFrame.width()));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (mBitmap != null) {
            Canvas canvas = new Canvas(result);
            canvas.translate(-mFrame.left, -mFrame.top);
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        // A 1080×1920 view at density 3 gives a margin of 60 and a side of 960, so the frame spans
        // x 60..1020 and y 480..1440.
        float side = Math.min(w, h) - 2 * margin;
        mFrame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        fitToFrame();
    }

    /** Scales the picture so it covers the frame, centred on it. */
    private void fitToFrame() {
        mMatrix.reset();
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture cover the whole frame. A 2000×1000 picture in a 960
        // frame gets max(0.48, 0.96) = 0.96 and becomes 1920×960, then shifts so its centre meets
        // the frame centre.
        float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2f,
                mFrame.centerY() - mBitmap.getHeight() * scale / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        // Four non-overlapping rectangles shade above, below, left and right of the frame, leaving
        // its inside clear; the outline is drawn last so it sits on top.
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mShadePaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and a one-finger move pans only while no pinch is
        // in progress.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last position is taken from the other pointer, so the
                // next one-finger move doesn't jump by the distance between the fingers.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture.
        return true;
    }
}
