package com.baidu.navisdk.module.nearbysearch.poisearch;

import com.baidu.navisdk.model.datastruct.SearchPoi;

/** Hears a tap on a POI of the search result layer (or a pick of the best POI on the way). */
public interface PoiClickListener {
    void handleBkgClick(int poiType, SearchPoi searchPoi, boolean isNeedExtras);
}
