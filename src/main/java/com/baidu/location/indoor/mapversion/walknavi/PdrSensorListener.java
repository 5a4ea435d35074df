package com.baidu.location.indoor.mapversion.walknavi;

/** Receives the walking sensors SensorManagerProxy listens to: steps and raw samples (Sensor type, x, y, z). */
public interface PdrSensorListener {
    void onStep(double stepValue, long timestamp);

    void onSensorData(int type, float x, float y, float z, long timestamp);
}
