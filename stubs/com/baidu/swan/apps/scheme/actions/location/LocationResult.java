// Stand-in for the mini-app runtime's location fix: city, city code and coordinates.
package com.baidu.swan.apps.scheme.actions.location;

public class LocationResult {
    public String city;
    public String cityCode;
    public double latitude;
    public double longitude;
}
