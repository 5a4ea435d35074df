// Stand-in for the mini-app runtime's home page of the running mini app (the runtime is not here): the
// launch's page, "" with no app running.
package com.baidu.swan.apps.scheme.actions.page;

import com.baidu.swan.apps.runtime.SwanAppRuntimeHolder;

public final class SchemeHomePathProvider {
    private SchemeHomePathProvider() {
    }

    public static String getHomePath() {
        String page = SwanAppRuntimeHolder.getInstance().getLaunchInfo().getPage();
        return page == null ? "" : page;
    }
}
