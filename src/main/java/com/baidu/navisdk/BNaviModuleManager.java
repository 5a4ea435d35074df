package com.baidu.navisdk;

public class BNaviModuleManager {
    private static volatile BNaviModuleManager sInstance;

    public static BNaviModuleManager getInstance() {
        if (sInstance == null) {
            synchronized (BNaviModuleManager.class) {
                if (sInstance == null) {
                    sInstance = new BNaviModuleManager();
                }
            }
        }
        return sInstance;
    }
}
