package com.baidu.che.codriver.violation;

import com.baidu.che.codriver.violation.model.CarViolationBindModel;

import java.util.ArrayList;

/**
 * The violation requests' name for the bound-car list, which {@link CarViolationManager} holds.
 */
public class ViolationManager {
    private static final ViolationManager INSTANCE = new ViolationManager();

    public static ViolationManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<CarViolationBindModel> getBindCars() {
        return CarViolationManager.getInstance().getBindModels();
    }

    public void setBindCars(ArrayList<CarViolationBindModel> cars) {
        CarViolationManager.getInstance().setBindModels(cars);
    }

    public void updataBindCar(CarViolationBindModel model) {
        CarViolationManager.getInstance().updateModel(model);
    }
}
