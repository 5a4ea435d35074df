package com.baidu.iov.miniapp.swanui.widget;

public class WidgetHolder {

    private static volatile WidgetImp instance;

    private WidgetHolder() {
    }

    public static synchronized WidgetImp getInstance() {
        if (instance == null) {
            instance = new WidgetImp();
        }
        return instance;
    }
}
