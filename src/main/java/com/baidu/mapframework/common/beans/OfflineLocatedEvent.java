/*
 * LocatedEvent subtype that hands its LocData to the parent and adds nothing.
 */
package com.baidu.mapframework.common.beans;

import com.baidu.mapframework.location.LocationManager;

public class OfflineLocatedEvent extends LocatedEvent {
    public OfflineLocatedEvent(LocationManager.LocData data) {
        super(data);
    }
}
