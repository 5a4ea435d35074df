package com.vivo.car.networking.sdk.bean;

import android.os.Bundle;

/** Stands in for the vivo SDK's bean TbtInfoBean (not shipped here): its values travel as a Bundle. */
public class TbtInfoBean {
    private final Bundle values;

    public TbtInfoBean() {
        values = new Bundle();
    }

    public TbtInfoBean(Bundle values) {
        this.values = values == null ? new Bundle() : new Bundle(values);
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    @Override
    public String toString() {
        return "TbtInfoBean" + values;
    }
}
