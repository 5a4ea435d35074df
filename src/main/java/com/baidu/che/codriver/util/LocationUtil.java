package com.baidu.che.codriver.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.che.codriver.sdk.manager.GalderaCdCommonManager;

/**
 * The co-driver's view of where the car is: the newest last-known fix of the GPS or network
 * provider (0 when there is none or no permission); readiness and distances are the map's (its fix).
 */
public class LocationUtil {
    private static final LocationUtil INSTANCE = new LocationUtil();

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    public double getLongitude() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public double getLatitude() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    /** Whether the map has a valid fix of the car. */
    public boolean isReady() {
        return GalderaCdCommonManager.getInstance().getNaviTool().isLocationReady();
    }

    /** Metres from the car (as the map places it) to a BD-09 point. */
    public double calculateDistance(double latitude, double longitude) {
        return GalderaCdCommonManager.getInstance().getNaviTool().calculateDistance(latitude, longitude);
    }

    @SuppressLint("MissingPermission")
    private Location lastLocation() {
        Context context = CoDriverUtil.getContext();
        if (context == null) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.e("LocationUtil", "no location: " + e.getMessage());
        }
        return best;
    }
}
