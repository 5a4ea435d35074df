/*
 * Builds parameters for a general place search by keyword within a city. The search is limited to
 * a result count and carries the map bound, the map level and an area-location string array.
 * Shorter constructors default the city to the map-centre city, the count to 20, and the bound and
 * level to the live map values. All of them delegate to the six-argument constructor, which copies
 * the fields and builds searchParams at once.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.suggestion.GeneralPOISearchParams;

/**
 * 查询地点
 */
public class GeneralPOISearchWrapper extends SearchWrapper {

    private int mCityId;
    private String mKeyword;
    private int mPoiCount;
    private int mMapLevel;
    private MapBound mMapBound;
    private String[] mAreaLocInfo;

    public GeneralPOISearchWrapper(String keyword, String[] areaLocInfo) {
        // With no count given, 20 results are requested.
        this(keyword, areaLocInfo, MapInfoProvider.getMapInfo().getMapCenterCity(), 20, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public GeneralPOISearchWrapper(String keyword, String[] areaLocInfo, int poiCount) {
        this(keyword, areaLocInfo, MapInfoProvider.getMapInfo().getMapCenterCity(), poiCount, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public GeneralPOISearchWrapper(String keyword, String[] areaLocInfo, int cityId, MapBound mapBound) {
        this(keyword, areaLocInfo, cityId, 20, mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public GeneralPOISearchWrapper(String keyword, String[] areaLocInfo, int cityId, MapBound mapBound, int mapLevel) {
        this(keyword, areaLocInfo, cityId, 20, mapBound, mapLevel);
    }

    public GeneralPOISearchWrapper(String keyword, String[] areaLocInfo, int cityId, int poiCount, MapBound mapBound, int mapLevel) {
        this.mKeyword = keyword;
        // The array is cloned, so later changes to the caller's array do not alter the stored
        // copy; a null array throws NullPointerException here.
        this.mAreaLocInfo = areaLocInfo.clone();
        this.mCityId = cityId;
        this.mPoiCount = poiCount;
        this.mMapBound = mapBound;
        this.mMapLevel = mapLevel;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        GeneralPOISearchParams generPoiSearchParams = new GeneralPOISearchParams();
        generPoiSearchParams.setKeyword(mKeyword);
        // City id and count are passed as given, with no range check.
        generPoiSearchParams.setCityid(mCityId);
        generPoiSearchParams.setCount(mPoiCount);
        generPoiSearchParams.setLevel(mMapLevel);
        generPoiSearchParams.setMapBound(mMapBound);
        // The cloned array, not the caller's, is what reaches the params object.
        generPoiSearchParams.setX_Y(mAreaLocInfo);
        searchParams = generPoiSearchParams;
    }
}
