package com.dratelor.newplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import com.dratelor.newplay.event.MsgEvent;

/**
 * Base of the player's fragments (bars and function panels): knows its host
 * {@link JVMultiPlayActivity} and the real screen size, and takes the native callbacks and player
 * events the host passes on.
 */
public abstract class SimpleFragment extends Fragment {

    protected JVMultiPlayActivity mActivity;
    /** Real screen size in pixels (system bars included). */
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be the multi-window player.
        mActivity = (JVMultiPlayActivity) context;
        getRealMetrics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A native callback of the play library (what, window, result, data).
     */
    public void handleNativeCallback(int what, int arg1, int arg2, Object obj) {
    }

    /**
     * A player event; subclasses that register on EventBus subscribe through this.
     */
    public void handleEventBus(MsgEvent msgEvent) {
    }

    /**
     * Shows (true) or hides the landscape tool bars.
     */
    protected void switchLandBottomBar(boolean isShow) {
    }

    protected void getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
