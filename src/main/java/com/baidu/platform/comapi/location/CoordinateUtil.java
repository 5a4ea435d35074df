package com.baidu.platform.comapi.location;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;

/**
 * Coordinate conversions of the map: WGS84 (GPS), GCJ02 (national offset), BD09LL (map degrees)
 * and BD09MC (map units, spherical Mercator over BD09LL, the units LocationManager uses). Points
 * carry longitude/x in x and latitude/y in y.
 */
public final class CoordinateUtil {
    private static final double EARTH_HALF = 20037508.342789244;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordinateUtil() {
    }

    public static Point geoStringToPoint(String geo) {
        return PBConvertUtil.decryptPoint(geo);
    }

    /** Straight distance between two map-unit points. */
    public static double getDistanceByMc(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double getDistanceByMc(Point a, Point b) {
        if (a == null || b == null) {
            return 0;
        }
        return getDistanceByMc(a.getDoubleX(), a.getDoubleY(), b.getDoubleX(), b.getDoubleY());
    }

    public static Point wgs84Togcj02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new Point(lng, lat);
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Point(lng + dLng, lat + dLat);
    }

    public static Point gcj02Tobd09ll(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new Point(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }

    public static Point bd09llTogcj02ll(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Point(z * Math.cos(theta), z * Math.sin(theta));
    }

    public static Point ll2mc(double lng, double lat) {
        double x = lng * EARTH_HALF / 180.0;
        double y = Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) / (Math.PI / 180.0) * EARTH_HALF / 180.0;
        return new Point(x, y);
    }

    public static Point mc2ll(double x, double y) {
        double lng = x / EARTH_HALF * 180.0;
        double lat = 180.0 / Math.PI * (2 * Math.atan(Math.exp(y / EARTH_HALF * Math.PI)) - Math.PI / 2);
        return new Point(lng, lat);
    }

    public static Point gcj02Tobd09mc(double lng, double lat) {
        Point ll = gcj02Tobd09ll(lng, lat);
        return ll2mc(ll.getDoubleX(), ll.getDoubleY());
    }

    public static Point bd09mcTogcj02ll(double x, double y) {
        Point ll = mc2ll(x, y);
        return bd09llTogcj02ll(ll.getDoubleX(), ll.getDoubleY());
    }

    public static Point wgs84Tobd09ll(double lng, double lat) {
        Point gcj = wgs84Togcj02(lng, lat);
        return gcj02Tobd09ll(gcj.getDoubleX(), gcj.getDoubleY());
    }

    public static Point wgs84Tobd09mc(double lng, double lat) {
        Point ll = wgs84Tobd09ll(lng, lat);
        return ll2mc(ll.getDoubleX(), ll.getDoubleY());
    }

    public static boolean outOfChina(double lng, double lat) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
