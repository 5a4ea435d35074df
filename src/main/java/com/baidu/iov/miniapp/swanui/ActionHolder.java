package com.baidu.iov.miniapp.swanui;

public class ActionHolder {

    private static volatile ExtensionImp instance;

    private ActionHolder() {
    }

    public static synchronized ExtensionImp getInstance() {
        if (instance == null) {
            instance = new ExtensionImp();
        }
        return instance;
    }
}
