/*
 * Event carrying a map bound; BaseMapContainer zooms and centres the map to fit it, animating with
 * 300.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.basestruct.MapBound;

public class MapBoundEvent extends BaseEvent{

    private MapBound bound;

    public MapBoundEvent(MapBound bound) {
        this.bound = bound;
    }

    public MapBound getBound() {
        return bound;
    }
}
