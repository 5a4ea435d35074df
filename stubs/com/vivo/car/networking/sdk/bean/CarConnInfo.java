package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;

/** Stands in for the vivo SDK's bean CarConnInfo (not shipped here): its values travel as a Bundle. */
public class CarConnInfo {
    private final Bundle values;

    public CarConnInfo() {
        values = new Bundle();
    }

    public CarConnInfo(Bundle values) {
        this.values = values == null ? new Bundle() : new Bundle(values);
    }

    public String getIp() {
        return values.getString("ip");
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    @Override
    public String toString() {
        return "CarConnInfo" + values;
    }
}
