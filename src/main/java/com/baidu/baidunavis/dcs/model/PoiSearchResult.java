package com.baidu.baidunavis.dcs.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

/**
 * A place found for a voice search, as it is sent back to the assistant (DcsSearchResultEvent) and kept for the
 * navigation screens: the search point plus its id, plain name/address/phone, position in degrees (gcj) and
 * distance text.
 */
public class PoiSearchResult extends SearchPoi {
    public String uid;
    public String name;
    public String addr;
    public String phone;
    public double lng;
    public double lat;
    public String distance;
}
