package com.baidu.navisdk.ui.routeguide;

public class BNavigator {
    private static volatile BNavigator sInstance;

    public static BNavigator getInstance() {
        if (sInstance == null) {
            synchronized (BNavigator.class) {
                if (sInstance == null) {
                    sInstance = new BNavigator();
                }
            }
        }
        return sInstance;
    }
}
