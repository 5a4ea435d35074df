/*
 * Builds the parameter object for a forced POI search by keyword. The shorter constructors fill in
 * defaults (the map-centre city, page 0, the current map bound and level, no location) and
 * delegate to the seven-argument constructor. That constructor stores the fields and builds
 * searchParams immediately. During building, the base class's addSeId is applied to the extra
 * parameters, and each extra value is turned into a string before being handed to the params
 * object.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.poi.ForceSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 强制查询
 */
public class ForceSearchWrapper extends SearchWrapper {

    private String mKeyword;
    private Map<String, Object> mExtParam;
    private int mCityId;
    private int mPageNum;
    private MapBound mMapBound;
    private int mMapLevel;
    private Point mMapLoc;

    public ForceSearchWrapper(String keyword, Map<String, Object> extParam) {
        // Example: ForceSearchWrapper("cafe", ext) searches the map-centre city on page 0, within
        // the visible bound at the current level, with no point given.
        this(keyword, MapInfoProvider.getMapInfo().getMapCenterCity(), 0, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), null, extParam);
    }

    public ForceSearchWrapper(String keyword, int cityId, Point loc, Map<String, Object> extParam) {
        this(keyword, cityId, 0, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), loc, extParam);
    }

    public ForceSearchWrapper(String keyword, int cityId, MapBound mapBound, Map<String, Object> extParam) {
        this(keyword, cityId, 0, mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel(), null, extParam);
    }

    public ForceSearchWrapper(String keyword, int cityId, int pageNum, MapBound mapBound, int mapLevel, Map<String, Object> extParam) {
        this(keyword, cityId, pageNum, mapBound, mapLevel, null, extParam);
    }


    public ForceSearchWrapper(String keyword, int cityId, int pageNum, MapBound mapBound, int mapLevel, Point loc, Map<String, Object> extParam) {
        this.mKeyword = keyword;
        this.mCityId = cityId;
        this.mPageNum = pageNum;
        this.mMapBound = mapBound;
        this.mMapLevel = mapLevel;
        this.mMapLoc = loc;
        this.mExtParam = extParam;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        // The map returned by addSeId replaces mExtParam and is the one copied below.
        mExtParam = addSeId(mExtParam);
        ForceSearchParams forceSearchParams = new ForceSearchParams(mKeyword, mMapBound, mMapLevel, mMapLoc, mPageNum);
        // The int city id is sent as its decimal string, for example 131 becomes "131".
        forceSearchParams.setCityId(mCityId + "");
        // Extra params are set only when at least one entry exists; with a null or empty map none
        // are set.
        if (mExtParam != null && !mExtParam.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, Object> entry : mExtParam.entrySet()) {
                // Values are stringified with toString, so a null value in the map throws
                // NullPointerException here.
                params.put(entry.getKey(), entry.getValue().toString());
            }

            forceSearchParams.setExtraParams(params);
        }

        searchParams = forceSearchParams;
    }
}
