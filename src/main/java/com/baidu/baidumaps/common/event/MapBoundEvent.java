/*
 * Carries a map bound; BaseMapContainer zooms and centres the map on it with a 300 duration
 * animation.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.basestruct.MapBound;

public class MapBoundEvent extends BaseEvent {

    private MapBound mMapBound;

    public MapBoundEvent(MapBound mapBound) {
        mMapBound = mapBound;
    }

    public MapBound getMapBound() {
        return mMapBound;
    }
}
