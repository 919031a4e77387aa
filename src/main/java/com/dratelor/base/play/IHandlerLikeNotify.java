package com.dratelor.base.play;

/**
 * Receives the notifications of the play library, sent to the current screen.
 */
public interface IHandlerLikeNotify {

    void onNotify(int what, int arg1, int arg2, Object obj);
}
