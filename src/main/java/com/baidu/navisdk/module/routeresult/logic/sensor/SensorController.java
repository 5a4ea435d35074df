/*
 * Implements ISensorApi by delegating the angle to a SensorModel created in the constructor. Each
 * angle call checks the model for null, logs, and then forwards to it. The listener is only
 * stored.
 */
package com.baidu.navisdk.module.routeresult.logic.sensor;

import com.baidu.navisdk.util.common.LogUtil;

public class SensorController implements ISensorApi{

    private static final String TAG = "SensorController";

    private SensorModel mSensorModel;

    private OnSensorEventListener mSensorEventListener;

    public SensorController() {
        if(mSensorModel == null){
            mSensorModel = new SensorModel();
        }
    }

    public void init(){

    }

    public void unInit(){

    }

    @Override
    public void setSensorEventListener(OnSensorEventListener listener) {
        // Replaces any earlier listener, so only one is held at a time.
        this.mSensorEventListener = listener;
    }

    @Override
    public void setMapSensorAngle(int sensorAngle) {
        // Without a model the angle is dropped and nothing reaches the route planner.
        if(mSensorModel == null){
            if(LogUtil.LOGGABLE){
                LogUtil.e(TAG, "setMapSensorAngle --> mSensorModel is null!!!");
            }
            return;
        }
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "setMapSensorAngle --> mSensorAngle is " + sensorAngle);
        }
        mSensorModel.setMapSensorAngle(sensorAngle);
    }

    @Override
    public float getMapSensorAngle() {
        if(mSensorModel == null){
            if(LogUtil.LOGGABLE){
                LogUtil.e(TAG, "setMapSensorAngle --> mSensorModel is null!!!");
            }
            // -1f matches the value the model itself returns when it has no fresh angle.
            return -1f;
        }
        float sensorAngle = mSensorModel.getMapSensorAngle();
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "setMapSensorAngle --> mSensorAngle is " + sensorAngle);
        }
        return sensorAngle;
    }
}
