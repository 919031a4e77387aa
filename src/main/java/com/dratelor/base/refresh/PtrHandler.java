package com.dratelor.base.refresh;

import android.view.View;

/**
 * What a {@link PtrFrameLayout} asks its owner: may a pull start now, and do the refresh.
 */
public interface PtrHandler {

    /**
     * @return true when a pull down may start, e.g. the content is scrolled to its top
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The refresh has started; the owner calls {@link PtrFrameLayout#refreshComplete()} when done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
