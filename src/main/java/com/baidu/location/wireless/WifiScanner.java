package com.baidu.location.wireless;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.baidu.location.AppContext;

import java.util.List;

/** Wi-Fi scans through the system's WifiManager; the latest results are null when there are none. */
public class WifiScanner {
    private static final WifiScanner INSTANCE = new WifiScanner();

    public static WifiScanner getInstance() {
        return INSTANCE;
    }

    public boolean isWifiEnabled() {
        WifiManager manager = manager();
        return manager != null && manager.isWifiEnabled();
    }

    public void startScan() {
        WifiManager manager = manager();
        if (manager != null) {
            manager.startScan();
        }
    }

    public WifiInfo2 getLatestScan() {
        WifiManager manager = manager();
        try {
            List<ScanResult> results = manager == null ? null : manager.getScanResults();
            return results == null || results.isEmpty() ? null : new WifiInfo2(results);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static WifiManager manager() {
        Context context = AppContext.getServiceContext();
        return context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
