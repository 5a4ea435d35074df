package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.net.wifi.p2p.WifiP2pManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

/**
 * Test stand-in for the phone's Wi-Fi P2P service: Robolectric's shadow lacks the discovery and
 * cancel calls the discover queue makes, and answers connect/removeGroup through a handler it drops
 * between tests (the app's manager is a singleton that outlives them). Here every call is accepted.
 */
@Implements(WifiP2pManager.class)
public class ShadowP2pManager extends ShadowWifiP2pManager {

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        accept(listener);
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        accept(listener);
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        accept(listener);
    }

    @Implementation
    @Override
    protected void connect(WifiP2pManager.Channel c, android.net.wifi.p2p.WifiP2pConfig config,
            WifiP2pManager.ActionListener listener) {
        accept(listener);
    }

    @Implementation
    @Override
    protected void removeGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        accept(listener);
    }

    /**
     * Answered at once on the calling thread: the discover timer of the app's singleton manager may
     * still tick after a test, and a posted answer would then run in a later test's main looper.
     */
    private static void accept(WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
