package com.baidu.navi;

public class BaiduNaviSDKManager {
    private static volatile BaiduNaviSDKManager sInstance;

    public static BaiduNaviSDKManager getInstance() {
        if (sInstance == null) {
            synchronized (BaiduNaviSDKManager.class) {
                if (sInstance == null) {
                    sInstance = new BaiduNaviSDKManager();
                }
            }
        }
        return sInstance;
    }
}
