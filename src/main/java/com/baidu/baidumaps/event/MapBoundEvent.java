/*
 * Event wrapping a MapBound passed to the constructor; the field is declared after the constructor
 * but is assigned in it and read back through getMapBound.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.basestruct.MapBound;

public class MapBoundEvent extends BaseEvent {

    public MapBoundEvent(MapBound mapBound) {
        mMapBound = mapBound;
    }

    private MapBound mMapBound;

    public MapBound getMapBound() {
        return mMapBound;
    }
}
