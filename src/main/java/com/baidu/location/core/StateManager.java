package com.baidu.location.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.AppContext;

/**
 * The network state the location service syncs by: 0 on an unmetered network (Wi-Fi), 1 on a
 * metered one, -1 without a connection.
 */
public class StateManager {

    private static class InstanceHolder {
        private static final StateManager INSTANCE = new StateManager();
    }

    public static StateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getState() {
        Context context = AppContext.getServiceContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return cm.isActiveNetworkMetered() ? 1 : 0;
    }
}
