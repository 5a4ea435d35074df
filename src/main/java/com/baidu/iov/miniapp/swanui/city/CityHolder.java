/*
 * Lazily creates one shared City on the first getInstance call and returns that same object on
 * every later call.
 */
package com.baidu.iov.miniapp.swanui.city;

public class CityHolder {
    private static volatile City instance;

    private CityHolder() {
    }

    public static synchronized City getInstance() {
        if (instance == null) {
            instance = new City();
        }
        return instance;
    }
}
