package com.dratelor.base.refresh;

import android.view.View;

/**
 * The usual pull check for {@link PtrHandler#checkCanDoRefresh}.
 */
public final class PtrDefaultHandler {

    private PtrDefaultHandler() {
    }

    /**
     * @return true when the content can't scroll further up, so a pull down may start
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
