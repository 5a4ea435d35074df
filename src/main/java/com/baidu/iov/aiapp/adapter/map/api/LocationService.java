package com.baidu.iov.aiapp.adapter.map.api;

import com.baidu.iov.aiapp.adapter.map.listener.NaviLocationService;
import com.baidu.iov.aiapp.adapter.map.model.Coordinate;
import com.baidu.iov.aiapp.adapter.map.model.LocationResult;

/**
 * The host's location (ServiceProvider.provideNavi): one-off fixes, continuous updates and coordinate
 * conversion between the coordinate types of LocationResult.CoorType.
 */
public interface LocationService {

    void requestLocation(LocationResult.CoorType type, boolean isNeedAddress, boolean isNeedAltitude,
            NaviLocationService.LocationListener listener);

    Coordinate convertCoordinate(double srcLon, double srcLat, LocationResult.CoorType srcType,
            LocationResult.CoorType detType);

    void startLocationUpdate(NaviLocationService.LocationListener listener);

    void stopLocationUpdate();

    void resumeLocationUpdate();

    void pauseLocationUpdate();
}
