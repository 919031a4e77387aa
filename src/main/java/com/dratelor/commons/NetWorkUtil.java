/*
 * Answers questions about the phone's current network by reading the active NetworkInfo from the
 * connectivity service of the application held by MainApplicationLogic. Every public check goes
 * through getActiveNetwork. Each treats a missing service, no active network, or a network that is
 * not yet connected as offline.
 */
package com.dratelor.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratelor.modularization.MainApplicationLogic;

/**
 * 当前网络状态
 */
public class NetWorkUtil {

    private static NetworkInfo getActiveNetwork() {
        Context context = MainApplicationLogic.getInstance().getApplication();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager gives null, which every caller treats as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** 已连上 Wi-Fi */
    public static boolean isWifiAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 正在用移动数据 */
    public static boolean isMobileNet() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 网络类型："WIFI"、"MOBILE"、其他类型名，未联网时 "NONE" */
    public static String getCurrentNetworkType() {
        NetworkInfo info = getActiveNetwork();
        // The connected check matters: a network that exists but is still connecting reports NONE,
        // not its type name.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
