/*
 * Traffic-specific LayerEvent that adds nothing; both constructors pass their arguments straight
 * to the matching LayerEvent constructors.
 */
package com.baidu.baidumaps.common.b.a;

import com.baidu.mapframework.common.beans.map.LayerEvent;

public class TrafficLayerEvent extends LayerEvent {

    public TrafficLayerEvent() {
        super();
    }

    public TrafficLayerEvent(boolean isShow, boolean isBackup) {
        super(isShow, isBackup);
    }
}
