/*
 * Constants for an online and a sandbox host, their environment ids 0 and 1, and OS_NAME read from
 * the device model at class load.
 */
package com.baidu.shortvideocore;

import android.os.Build;

public class VehicleConfig {

    public static final String ONLINE_HOST = "https://vehicle.example";
    public static final String SANDBOX_HOST = "https://sandbox-vehicle.example";

    public static final int ENV_ONLINE = 0;
    public static final int ENV_SANDBOX = 1;

    public static final String OS_NAME = Build.MODEL;
}
