/*
 * Keeps the MapController given to its constructor in a private field.
 */
package com.baidu.baidunavis.map;

import com.baidu.platform.comapi.map.MapController;

public class MapControllerHolder {
    private MapController mMapController;

    public MapControllerHolder(MapController mapController) {
        this.mMapController = mapController;
    }
}
