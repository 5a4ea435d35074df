package com.baidu.che.codriver.violation;

import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The bound cars in the Galdera screens' model: the same list and stored car details as CarViolationManager.
 */
public class GalderaViolationManager {

    private static final GalderaViolationManager INSTANCE = new GalderaViolationManager();
    private static final Gson GSON = new Gson();

    protected GalderaViolationManager() {
    }

    public static GalderaViolationManager getInstance() {
        return INSTANCE;
    }

    public static CarViolationBindModel toBindModel(GalderaCarViolationBindModel model) {
        return model == null ? null : GSON.fromJson(GSON.toJson(model), CarViolationBindModel.class);
    }

    static GalderaCarViolationBindModel fromBindModel(CarViolationBindModel model) {
        return model == null ? null : GSON.fromJson(GSON.toJson(model), GalderaCarViolationBindModel.class);
    }

    public ArrayList<GalderaCarViolationBindModel> getBindCars() {
        ArrayList<GalderaCarViolationBindModel> cars = new ArrayList<>();
        for (CarViolationBindModel car : CarViolationManager.getInstance().getBindModels()) {
            cars.add(fromBindModel(car));
        }
        return cars;
    }

    public GalderaCarViolationBindModel getDefultCar() {
        return fromBindModel(CarViolationManager.getInstance().getDefultCar());
    }

    public void clearBindCars() {
        CarViolationManager.getInstance().clearBindModels();
    }

    /** Stores the car's details as the current car; null clears them. */
    public void saveCarInfo(GalderaCarViolationBindModel model) {
        CarViolationManager.getInstance().saveModel(model == null ? new CarViolationBindModel() : toBindModel(model));
    }
}
