// Stand-in for the mini-app runtime's location hook (outside code: the maker's SDK): the host answers a mini app's
// location requests (one fix, a cached fix, continuous updates) and converts between coordinate types.
package com.baidu.swan.apps.location.provider;

import com.baidu.swan.apps.scheme.actions.location.LocationInfo;

public interface LocationService {

    void requestLocation(String coorType, boolean enableHighAccuracy, boolean needAddress, LocationCallback callback);

    LocationInfo getCachedLocation();

    void warmUp();

    double[] convertCoorType(LocationInfo result, String targetCoorType);

    void startLocationUpdate(LocationCallback listener);

    void stopLocationUpdate();

    void resumeLocationUpdate();

    void pauseLocationUpdate();

    interface LocationCallback {
        void onSuccess(LocationInfo result);

        void onFailed(int error);
    }
}
