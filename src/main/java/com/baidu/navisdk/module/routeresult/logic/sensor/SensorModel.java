/*
 * Caches the last non-negative map sensor angle with the time it was set and forwards every angle
 * to BNRoutePlaner. Reads return -1 when nothing is cached or the cached angle has aged out.
 */
package com.baidu.navisdk.module.routeresult.logic.sensor;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.util.common.LogUtil;

public class SensorModel {

    private static final String TAG = "SensorModel";

    private long mLatestTimeSetSensor = -1;
    private int mMapSensorAngle = -1;

    public void setMapSensorAngle(int sensorAngle) {
        // Negative angles are still forwarded below but leave the cached angle and time unchanged.
        if(sensorAngle >= 0){
            mLatestTimeSetSensor = System.currentTimeMillis();
            mMapSensorAngle = sensorAngle;
        }
        try {
            BNRoutePlaner.getInstance().triggerSensorAngle(sensorAngle, 1.0);
        } catch (Exception e){
            if(LogUtil.LOGGABLE){
                LogUtil.e(TAG, "setMapSensorAngle error = " + e.toString());
            }
        }
    }

    public float getMapSensorAngle(){
        // Example: set at t=10000 and read at t=14000 gives 4000, inside the window; a read at
        // t=15001 returns -1. The initial time of -1 makes the difference huge, so -1 comes back
        // until an angle is set.
        long curTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "mSensorChangeListener getmSensorAngle curTime "
                    + curTime
                    + ", mLatestTimeSetSensor=" + mLatestTimeSetSensor
                    + ", mMapSensorAngle=" + mMapSensorAngle);
        }
        // the stored angle is only valid for 5 seconds after it was set
        if (curTime - mLatestTimeSetSensor <= 5000) {
            return mMapSensorAngle;
        }
        return  -1;
    }


    public void reset(){
        mLatestTimeSetSensor = -1;
        mMapSensorAngle = -1;
    }
}
