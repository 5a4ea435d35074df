package com.baidu.iov.miniapp.swanui.display;

public class DisplayHolder {

    private static volatile DisplayImp instance;

    private DisplayHolder() {
    }

    public static synchronized DisplayImp getInstance() {
        if (instance == null) {
            instance = new DisplayImp();
        }
        return instance;
    }
}
