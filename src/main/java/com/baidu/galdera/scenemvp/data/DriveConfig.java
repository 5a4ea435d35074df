/*
 * Groups int counters, each defaulting to zero, named for driving events and conditions; it has no
 * behavior of its own.
 */
package com.baidu.galdera.scenemvp.data;

public class DriveConfig {
    public int idleCount;
    public int accelCount;
    public int brakeCount;
    public int turnCount;
    public int mOverSpeed;
    public int overSpeedCount;
    public int fatigueCount;
    public int rainCount;
    public int tunnelCount;
    public int nightCount;
    public int highwayCount;
}
