/*
 * Reports whether resetting the gesture password succeeded; success is false until it is set.
 */
package com.dratelor.bean;

/**
 * 重设手势密码的结果
 */
public class ResetGestureEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
