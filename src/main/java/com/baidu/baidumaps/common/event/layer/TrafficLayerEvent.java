/*
 * Constructors only forward to LayerEvent; BaseMapContainer reads the inherited isShow flag and
 * ignores isOn.
 */
package com.baidu.baidumaps.common.event.layer;

import com.baidu.mapframework.common.beans.map.LayerEvent;

/**
 * 路况的Event，利用这个Event来进行路况的开启或是关闭
 */
public class TrafficLayerEvent extends LayerEvent {

    public TrafficLayerEvent() {
        super();
    }

    public TrafficLayerEvent(boolean isOn, boolean isShow) {
        super(isOn, isShow);
    }

}
