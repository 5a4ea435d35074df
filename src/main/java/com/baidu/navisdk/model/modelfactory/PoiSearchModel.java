package com.baidu.navisdk.model.modelfactory;

import com.baidu.navisdk.model.datastruct.SearchPoi;

/** The SDK's POI search results: the place found at a point (reverse geocoding) last. */
public class PoiSearchModel {
    private SearchPoi mAntiGeoPoi;

    public synchronized SearchPoi getAntiGeoPoi() {
        return mAntiGeoPoi;
    }

    public synchronized void setAntiGeoPoi(SearchPoi poi) {
        mAntiGeoPoi = poi;
    }
}
