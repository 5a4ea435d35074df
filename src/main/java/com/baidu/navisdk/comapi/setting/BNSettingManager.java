package com.baidu.navisdk.comapi.setting;

public class BNSettingManager {
    private static volatile BNSettingManager sInstance;

    public static BNSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (BNSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new BNSettingManager();
                }
            }
        }
        return sInstance;
    }
}
