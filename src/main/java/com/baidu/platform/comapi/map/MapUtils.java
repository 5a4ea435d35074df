package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

/** Coordinate helpers of the map layers. */
public class MapUtils {
    /** A BD-09 longitude/latitude point in map (Mercator) coordinates: longitude holds x, latitude y. */
    public static GeoPoint ll2mc(GeoPoint ll) {
        Point mc = CoordinateUtil.ll2mc(ll.getLongitude(), ll.getLatitude());
        GeoPoint out = new GeoPoint();
        out.setLongitude(mc.getDoubleX());
        out.setLatitude(mc.getDoubleY());
        return out;
    }
}
