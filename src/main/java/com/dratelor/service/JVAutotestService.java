/*
 * Keeps the last eight test messages sent to it by start commands and shows them in a small
 * overlay window. Each start with a "msg" extra logs it, trims the buffer and refreshes the view;
 * the window is created on the first message that may be shown and removed in onDestroy.
 */
package com.dratelor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratelor.base.utils.MyLog;

import java.util.LinkedList;

/**
 * Floating log of the automatic connection test: each start carries one line in the extra "msg";
 * the last lines are shown in a small overlay window (when the app may draw overlays) and logged.
 */
public class JVAutotestService extends Service {

    private static final String TAG = "JVAutotestService";
    /**
     * With 8 kept, a ninth message pushes out the oldest, so the overlay then shows messages 2 to
     * 9.
     */
    private static final int MAX_LINES = 8;

    private final LinkedList<String> mLines = new LinkedList<>();
    private WindowManager mWindowManager;
    private TextView mFloatView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent on a restart; a start without a message changes
        // nothing.
        String msg = intent == null ? null : intent.getStringExtra("msg");
        if (msg != null) {
            MyLog.v(TAG, msg);
            mLines.add(msg);
            while (mLines.size() > MAX_LINES) {
                mLines.removeFirst();
            }
            showLines();
        }
        return START_NOT_STICKY;
    }

    private void showLines() {
        if (mFloatView == null) {
            // On Android 6.0 and later the overlay needs the user's permission; without it the
            // message stays only in the buffer and the log, and a later message tries again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                return;
            }
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mFloatView = new TextView(this);
            mFloatView.setTextColor(Color.WHITE);
            // About 60% opaque black behind the white text.
            mFloatView.setBackgroundColor(0x99000000);
            mFloatView.setTextSize(10);
            // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays; the two
            // flags let key and touch input pass through to the apps underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            try {
                mWindowManager.addView(mFloatView, params);
            } catch (Exception e) {
                MyLog.e(TAG, "overlay not shown: " + e);
                // Clearing the view makes the next message retry the window instead of setting
                // text on a view that is not shown.
                mFloatView = null;
                return;
            }
        }
        // Oldest line first, joined by newlines.
        StringBuilder sb = new StringBuilder();
        for (String line : mLines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        mFloatView.setText(sb.toString());
    }

    @Override
    public void onDestroy() {
        if (mFloatView != null && mWindowManager != null) {
            // The window manager keeps the overlay after the service ends unless it is removed
            // here.
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
