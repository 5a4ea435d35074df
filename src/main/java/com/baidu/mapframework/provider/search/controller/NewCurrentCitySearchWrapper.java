/*
 * Builds NewCurrentCitySearchParams for a current-city lookup from a map bound and a zoom level.
 * At build time it adds the last located city code and the roaming city id from the global config.
 * All constructors reach the two-argument one, which stores the bound and level and then calls
 * createSearchParams, so searchParams is set once construction returns.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.suggestion.NewCurrentCitySearchParams;

/**
 * 查询当前城市
 */
public class NewCurrentCitySearchWrapper extends SearchWrapper {
    private MapBound mMapBound;
    private int mMapLevel;

    public NewCurrentCitySearchWrapper() {
        // The bound and level default to the live map values read at this moment, with the level
        // narrowed to int.
        this(MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public NewCurrentCitySearchWrapper(MapBound mapBound) {
        this(mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public NewCurrentCitySearchWrapper(MapBound mapBound, int mapLevel) {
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
        NewCurrentCitySearchParams newCurrentCitySearchParams = new NewCurrentCitySearchParams();
        newCurrentCitySearchParams.setLevel(mMapLevel);
        newCurrentCitySearchParams.setMapBound(mMapBound);
        // Both city ids are read from GlobalConfig on each build, not held in fields.
        newCurrentCitySearchParams.setLocCityId(GlobalConfig.getInstance().getLastLocationCityCode());
        newCurrentCitySearchParams.setMapCityId(GlobalConfig.getInstance().getRoamCityId());
        searchParams = newCurrentCitySearchParams;
    }
}
