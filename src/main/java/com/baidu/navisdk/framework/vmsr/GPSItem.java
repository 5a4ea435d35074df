/*
 * Holds one GPS reading of accuracy, satellite count and speed, where -1 marks a value as invalid;
 * only speed starts out invalid.
 */
package com.baidu.navisdk.framework.vmsr;

public class GPSItem {
    public float mAccuracy;
    public static final float INVALID_ACCURACY = -1.0f;
    public static final float INVALID_SPEED = -1.0f;
    public static final int INVALID_SATELLITES_NUM = -1;
    public int mSatellitesNum;
    public float mSpeed = INVALID_SPEED;
}
