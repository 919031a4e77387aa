package com.dratelor.play.ui;

import android.content.Context;

/**
 * The remote recordings list as the play (cloud device) screen uses it: the same as play2's.
 */
public class RemoteVideoAdapter extends com.dratelor.play2.ui.RemoteVideoAdapter {

    public RemoteVideoAdapter(Context context) {
        super(context);
    }
}
