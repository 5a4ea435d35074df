/*
 * Builds real-time bus suggestion parameters from a keyword, a search type, a city id, a map bound
 * and level, a point and an optional search city. The constructors store these values and call
 * createSearchParams, which copies them into a new RtBusSuggestionSearchParams stored in the
 * inherited searchParams field. executeSearch throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.suggestion.RtBusSuggestionSearchParams;

public class RtBusSuggestionSearchWrapper extends SearchWrapper {

    private String mKeyword;
    private int mSearchType;
    private int mCityId;
    private  MapBound mMapBound;
    private  int mMapLevel;

    private  Point mMapLoc;
    private int mSearchCity;


    /**
     * 兼容所有原来sug请求的接口。。
     *
     * @param keyword    取名字时输入的字符串
     * @param newSearchType      搜索类型，例:公交、地铁等
     * @param currentPos 当前选中的item的坐标
     */
    public RtBusSuggestionSearchWrapper(String keyword, int newSearchType, Point currentPos, String uid) {
        // Reads the city, bound and level from the current map state; the int cast drops any
        // fraction, so level 15.7 becomes 15.
        this(keyword, newSearchType, MapInfoProvider.getMapInfo().getMapCenterCity(), MapInfoProvider.getMapInfo().getMapBound(), (int)MapInfoProvider.getMapInfo().getMapLevel(), currentPos);

    }

    /**
     * mSearchCity is left at 0 here, so setSearchCity receives 0.
     */
    public RtBusSuggestionSearchWrapper(String keyword, int searchType, int currentCityId, MapBound mapBound, int mapLevel, Point mapLoc) {
        mKeyword = keyword;
        mSearchType = searchType;
        mCityId = currentCityId;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mMapLoc = mapLoc;
        createSearchParams();
    }

    public RtBusSuggestionSearchWrapper(String keyword, int searchType, int currentCityId, MapBound mapBound, int mapLevel, Point mapLoc, int searchCity) {
        mKeyword = keyword;
        mSearchType = searchType;
        mCityId = currentCityId;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mMapLoc = mapLoc;
        mSearchCity = searchCity;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
       // Rebuilds from the fields on every call, so calling it again after a field change replaces
       // searchParams.
       RtBusSuggestionSearchParams params = new RtBusSuggestionSearchParams();
        params.setCityId(mCityId);
        params.setKeyword(mKeyword);
        params.setLevel(mMapLevel);
        params.setMapBound(mMapBound);
        params.setPt(mMapLoc);
        params.setType(mSearchType);
        params.setSearchCity(mSearchCity);
       searchParams = params;
    }
}
