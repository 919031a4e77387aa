/*
 * Draws a 3×3 grid of points and turns one touch stroke into a key string, then judges it by the
 * current mode. onSizeChanged places the points, onTouchEvent collects the points the finger
 * passes in order, onDraw paints them with connecting lines, and on release onGestureFinished
 * checks the point count and runs the match, reset or record logic. Mode, stored answer, first
 * recording and remaining tries are instance state that setMode resets; results go to the single
 * listener, and with none set the pad still runs but reports nothing.
 */
package com.dratelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-point gesture pad. The user draws through points 1..9; the drawn key is the string of the
 * point numbers in order (e.g. "1253"). Modes: 1 record (draw twice, both must agree), 2 reset
 * (match the answer first, then record), 3 match (compare with the answer, limited tries).
 * Every outcome is reported through {@link OnGestureLockViewListener#onModeReturn}.
 */
public class GestureLockViewGroup extends FrameLayout {

    /**
     * Outcomes passed to onModeReturn; the count beside MATCH_NO is the tries left, beside the
     * others the number of points drawn.
     */
    public enum MODE {
        RESET_NOT_MATCH, MATCH_NO, MATCH_YES, COUNT_SHORT, RECORD_AGAIN, RECORD_SUCCEED, RECORD_FAIL, RESET_MATCH
    }

    /**
     * All callbacks are made from within onTouchEvent.
     */
    public interface OnGestureLockViewListener {
        void onUnmatchedExceedBoundary();

        void onModeReturn(MODE mode, int count);

        void onBlockSelected(int cId);

        void onKeyReturn(String key);

        void onGestureEvent(MotionEvent event);
    }

    /**
     * Values accepted by setMode; any other value is handled as record mode.
     */
    private static final int MODE_RECORD = 1;
    private static final int MODE_RESET = 2;
    private static final int MODE_MATCH = 3;
    /** Tries allowed in match mode before onUnmatchedExceedBoundary. */
    private static final int MAX_TRY_TIMES = 5;

    private int mMode = MODE_MATCH;
    /**
     * Strokes with fewer points are rejected as COUNT_SHORT before any mode logic.
     */
    private int mMinPoint = 4;
    private String mAnswer = "";
    /**
     * First of the two record-mode strokes; null while waiting for the first one.
     */
    private String mFirstRecord;
    private int mTryTimes = MAX_TRY_TIMES;
    private OnGestureLockViewListener mListener;

    /**
     * Point numbers 1..9 in the order the finger reached them, each at most once.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mRadius;
    private float mTouchX, mTouchY;
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeWidth(4);
        mLinePaint.setStrokeWidth(8);
        mLinePaint.setColor(0xFF3F8CFF);
    }

    public void setMode(int mode) {
        mMode = mode;
        mFirstRecord = null;
        // Changing the mode discards a half-done recording and restores all tries.
        mTryTimes = MAX_TRY_TIMES;
    }

    public void setMinPoint(int minPoint) {
        mMinPoint = minPoint;
    }

    public void setAnswer(String answer) {
        // A null answer becomes empty, which no drawn key equals, since a finished stroke has at
        // least one point.
        mAnswer = answer == null ? "" : answer;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The grid is a square fitted to the smaller padded side; for a 900×900 view without
        // padding, cell is 300, radius 75 and point 5 (index 4) sits at (450, 450).
        float cell = Math.min(w - left - getPaddingRight(), h - top - getPaddingBottom()) / 3f;
        mRadius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            // Index i maps to column i % 3 and row i / 3, so points 1..3 form the top row.
            mCenterX[i] = left + cell * (i % 3) + cell / 2f;
            mCenterY[i] = top + cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < mSelected.size(); i++) {
            // Stored numbers are 1-based, array indexes 0-based.
            int a = mSelected.get(i - 1) - 1;
            int b = mSelected.get(i) - 1;
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mLinePaint);
        }
        if (!mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1) - 1;
            // The last chosen point is joined to the finger's current position.
            canvas.drawLine(mCenterX[last], mCenterY[last], mTouchX, mTouchY, mLinePaint);
        }
        for (int i = 0; i < 9; i++) {
            mPointPaint.setColor(mSelected.contains(i + 1) ? 0xFF3F8CFF : Color.GRAY);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener != null) {
            // Every raw event is forwarded before this view handles it.
            mListener.onGestureEvent(event);
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke starts from an empty selection.
                mSelected.clear();
                selectAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSelected.isEmpty()) {
                    // A stroke that hit no point reports nothing.
                    onGestureFinished(currentKey(), mSelected.size());
                }
                mSelected.clear();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    private void selectAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            // Points passed over between two hits are not added; only a circle under the finger
            // counts, and a point already chosen is ignored.
            if (dx * dx + dy * dy <= mRadius * mRadius && !mSelected.contains(i + 1)) {
                mSelected.add(i + 1);
                if (mListener != null) {
                    mListener.onBlockSelected(i + 1);
                }
            }
        }
    }

    private String currentKey() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : mSelected) {
            sb.append(id);
        }
        return sb.toString();
    }

    private void onGestureFinished(String key, int count) {
        // Too few points never cost a try, in any mode.
        if (count < mMinPoint) {
            report(MODE.COUNT_SHORT, count);
            return;
        }
        if (mMode == MODE_MATCH) {
            if (key.equals(mAnswer)) {
                mTryTimes = MAX_TRY_TIMES;
                report(MODE.MATCH_YES, count);
            } else {
                // Tries stop at 0; each further wrong stroke reports 0 and calls
                // onUnmatchedExceedBoundary again.
                mTryTimes = Math.max(mTryTimes - 1, 0);
                report(MODE.MATCH_NO, mTryTimes);
                if (mTryTimes == 0 && mListener != null) {
                    mListener.onUnmatchedExceedBoundary();
                }
            }
        } else if (mMode == MODE_RESET) {
            if (key.equals(mAnswer)) {
                // A matching answer switches the pad to record mode, so the next two strokes set
                // the new gesture.
                mMode = MODE_RECORD;
                mFirstRecord = null;
                report(MODE.RESET_MATCH, count);
            } else {
                report(MODE.RESET_NOT_MATCH, count);
            }
        } else {
            if (mFirstRecord == null) {
                mFirstRecord = key;
                report(MODE.RECORD_AGAIN, count);
            } else if (mFirstRecord.equals(key)) {
                mFirstRecord = null;
                if (mListener != null) {
                    // The listener receives the new key before RECORD_SUCCEED; the mode stays
                    // record, so another stroke starts a fresh recording.
                    mListener.onKeyReturn(key);
                }
                report(MODE.RECORD_SUCCEED, count);
            } else {
                mFirstRecord = null;
                // A mismatch drops the first stroke, so the next stroke is taken as a new first
                // one and gets RECORD_AGAIN.
                report(MODE.RECORD_FAIL, count);
            }
        }
    }

    private void report(MODE mode, int count) {
        if (mListener != null) {
            mListener.onModeReturn(mode, count);
        }
    }
}
