// Stand-in for the mini-app runtime's location service: the runtime's locating engine is not here, so every request
// fails (code ERROR_NO_SERVICE) through its listener.
package com.baidu.swan.apps.api.module.location;

import com.baidu.swan.apps.scheme.actions.location.LocationResult;

public final class LocationManager {

    public static final int ERROR_NO_SERVICE = 1001;

    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void requestLocation(LocationApi.LocationRequest request, LocationListener listener, boolean inRootView) {
        if (listener != null) {
            listener.onFailed(request, ERROR_NO_SERVICE);
        }
    }

    public interface LocationListener {
        void onSuccess(LocationApi.LocationRequest request, LocationResult result);

        void onFailed(LocationApi.LocationRequest request, int errorCode);

        void onPermissionDenied(LocationApi.LocationRequest request, String permission);
    }
}
