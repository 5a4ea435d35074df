package com.baidu.navisdk.util.common;

import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Conversions between longitude/latitude and the map's Mercator coordinates (metres on a sphere of the
 * WGS84 equatorial radius). Results are Bundles with "MCx"/"MCy" or "LLx"/"LLy".
 */
public class CoordinateTransformUtil {
    private static final double R = 6378137.0;
    private static final double MAX_LAT = 85.05112878;

    private static double[] ll2mc(double lon, double lat) {
        lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double x = Math.toRadians(lon) * R;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * R;
        return new double[]{x, y};
    }

    private static double[] mc2ll(double x, double y) {
        double lon = Math.toDegrees(x / R);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
        return new double[]{lon, lat};
    }

    /** Degrees to Mercator (ints). */
    public static Bundle LL2MC(double lon, double lat) {
        double[] mc = ll2mc(lon, lat);
        Bundle b = new Bundle();
        b.putInt("MCx", (int) Math.round(mc[0]));
        b.putInt("MCy", (int) Math.round(mc[1]));
        return b;
    }

    /** Degrees times 1e5 to Mercator. */
    public static Bundle LLE62MC(int lonE5, int latE5) {
        return LL2MC(lonE5 / 1e5, latE5 / 1e5);
    }

    /** Mercator to degrees ("LLx"/"LLy" as doubles). */
    public static Bundle MC2LL(int x, int y) {
        double[] ll = mc2ll(x, y);
        Bundle b = new Bundle();
        b.putDouble("LLx", ll[0]);
        b.putDouble("LLy", ll[1]);
        return b;
    }

    /** Mercator to degrees times 1e5 ("LLx"/"LLy" as ints). */
    public static Bundle MC2LLE6(int x, int y) {
        double[] ll = mc2ll(x, y);
        Bundle b = new Bundle();
        b.putInt("LLx", (int) Math.round(ll[0] * 1e5));
        b.putInt("LLy", (int) Math.round(ll[1] * 1e5));
        return b;
    }

    public static String ll2mcStr(double lon, double lat) {
        double[] mc = ll2mc(lon, lat);
        return (int) Math.round(mc[0]) + "," + (int) Math.round(mc[1]);
    }

    /** Ground distance in metres between two Mercator points. */
    public static double getDistanceByMc(double x1, double y1, double x2, double y2) {
        double[] a = mc2ll(x1, y1);
        double[] b = mc2ll(x2, y2);
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * R * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static final double BD_X_PI = Math.PI * 3000.0 / 180.0;

    /** A GCJ-02 point (degrees) in BD-09, as a GeoPoint (degrees times 1e5). */
    public static GeoPoint transferGCJ02ToBD09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * BD_X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * BD_X_PI);
        return new GeoPoint((int) Math.round((z * Math.cos(theta) + 0.0065) * 1e5),
                (int) Math.round((z * Math.sin(theta) + 0.006) * 1e5));
    }

    /** A BD-09 point (degrees) in GCJ-02, as a GeoPoint (degrees times 1e5). */
    public static GeoPoint transferBD09ToGCJ02(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD_X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD_X_PI);
        return new GeoPoint((int) Math.round(z * Math.cos(theta) * 1e5), (int) Math.round(z * Math.sin(theta) * 1e5));
    }
}
