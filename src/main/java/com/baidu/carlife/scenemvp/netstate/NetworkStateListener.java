/*
 * Callback for network changes, carrying the new network type, and for loss of connectivity.
 */
package com.baidu.carlife.scenemvp.netstate;

import com.baidu.galdera.scenemvp.network.NetworkType;

/**
 * Network state listener interface
 */
public interface NetworkStateListener {
    void onNetworkChanged(NetworkType currentNetworkState);
    void onNetworkLost();
}
