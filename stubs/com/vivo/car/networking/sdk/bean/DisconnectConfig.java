package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;

/** Stands in for the vivo SDK's bean DisconnectConfig (not shipped here): its values travel as a Bundle. */
public class DisconnectConfig {
    private final Bundle values;

    public DisconnectConfig() {
        values = new Bundle();
    }

    public DisconnectConfig(Bundle values) {
        this.values = values == null ? new Bundle() : new Bundle(values);
    }

    public void setOnFront(boolean onFront) {
        values.putBoolean("onFront", onFront);
    }

    public boolean isOnFront() {
        return values.getBoolean("onFront");
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    @Override
    public String toString() {
        return "DisconnectConfig" + values;
    }
}
