// Stand-in for the SDK's app-context holder (outside code): the application the host runs as.
package com.baidu.searchbox.common.app;

import android.content.Context;

import com.baidu.swan.apps.context.AppContextProvider;

public final class AppContext {

    private AppContext() {
    }

    public static Context getApplication() {
        return AppContextProvider.getAppContext();
    }
}
