package com.baidu.location.offline;

/**
 * Offline switches of the location service; "1" turns the Bluetooth scan off.
 */
public class LocalMapFormatInfo {
    public static String bluetoothScanOff = "0";
}
