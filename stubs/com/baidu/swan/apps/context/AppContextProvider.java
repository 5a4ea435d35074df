package com.baidu.swan.apps.context;

import android.app.Application;

import com.baidu.galdera.BaiduNaviApplication;

/**
 * Stand-in for the mini-app runtime's application-context provider: the host's Application.
 */
public final class AppContextProvider {

    private AppContextProvider() {
    }

    public static Application getAppContext() {
        return BaiduNaviApplication.getInstance();
    }
}
