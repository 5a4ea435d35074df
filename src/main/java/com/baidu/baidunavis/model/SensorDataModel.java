package com.baidu.baidunavis.model;

/**
 * The latest orientation reading the navigation got from the phone's sensors (through SensorDispatcher): which
 * sensor gave it, its accuracy value and the tilts around the z and x axes in degrees.
 */
public class SensorDataModel {
    private static final SensorDataModel INSTANCE = new SensorDataModel();

    private int mSensorType = -1;
    private float mAccuracy;
    private float mTiltZ;
    private float mTiltX;
    private long mUpdateTime;

    public static SensorDataModel getInstance() {
        return INSTANCE;
    }

    public synchronized void updateSensorType(int sensorType) {
        mSensorType = sensorType;
    }

    public synchronized void updateOrientation(float accuracy, float tiltZ, float tiltX) {
        mAccuracy = accuracy;
        mTiltZ = tiltZ;
        mTiltX = tiltX;
        mUpdateTime = System.currentTimeMillis();
    }

    public synchronized int getSensorType() {
        return mSensorType;
    }

    public synchronized float getAccuracy() {
        return mAccuracy;
    }

    public synchronized float getTiltZ() {
        return mTiltZ;
    }

    public synchronized float getTiltX() {
        return mTiltX;
    }

    public synchronized long getUpdateTime() {
        return mUpdateTime;
    }
}
