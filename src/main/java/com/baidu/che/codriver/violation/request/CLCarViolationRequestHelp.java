package com.baidu.che.codriver.violation.request;

import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;

/** CarViolationRequestHelp for the Galdera screens' car model. */
public class CLCarViolationRequestHelp {

    public interface Callback extends CarViolationRequestHelp.Callback {
    }

    public static void addCar(GalderaCarViolationBindModel model, Callback callback) {
        CarViolationRequestHelp.addCar(GalderaViolationManager.toBindModel(model), callback);
    }

    public static void updateCar(GalderaCarViolationBindModel model, Callback callback) {
        CarViolationRequestHelp.updateCar(GalderaViolationManager.toBindModel(model), callback);
    }
}
