package com.baidu.navisdk.ui.routeguide.control;

public class RGViewController {
    private static volatile RGViewController sInstance;

    public static RGViewController getInstance() {
        if (sInstance == null) {
            synchronized (RGViewController.class) {
                if (sInstance == null) {
                    sInstance = new RGViewController();
                }
            }
        }
        return sInstance;
    }
}
