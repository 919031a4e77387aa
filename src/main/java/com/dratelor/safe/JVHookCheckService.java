package com.dratelor.safe;

import android.app.Service;
import android.content.Intent;
import android.os.Debug;
import android.os.IBinder;

import com.dratelor.base.utils.MyLog;

/**
 * Dynamic-debugging check run once at the main screen's start: logs when a debugger is attached
 * to the app process, then stops.
 */
public class JVHookCheckService extends Service {

    private static final String TAG = "JVHookCheckService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            MyLog.e(TAG, "debugger attached to the app process");
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
