/*
 * Builds general suggestion parameters from a keyword, two type codes, a city id, a map bound and
 * level, and a point. The constructors store these values and call createSearchParams, which
 * copies them into a new SuggestionSearchParams held in the inherited searchParams field.
 * executeSearch throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;

public class SuggestionSearchWrapper extends SearchWrapper {

    private String mKeyword;
    private int mSearchType;
    private int mCityId;
    private  MapBound mMapBound;
    private  int mMapLevel;
    private int newSearchType;

    private  Point mMapLoc;


    /**
     * 兼容所有原来sug请求的接口。。
     *
     * @param keyword    取名字时输入的字符串
     * @param newSearchType      搜索类型，例:公交、地铁等
     * @param currentPos 当前选中的item的坐标
     */
    public SuggestionSearchWrapper(String keyword, int newSearchType, Point currentPos, String uid, int searchType) {
        // The second argument goes to the delegate's searchType slot and ends in setType, and the
        // last goes to newSearchType. City, bound and level come from the current map, with the
        // level cut to an int.
        this(keyword, newSearchType, MapInfoProvider.getMapInfo().getMapCenterCity(), MapInfoProvider.getMapInfo().getMapBound(), (int)MapInfoProvider.getMapInfo().getMapLevel(), currentPos, searchType);

    }

    public SuggestionSearchWrapper(String keyword, int searchType, int currentCityId, MapBound mapBound, int mapLevel, Point mapLoc,int newSearchType) {
        mKeyword = keyword;
        mSearchType = searchType;
        mCityId = currentCityId;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mMapLoc = mapLoc;
        this.newSearchType = newSearchType;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        // Rebuilds from the fields on every call, replacing any earlier searchParams.
        SuggestionSearchParams params = new SuggestionSearchParams();
        params.setCityId(mCityId);
        params.setKeyword(mKeyword);
        params.setLevel(mMapLevel);
        params.setMapBound(mMapBound);
        params.setPt(mMapLoc);
        params.setType(mSearchType);
        params.setNewSearchType(newSearchType);
        searchParams = params;
    }
}
