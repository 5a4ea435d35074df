/*
 * Stand-in for the device-id SDK's DeviceId (outside code that can't be had): as with the SDK's CommonParam here,
 * the device's id is the system's Android id of this app.
 */
package com.baidu.android.common.util;

import android.content.Context;

public final class DeviceId {

    private DeviceId() {
    }

    public static String getDeviceID(Context context) {
        return CommonParam.getCUID(context);
    }

    public static String getCUID(Context context) {
        return CommonParam.getCUID(context);
    }
}
