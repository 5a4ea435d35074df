/*
 * Builds two fixed sequences of P2P steps over one manager and channel. The discover sequence is
 * remove group, cancel connect, stop discovery, then discover peers; the stop sequence is the same
 * without the final discovery. startDiscover and stopDiscover run them through WifiP2pTaskQueue.
 * Each queue is created with this object as its ActionListener, whose callbacks only log.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

import com.baidu.carlife.core.LogUtil2;

public class WifiDirectDiscoverTask implements WifiP2pManager.ActionListener {
    private WifiP2pTaskQueue discoverQueue = new WifiP2pTaskQueue(this);
    private WifiP2pTaskQueue stopQueue = new WifiP2pTaskQueue(this);
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;

    public WifiDirectDiscoverTask(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel){
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
        // The discover sequence clears any group, pending connect and running discovery before
        // asking for new peers.
        discoverQueue.add(new WifiP2pRemoveGroupTask(this.wifiP2pManager, this.channel));
        discoverQueue.add(new WifiP2pCancelConnectTask(this.wifiP2pManager, this.channel));
        discoverQueue.add(new WifiP2pStopDiscoverTask(this.wifiP2pManager, this.channel));
        discoverQueue.add(new WifiP2pDiscoverPeersTask(this.wifiP2pManager, this.channel));

        stopQueue.add(new WifiP2pRemoveGroupTask(this.wifiP2pManager, this.channel));
        stopQueue.add(new WifiP2pCancelConnectTask(this.wifiP2pManager, this.channel));
        stopQueue.add(new WifiP2pStopDiscoverTask(this.wifiP2pManager, this.channel));
    }

    public void startDiscover(){
        discoverQueue.execute();
    }

    public void stopDiscover(){
        stopQueue.execute();
    }

    @Override
    public void onSuccess() {
        LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "WifiDirectDiscoverTask onSuccess");
    }

    @Override
    public void onFailure(int reason) {
        // Maps three known WifiP2pManager reason codes to log lines; any other code is ignored.
        switch(reason) {
            case WifiP2pManager.BUSY:
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "because the framework is busy");
                break;
            case WifiP2pManager.ERROR:
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG,
                        "Indicates that the operation failed due to an internal error.");
                break;
            case WifiP2pManager.P2P_UNSUPPORTED:
                LogUtil2.logAlways(WifiDirectDiscoverManager.TAG, "because p2p is unsupported on the device");
                break;
            default:
                break;
        }
    }
}
