package com.baidu.location.indoor.mapversion.vdr.tracking;

import com.github.amsacode.predict4java.GroundStationPosition;

/** Where the satellites are looked at from: latitude and longitude in degrees, altitude in m. */
public class GeoObserver extends GroundStationPosition {

    public GeoObserver(double latitude, double longitude, double altitude) {
        super(latitude, longitude, altitude);
    }
}
