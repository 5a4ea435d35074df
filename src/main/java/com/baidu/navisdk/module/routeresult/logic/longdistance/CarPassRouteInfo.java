package com.baidu.navisdk.module.routeresult.logic.longdistance;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * A main road a long route passes: name, length on the route, lanes, speed limit, label point and its
 * position among the route's roads (mIndex). The natural order puts the longest roads first: the
 * page shows the first few of them per map level, then puts those back in route order (mIndex).
 */
public class CarPassRouteInfo implements Comparable<CarPassRouteInfo> {
    public String mRoadName = "";
    public int mRouteLength;
    public Point mPoint;
    public String mLane = "";
    public String mSpeed = "";
    public boolean isHighWay;
    public int mIndex;

    @Override
    public int compareTo(CarPassRouteInfo other) {
        return Integer.compare(other.mRouteLength, mRouteLength);
    }

}
