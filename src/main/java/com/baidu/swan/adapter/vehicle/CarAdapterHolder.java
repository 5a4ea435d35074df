/*
 * Lazily builds one CarAdapterImpl under the class lock, so the first getInstance call also
 * registers it with the car service.
 */
package com.baidu.swan.adapter.vehicle;

public class CarAdapterHolder {

    private CarAdapterHolder() {
    }

    private static volatile CarAdapterImpl instance;

    public static synchronized CarAdapterImpl getInstance() {
        if (null == instance) {
            instance = new CarAdapterImpl();
        }
        return instance;
    }
}
