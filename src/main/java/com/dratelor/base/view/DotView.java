/*
 * Draws setNum dots in a row, each with a 3 dp radius and centres four radii apart, centred in the
 * view, and paints the dot at the setSelected index white. onMeasure asks for exactly that row's
 * width and a height of four radii, plus padding.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the dot of the selected page is drawn white, the others grey.
 */
public class DotView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mNum;
    private int mSelected;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setNum(int num) {
        mNum = num;
        requestLayout();
        invalidate();
    }

    /**
     * An index outside 0 to num - 1 leaves every dot grey.
     */
    public void setSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mNum * mRadius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: 3 dots of radius 6 px in a 100 px view give start = (100 - 72) / 2 + 12 = 26,
        // so the centres fall at 26, 50 and 74.
        float start = (getWidth() - mNum * mRadius * 4) / 2 + mRadius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mNum; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * mRadius * 4, cy, mRadius, mPaint);
        }
    }
}
