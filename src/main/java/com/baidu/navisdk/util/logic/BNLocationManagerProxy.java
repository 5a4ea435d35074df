package com.baidu.navisdk.util.logic;

public class BNLocationManagerProxy {
    private static volatile BNLocationManagerProxy sInstance;

    public static BNLocationManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (BNLocationManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new BNLocationManagerProxy();
                }
            }
        }
        return sInstance;
    }
}
