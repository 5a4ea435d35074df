package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

/**
 * Stand-in for the mini-app runtime's feature switch hook (the runtime is not here).
 */
public interface IFeatureGate {
    boolean isGateOpen(Context context, String gate);

    boolean isGateEnabled(Context context, String gate);

    boolean isSceneEnabled(Context context, String scene);
}
