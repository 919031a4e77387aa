package com.dratelor.view;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Text push message dialog as shown on the About screen's sample push; the same dialog as
 * {@link com.dratelor.base.push.JVPushDialog} (title, content, time, button calling the
 * OnNextClickListener).
 */
public class JVPushDialog extends com.dratelor.base.push.JVPushDialog {

    public JVPushDialog(Context context, JSONObject content, OnNextClickListener listener) {
        super(context, content, listener);
    }
}
