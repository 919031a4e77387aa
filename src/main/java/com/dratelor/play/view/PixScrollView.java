package com.dratelor.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Locale;

/**
 * Time ruler of one day that scrolls sideways. The time under the fixed centre line is the current
 * one; every change of it (by the user or by scrollToTime) is reported to the ScrollHandler.
 * manuScroll is set while the user drags the ruler, so the handler can tell a drag from the ruler
 * following playback. The ruler stops where the finger lifts (no fling).
 */
public class PixScrollView extends HorizontalScrollView {

    private static final int SECONDS_OF_DAY = 24 * 3600;
    /** Seconds shown by one pixel. */
    private static final int SECONDS_PER_PIXEL = 10;
    private static final int DAY_WIDTH = SECONDS_OF_DAY / SECONDS_PER_PIXEL;

    /** Set when the user touches the ruler; the owner clears it once it acted on the drag. */
    public boolean manuScroll = false;

    private final RulerView mRuler;
    private final Paint mCenterPaint = new Paint();
    private ScrollHandler mScrollHandler;
    private boolean mScrollable = true;
    /** Second to show once the ruler is laid out, -1 for none. */
    private int mPendingSecond = -1;

    public PixScrollView(Context context) {
        this(context, null);
    }

    public PixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRuler = new RulerView(context);
        addView(mRuler, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCenterPaint.setColor(Color.rgb(0xff, 0x98, 0x00));
        mCenterPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setScrollHandler(ScrollHandler scrollHandler) {
        mScrollHandler = scrollHandler;
    }

    /**
     * false: the user cannot move the ruler (it still follows scrollToTime).
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    /**
     * Moves the centre line to the time, "HH:mm:ss" (a date in front is ignored).
     */
    public void scrollToTime(String time) {
        int second = parseSecond(time);
        if (second < 0) {
            return;
        }
        if (getWidth() == 0 || mRuler.getWidth() <= getWidth()) {
            // not laid out yet
            mPendingSecond = second;
            return;
        }
        scrollTo(second / SECONDS_PER_PIXEL, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // half a screen of empty ruler on both sides, so 00:00 and 24:00 can reach the centre
        int offset = MeasureSpec.getSize(widthMeasureSpec) / 2;
        if (offset != mRuler.mOffset) {
            mRuler.mOffset = offset;
            mRuler.forceLayout();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingSecond >= 0 && mRuler.getWidth() > getWidth()) {
            int second = mPendingSecond;
            mPendingSecond = -1;
            scrollTo(second / SECONDS_PER_PIXEL, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollHandler == null) {
            return;
        }
        int second = Math.max(0, Math.min(SECONDS_OF_DAY, l * SECONDS_PER_PIXEL));
        int hour = second / 3600;
        int minute = second / 60 % 60;
        int sec = second % 60;
        mScrollHandler.scrollTo(String.format(Locale.US, "%02d:%02d:%02d", hour, minute, sec),
                hour, minute, sec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            manuScroll = true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        // no fling: the chosen time is where the finger lifts
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float x = getScrollX() + getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), mCenterPaint);
    }

    /**
     * "HH:mm:ss" -> seconds of the day; -1 if it cannot be read.
     */
    private static int parseSecond(String time) {
        if (time == null) {
            return -1;
        }
        String text = time.trim();
        int space = text.lastIndexOf(' ');
        if (space >= 0) {
            text = text.substring(space + 1);
        }
        String[] parts = text.split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            int second = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + (parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
            return Math.max(0, Math.min(SECONDS_OF_DAY, second));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The scale: a tick every 10 minutes, a longer one with the hour every hour.
     */
    private static class RulerView extends View {
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Empty ruler before 00:00 (and after 24:00): half the width of the scroll view. */
        private int mOffset;

        RulerView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(density);
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextSize(10 * density);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(DAY_WIDTH + 2 * mOffset,
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            for (int second = 0; second <= SECONDS_OF_DAY; second += 600) {
                float x = mOffset + second / (float) SECONDS_PER_PIXEL;
                boolean hour = second % 3600 == 0;
                canvas.drawLine(x, 0, x, hour ? height / 2f : height / 4f, mLinePaint);
                if (hour) {
                    canvas.drawText(String.format(Locale.US, "%02d:00", second / 3600), x,
                            height / 2f + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
    }
}
