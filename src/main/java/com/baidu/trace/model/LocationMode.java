package com.baidu.trace.model;

/**
 * How positions are taken.
 */
public enum LocationMode {
    High_Accuracy, Battery_Saving, Device_Sensors
}
