/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): the service a
 * process's router is reached through from other processes. One process here, so nothing binds. */
package com.spinytech.macore.router;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocalRouterConnectService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
