/*
 * Wraps one LocationManager.LocData that is set at construction and only read afterwards through
 * getLocData. The reference is stored as given, so it may be null.
 */
package com.baidu.mapframework.common.beans;

import com.baidu.mapframework.location.LocationManager;

public class OnFollowedPositionEvent {

    private LocationManager.LocData mLocData;

    public OnFollowedPositionEvent(LocationManager.LocData locData) {
        mLocData = locData;
    }

    public LocationManager.LocData getLocData() {
        return mLocData;
    }

}
