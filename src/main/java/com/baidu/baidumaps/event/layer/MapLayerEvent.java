/*
 * LayerEvent subclass whose two constructors pass straight through to the parent's constructors
 * without adding state.
 */
package com.baidu.baidumaps.event.layer;

import com.baidu.mapframework.common.beans.map.LayerEvent;

public class MapLayerEvent extends LayerEvent {
    public MapLayerEvent() {
        super();
    }

    public MapLayerEvent(boolean b, boolean show) {
        super(b, show);
    }
}
