/*
 * LayerEvent subtype that adds no state; each constructor forwards to the matching LayerEvent
 * constructor.
 */
package com.baidu.mapframework.common.beans.map;

public class TrafficUgcLayerEvent extends LayerEvent {
    public TrafficUgcLayerEvent() {
        super();
    }

    public TrafficUgcLayerEvent(boolean show, boolean isFromWorldMap) {
        super(show, isFromWorldMap);
    }
}
