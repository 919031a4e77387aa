/*
 * Its Builder overrides create to pass a CustomDialog_1 into the shared build, so the result is
 * typed CustomDialog_1 while layout and behaviour stay the same.
 */
package com.dratelor.base.view;

import android.content.Context;

/**
 * A second CustomDialog type, built the same way.
 */
public class CustomDialog_1 extends CustomDialog {

    public CustomDialog_1(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomDialog_1 create() {
            return build(new CustomDialog_1(context));
        }
    }
}
