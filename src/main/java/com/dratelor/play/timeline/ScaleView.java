package com.dratelor.play.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Time ruler of one day for timeline playback. One block (tick) is one minute; allBlockNum blocks
 * span the width. The time under the centre line is the current one and recorded spans are drawn
 * as bars (alarm recordings in red). Every change of the current second, by a drag or by
 * scrollToTime, is reported to the NumberListener together with the auto-scrolling flag the owner
 * set, so it can tell playback moving the ruler from the user moving it. After a new time list the
 * next position is reported even when it did not change.
 */
public class ScaleView extends View {

    public interface NumberListener {
        /**
         * @param time            the time under the centre line, "HH:mm:ss"
         * @param isAutoScrolling the flag last given to setAutoScrolling
         */
        void onChanged(String time, boolean isAutoScrolling);
    }

    private static final int SECONDS_OF_DAY = 24 * 3600;
    private static final int SECONDS_PER_BLOCK = 60;
    private static final int ALARM_RECORD = 'A';

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRecordPaint = new Paint();
    private final Paint mAlarmPaint = new Paint();
    private final Paint mCenterPaint = new Paint();

    private NumberListener mListener;
    /** Recorded spans: {start "HH:mm:ss", end "HH:mm:ss", type}. */
    private List<String[]> mTimeList = new ArrayList<>();
    private int mAllBlockNum = 60;
    private int mCurrentSecond;
    private boolean mAutoScrolling;
    private boolean mScrolling;
    private boolean mNotifyNext;
    private float mLastX;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(density);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mRecordPaint.setColor(Color.rgb(0x3f, 0x8c, 0xff));
        mAlarmPaint.setColor(Color.rgb(0xf0, 0x44, 0x44));
        mCenterPaint.setColor(Color.rgb(0xff, 0x98, 0x00));
        mCenterPaint.setStrokeWidth(2 * density);
    }

    public void setNumberListener(NumberListener listener) {
        mListener = listener;
    }

    /**
     * Number of one-minute blocks across the width.
     */
    public void setAllBlockNum(int allBlockNum) {
        if (allBlockNum > 0) {
            mAllBlockNum = allBlockNum;
            invalidate();
        }
    }

    /**
     * Puts this second of the day under the centre line without telling the listener.
     */
    public void setCenterSecond(int second) {
        mCurrentSecond = clamp(second);
        invalidate();
    }

    public void setTimeList(ArrayList<String[]> timeList) {
        mTimeList = timeList == null ? new ArrayList<String[]>() : timeList;
        mNotifyNext = true;
        invalidate();
    }

    /**
     * Moves the centre line to the time, "HH:mm:ss"; ignored when it cannot be read.
     */
    public void scrollToTime(String time) {
        int second = parseSecond(time);
        if (second >= 0) {
            moveTo(second);
        }
    }

    /**
     * True while the user holds the ruler.
     */
    public boolean isScrolling() {
        return mScrolling;
    }

    public void setAutoScrolling(boolean autoScrolling) {
        mAutoScrolling = autoScrolling;
    }

    private void moveTo(int second) {
        second = clamp(second);
        boolean changed = second != mCurrentSecond || mNotifyNext;
        mNotifyNext = false;
        mCurrentSecond = second;
        invalidate();
        if (changed && mListener != null) {
            mListener.onChanged(format(second), mAutoScrolling);
        }
    }

    private float pixelsPerSecond() {
        return getWidth() / (float) (mAllBlockNum * SECONDS_PER_BLOCK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            return;
        }
        float pps = pixelsPerSecond();
        float centerX = width / 2f;

        for (String[] span : mTimeList) {
            if (span == null || span.length < 2) {
                continue;
            }
            float left = centerX + (parseSecond(span[0]) - mCurrentSecond) * pps;
            float right = centerX + (parseSecond(span[1]) - mCurrentSecond) * pps;
            boolean alarm = span.length > 2 && String.valueOf(ALARM_RECORD).equals(span[2]);
            canvas.drawRect(left, height / 2f, right, height, alarm ? mAlarmPaint : mRecordPaint);
        }

        // a tick per block, a label every 10 blocks
        int halfSeconds = mAllBlockNum * SECONDS_PER_BLOCK / 2;
        int first = Math.max(0, (mCurrentSecond - halfSeconds) / SECONDS_PER_BLOCK * SECONDS_PER_BLOCK);
        int last = Math.min(SECONDS_OF_DAY, mCurrentSecond + halfSeconds);
        for (int tick = first; tick <= last; tick += SECONDS_PER_BLOCK) {
            float x = centerX + (tick - mCurrentSecond) * pps;
            boolean labelled = tick % (10 * SECONDS_PER_BLOCK) == 0;
            canvas.drawLine(x, 0, x, labelled ? height / 3f : height / 6f, mLinePaint);
            if (labelled) {
                canvas.drawText(format(tick).substring(0, 5), x, height / 3f + mTextPaint.getTextSize(),
                        mTextPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height, mCenterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrolling = true;
                mLastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float pps = pixelsPerSecond();
                int seconds = pps > 0 ? (int) ((event.getX() - mLastX) / pps) : 0;
                if (seconds != 0) {
                    mLastX = event.getX();
                    moveTo(mCurrentSecond - seconds);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrolling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static int clamp(int second) {
        return Math.max(0, Math.min(SECONDS_OF_DAY - 1, second));
    }

    private static String format(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    /**
     * "HH:mm:ss" (a date in front is ignored) -> seconds of the day; -1 if it cannot be read.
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
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
