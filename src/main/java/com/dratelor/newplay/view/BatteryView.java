/*
 * Paints a battery from the current view size on every draw: a white outline, a solid cap on the
 * right tenth of the width and a charge bar that turns red at 20% or less. setPower clamps the
 * value to 0..100 and invalidates so the next onDraw shows it.
 */
package com.dratelor.newplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon of the phone in the player's top bar: an outline with a cap, filled by the charge.
 */
public class BatteryView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPower = 100;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Charge in percent (0..100). */
    public void setPower(int power) {
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Outline thickness scales with the height but never drops below 1 px.
        float stroke = Math.max(1f, height / 10f);
        float capWidth = width / 10f;
        float bodyWidth = width - capWidth;

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, stroke / 2, bodyWidth - stroke / 2, height - stroke / 2);
        canvas.drawRect(mRect, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(bodyWidth, height / 4, width, height * 3 / 4);
        canvas.drawRect(mRect, mPaint);

        mPaint.setColor(mPower <= 20 ? Color.RED : Color.WHITE);
        float inner = stroke * 1.5f;
        // Bar width is the charge share of the body less a margin of 1.5 strokes on each side;
        // e.g. a 100x20 view gives stroke 2, body 90 and margin 3, so 50% fills (90 - 6) * 0.5 =
        // 42 px.
        float fill = (bodyWidth - 2 * inner) * mPower / 100f;
        mRect.set(inner, inner, inner + fill, height - inner);
        canvas.drawRect(mRect, mPaint);
    }
}
