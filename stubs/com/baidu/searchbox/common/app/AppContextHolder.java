// Stand-in for the search-box SDK's app-context holder (outside code; AppContext's other name): the application.
package com.baidu.searchbox.common.app;

import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return AppContext.getApplication();
    }
}
