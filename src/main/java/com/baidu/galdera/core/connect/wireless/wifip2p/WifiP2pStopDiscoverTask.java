/*
 * Wraps WifiP2pManager.stopPeerDiscovery as one step for the P2P task sequences. It is the last
 * step of the stop sequence and runs just before discoverPeers in the discover sequence.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.annotation.SuppressLint;
import android.net.wifi.p2p.WifiP2pManager;

import com.baidu.carlife.core.LogUtil2;

public class WifiP2pStopDiscoverTask implements WifiP2pActionCaller {
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;

    public WifiP2pStopDiscoverTask(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel){
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void execute(final WifiP2pManager.ActionListener listener) {
        wifiP2pManager.stopPeerDiscovery(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "stopPeerDiscovery onSuccess");
                listener.onSuccess();
            }

            @Override
            public void onFailure(int i) {
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "stopPeerDiscovery onFailure ", i);
                // Both outcomes end in the listener's onSuccess; only the log line carries the
                // failure code.
                listener.onSuccess();
            }
        });
    }
}
