/*
 * Command codes matched against the big-endian int that opens a GATT write.
 */
package com.baidu.galdera.core.connect.bluetooth;

public class BleConstants {

    // Wifi命名
    public final static int wifiNameCommand = 4097;
}
