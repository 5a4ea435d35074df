/*
 * LayerEvent subtype that adds no state; each constructor forwards to the LayerEvent constructor.
 */
package com.baidu.mapframework.common.beans.map;

public class TravelLayerEvent extends LayerEvent {
    public TravelLayerEvent() {
        super();
    }

    public TravelLayerEvent(boolean show, boolean isFromWorldMap) {
        super(show, isFromWorldMap);
    }
}
