// Stand-in for the mini-app runtime's place-search request: the words, city, centre point, radius and page a mini
// app asks for, read from the call's "req" JSON.
package com.baidu.swan.apps.map.model;

import org.json.JSONObject;

public class PoiSearchRequest {
    public String keyword;
    public String city;
    public String latitude;
    public String longitude;
    public int radius;
    public int pageNum;

    public void parseJson(JSONObject json) {
        keyword = json.optString("keyword");
        city = json.optString("city");
        latitude = json.optString("latitude");
        longitude = json.optString("longitude");
        radius = json.optInt("radius");
        pageNum = json.optInt("pageNum");
    }
}
