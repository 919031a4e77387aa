package com.dratelor.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi scanning for the AP setup screen.
 */
public class WifiConfigManager {

    /** Frequency assumed when a network is not in the scan results (MHz). */
    private static final int DEFAULT_FREQUENCY = 2400;

    private final WifiManager mWifiManager;

    public WifiConfigManager(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Asks the system for a new scan; the results come in later.
     */
    public void startScanWifi() {
        mWifiManager.startScan();
    }

    /**
     * The 2.4 GHz networks of the latest scan, each name once.
     */
    public List<ScanResult> get24WifiList() {
        List<ScanResult> list = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ScanResult result : scanResults()) {
            if (result.frequency < 5000 && !TextUtils.isEmpty(result.SSID)
                    && !names.contains(result.SSID)) {
                names.add(result.SSID);
                list.add(result);
            }
        }
        return list;
    }

    /**
     * The frequency (MHz) of the named network in the latest scan; 2400 when it is not there.
     */
    public int getWifiGByWifiName(String ssid) {
        for (ScanResult result : scanResults()) {
            if (result.SSID != null && result.SSID.equals(ssid)) {
                return result.frequency;
            }
        }
        return DEFAULT_FREQUENCY;
    }

    /**
     * Starts a new scan and returns the device hotspots ("IPC-" names) of the latest results.
     */
    public ArrayList<ScanResult> startScanIPC() {
        mWifiManager.startScan();
        ArrayList<ScanResult> list = new ArrayList<>();
        for (ScanResult result : scanResults()) {
            if (result.SSID != null && result.SSID.startsWith("IPC-")) {
                list.add(result);
            }
        }
        return list;
    }

    private List<ScanResult> scanResults() {
        List<ScanResult> results = mWifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }
}
