package com.dratelor.usercenter;

import android.os.CountDownTimer;

/**
 * A countdown (e.g. before a verification code may be sent again) that tells its listeners each
 * tick, with the seconds left, and at the end. isRunning is true from the first tick to the end.
 */
public class CountDown extends CountDownTimer {

    public interface onTimeContinueListener {
        void onTime(int time);
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }

    public boolean isRunning;
    private final String mTag;
    private onTimeContinueListener mContinueListener;
    private OnTimeoutListener mTimeoutListener;

    /**
     * @param tag names the countdown in logs
     */
    public CountDown(long millisInFuture, long countDownInterval, String tag) {
        super(millisInFuture, countDownInterval);
        mTag = tag;
    }

    public void setOnTimeContinueListener(onTimeContinueListener listener) {
        mContinueListener = listener;
    }

    public void setOnTimeOutListener(OnTimeoutListener listener) {
        mTimeoutListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRunning = true;
        if (mContinueListener != null) {
            mContinueListener.onTime((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        isRunning = false;
        if (mTimeoutListener != null) {
            mTimeoutListener.onTimeout();
        }
    }

    @Override
    public String toString() {
        return "CountDown[" + mTag + ", running=" + isRunning + "]";
    }
}
