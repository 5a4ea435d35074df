package com.baidu.che.codriver.violation;

/** The carlife screens' name for GalderaViolationManager. */
public class CLViolationManager extends GalderaViolationManager {

    private static final CLViolationManager INSTANCE = new CLViolationManager();

    public static CLViolationManager getInstance() {
        return INSTANCE;
    }
}
