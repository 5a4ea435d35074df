package com.baidu.navisdk.module.routeresult.logic.longdistance;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * A city a long route passes: where and when the car gets there (distance from the start, arrival time), its
 * display rank, and the weather there once it is fetched.
 */
public class CarPassCityInfo {
    public int mCityCode = -1;
    public String mCityName = "";
    public Point mPoint;
    /** Distance from the route's start, in metres. */
    public int mDistance;
    /** Driving time from the start to this city, in seconds. */
    public int mArriveTime;
    /** Display priority: the lower, the sooner the city is shown when zoomed out. */
    public int rank = 99;

    public boolean hasUpdateWeather;
    public String mClimate;
    public String mTemperature;
    public String mIconUrl;
    public boolean isAlarm;
}
