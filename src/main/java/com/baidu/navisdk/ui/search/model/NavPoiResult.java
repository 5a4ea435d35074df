package com.baidu.navisdk.ui.search.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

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

    /** The place as the map's POI layer and bubbles take it (null for null). */
    public static SearchPoi toSearchPoi(NavPoiResult r) {
        if (r == null) {
            return null;
        }
        SearchPoi poi = new SearchPoi();
        poi.mUid = r.uid;
        poi.mName = r.name;
        poi.mAddress = r.addr;
        if (r.geoPoint != null) {
            poi.mGuidePoint = new GeoPoint(r.geoPoint);
            poi.mViewPoint = new GeoPoint(r.geoPoint);
        }
        return poi;
    }

    public static List<SearchPoi> toSearchPoiList(List<NavPoiResult> results) {
        List<SearchPoi> pois = new ArrayList<>();
        if (results != null) {
            for (NavPoiResult r : results) {
                pois.add(toSearchPoi(r));
            }
        }
        return pois;
    }
}
