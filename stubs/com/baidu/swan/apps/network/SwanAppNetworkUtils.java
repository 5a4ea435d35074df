// Stand-in for the mini-app runtime's network helper: reads the platform's connectivity state (the runtime's
// quality probe is not here: a connected network counts as good).
package com.baidu.swan.apps.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.swan.apps.context.AppContextProvider;

public final class SwanAppNetworkUtils {

    private SwanAppNetworkUtils() {
    }

    public static boolean isWifiNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's kind: "wifi", "mobile" or "none". */
    public static NetworkType getNetworkInfo() {
        Context context = AppContextProvider.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        NetworkType type = new NetworkType();
        type.type = info == null || !info.isConnected() ? "none"
                : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        return type;
    }

    public static final class NetworkType {
        public String type;
    }

    /** Hands the network quality to the callback: 1 good, 3 offline. */
    public static void getNetworkQuality(NetworkQualityCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) AppContextProvider.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        callback.onResult(info != null && info.isConnected() ? 1 : 3);
    }

    public interface NetworkQualityCallback {
        void onResult(int networkStatus);
    }
}
