package com.baidu.navisdk.ui.search.model;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A place found for navigation: the search result's fields, its point and its distance from the car (m). */
public class NavPoiResult {
    public String uid;
    public String name;
    public String addr;
    public int poiType;
    public String newCatalogId;
    public String stdTag;
    /** The distance the search result gave. */
    public int distance;
    public GeoPoint geoPoint;
    public int accFlag;
    public int cityId;
    public String cityName;
    /** The distance worked out here from the car's position. */
    public double distanceValue;
}
