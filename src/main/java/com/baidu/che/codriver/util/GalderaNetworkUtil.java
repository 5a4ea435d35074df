package com.baidu.che.codriver.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.baidu.galdera.scenemvp.network.NetworkType;

/**
 * The phone's network as the push socket sees it: which kind is active, and whether it really
 * reaches the internet (the system validated it), not only whether it is up.
 */
public class GalderaNetworkUtil {

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.NETWORK_MOBILE : NetworkType.NETWORK_WIFI;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NETWORK_NO;
    }

    public static boolean isNetworkRealConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm != null ? cm.getActiveNetwork() : null;
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
