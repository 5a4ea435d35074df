/*
 * Wraps WifiP2pManager.discoverPeers as one step for the P2P task sequences.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.annotation.SuppressLint;
import android.net.wifi.p2p.WifiP2pManager;

import com.baidu.carlife.core.LogUtil2;

public class WifiP2pDiscoverPeersTask implements WifiP2pActionCaller {
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;

    public WifiP2pDiscoverPeersTask(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel){
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void execute(WifiP2pManager.ActionListener listener) {
        LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "discoverPeers");
        // Unlike the remove, cancel and stop steps, the caller's listener is passed straight
        // through, so a discovery failure reaches it as onFailure.
        wifiP2pManager.discoverPeers(channel, listener);
    }
}
