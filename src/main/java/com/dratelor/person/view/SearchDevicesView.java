/*
 * Draws three rings and, while searching, a 60-degree wedge whose start angle comes from an
 * endless animator; each update stores the angle and invalidates. The animator runs only while the
 * view is attached and mSearching is true: attach starts it, detach cancels it, setSearching
 * starts or cancels it. A click does anything only while the search is stopped.
 */
package com.dratelor.person.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.draneto.CloudSee.common.R;

/**
 * A radar picture for the LAN search: a sweep turns while searching. When the search is stopped
 * ({@code setSearching(false)}) a tap on it starts the sweep again and asks the listener to retry.
 */
public class SearchDevicesView extends View {

    public interface OnSearchListener {
        void onRetry();
    }

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator;
    private OnSearchListener mListener;
    /**
     * True from construction, so a view put on screen starts sweeping without any setSearching
     * call.
     */
    private boolean mSearching = true;
    private float mAngle;

    public SearchDevicesView(Context context) {
        this(context, null);
    }

    public SearchDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.views_accent);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(color);
        mSweepPaint.setColor(color);
        // Set after setColor, because setColor would replace the alpha with the color's own.
        mSweepPaint.setAlpha(80);
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        // 360 degrees in 2000 ms with a linear interpolator is a steady 180 degrees per second.
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSearching) {
                    setSearching(true);
                    if (mListener != null) {
                        mListener.onRetry();
                    }
                }
            }
        });
    }

    public void setListener(OnSearchListener listener) {
        mListener = listener;
    }

    public void setSearching(boolean searching) {
        mSearching = searching;
        // Before attach the start is skipped; onAttachedToWindow starts the animator later because
        // mSearching is already stored.
        if (searching && isAttachedToWindow()) {
            mAnimator.start();
        } else {
            mAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSearching) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius fits the shorter half-side less 2 px; e.g. a 300x200 view gives radius 98 and
        // rings of about 32.7, 65.3 and 98.
        float radius = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, mCirclePaint);
        }
        if (mSearching) {
            // useCenter closes the arc through the centre, giving a pie wedge that turns as mAngle
            // runs from 0 to 360.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, mAngle, 60, true, mSweepPaint);
        }
    }
}
