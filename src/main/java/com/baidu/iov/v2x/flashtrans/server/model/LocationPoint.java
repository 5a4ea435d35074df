/*
 * Pooled latitude and longitude pair, serialized by Gson under the keys lat and lon. The static
 * factories take an instance from ObjectPool and fill it from another point, from an Android
 * Location or from raw values. clear zeroes both coordinates, and recycle hands the instance back
 * through the base class.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import android.location.Location;

import com.baidu.iov.v2x.flashtrans.server.util.GsonHelper;
import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.SerializedName;

public class LocationPoint extends ObjectPool {
    @SerializedName("lat")
    public double latitude;

    @SerializedName("lon")
    public double longitude;

    /**
     * Fills this instance in place and returns it for chaining, whereas fromLocation takes a fresh
     * pooled instance.
     */
    public LocationPoint setFromLocation(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        return this;
    }

    @Override
    public void clear() {
        // After clearing, a point reads as 0,0 and cannot be told apart from a real point at that
        // position.
        latitude = 0;
        longitude = 0;
    }

    /**
     * A null argument throws after an instance has already been taken from the pool.
     */
    public static LocationPoint copyOf(LocationPoint location) {
        LocationPoint point = obtainInstance();
        point.longitude = location.longitude;
        point.latitude = location.latitude;
        return point;
    }

    public static LocationPoint fromLocation(Location location) {
        LocationPoint point = obtainInstance();
        point.longitude = location.getLongitude();
        point.latitude = location.getLatitude();
        return point;
    }

    /**
     * Longitude comes first, the reverse of the field order: of(116.4, 39.9) sets longitude 116.4
     * and latitude 39.9.
     */
    public static LocationPoint of(double longitude, double latitude) {
        LocationPoint point = obtainInstance();
        point.longitude = longitude;
        point.latitude = latitude;
        return point;
    }

    public static LocationPoint obtainInstance() {
        // The cast relies on obtain returning an instance of the class it is given.
        return (LocationPoint) obtain(LocationPoint.class);
    }

    @Override
    public void recycle() {
        recycle(10);
    }

    @Override
    public String toString() {
        // Renders the point as JSON with the keys lat and lon.
        return GsonHelper.toJson(this);
    }
}
