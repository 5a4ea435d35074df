package com.baidu.galdera.bluetooth;

import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;
import com.baidu.galdera.core.connect.bluetooth.BluetoothWirelessManager;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;

/**
 * The phone's Bluetooth side of the car link: the box discovery over BLE (BluetoothDiscoverManager) and the RFCOMM
 * server a car asks for the Wi-Fi Direct link on (BluetoothWirelessManager), started by
 * AppInitializer.initApp, stopped by the connection service as it goes.
 * The BLE discover is one per process and registers its receiver once, when made: it is made on the application
 * context (not the activity, whose end drops the receiver), and uninit stops its scan and listeners without
 * unregistering, so an uninit after the vivo link's release, or a second init/uninit pair, unregisters nothing twice.
 */
public class BluetoothManager2 {
    private static final BluetoothManager2 INSTANCE = new BluetoothManager2();

    public static BluetoothManager2 getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context) {
        BluetoothDiscoverManager.getInstance().onCreate(context.getApplicationContext());
        BluetoothWirelessManager.getInstance().startListener();
    }

    public void uninit() {
        BluetoothDiscoverManager discover = BluetoothDiscoverManager.getInstance();
        WirelessStateNotifier.getInstance().removeListener(discover); // what onCreate added
        ConnectionManager.getInstance().removeListener(discover);
        discover.stopScan();
    }
}
