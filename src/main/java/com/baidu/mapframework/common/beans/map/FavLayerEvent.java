/*
 * LayerEvent subtype that adds no state; each constructor forwards to the matching LayerEvent
 * constructor.
 */
package com.baidu.mapframework.common.beans.map;

public class FavLayerEvent extends LayerEvent {
        public FavLayerEvent() {
            super();
        }
        public FavLayerEvent(boolean show, boolean isFromWorldMap) {
            super(show, isFromWorldMap);
        }
}
