/*
 * Returns an empty string for both the Android ID and the OAID, never null, whatever context is
 * given.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IDeviceIdProvider;

public class DeviceIdProvider implements IDeviceIdProvider {
    @Override
    public String getAndroidId(Context context) {
        return "";
    }

    @Override
    public String getOAID(Context context) {
        return "";
    }
}
