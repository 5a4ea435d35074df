/*
 * Creates one MapNaviImpl lazily on first call and returns the same object afterwards;
 * synchronized for concurrent first calls.
 */
package com.weltedex.aiapps.miniappimpl.navi;

public class MapNaviHolder {
    private static volatile MapNaviImpl instance = null;

    private MapNaviHolder() {
    }

    public static synchronized MapNaviImpl getMapNavi() {
        if (null == instance) {
            instance = new MapNaviImpl();
        }
        return instance;
    }

}
