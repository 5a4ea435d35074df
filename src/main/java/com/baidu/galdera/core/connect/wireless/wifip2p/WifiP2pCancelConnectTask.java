/*
 * Wraps WifiP2pManager.cancelConnect as one step for the P2P task sequences, using the manager and
 * channel given at construction.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

import com.baidu.carlife.core.LogUtil2;

public class WifiP2pCancelConnectTask implements WifiP2pActionCaller {
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;

    public WifiP2pCancelConnectTask(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel){
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
    }

    @Override
    public void execute(final WifiP2pManager.ActionListener listener) {
        wifiP2pManager.cancelConnect(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "cancelConnect onSuccess");
                listener.onSuccess();
            }

            @Override
            public void onFailure(int i) {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "cancelConnect onFailure ", i);
                // A failure is logged with its code and then reported as onSuccess, so the
                // listener sees success either way and never gets onFailure from this step.
                listener.onSuccess();
            }
        });
    }
}
