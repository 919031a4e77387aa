/*
 * Shows an image fitted to the view through an image matrix. A pinch zooms it between the fitted
 * scale and four times that, one finger pans it once zoomed, and a double tap restores the fitted
 * view. resetScale recomputes fitScale and the base matrix whenever the drawable or the view size
 * changes. The pinch and scroll callbacks post their changes onto the same matrix, then call
 * keepInside to clamp or re-centre the edges. While zoomed, touch handling keeps the parent from
 * taking drags.
 */
package com.dratelor.play.view.zoomimagelayout;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (up to 4x), moved with one
 * finger when zoomed, and reset with a double tap.
 */
public class ClipZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * The one transform shared by the gesture callbacks, resetScale and keepInside; each change is
     * posted onto it and then pushed to the view with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    /** Scale of the whole image fitted into the view. */
    private float fitScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the wanted scale to fitScale..4*fitScale and derives the factor that
                // lands exactly there. With fitScale 0.5, scale 1.8 and factor 1.25, the wanted
                // 2.25 is clamped to 2.0, so the factor becomes 2.0 / 1.8, about 1.11.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, scale * factor));
                factor = target / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted scale there is nothing to pan, since keepInside would centre the
                // image again at once.
                if (currentScale() > fitScale) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetScale();
                return true;
            }
        });
    }

    /**
     * Shows the whole image again, fitted and centred.
     */
    public void resetScale() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // The view keeps its current matrix until it is laid out and the drawable has a positive
        // size, which also keeps the divisions below from dividing by zero.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller ratio fits both sides. A 1000x500 view and a 2000x2000 image give min(0.5,
        // 0.25) = 0.25, a 500x500 image and a shift of (250, 0) to centre it.
        fitScale = Math.min((float) w / dw, (float) h / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((w - dw * fitScale) / 2f, (h - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the fields are set.
        if (scaleDetector != null) {
            resetScale();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the parent (a pager) must not take the drag.
        if (getParent() != null) {
            // Decided again on every event, so the pager can take drags as soon as the zoom is
            // back at the fitted scale.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > fitScale);
        }
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading only MSCALE_X works because the code posts nothing but uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the image so it covers the view where it is larger, and is centred where smaller. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        // If the image is narrower than the view, it is centred. An 800-wide image at left 50 in a
        // 1000-wide view gives dx = 100 - 50 = 50. If it is wider, any gap at either edge is
        // closed.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
