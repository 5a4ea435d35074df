package com.baidu.navisdk.comapi.trajectory;

/** One recorded fix of a trip, as the trajectory engine lists them (degrees, m/s, degrees, metres, ms). */
public class NaviTrajectoryGPSData {
    public double longitude;
    public double latitude;
    public float speed;
    public float direction;
    public float accuracy;
    public long time;
}
