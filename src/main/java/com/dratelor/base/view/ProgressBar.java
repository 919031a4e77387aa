/*
 * Paints a circle with a 270-degree stroked arc inside it, turned by an endless linear
 * ValueAnimator from 0 to 360 degrees every second. Each animator tick stores the angle in
 * mRotation and invalidates the parent view, whose redraw calls draw again. draw starts the
 * animator itself whenever the drawable is visible and not running, and setVisible(false) cancels
 * it. The arc colour is picked from mColors by how many whole durations the animator has played.
 */
package com.dratelor.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning-arc loading drawable, set into an ImageView. It turns by itself while it is drawn.
 */
public class ProgressBar extends Drawable implements Animatable {

    /**
     * Turned into pixels in the constructor: 40 dp at density 2 gives 80 px for both intrinsic
     * sizes.
     */
    private static final int SIZE_DP = 40;

    /**
     * Invalidated on every animator tick, so it must be the view showing this drawable for the
     * spin to appear.
     */
    private final View mParent;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final ValueAnimator mAnimator;
    private final int mSize;
    private int[] mColors = {0xff2196f3};
    /**
     * Start angle of the arc in degrees, written by the animator listener and read in draw.
     */
    private float mRotation;

    public ProgressBar(Context context, View parent) {
        mParent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        mSize = (int) (SIZE_DP * density);
        // A colour of 0 is fully transparent, so no circle shows until setBackgroundColor is
        // called.
        mBackgroundPaint.setColor(0);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        // A linear 0 to 360 sweep repeated without end gives a steady speed of one turn per 1000
        // ms.
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotation = (Float) animation.getAnimatedValue();
                mParent.invalidate();
            }
        });
    }

    /** Colour of the circle behind the arc. */
    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
    }

    /** Colours of the arc; it changes colour on each turn. */
    public void setColorSchemeColors(int... colors) {
        mColors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        // Starting here means the spin begins the first time the drawable is painted while
        // visible, with no start call from the caller.
        if (!isRunning() && isVisible()) {
            start();
        }
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // With 80 x 80 bounds the radius is 40 and the inset 13.3, so the arc runs on a circle of
        // radius about 26.7 around the centre, inside the background circle.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        float inset = radius / 3;
        mArcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // Whole durations played pick the colour: 2500 ms of play over 1000 ms is 2, which with
        // three colours picks mColors[2].
        int turn = (int) (mAnimator.getCurrentPlayTime() / mAnimator.getDuration());
        mArcPaint.setColor(mColors[turn % mColors.length]);
        // A positive 270-degree sweep from mRotation leaves a quarter gap that turns with it;
        // useCenter false draws only the stroke.
        canvas.drawArc(mArcBounds, mRotation, 270, false, mArcPaint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Stopping on hide keeps a hidden drawable from invalidating its parent every frame.
        if (!visible) {
            stop();
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void stop() {
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter change only the arc paint; the background circle keeps its own
        // colour.
        mArcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mArcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Parts of the bounds stay unpainted, so the drawable reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
