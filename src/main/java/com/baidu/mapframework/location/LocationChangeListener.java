package com.baidu.mapframework.location;

/**
 * Told of every new location, in the coordinate type it asks for.
 */
public interface LocationChangeListener {
    enum CoordType {
        CoordType_BD09, CoordType_BD09LL, CoordType_GCJ02
    }

    void onLocationChange(LocationManager.LocData locData);

    CoordType onGetCoordType();
}
