package com.baidu.mapframework.common.beans.map;

import com.baidu.mapframework.common.beans.BaseEvent;

/** Asks the map container to put the main map view in (0) or take it out (1). */
public class MapViewEvent extends BaseEvent {
    public final int relayoutMapView;

    public MapViewEvent(int relayoutMapView) {
        this.relayoutMapView = relayoutMapView;
    }
}
