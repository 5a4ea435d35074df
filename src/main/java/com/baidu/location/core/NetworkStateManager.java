package com.baidu.location.core;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.baidu.location.AppContext;

/**
 * Wi-Fi state as the scan code needs it.
 */
public class NetworkStateManager {

    private static class InstanceHolder {
        private static final NetworkStateManager INSTANCE = new NetworkStateManager();
    }

    public static NetworkStateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** Whether Wi-Fi is switched on. */
    public boolean isEnabled() {
        Context context = AppContext.getServiceContext();
        if (context == null) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }
}
