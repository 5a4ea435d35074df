/*
 * Wraps WifiP2pManager.removeGroup as one step for the P2P task sequences; it comes first in both
 * the discover and the stop sequence.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

import com.baidu.carlife.core.LogUtil2;

public class WifiP2pRemoveGroupTask implements WifiP2pActionCaller {
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;

    public WifiP2pRemoveGroupTask(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel){
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
    }

    @Override
    public void execute(final WifiP2pManager.ActionListener listener) {
        wifiP2pManager.removeGroup(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "removeGroup onSuccess");
                listener.onSuccess();
            }

            @Override
            public void onFailure(int i) {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "removeGroup onFailure ", i);
                // Logs the failure code but reports onSuccess, so the listener sees a failed
                // removal as success.
                listener.onSuccess();
            }
        });
    }
}
