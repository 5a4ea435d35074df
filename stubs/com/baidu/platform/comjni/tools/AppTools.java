// Stand-in for the map engine's native tool functions (JNI): distance between two map-unit points and the
// point of a geo string, worked out in Java.
package com.baidu.platform.comjni.tools;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;

public class AppTools {
    private AppTools() {
    }

    /** Straight-line distance of two points in map units (0 when one is missing). */
    public static double getDistanceByMc(Point a, Point b) {
        return CoordinateUtil.getDistanceByMc(a, b);
    }

    /** The point of a geo string ("x,y", optionally "type|x,y;"); null when it holds none. */
    public static Point getGeoPointFromString(String geo) {
        return PBConvertUtil.decryptPoint(geo);
    }
}
