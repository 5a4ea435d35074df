package com.baidu.baidunavis;

public class NaviManager {
    private static volatile NaviManager sInstance;

    public static NaviManager getInstance() {
        if (sInstance == null) {
            synchronized (NaviManager.class) {
                if (sInstance == null) {
                    sInstance = new NaviManager();
                }
            }
        }
        return sInstance;
    }
}
