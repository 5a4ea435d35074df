/*
 * Lazily creates one shared ScreenConfig; the synchronized getter keeps concurrent first calls
 * from building two.
 */
package com.baidu.iov.devices;

public class ScreenConfigHolder {
    private static volatile ScreenConfig instance = null;

    private ScreenConfigHolder() {

    }

    public synchronized static ScreenConfig getInstance() {
        if (instance == null) {
            instance = new ScreenConfig();
        }
        return instance;
    }
}
