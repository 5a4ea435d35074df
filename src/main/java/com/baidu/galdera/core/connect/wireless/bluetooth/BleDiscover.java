/*
 * Scanner contract with start, stop and teardown calls, plus shared constants: a service UUID, the
 * "box" type value and key names.
 */
package com.baidu.galdera.core.connect.wireless.bluetooth;

public interface BleDiscover {

    String TYPE_BOX = "box";
    String SERVICE_UUID = "c62857aa-6ca1-4ac4-8842-3ca71aef6765";

    String BLE_MAC_KEY = "ble_mac";
    String BLE_NAME_KEY = "ble_name";
    String IS_BOX_KEY = "is_box";
    String TYPE_KEY = "type";
    String BLE_TIME_KEY = "ble_time";


    void startScan();

    void stopScan();

    void onDestroy();
}
