package com.baidu.che.codriver.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network now.
 */
public class NetworkStateCheck {
    private static final NetworkStateCheck INSTANCE = new NetworkStateCheck();

    public static NetworkStateCheck getInstance() {
        return INSTANCE;
    }

    public NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? NetworkState.Available : NetworkState.Disable;
    }
}
