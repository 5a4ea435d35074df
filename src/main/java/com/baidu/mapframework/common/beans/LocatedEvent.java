package com.baidu.mapframework.common.beans;

import com.baidu.mapframework.location.LocationManager;

/**
 * Posted on the event bus when a location fix is made: the fix.
 */
public class LocatedEvent extends BaseEvent {
    public final LocationManager.LocData data;

    public LocatedEvent(LocationManager.LocData data) {
        this.data = data;
    }
}
