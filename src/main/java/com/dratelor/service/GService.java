package com.dratelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background keep-alive service started with the main screen: it does no work itself, it only
 * asks the system to restart it (and so keep the app process) when killed.
 */
public class GService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
