package com.baidu.navisdk.model.datastruct;

/** One reading of the device's orientation sensors (degrees), as guidance hands it to its listener. */
public class SensorData {
    public float heading;
    public float roll;
    public float pitch;
}
