// Stand-in for the mini-app runtime's place parameters of a map call: the place's address and coordinates.
package com.baidu.swan.apps.map.model.params;

public class LocationParams {
    public String address;
    public double latitude;
    public double longitude;
}
