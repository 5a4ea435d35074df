package com.baidu.galdera.bluetooth;

import com.baidu.galdera.core.connect.bluetooth.BluetoothWirelessManager;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;

/**
 * The phone's Bluetooth side of the car link: the box discovery over BLE (BluetoothDiscoverManager) and the RFCOMM
 * server a car asks for the Wi-Fi Direct link on (BluetoothWirelessManager), started by
 * AppInitializer.initApp (and the parked BluetoothAddressDialogs), stopped by the connection service as it goes.
 */
public class BluetoothManager2 {
    private static final BluetoothManager2 INSTANCE = new BluetoothManager2();

    public static BluetoothManager2 getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context) {
        BluetoothDiscoverManager.getInstance().onCreate(context);
        BluetoothWirelessManager.getInstance().startListener();
    }

    public void uninit() {
        BluetoothDiscoverManager.getInstance().onDestroy();
    }
}
