/*
 * Receives Wi-Fi Direct (P2P) broadcasts and turns them into logging, connection tracking and
 * requests to the WifiP2pManager. Status changes of this device drive the peerConnected flag; when
 * that flag drops from true, the remote address in ConnectManager2 is cleared. A
 * connection-changed broadcast with a connected network asks the manager for connection info,
 * which goes to whichever listener the chosen constructor supplied. A peers-changed broadcast
 * requests the peer list through the same listener object, cast to PeerListListener. The last
 * reported device and the connected flag are exposed through getters.
 */
package com.baidu.galdera.core.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener;
import android.net.wifi.p2p.WifiP2pManager.PeerListListener;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;

import java.net.InetAddress;

public class WifiDirectBroadReceiver extends BroadcastReceiver {

    private static final String TAG = "[WifiDirect]";

    private WifiP2pManager wifiP2pManager;
    private Channel channel;

    /**
     * True after a device broadcast reports CONNECTED. It is cleared only from the true state, so
     * the address reset below runs once per disconnect rather than on every non-connected
     * broadcast.
     */
    private boolean peerConnected = false;

    /**
     * Used only when connectionInfoListener is null, which is always the case after the second
     * constructor.
     */
    private WifiController fallbackListener = null;
    ConnectionInfoListener connectionInfoListener = null;

    /**
     * The device from the most recent THIS_DEVICE_CHANGED broadcast; it stays null until the first
     * such broadcast arrives.
     */
    WifiP2pDevice device;


    /**
     * Whatever is passed as connectionInfoListener is also cast to PeerListListener on
     * peers-changed broadcasts, so it has to implement both interfaces.
     */
    public WifiDirectBroadReceiver(WifiP2pManager wifiP2pManager,
                                   Channel channel, ConnectionInfoListener connectionInfoListener) {
        super();
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
        this.connectionInfoListener = connectionInfoListener;
    }

    /**
     * Leaves connectionInfoListener null, so connection info is delivered to the controller
     * through a cast to ConnectionInfoListener, and peers-changed broadcasts pass a null listener.
     */
    public WifiDirectBroadReceiver(WifiP2pManager p2pManager, Channel channel, WifiController listener) {
        wifiP2pManager = p2pManager;
        this.channel = channel;

        fallbackListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        LogUtil2.debug(TAG, "--- WifiBroadReceive : " + action);

        /** Wi-Fi Direct enabled / disabled state */
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra yields -1, which is not the enabled value, so it is logged through
            // the disabled branch.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : WIFI_P2P_STATE_ENABLED state: ");

            } else {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : WIFI_P2P_STATE_DISABLED: ");
            }
        }

        // The action checks are separate ifs rather than else-ifs, but each broadcast carries one
        // action and so enters at most one block.
        if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            LogUtil2.logAlways(TAG, "--- WifiBroadReceive : PEERS_CHANGED");
            wifiP2pManager.requestPeers(
                    channel,
                    (PeerListListener) connectionInfoListener);
        }

        if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.
                equals(action)) {
            device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            LogUtil2.logAlways(TAG, "--- WifiBroadReceive : " +
                    "Device status : " + device.status);
            LogUtil2.logAlways(TAG, "--- WifiBroadReceive : " +
                    "Device dump : " + device.toString());
            if (device.status == WifiP2pDevice.CONNECTED) {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : peer connected");
                peerConnected = true;
            } else {
                // Example: CONNECTED sets the flag; a later INVITED or AVAILABLE status clears the
                // address and the flag; another non-connected status then does nothing.
                if (peerConnected) {
                    ConnectManager2.getInstance().setRemoteAddress((InetAddress) null);
                    LogUtil2.logAlways(TAG, "--- WifiBroadReceive : peer disconnected");
                    peerConnected = false;
                }

            }
        }

        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {

            // Checked only here because the connection-info request below is the step that needs
            // the manager.
            if (null == wifiP2pManager) {
                LogUtil2.error(TAG, "--- WifiBroadReceive : mWifiP2pManager=null");
                return;
            }

            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

            WifiP2pInfo p2pInfo = (WifiP2pInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
            WifiP2pGroup groupInfo = (WifiP2pGroup) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);

            // Without P2P info or group info (next check), the broadcast is abandoned before any
            // connection-info request is made.
            if (p2pInfo == null) {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : p2pInfo is null ! return ! ---");
                return;
            }
            LogUtil2.logAlways(TAG, "--- WifiBroadReceive : "
                    + "p2pInfo : " + p2pInfo.toString());

            if (groupInfo != null) {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : "
                        + "groupInfo: " + groupInfo.toString());
            } else {
                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : "
                        + "groupInfo is null ! return ! ---");

                return;
            }

            // The group owner address is only logged here; the usable address comes back later
            // through the listener callback.
            InetAddress wifiDirectAddress = p2pInfo.groupOwnerAddress;
            if (wifiDirectAddress != null) {
                LogUtil2.logAlways(TAG, "wifiDirectAddress: " + wifiDirectAddress.getHostAddress());
            }

            LogUtil2.debug(TAG, "--- WifiBroadReceive CONNECTION_CHANGED: "
                    + networkInfo.isConnected());

            // Based on the networkinfo status we can be notified if
            // we are connected or not

            if (networkInfo.isConnected()) {

                LogUtil2.logAlways(TAG, "--- WifiBroadReceive : "
                        + "Connected to p2p network. "
                        + "Requesting network details");

                // The constructor-supplied ConnectionInfoListener wins over the fallback. If both
                // are null, a connected network triggers no request at all.
                if (connectionInfoListener != null) {
                    wifiP2pManager.requestConnectionInfo(channel, connectionInfoListener);
                } else if (fallbackListener != null) {
                    wifiP2pManager.requestConnectionInfo(channel, (ConnectionInfoListener) fallbackListener);
                }

            }
        }
    }

    /**
     * Returns null until a THIS_DEVICE_CHANGED broadcast has been received.
     */
    public WifiP2pDevice getDevice() {
        return device;
    }

    public boolean isPeerConnected() {
        return peerConnected;
    }
}
