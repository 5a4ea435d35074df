package com.brinorix;

import com.baidu.platform.comapi.location.CoordinateUtil;

/** Coordinate checks for the car's fixes. */
public final class CoordinateHelper {
    private CoordinateHelper() {
    }

    /** Whether a WGS84 fix lies in China's bounding box (the one the map's coordinate conversion uses). */
    public static boolean isInsideChina(double latitude, double longitude) {
        return !CoordinateUtil.outOfChina(longitude, latitude);
    }
}
