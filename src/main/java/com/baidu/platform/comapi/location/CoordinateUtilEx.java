package com.baidu.platform.comapi.location;

import com.baidu.platform.comapi.basestruct.Point;

/**
 * The coordinate helpers its callers reach under this name; the measures are CoordinateUtil's.
 */
public class CoordinateUtilEx {

    /** The straight distance between two map points, in map units. */
    public static double getDistanceByMc(Point a, Point b) {
        return CoordinateUtil.getDistanceByMc(a, b);
    }
}
