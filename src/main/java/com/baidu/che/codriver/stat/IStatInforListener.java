package com.baidu.che.codriver.stat;

/**
 * What the statistics module asks the app for when it records an event: where the car is, the
 * device's uuid and whether the device is activated.
 */
public interface IStatInforListener {
    double getLongitude();

    double getLatitude();

    String getUuid();

    boolean isActivated();
}
