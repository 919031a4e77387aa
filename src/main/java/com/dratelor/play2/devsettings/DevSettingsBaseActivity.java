package com.dratelor.play2.devsettings;

import com.dratelor.base.BaseActivity;

/**
 * Base of the device settings screens. Device answers arrive in onNotify (already turned into
 * their what codes and beans by PlayLibCallback) and are handed on to onHandler on the UI thread.
 */
public abstract class DevSettingsBaseActivity extends BaseActivity {

    /** The connection (window) the settings are sent through. */
    protected int mIndex;

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    /** Two digits: 7 -> "07". */
    protected String covertNumber(int number) {
        return String.format("%02d", number);
    }
}
