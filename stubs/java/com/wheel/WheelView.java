/* Stand-in for the wheel picker library (not served): a vertical picker of string items. It shows five
 * rows with the current item in the middle between two lines and the label after it; dragging moves
 * the current item one row per item height (wrapping when cyclic), and on release the rows settle back
 * with the interpolator that was set. Every change of the current item is passed to the listeners. */
package com.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 200;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private StrericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private Interpolator interpolator = new DecelerateInterpolator();
    private final float itemHeight;
    /** How far the rows are dragged down from their rest position, in px. */
    private float scrollOffset;
    private float lastTouchY;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(0xFF888888);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(0xFF000000);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize * 0.8f);
        labelPaint.setColor(0xFF000000);
        linePaint.setColor(0xFFCCCCCC);
    }

    /** A current item past the new adapter's end moves to its last item. */
    public void setAdapter(StrericWheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemValue() {
        return adapter == null ? null : adapter.getItem(currentItem);
    }

    /** Out of range indexes wrap when cyclic and are ignored otherwise. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = adapter.getItem(i);
            if (item != null) {
                maxWidth = Math.max(maxWidth, valuePaint.measureText(item));
            }
        }
        if (label != null) {
            maxWidth += labelPaint.measureText(label) * 2 + itemHeight / 2;
        }
        int width = (int) (maxWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One extra row on each side so rows dragged in from the edges are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? valuePaint : itemPaint;
            float y = centerY + i * itemHeight + scrollOffset;
            canvas.drawText(text, centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        String value = adapter.getItem(currentItem);
        if (label != null && !label.isEmpty() && value != null) {
            float x = centerX + valuePaint.measureText(value) / 2 + itemHeight / 4;
            canvas.drawText(label, x, centerY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                while (scrollOffset > itemHeight / 2 && moveBy(-1)) {
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2 && moveBy(1)) {
                    scrollOffset += itemHeight;
                }
                // At an end of a non-cyclic wheel the rows stop half a row past it.
                scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the current item by delta rows; false at an end of a non-cyclic wheel. */
    private boolean moveBy(int delta) {
        int target = currentItem + delta;
        if (!cyclic && (target < 0 || target >= getItemsCount())) {
            return false;
        }
        setCurrentItem(target);
        return true;
    }

    private void settle() {
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.setInterpolator(interpolator);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }
}
