package com.baidu.iov.miniapp.swanui;

import com.baidu.iov.frame.ui.model.AppInfo;
import com.baidu.swan.apps.runtime.SwanApp;

/**
 * Holds the info of the mini app on screen, as its pages' dialogs show it.
 */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private final AppInfo appInfo = new AppInfo();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /** The running app's id and name; what a page filled in stays while no app runs. */
    public AppInfo getAppInfo() {
        SwanApp app = SwanApp.current();
        if (app != null) {
            appInfo.appID = app.getAppId();
            appInfo.appTitle = app.getName();
        }
        return appInfo;
    }
}
