// Stand-in for the mini-app runtime's running-app record (outside code: the maker's SDK). No mini app runs here.
package com.baidu.swan.apps.runtime;

public class SwanApp {
    public static SwanApp current() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public String getName() {
        return null;
    }

    /** The extras the app was launched with. */
    public android.os.Bundle getLaunchExtras() {
        return new android.os.Bundle();
    }

    /** The app's pages: the web view of the page in front (the top page's). */
    public com.baidu.swan.apps.core.fragment.SwanAppFragment.WebViewManager getPageManager() {
        com.baidu.swan.apps.core.fragment.SwanAppFragment top =
                com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
        return top == null ? null : top.getWebViewManager();
    }

    public String getAppKey() {
        return null;
    }

    public AppInfo getAppInfo() {
        return new AppInfo(getAppId());
    }

    /** Scope authorization: the same refusing settings as AppRuntime's (no authorization server here). */
    public AppRuntime.Setting getSetting() {
        return AppRuntime.getInstance().getSetting();
    }

    public static final class AppInfo {
        private final String appId;

        AppInfo(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
