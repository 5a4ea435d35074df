package com.baidu.location.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.AppContext;

/** Whether GPS is usable now: the GPS provider's last fix is under 3 s old; walkNaviState 1 while walking navigation runs. */
public class GpsMonitor {
    private static final GpsMonitor INSTANCE = new GpsMonitor();
    private int walkNaviState;

    public static GpsMonitor getInstance() {
        return INSTANCE;
    }

    public void setWalkNaviState(int state) {
        walkNaviState = state;
    }

    public boolean isGpsReady() {
        try {
            LocationManager manager = (LocationManager) AppContext.getServiceContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return last != null && System.currentTimeMillis() - last.getTime() < 3000L;
        } catch (Exception e) {
            return false;
        }
    }
}
