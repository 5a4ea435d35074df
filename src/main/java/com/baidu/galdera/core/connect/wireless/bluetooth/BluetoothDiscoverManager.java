/*
 * Starts and stops a BLE scanner in response to connection and wireless-state events. onCreate,
 * called on the singleton returned by getInstance, builds the scanner and subscribes to both
 * notifiers unless the SDK build check is set; in that case the scanner stays null and every
 * method does nothing. An attached connection stops the scan. A detach or wireless-on reruns
 * refreshScan, which scans only while VideoRecorder allows it. Wireless-off sends the Wi-Fi Direct
 * stop-discovery message.
 */
package com.baidu.galdera.core.connect.wireless.bluetooth;

import com.baidu.carlife.core.connect.wireless.bluetooth.BleBluetoothDiscover;
import android.content.Context;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.wireless.ConnectionListener;
import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * 手机端蓝牙管理器，监听蓝牙操作
 */
public class BluetoothDiscoverManager implements ConnectionListener, WirelessStateNotifier.WirelessStateListener {

    private volatile static BluetoothDiscoverManager instance;

    private BleDiscover discover;

    private BluetoothDiscoverManager() {

    }

    public void onCreate(Context context) {
        if (!GaldeRaSdk.getInstance().isVivoBuild()) {
            discover = BleBluetoothDiscover.getInstance(context);
            // Registers the static instance, so onCreate must be called on the object from
            // getInstance() after it exists.
            ConnectionManager.getInstance().addListener(instance);
            WirelessStateNotifier.getInstance().addListener(this);
        }
    }

    public static BluetoothDiscoverManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothDiscoverManager.class) {
                if (instance == null) {
                    instance = new BluetoothDiscoverManager();
                }
            }
        }

        return instance;
    }

    public void release() {
        if (discover != null) {
            discover.onDestroy();
        }
    }

    /**
     * Also called from WifiDirectDiscoverManager when a P2P link drops or video mode ends.
     */
    public void refreshScan() {
        if (!VideoRecorder.getInstance().isBleScan()) {
            if (discover != null) {
                discover.stopScan();
            }
            return;
        }
        if (discover != null) {
            discover.startScan();
        }
    }

    public void stopScan() {
        if (discover != null) {
            discover.stopScan();
        }
    }

    @Override
    public void onConnectionAttached() {
        stopScan();
    }

    @Override
    public void onConnectionDetached() {
        refreshScan();
    }

    /**
     * Unlike release(), this also unsubscribes from both notifiers, and it does so only if
     * onCreate built a scanner.
     */
    public void onDestroy() {
        if (discover != null) {
            WirelessStateNotifier.getInstance().removeListener(this);
            ConnectionManager.getInstance().removeListener(instance);
            discover.onDestroy();
        }
    }

    @Override
    public void onStateChanged(boolean isOn) {
        if (isOn) {
            refreshScan();
        } else {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_WIFI_DIRECT_STOP_DISCOVERY);
        }
    }
}
