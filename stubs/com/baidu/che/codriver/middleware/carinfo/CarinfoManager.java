package com.baidu.che.codriver.middleware.carinfo;

import com.baidu.carlife.core.AppInfo;

/**
 * Stand-in for the car system's vehicle-data service (the car's bus readings and registration), which is not on this
 * machine. The only reading that reaches this app is the speed the head unit reports over the link; every other
 * reading is unknown (null, engine state 0 = unknown ignition state).
 */
public class CarinfoManager {
    private static final CarinfoManager INSTANCE = new CarinfoManager();

    public static CarinfoManager getInstance() {
        return INSTANCE;
    }

    public String getCarSpeedData() {
        return AppInfo.isConnected() ? String.valueOf(AppInfo.getCarSpeed()) : null;
    }

    public String getCarGearData() {
        return null;
    }

    public int getEngineState() {
        return 0;
    }

    public String getFuleInDistance() {
        return null;
    }

    public String getFuleInPercent() {
        return null;
    }

    public String getOdoMeter() {
        return null;
    }

    public String getVin() {
        return null;
    }

    public String getCarPlateNumber() {
        return null;
    }

    public String getCarEngineCode() {
        return null;
    }

    public String getCarPlateColor() {
        return null;
    }
}
