package com.baidu.navisdk.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.navisdk.framework.BNContextManager;

/** Network state from the system's connectivity service. mConnectState: 0 none, 1 wifi, 2 mobile. */
public class NetworkUtils {
    public static int mConnectState = 0;

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        boolean ok = info != null && info.isConnected();
        mConnectState = !ok ? 0 : (info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2);
        return ok;
    }

    /** type 1 = wifi, otherwise any connection. */
    public static boolean isTypeNetworkAvailable(Context context, int type) {
        if (type == 1) {
            return isWifiConnected(context);
        }
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(BNContextManager.getInstance().getApplicationContext());
    }
}
