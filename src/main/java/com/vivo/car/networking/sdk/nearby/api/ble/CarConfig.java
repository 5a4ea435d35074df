/*
 * Holds one car's BLE detection settings, namely its identifier, custom data, RSSI, type code and
 * scan filter, as plain public fields.
 */
package com.vivo.car.networking.sdk.nearby.api.ble;

import android.bluetooth.le.ScanFilter;

public final class CarConfig {
    /**
     * 车辆唯一标识
     */
    public String carUUID;
    /**
     * 自定义数据
     */
    public String customData;
    /**
     * 车辆RSSI
     */
    public int rssi;
    /**
     * 车辆类型
     */
    public String carTypeCode;
    /**
     * 蓝牙SCAN配置
     */
    public ScanFilter scanFilter;

}
