/*
 * Carries a target map status and a duration that BaseMapContainer hands to animateTo.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.map.MapStatus;

public class MapStatusEvent extends BaseEvent {

    private MapStatus mapStatus;
    private long mDuration;

    public MapStatusEvent(MapStatus mapStatus, long duration) {
        this.mapStatus = mapStatus;
        mDuration = duration;
    }

    /**
     * Duration 0 makes BaseMapContainer jump straight to the status with setMapStatus instead of
     * animating.
     */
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
