package com.baidu.iov.miniapp.swanui.hints;

public class HintsHolder {

    private static volatile HintsImp instance;

    private HintsHolder() {
    }

    public static synchronized HintsImp getInstance() {
        if (instance == null) {
            instance = new HintsImp();
        }
        return instance;
    }
}
