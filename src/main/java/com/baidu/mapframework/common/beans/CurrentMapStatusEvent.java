/*
 * Event wrapping a single MapViewConfig.PositionStatus value, captured at construction and
 * returned unchanged by getLaststatus, since the field is never reassigned.
 */
package com.baidu.mapframework.common.beans;

import com.baidu.mapframework.common.mapview.MapViewConfig;

/**
 * 地图状态
 *
 */
public class CurrentMapStatusEvent {
    /**
     * 地图状态
     */
    private MapViewConfig.PositionStatus mLaststatus;

    public CurrentMapStatusEvent(MapViewConfig.PositionStatus laststatus) {
        mLaststatus = laststatus;
    }

    /**
     * 地图状态
     * @return 地图状态
     */
    public MapViewConfig.PositionStatus getLaststatus() {
        return mLaststatus;
    }
}
