/*
 * Holds one shared, lazily created car-state object: a car list, a Cars message, a plate number,
 * and a preference flag that RoutePreferences sets from bit 0x20 of the saved car strategy.
 */
package com.baidu.baidumaps.route.car;

import com.baidu.entity.pb.Car;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.PoiResult;

import java.util.List;

public class CarModel2 {

    private static CarModel2 instance;
    public List<Car> cars;
    public Cars mCars;

    public String plateNumber;

    public boolean carPreferFlag = false;

    public static CarModel2 getInstance() {
        if (instance == null) {
            instance = new CarModel2();
        }
        return instance;
    }


    public void handlePoiResult(PoiResult mPoi) {

    }

    public void updateCarState(int position) {

    }


    public int getCarType() {
        return 0;
    }
}
