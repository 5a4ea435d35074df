package com.baidu.navisdk.bluetooth;

import android.content.pm.PackageManager;

import com.baidu.navisdk.BNaviModuleManager;

/**
 * Bluetooth facts the navigation's voice settings ask for.
 */
public class BNBluetoothHelper {

    /**
     * Whether the voice may be sent to a Bluetooth speaker: the device has Bluetooth at all.
     */
    public static boolean isSupportBluetoothSpeaker() {
        return BNaviModuleManager.getContext() != null && BNaviModuleManager.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }
}
