package com.baidu.iov.miniapp.swanui.widget;

import com.baidu.iov.aiapp.adapter.ui.api.DialogWidget;

/**
 * Hands out the host's DialogWidget. The app implements none of its members (none exist and nothing calls one),
 * so the one instance is a plain DialogWidget.
 */
public class DialogWidgetHolder {

    private static volatile DialogWidget instance;

    private DialogWidgetHolder() {
    }

    public static synchronized DialogWidget getInstance() {
        if (instance == null) {
            instance = new DialogWidget() {
            };
        }
        return instance;
    }
}
