package com.baidu.galdera.bluetooth;

import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;

/**
 * The phone's Bluetooth side of the car link. Its start, init(Activity), is called only by files not in the build
 * (AppInitializer, BluetoothAddressDialogs); of what it runs, the build has the box discovery over BLE
 * (BluetoothDiscoverManager), which the connection service stops with it when it goes.
 */
public class BluetoothManager2 {
    private static final BluetoothManager2 INSTANCE = new BluetoothManager2();

    public static BluetoothManager2 getInstance() {
        return INSTANCE;
    }

    public void uninit() {
        BluetoothDiscoverManager.getInstance().onDestroy();
    }
}
