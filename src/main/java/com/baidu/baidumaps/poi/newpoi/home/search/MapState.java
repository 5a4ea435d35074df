/*
 * A plain mutable holder for the map parameters a search request needs. SearchDispatcher2 reads
 * its bound, city id, zoom level, location point and suggestion flag.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;

/**
 * 搜索需要的地图参数
 */
public class MapState {
    public int suggestionFlag;
    public MapBound mapBound; // 当前地图范围
    public int mapCityId; // 地图城市
    public int zoomLevel;
    public Point mapCenter; // 地图中心点
    public Point centerPoint; // 自车定位
}
