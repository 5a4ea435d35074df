package com.baidu.navisdk.model.modelfactory;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;

import java.util.ArrayList;
import java.util.List;

/** The SDK's POI search results: the place found at a point (reverse geocoding) last, the pages of the keyword search. */
public class PoiSearchModel {
    private final List<SearchPoiPager> mSearchPoiPagerList = new ArrayList<>();

    /** The answered pages of the current keyword search (a new search clears it). */
    public List<SearchPoiPager> getSearchPoiPagerList() {
        return mSearchPoiPagerList;
    }

    private SearchPoi mAntiGeoPoi;

    public synchronized SearchPoi getAntiGeoPoi() {
        return mAntiGeoPoi;
    }

    public synchronized void setAntiGeoPoi(SearchPoi poi) {
        mAntiGeoPoi = poi;
    }
}
