package com.baidu.baidumaps.common.network;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.NetworkUtil;

/**
 * The kind of network the phone is on: 0 a plain WiFi, 1 a WiFi that is a hot spot (as HotSpotManager knows the
 * connected WiFi), 2 no WiFi (mobile data or none).
 */
public class NetworkTypeChecker {
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_HOT_SPOT = 1;
    public static final int TYPE_NOT_WIFI = 2;

    private static final NetworkTypeChecker INSTANCE = new NetworkTypeChecker();

    public static NetworkTypeChecker getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        if (!NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())) {
            return TYPE_NOT_WIFI;
        }
        return HotSpotManager.getInstance().getHotSpotState() == TYPE_HOT_SPOT ? TYPE_HOT_SPOT : TYPE_WIFI;
    }
}
