package com.baidu.platform.comapi.network;

import android.content.Context;
import android.content.IntentFilter;

import com.baidu.baidumaps.common.network.NetworkListener;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * The map platform's view of the network: at start it registers the listener of the system's
 * network broadcasts; the type it is told (or reads when the app comes to the foreground) is held
 * by SysOSAPIv2, which the listener compares new broadcasts with.
 */
public final class NetworkLogic {
    private static final NetworkLogic INSTANCE = new NetworkLogic();

    private NetworkListener listener;

    private NetworkLogic() {
    }

    public static NetworkLogic getNetworkLogic() {
        return INSTANCE;
    }

    /** Registers the network listener (once) on the app's context. */
    public synchronized void onStartup() {
        Context context = JNIInitializer.getCachedContext();
        if (listener != null || context == null) {
            return;
        }
        listener = new NetworkListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NetworkListener.CONNECTIVITY_CHANGE_ACTION);
        filter.addAction(NetworkListener.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(NetworkListener.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(NetworkListener.RSSI_CHANGED_ACTION);
        context.registerReceiver(listener, filter);
    }

    /** Takes the current network type when the app comes back (broadcasts may have been missed). */
    public void onForeground() {
        Context context = JNIInitializer.getCachedContext();
        if (context != null) {
            SysOSAPIv2.getInstance().setNetType(NetworkUtil.getCurrentNetMode(context));
        }
    }

    public void onNetWorkChanged(String netType) {
        SysOSAPIv2.getInstance().setNetType(netType);
    }
}
