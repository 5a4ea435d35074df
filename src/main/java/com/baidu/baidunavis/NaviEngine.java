package com.baidu.baidunavis;

public class NaviEngine {
    private static volatile NaviEngine sInstance;

    public static NaviEngine getInstance() {
        if (sInstance == null) {
            synchronized (NaviEngine.class) {
                if (sInstance == null) {
                    sInstance = new NaviEngine();
                }
            }
        }
        return sInstance;
    }
}
