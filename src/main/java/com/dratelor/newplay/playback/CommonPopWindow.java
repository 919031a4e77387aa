/*
 * A focusable pop-up inflated from a layout by PopupWindowBuilder, which copies its size and dim
 * flag into the window. When the flag is set, showing the pop-up sets the host activity window's
 * alpha to 0.7 and dismissing sets it back to 1.
 */
package com.dratelor.newplay.playback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable pop-up built from a layout, which can dim the screen behind it while shown.
 * Built with {@link PopupWindowBuilder}.
 */
public class CommonPopWindow extends PopupWindow {

    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private boolean mBackgroundDark;

    private CommonPopWindow(Context context, View contentView, int width, int height) {
        // The true argument makes the pop-up focusable, so it receives key events such as back.
        super(contentView, width, height, true);
        mContext = context;
        // A transparent background goes with outside touchability, so a tap outside closes the
        // pop-up.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mBackgroundDark) {
            setWindowAlpha(DARK_ALPHA);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mBackgroundDark) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim; any other context leaves the screen
        // unchanged.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private int mLayoutId;
        private boolean mBackgroundDark;
        /**
         * By default the pop-up wraps its content; size() overrides both values.
         */
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /** Whether the screen behind dims while the pop-up is shown. */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        /** Size in pixels. */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CommonPopWindow create() {
            // setView must be called first, as the layout id is otherwise 0.
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            CommonPopWindow window = new CommonPopWindow(mContext, view, mWidth, mHeight);
            // The flag is set after construction because the constructor does not take it.
            window.mBackgroundDark = mBackgroundDark;
            return window;
        }
    }
}
