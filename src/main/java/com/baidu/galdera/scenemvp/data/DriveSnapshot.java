/*
 * Bundles a vehicle status, a drive config and a driver id into one holder.
 */
package com.baidu.galdera.scenemvp.data;

public class DriveSnapshot {
    public VehicleStatus vehicle;
    public DriveConfig config;
    public String driverId;
}
