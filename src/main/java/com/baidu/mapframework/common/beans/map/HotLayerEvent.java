/*
 * LayerEvent subtype that adds no state; each constructor forwards to the matching LayerEvent
 * constructor.
 */
package com.baidu.mapframework.common.beans.map;

public class HotLayerEvent extends LayerEvent {
        public HotLayerEvent() {
            super();
        }
        public HotLayerEvent(boolean show, boolean isFromWorldMap) {
            super(show, isFromWorldMap);
        }
}
