/*
 * Runs once per start: it reads the app's own package signatures and logs the SHA-1 of each
 * certificate as colon-separated hex, or logs an error when none are present, and then stops
 * itself.
 */
package com.dratelor.safe;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;

import com.dratelor.base.utils.MyLog;

import java.security.MessageDigest;

/**
 * Signature check run once at the main screen's start: computes the SHA-1 of the app's signing
 * certificate(s), logs it, then stops.
 */
public class JVSha1CheckService extends Service {

    private static final String TAG = "JVSha1CheckService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                MyLog.e(TAG, "app is not signed");
            } else {
                for (Signature signature : info.signatures) {
                    MyLog.v(TAG, "sha1: " + sha1(signature.toByteArray()));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package entry or digest algorithm, is only printed,
            // and the service still stops below.
            e.printStackTrace();
        }
        // stopSelf with this start id stops only if no newer start has arrived, and
        // START_NOT_STICKY keeps the system from restarting the service after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static String sha1(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Each byte becomes two upper-case hex digits, so a 20-byte digest gives 20 pairs and
            // 19 colons, 59 characters in all.
            sb.append(String.format("%02X", digest[i]));
        }
        return sb.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
