package com.dratelor.base.refresh;

/**
 * A {@link PtrHandler} that is also told when the header has gone back after a refresh.
 */
public interface PtrHandlerExtend extends PtrHandler {

    void onPtrScrollFinish();
}
