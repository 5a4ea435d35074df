/*
 * Event carrying a target map status and a duration for reaching it. The one-argument constructor
 * delegates with a duration of 0, and neither value can be changed after construction.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;
import com.baidu.platform.comapi.map.MapStatus;

public class MapStatusEvent extends BaseEvent {
    private MapStatus mapStatus;

    private long duration;

    public MapStatusEvent(MapStatus mapstatus, long duration){
        this.mapStatus = mapstatus;
        this.duration = duration;
    }

    public MapStatusEvent(MapStatus mapstatus){
        this(mapstatus, 0);
    }

    public MapStatus getMapStatus(){
        return this.mapStatus;
    }

    public long getDuration(){
        return this.duration;
    }
}
