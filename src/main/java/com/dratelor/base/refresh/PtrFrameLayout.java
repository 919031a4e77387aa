package com.dratelor.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around one content view (the child given in the layout). A refresh starts when
 * the content is pulled down past the header's height and let go, or from code with
 * {@link #autoRefresh()}; the {@link PtrHandler} then does the work and calls
 * {@link #refreshComplete()}. Subclasses give the header with {@link #setHeaderView(View)} and
 * show the state in it through the onUI* methods.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * Told of every change of the pull position.
     */
    public interface OnPushListener {
        void setListener(PtrIndicator indicator);
    }

    /** Content moves half as far as the finger. */
    private static final float RESISTANCE = 0.5f;

    private final PtrIndicator mIndicator = new PtrIndicator();
    private final int mTouchSlop;
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private OnPushListener mPushListener;
    private boolean mRefreshing;
    private boolean mPullRefreshEnable = true;
    private boolean mDisableWhenHorizontalMove;
    private boolean mBeingDragged;
    private float mDownX;
    private float mDownY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mIndicator.setOffsetToRefresh(mHeaderView.getMeasuredHeight());
        }
        applyOffset();
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setListener(OnPushListener listener) {
        mPushListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /**
     * @param disable true: a mostly sideways move never starts a pull (for side-scrolling content)
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh from code, as if the user had pulled.
     */
    public void autoRefresh() {
        if (mRefreshing || mPtrHandler == null) {
            return;
        }
        startRefresh();
    }

    /**
     * Ends the refresh: the header goes away and a {@link PtrHandlerExtend} is told.
     */
    public void refreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        onUIRefreshComplete();
        setOffset(0);
        if (mPtrHandler instanceof PtrHandlerExtend) {
            ((PtrHandlerExtend) mPtrHandler).onPtrScrollFinish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    mBeingDragged = shouldStartPull(ev);
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    mBeingDragged = shouldStartPull(ev);
                }
                if (mBeingDragged) {
                    setOffset((int) Math.max(0, (ev.getY() - mDownY - mTouchSlop) * RESISTANCE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mIndicator.isOverOffsetToRefresh()) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPull() {
        return mPullRefreshEnable && !mRefreshing && mPtrHandler != null && mHeaderView != null;
    }

    private boolean shouldStartPull(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!canPull() || dy <= mTouchSlop) {
            return false;
        }
        if (mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        return mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeaderView != null ? mHeaderView.getMeasuredHeight() : 0);
        onUIRefreshBegin();
        mPtrHandler.onRefreshBegin(this);
    }

    private void setOffset(int offset) {
        boolean wasOver = mIndicator.isOverOffsetToRefresh();
        mIndicator.setCurrentPosY(offset);
        applyOffset();
        if (!mRefreshing && wasOver != mIndicator.isOverOffsetToRefresh()) {
            onUIPositionChange(mIndicator.isOverOffsetToRefresh());
        }
        if (mPushListener != null) {
            mPushListener.setListener(mIndicator);
        }
    }

    private void applyOffset() {
        int offset = mIndicator.getCurrentPosY();
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset - mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    /**
     * The pull crossed the refresh line (overThreshold true) or went back above it.
     */
    protected void onUIPositionChange(boolean overThreshold) {
    }

    protected void onUIRefreshBegin() {
    }

    protected void onUIRefreshComplete() {
    }
}
