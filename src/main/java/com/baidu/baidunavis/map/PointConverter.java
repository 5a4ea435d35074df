/*
 * Static helpers that move coordinates between the platform and nplatform Point and GeoPoint
 * classes, and between MC and LLE6 values through CoordinateTransformUtil. Each transform call
 * returns a Bundle whose "LLx" and "LLy" ints become the new point's x and y. The point-only
 * converters accept null and hand back a default-constructed point instead.
 */
package com.baidu.baidunavis.map;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PointConverter {

    public static com.baidu.platform.comapi.basestruct.Point toPlatformPoint(
            com.baidu.nplatform.comapi.basestruct.Point p) {
        if (p != null) {
            return new com.baidu.platform.comapi.basestruct.Point(p.getDoubleX(), p.getDoubleY());
        }
        // A null input yields an empty point, so callers never get null back.
        return new com.baidu.platform.comapi.basestruct.Point();

    }

    public static com.baidu.nplatform.comapi.basestruct.Point toNPlatformPoint(
            com.baidu.platform.comapi.basestruct.Point p) {
        if (p != null) {
            return new com.baidu.nplatform.comapi.basestruct.Point(p.getDoubleX(), p.getDoubleY());
        }
        return new com.baidu.nplatform.comapi.basestruct.Point();

    }

    @NonNull
    public static com.baidu.platform.comapi.basestruct.GeoPoint toPlatformGeoPoint(
            com.baidu.nplatform.comapi.basestruct.Point p) {
        // Replacing null with a default point keeps the @NonNull promise.
        if (p == null) {
            p = new com.baidu.nplatform.comapi.basestruct.Point();
        }
        // y is passed before x.
        GeoPoint geoPoint = new GeoPoint(p.getDoubleY(), p.getDoubleX());
        return geoPoint;
    }

    @NonNull
    public static com.baidu.nplatform.comapi.basestruct.GeoPoint toNPlatformGeoPoint(
            GeoPoint p) {
        // Longitude goes in as the x argument and latitude as y.
        Bundle map = CoordinateTransformUtil.MC2LLE6(p.getLongitudeE6(), p.getLatitudeE6());
        // Bundle.getInt gives 0 for an absent key, so a missing entry becomes 0 rather than an
        // error.
        int x = map.getInt("LLx");
        int y = map.getInt("LLy");

        com.baidu.nplatform.comapi.basestruct.GeoPoint geoPoint =
                new com.baidu.nplatform.comapi.basestruct.GeoPoint(x, y);
        return geoPoint;
    }

    /** A navigation point as a plain point of the navigation engine (same degrees times 1e5). */
    public static com.baidu.nplatform.comapi.basestruct.GeoPoint toGeoPoint(
            com.baidu.baidunavis.model.NavPoint p) {
        return new com.baidu.nplatform.comapi.basestruct.GeoPoint(p);
    }

    @NonNull
    public static GeoPoint llE6ToMc(int llx, int lly){
        Bundle bundle = CoordinateTransformUtil.LLE62MC(llx, lly);
        // The MC result is read from the same "LLx" and "LLy" keys as the reverse transform.
        int x = bundle.getInt("LLx");
        int y = bundle.getInt("LLy");
        // x is passed first here, unlike toPlatformGeoPoint, which passes y first.
        GeoPoint geoPoint =
                new GeoPoint(x, y);
        return geoPoint;
    }

    @NonNull
    public static com.baidu.nplatform.comapi.basestruct.GeoPoint mcToLLE6(int mcx, int mcy){
        // Same transform as toNPlatformGeoPoint, but from raw ints instead of a GeoPoint.
        Bundle map = CoordinateTransformUtil.MC2LLE6(mcx, mcy);
        int x = map.getInt("LLx");
        int y = map.getInt("LLy");

        com.baidu.nplatform.comapi.basestruct.GeoPoint geoPoint =
                new com.baidu.nplatform.comapi.basestruct.GeoPoint(x, y);
        return geoPoint;
    }

}
