// Stand-in for the mini-app runtime's device model helper (the runtime is not here).
package com.baidu.swan.apps.util;

import android.os.Build;

public final class DeviceModel {
    private DeviceModel() {
    }

    public static String get() {
        return Build.MODEL;
    }
}
