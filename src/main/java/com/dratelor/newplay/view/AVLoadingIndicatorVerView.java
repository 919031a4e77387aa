/*
 * Draws a row of rounded bars whose lengths follow a shared phase. A ValueAnimator sweeps the
 * phase from 0 to 1 every 800 ms and repeats without end. The animator starts when the view is
 * attached or becomes shown and stops when it is hidden or detached, so at most one animator runs.
 * Each update redraws the bars, and isVertical picks the axis they are laid along, which lets the
 * horizontal subclass reuse the drawing.
 */
package com.dratelor.newplay.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

/**
 * Talking animation of the intercom: a row of bars that pulse out from the middle while the view
 * is shown.
 */
public class AVLoadingIndicatorVerView extends View {

    /**
     * The drawing splits its length into 2 × 5 − 1 = 9 equal slots: bars sit in the even slots and
     * gaps in the odd ones.
     */
    private static final int BAR_COUNT = 5;

    /**
     * White from both constructors until setIndicatorColor replaces it.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    /**
     * Current animator value in [0, 1], read by onDraw.
     */
    private float mPhase;
    /** Name of the animation style (only the pulsing lines are drawn). */
    private String mIndicator;

    public AVLoadingIndicatorVerView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
    }

    public AVLoadingIndicatorVerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setIndicator(String indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** Shows the view, fading in. */
    public void smoothToShow() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        startAnimation(fadeIn);
        // Making the view visible triggers onVisibilityChanged, which starts the bars.
        setVisibility(VISIBLE);
    }

    /** Bars run across the view; the horizontal indicator stacks them instead. */
    protected boolean isVertical() {
        return true;
    }

    /** The bars move only while the view can be seen. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, and this callback fires when an ancestor's visibility
        // changes, so hiding a parent stops the bars too.
        if (isShown()) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    private void startAnimator() {
        // Repeated show events must not stack a second animator.
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Cleared so that the guard in startAnimator lets the next show build a new animator.
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float along = isVertical() ? getWidth() : getHeight();
        float across = isVertical() ? getHeight() : getWidth();
        // Example: a width of 90 gives slots of 10, so bar i spans 20i to 20i + 10, and the last
        // bar ends at 90.
        float slot = along / (BAR_COUNT * 2 - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            // The bars in the middle pulse first, the outer ones after them.
            float delay = Math.abs(i - BAR_COUNT / 2) * 0.2f;
            // |sin(π·x)| repeats every 1 in x, so the jump of the phase from 1 back to 0 leaves no
            // break. Example: the middle bar has wave 0 at phase 0 and 1 at phase 0.5.
            float wave = (float) Math.abs(Math.sin(Math.PI * (mPhase - delay)));
            // Each bar ranges from 30% to 100% of the cross dimension.
            float length = across * (0.3f + 0.7f * wave);
            float start = i * 2 * slot;
            // Centres the bar across the view.
            float top = (across - length) / 2;
            if (isVertical()) {
                mRect.set(start, top, start + slot, top + length);
            } else {
                mRect.set(top, start, top + length, start + slot);
            }
            // A corner radius of half the slot gives each bar fully rounded ends.
            canvas.drawRoundRect(mRect, slot / 2, slot / 2, mPaint);
        }
    }
}
