package com.baidu.baidunavis.model;

/**
 * A start, via or end point of a route request the app sends: where it is, what it is called, the place it was
 * picked from (type 3 = the car's own position) and the search place it came from (uid, address, district, city).
 */
public class RouteNode {
    public NavPoint point;
    public int type;
    public String name;
    public String address;
    public String uid;
    public int districtId;
    public int cityCode;
    public int originType;
}
