/*
 * Shared holder for car-route result data, created on the first getInstance call and reused after
 * that. Callers read and write its public fields directly, its event handlers do nothing, and
 * getCarCount returns 0.
 */
package com.baidu.baidumaps.carresult;

import com.baidu.entity.pb.Car;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.PoiResult;

import java.util.List;

public class CarResultCache {
    private static CarResultCache instance = null;
    public List<Car> carList;
    /**
     * Set by RouteConfig.setLastStrategyCar from bit 0x20 of the saved strategy value.
     */
    public boolean avoidChargeFlag;
    public Cars cars;
    public String carNumber;

    public static CarResultCache getInstance() {
        if (instance == null)
            instance = new CarResultCache();
        return instance;
    }

    private void init() {
    }

    public void onPoiResult(final PoiResult result) {
    }

    public void onCarEvent(final int type) {
    }

    public int getCarCount() {
        return 0;
    }
}
