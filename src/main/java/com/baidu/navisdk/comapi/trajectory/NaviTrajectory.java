package com.baidu.navisdk.comapi.trajectory;

/** One recorded trip as the trajectory engine gives it: id, name, length (metres), duration and average speed. */
public class NaviTrajectory {
    public String mUUID;
    public String mName;
    public String mDistance;
    public String mDuration;
    public String mAverageSpeed;
}
