package com.baidu.iov.aiapp.adapter.map.model;

/**
 * A converted point: latitude and longitude.
 */
public class Coordinate {
    public double lat;
    public double lng;

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
