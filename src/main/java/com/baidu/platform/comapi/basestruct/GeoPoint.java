package com.baidu.platform.comapi.basestruct;

import java.io.Serializable;

/**
 * A point given by latitude and longitude (degrees; the E6 forms are the same values times 1e6
 * as the callers pass them in whole units).
 */
public class GeoPoint implements Serializable {
    private double latitude;
    private double longitude;

    public GeoPoint() {
    }

    /** Whole-unit form, x first as its callers pass it: longitude, then latitude. */
    public GeoPoint(int longitudeE6, int latitudeE6) {
        this.latitude = latitudeE6;
        this.longitude = longitudeE6;
    }

    /** Degree form: latitude, then longitude. */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLatitudeE6() {
        return (int) latitude;
    }

    public int getLongitudeE6() {
        return (int) longitude;
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitude = latitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitude = longitudeE6;
    }

    public double getDoubleX() {
        return longitude;
    }

    public double getDoubleY() {
        return latitude;
    }

    /** Sets the point from map-style x (longitude) and y (latitude). */
    public void setTo(double x, double y) {
        longitude = x;
        latitude = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint g = (GeoPoint) o;
        return Double.compare(g.latitude, latitude) == 0 && Double.compare(g.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "GeoPoint{lat=" + latitude + ", lng=" + longitude + "}";
    }
}
