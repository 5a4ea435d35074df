package com.baidu.navisdk.framework.interfaces;

public class BNInterfaceFactory {
    private static volatile BNInterfaceFactory sInstance;

    public static BNInterfaceFactory getInstance() {
        if (sInstance == null) {
            synchronized (BNInterfaceFactory.class) {
                if (sInstance == null) {
                    sInstance = new BNInterfaceFactory();
                }
            }
        }
        return sInstance;
    }
}
