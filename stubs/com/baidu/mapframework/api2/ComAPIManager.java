// Stand-in for the map app's component API (another program): its location API answers with this
// app's own last fix (LocationManager, in degrees as the share server takes them).
package com.baidu.mapframework.api2;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;

public final class ComAPIManager {
    private static final ComAPIManager INSTANCE = new ComAPIManager();
    private final LocationApi locationApi = new LocationApi();

    public static ComAPIManager getComAPIManager() {
        return INSTANCE;
    }

    public LocationApi getLocationApi() {
        return locationApi;
    }

    public static final class LocationApi {
        public LocationManager.LocData getCurrentLocation() {
            return LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09LL);
        }
    }
}
