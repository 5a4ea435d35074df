package com.baidu.iov.aiapps.core.frame;

public class FrameHolder {

    private static volatile Frame instance;

    private FrameHolder() {
    }

    public static synchronized Frame getInstance() {
        if (instance == null) {
            instance = new Frame();
        }
        return instance;
    }
}
