package com.baidu.mapframework.common.beans.map;

import com.baidu.mapframework.common.beans.BaseEvent;

/**
 * A map layer switched on or off: isShow says which (the map container reads it), isFromWorldMap
 * tells that the switch came from the world map.
 */
public class LayerEvent extends BaseEvent {
    public boolean isShow;
    public boolean isFromWorldMap;

    public LayerEvent() {
    }

    public LayerEvent(boolean isShow, boolean isFromWorldMap) {
        this.isShow = isShow;
        this.isFromWorldMap = isFromWorldMap;
    }
}
