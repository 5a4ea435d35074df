package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

/**
 * Stand-in for the mini-app runtime's device id hook (the runtime is not here).
 */
public interface IDeviceIdProvider {
    String getAndroidId(Context context);

    String getOAID(Context context);
}
