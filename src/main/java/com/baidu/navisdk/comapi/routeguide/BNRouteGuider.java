package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
    private static volatile BNRouteGuider sInstance;

    public static BNRouteGuider getInstance() {
        if (sInstance == null) {
            synchronized (BNRouteGuider.class) {
                if (sInstance == null) {
                    sInstance = new BNRouteGuider();
                }
            }
        }
        return sInstance;
    }
}
