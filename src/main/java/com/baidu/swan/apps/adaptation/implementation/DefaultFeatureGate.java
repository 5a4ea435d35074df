/*
 * Answers every feature-gate query with false, whatever context or name is passed, so gates,
 * gate-enabled checks and scene checks all read as off.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IFeatureGate;

public class DefaultFeatureGate implements IFeatureGate {
    @Override
    public boolean isGateOpen(Context context, String gate) {
        return false;
    }

    @Override
    public boolean isGateEnabled(Context context, String gate) {
        return false;
    }

    @Override
    public boolean isSceneEnabled(Context context, String scene) {
        return false;
    }
}
