/*
 * LayerEvent subtype adding no state; each constructor forwards to the matching parent
 * constructor.
 */
package com.baidu.baidumaps.event.layer;

import com.baidu.mapframework.common.beans.map.LayerEvent;

public class LayerStateEvent extends LayerEvent {

    public LayerStateEvent() {
        super();
    }

    public LayerStateEvent(boolean isShow, boolean isHide) {
        super(isShow, isHide);
    }
}
