/*
 * Stores a centre point and a map level for sharing a map view; with no level given, the live map
 * level is used, cast to int. The constructors only store these values and build no searchParams,
 * and executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.Point;

/**
 * 地图分享
 */
public class MapShareUrlSearchWrapper extends SearchWrapper {
    private Point mCenterPoint;
    private int mMapLevel;

    public MapShareUrlSearchWrapper(Point centerPoint) {
        this(centerPoint, (int) MapInfoProvider.getMapInfo().getMapLevel());
    }

    public MapShareUrlSearchWrapper(Point centerPoint, int mapLevel) {
        this.mCenterPoint = centerPoint;
        this.mMapLevel = mapLevel;
    }


    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
}
