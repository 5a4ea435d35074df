package com.baidu.baidunavis;

public class BaiduNaviManager {
    private static volatile BaiduNaviManager sInstance;

    public static BaiduNaviManager getInstance() {
        if (sInstance == null) {
            synchronized (BaiduNaviManager.class) {
                if (sInstance == null) {
                    sInstance = new BaiduNaviManager();
                }
            }
        }
        return sInstance;
    }
}
