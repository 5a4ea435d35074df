package com.baidu.navisdk.module.init;

public class BNInitManager {
    private static volatile BNInitManager sInstance;

    public static BNInitManager getInstance() {
        if (sInstance == null) {
            synchronized (BNInitManager.class) {
                if (sInstance == null) {
                    sInstance = new BNInitManager();
                }
            }
        }
        return sInstance;
    }
}
