package com.baidu.baidunavis.model;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A point of the app's navigation requests: longitude/latitude in degrees times 1e5, as a GeoPoint holds them. */
public class NavPoint extends GeoPoint {
    public NavPoint() {
    }

    public NavPoint(int longitudeE5, int latitudeE5) {
        super(longitudeE5, latitudeE5);
    }

    public double getLongitude() {
        return getLongitudeE6() / 1e5;
    }

    public double getLatitude() {
        return getLatitudeE6() / 1e5;
    }
}
