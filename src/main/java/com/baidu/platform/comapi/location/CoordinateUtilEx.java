package com.baidu.platform.comapi.location;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;

/**
 * The coordinate helpers its callers reach under this name; the measures are CoordinateUtil's.
 */
public class CoordinateUtilEx {

    /** The straight distance between two map points, in map units. */
    public static double getDistanceByMc(Point a, Point b) {
        return CoordinateUtil.getDistanceByMc(a, b);
    }

    /** As above for two map points held as GeoPoints (x on the longitude side, y on the latitude side). */
    public static double getDistanceByMc(GeoPoint a, GeoPoint b) {
        return getDistanceByMc(new Point(a.getDoubleX(), a.getDoubleY()), new Point(b.getDoubleX(), b.getDoubleY()));
    }
}
