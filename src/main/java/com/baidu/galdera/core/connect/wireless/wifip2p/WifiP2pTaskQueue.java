package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs Wi-Fi Direct steps one after another: each step starts when the one before reports
 * success; the queue's listener hears the end of the last step, or the first failure.
 */
public class WifiP2pTaskQueue {

    private final WifiP2pManager.ActionListener listener;
    private final List<WifiP2pActionCaller> tasks = new ArrayList<WifiP2pActionCaller>();

    public WifiP2pTaskQueue(WifiP2pManager.ActionListener listener) {
        this.listener = listener;
    }

    public void add(WifiP2pActionCaller task) {
        tasks.add(task);
    }

    public void execute() {
        run(0);
    }

    private void run(final int index) {
        if (index >= tasks.size()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        tasks.get(index).execute(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                run(index + 1);
            }

            @Override
            public void onFailure(int reason) {
                if (listener != null) {
                    listener.onFailure(reason);
                }
            }
        });
    }
}
