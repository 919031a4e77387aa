package com.dratelor.base.play;

/**
 * Receives the messages of a screen's own handler.
 */
public interface IHandlerNotify {

    void onHandler(int what, int arg1, int arg2, Object obj);
}
