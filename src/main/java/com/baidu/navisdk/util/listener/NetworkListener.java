package com.baidu.navisdk.util.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered handlers when the network changes: message MSG_TYPE_NET_WORK_CHANGE (5555) with arg1 the
 * network (0 none, 1 wifi, 2 mobile, as NetworkUtils counts) and arg2 1 when connected, else 0. It listens to the
 * system's connectivity broadcast from the first registration on.
 */
public class NetworkListener extends BroadcastReceiver {
    public static final int MSG_TYPE_NET_WORK_CHANGE = 5555;

    private static final List<Handler> sHandlers = new CopyOnWriteArrayList<>();
    private static NetworkListener sReceiver;

    public static void registerMessageHandler(Handler handler) {
        if (handler == null) {
            return;
        }
        if (!sHandlers.contains(handler)) {
            sHandlers.add(handler);
        }
        listen();
    }

    public static void unRegisterMessageHandler(Handler handler) {
        sHandlers.remove(handler);
    }

    private static synchronized void listen() {
        Context context = BNContextManager.getInstance().getApplicationContext();
        if (sReceiver != null || context == null) {
            return;
        }
        sReceiver = new NetworkListener();
        context.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        int type = NetworkUtils.mConnectState;
        for (Handler h : sHandlers) {
            h.sendMessage(h.obtainMessage(MSG_TYPE_NET_WORK_CHANGE, type, connected ? 1 : 0));
        }
    }
}
