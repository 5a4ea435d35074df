package com.baidu.location.sensor;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.AppContext;

/**
 * Whether the GPS provider is switched on.
 */
public class GpsStateManager {
    private static final GpsStateManager INSTANCE = new GpsStateManager();

    public static GpsStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isGpsEnabled() {
        try {
            LocationManager manager = (LocationManager) AppContext.getServiceContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }
}
