package com.dratelor.newplay.playback;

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
 * Time ruler of one day for the playback screen. The time under the centre line is the current
 * one; recorded spans are drawn as bars (alarm recordings in red). Dragging the ruler reports the
 * time while moving and asks for a seek when let go; the player moves it with scrollToTime while
 * playing, unless the user is dragging it or auto scrolling is off.
 */
public class NewScaleView extends View {

    public interface OnTimeChangedListener {
        /** The time under the centre line changed, seconds of the day. */
        void onTimeChanged(int second);

        /** The user let go of the ruler at this second of the day. */
        void seekTo(int second);
    }

    private static final int SECONDS_OF_DAY = 24 * 3600;
    /** Seconds shown across the whole width. */
    private static final int VISIBLE_SECONDS = 3600;
    private static final int ALARM_RECORD = 'A';

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRecordPaint = new Paint();
    private final Paint mAlarmPaint = new Paint();
    private final Paint mCenterPaint = new Paint();

    private OnTimeChangedListener mListener;
    /** Recorded spans: {start "HH:mm:ss", end "HH:mm:ss", type}. */
    private List<String[]> mTimeList = new ArrayList<>();
    private int mCurrentSecond;
    private boolean mAutoScrolling = true;
    private boolean mDragging;
    private boolean mMoved;
    private float mLastX;

    public NewScaleView(Context context) {
        this(context, null);
    }

    public NewScaleView(Context context, AttributeSet attrs) {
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

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    public void setTimeList(List<String[]> timeList) {
        mTimeList = timeList == null ? new ArrayList<String[]>() : timeList;
        invalidate();
    }

    /** Moves the ruler to this second of the day; ignored while the user drags it. */
    public void scrollToTime(int second) {
        if (mDragging) {
            return;
        }
        setCurrentSecond(second);
    }

    public void setAutoScrolling(boolean autoScrolling) {
        mAutoScrolling = autoScrolling;
    }

    public boolean isAutoScrolling() {
        return mAutoScrolling;
    }

    /** 3725 -> "01:02:05". */
    public static String formatTimeHHmmss(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    /** "01:02:05" (or "yyyy-MM-dd 01:02:05") -> 3725; 0 if it cannot be read. */
    public static int formatTimeInt(String time) {
        if (time == null) {
            return 0;
        }
        String text = time.trim();
        int space = text.lastIndexOf(' ');
        if (space >= 0) {
            text = text.substring(space + 1);
        }
        String[] parts = text.split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setCurrentSecond(int second) {
        mCurrentSecond = Math.max(0, Math.min(SECONDS_OF_DAY - 1, second));
        invalidate();
        if (mListener != null) {
            mListener.onTimeChanged(mCurrentSecond);
        }
    }

    private float pixelsPerSecond() {
        return getWidth() / (float) VISIBLE_SECONDS;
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
        int firstSecond = mCurrentSecond - VISIBLE_SECONDS / 2;

        // recorded spans
        for (String[] span : mTimeList) {
            if (span == null || span.length < 2) {
                continue;
            }
            float left = centerX + (formatTimeInt(span[0]) - mCurrentSecond) * pps;
            float right = centerX + (formatTimeInt(span[1]) - mCurrentSecond) * pps;
            boolean alarm = span.length > 2 && String.valueOf(ALARM_RECORD).equals(span[2]);
            canvas.drawRect(left, height / 2f, right, height, alarm ? mAlarmPaint : mRecordPaint);
        }

        // a tick every 5 minutes, a label every 10 minutes
        int step = 300;
        int tick = (Math.max(0, firstSecond) / step) * step;
        for (; tick <= Math.min(SECONDS_OF_DAY, firstSecond + VISIBLE_SECONDS); tick += step) {
            float x = centerX + (tick - mCurrentSecond) * pps;
            boolean labelled = tick % 600 == 0;
            canvas.drawLine(x, 0, x, labelled ? height / 3f : height / 5f, mLinePaint);
            if (labelled) {
                String label = formatTimeHHmmss(tick % SECONDS_OF_DAY).substring(0, 5);
                canvas.drawText(label, x, height / 3f + mTextPaint.getTextSize(), mTextPaint);
            }
        }

        canvas.drawLine(centerX, 0, centerX, height, mCenterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mMoved = false;
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                int seconds = (int) (dx / pixelsPerSecond());
                if (seconds != 0) {
                    mLastX = event.getX();
                    mMoved = true;
                    setCurrentSecond(mCurrentSecond - seconds);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mMoved && mListener != null) {
                    mListener.seekTo(mCurrentSecond);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
