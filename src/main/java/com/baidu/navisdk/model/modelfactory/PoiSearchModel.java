package com.baidu.navisdk.model.modelfactory;

import com.baidu.navisdk.model.datastruct.SearchParkPoi;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** The SDK's POI search results: the place found at a point (reverse geocoding) last, the pages of the keyword search. */
public class PoiSearchModel {
    private final List<SearchPoiPager> mSearchPoiPagerList = new ArrayList<>();

    /** The answered pages of the current keyword search (a new search clears it). */
    public List<SearchPoiPager> getSearchPoiPagerList() {
        return mSearchPoiPagerList;
    }

    private final ArrayList<SearchParkPoi> mSearchParkPoi = new ArrayList<>();

    /** The car parks the last park search found near the destination. */
    public ArrayList<SearchParkPoi> getSearchParkPoi() {
        return mSearchParkPoi;
    }

    private SearchPoi mAntiGeoPoi;
    /** The user's position searches start from. */
    private GeoPoint mMyPositionGeo;

    public synchronized void setMyPositionGeo(GeoPoint point) {
        mMyPositionGeo = point;
    }

    public synchronized SearchPoi getAntiGeoPoi() {
        return mAntiGeoPoi;
    }

    public synchronized void setAntiGeoPoi(SearchPoi poi) {
        mAntiGeoPoi = poi;
    }
}
