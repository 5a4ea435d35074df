/*
 * Event carrying a MapStatus and a duration, both fixed at construction and readable only through
 * getters. The one-argument constructor delegates with a duration of 0.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.map.MapStatus;

public class MapStatusEvent extends BaseEvent {

    private long mDuration;
    private MapStatus mapStatus;

    public MapStatusEvent(MapStatus mapStatus, long duration) {
        this.mapStatus = mapStatus;
        mDuration = duration;
    }

    public MapStatusEvent(MapStatus mapStatus) {
        this(mapStatus, 0);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public long getDuration() {
        return mDuration;
    }
}
