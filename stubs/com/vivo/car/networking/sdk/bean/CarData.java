package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;

/** Stands in for the vivo SDK's bean CarData (not shipped here): its values travel as a Bundle. */
public class CarData {
    private final Bundle values;

    public CarData() {
        values = new Bundle();
    }

    public CarData(CarData other) {
        this(other == null ? null : other.values);
    }

    public CarData(Bundle values) {
        this.values = values == null ? new Bundle() : new Bundle(values);
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    @Override
    public String toString() {
        return "CarData" + values;
    }
}
