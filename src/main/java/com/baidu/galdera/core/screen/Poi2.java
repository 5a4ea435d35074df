/*
 * A point with a longitude, a latitude and an optional name, set only by the constructors and read
 * through getters; there are no setters.
 */
package com.baidu.galdera.core.screen;

public class Poi2 {
    private double longitude;
    private double latitude;
    private String poiName;

    public Poi2(double lon, double lat) {
        longitude = lon;
        latitude = lat;
        // Without a name, getPoiName returns null.
        poiName = null;
    }

    public Poi2(double lon, double lat, String poiName) {
        longitude = lon;
        latitude = lat;
        this.poiName = poiName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPoiName() {
        return poiName;
    }

}
