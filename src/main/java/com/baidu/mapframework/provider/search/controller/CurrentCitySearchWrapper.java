/*
 * Builds the parameter object for a current-city lookup from a map bound and a zoom level. At
 * build time it adds the last located city code and the roaming city id from the global config.
 * Every constructor funnels into the two-argument one, which stores both fields before calling
 * createSearchParams, so searchParams is ready as soon as construction ends.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.suggestion.CurrentCitySearchParams;

/**
 * 查询当前城市
 */
@Deprecated
public class CurrentCitySearchWrapper extends SearchWrapper {
    private MapBound mMapBound;
    private int mMapLevel;

    public CurrentCitySearchWrapper() {
        // A bound or level left out by the caller is read from the live map at construction time,
        // and the level is narrowed to int by the cast.
        this(MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public CurrentCitySearchWrapper(MapBound mapBound) {
        this(mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public CurrentCitySearchWrapper(MapBound mapBound, int mapLevel) {
        this.mMapBound = mapBound;
        this.mMapLevel = mapLevel;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        // Always throws a RuntimeException whenever it is invoked.
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        CurrentCitySearchParams currentSearchParams = new CurrentCitySearchParams();
        currentSearchParams.setLevel(mMapLevel);
        currentSearchParams.setMapBound(mMapBound);
        // Both city ids are read from GlobalConfig each time params are built, not captured at
        // construction.
        currentSearchParams.setLocCityId(GlobalConfig.getInstance().getLastLocationCityCode());
        currentSearchParams.setMapCityId(GlobalConfig.getInstance().getRoamCityId());
        searchParams = currentSearchParams;
    }
}
