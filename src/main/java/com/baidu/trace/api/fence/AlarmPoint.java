package com.baidu.trace.api.fence;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

/** A located point of a fence alarm: position, its coordinate system, time and accuracy radius. */
public class AlarmPoint {
    protected LatLng location;
    protected CoordType coordType;
    protected long locTime;
    protected double radius;

    public AlarmPoint(LatLng location, CoordType coordType, long locTime, double radius) {
        this.location = location;
        this.coordType = coordType;
        this.locTime = locTime;
        this.radius = radius;
    }
}
