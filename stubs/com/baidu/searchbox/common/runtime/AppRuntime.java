// Stand-in for the maker's app-runtime holder of the mini-app SDK (outside code): the app context.
package com.baidu.searchbox.common.runtime;

import android.content.Context;

import com.baidu.swan.apps.context.AppContextProvider;

public final class AppRuntime {

    private AppRuntime() {
    }

    public static Context getAppContext() {
        return AppContextProvider.getAppContext();
    }

    public static android.app.Application getApplication() {
        return AppContextProvider.getAppContext();
    }
}
