/*
 * Draws a bar filled from the left in the accent colour. setProgress clamps the value into 0 to
 * 100 and asks for a redraw, and onDraw fills that share of the view's width at full height.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draneto.CloudSee.common.R;

/**
 * A thin bar under the title that shows how far a web page has loaded (0 to 100).
 */
public class PageProgressView extends View {

    private final Paint mPaint = new Paint();
    private int mProgress;

    public PageProgressView(Context context) {
        this(context, null);
    }

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.views_accent));
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividing by 100f keeps the fraction exact: progress 37 on a 400 px wide view ends the
        // bar at 148 px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
