package com.baidu.swan.utils;

import com.baidu.galdera.core.GaldeRaContext;

import gamebox.NetworkUtil2;

/**
 * The class of the phone's current network, as the mini-app side names it: "no" without a connection, "wifi",
 * else the mobile generation ("2g", "3g", "4g", "5g").
 */
public class NetworkMonitor {

    public static String getNetworkClass() {
        int type = NetworkUtil2.getConnectionType(GaldeRaContext.getInstance().getApplicationContext());
        if (type == NetworkUtil2.TYPE_NONE) {
            return "no";
        }
        return type == NetworkUtil2.TYPE_WIFI ? "wifi" : type + "g";
    }
}
