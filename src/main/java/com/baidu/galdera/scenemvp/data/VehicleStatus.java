/*
 * Holds int fields named for an hour range, mileage, turn, brake and acceleration counts, and
 * speed bounds.
 */
package com.baidu.galdera.scenemvp.data;

public class VehicleStatus {
    public int startHour;
    public int endHour;
    public int mileage;
    public int turnTimes;
    public int brakeTimes;
    public int accelTimes;
    public int minSpeed;
    public int maxSpeed;
}
