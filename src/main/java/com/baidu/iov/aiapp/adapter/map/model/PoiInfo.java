package com.baidu.iov.aiapp.adapter.map.model;

/**
 * One place found by the host's map search.
 */
public class PoiInfo {
    public String poiName;
    public String address;
    public String city;
    public String district;
    public double latitude;
    public double longitude;
}
