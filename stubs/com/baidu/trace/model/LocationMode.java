// Stands in for the maker's track SDK (com.baidu.trace): how positions are taken.
package com.baidu.trace.model;

public enum LocationMode {
    High_Accuracy, Battery_Saving, Device_Sensors
}
