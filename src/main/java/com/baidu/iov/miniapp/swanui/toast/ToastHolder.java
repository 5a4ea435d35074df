package com.baidu.iov.miniapp.swanui.toast;

public class ToastHolder {

    private static volatile IOVToast instance;

    private ToastHolder() {
    }

    public static synchronized IOVToast getInstance() {
        if (instance == null) {
            instance = new IOVToast();
        }
        return instance;
    }
}
