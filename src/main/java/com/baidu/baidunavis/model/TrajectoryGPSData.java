package com.baidu.baidunavis.model;

/**
 * One recorded trajectory point (longitude, latitude) and whether the route was left (yawed) there.
 */
public class TrajectoryGPSData {
    public double mLongitude;
    public double mLatitude;
    public boolean bYaw;
}
