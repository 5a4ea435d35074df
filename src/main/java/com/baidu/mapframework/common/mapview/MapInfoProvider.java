package com.baidu.mapframework.common.mapview;

/**
 * Gives the current map's info. Until a map view sets its own, the map starts at the default
 * center (Beijing, city 131) at level 12.
 */
public final class MapInfoProvider {
    private static volatile MapInfo mapInfo;

    private MapInfoProvider() {
    }

    public static MapInfo getMapInfo() {
        if (mapInfo == null) {
            synchronized (MapInfoProvider.class) {
                if (mapInfo == null) {
                    MapInfo info = new MapInfo();
                    info.setMapStatus(12958160, 4825907, 12f, 131);
                    mapInfo = info;
                }
            }
        }
        return mapInfo;
    }

    public static void setMapInfo(MapInfo info) {
        mapInfo = info;
    }
}
