/*
 * Holds one lazily created, shared RouteStatus with three public tip flags that start false.
 */
package com.baidu.baidumaps.route.data;

public class RouteStatus {
    private static RouteStatus instance;
    public boolean isTipsShown;
    public boolean isTipsClosed;
    public boolean isTipsEnabled;

    public static RouteStatus getInstance() {
        if (instance == null) {
            instance = new RouteStatus();
        }
        return instance;
    }

    private void resetState() {
    }
}
