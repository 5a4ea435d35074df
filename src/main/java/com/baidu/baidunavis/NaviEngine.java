package com.baidu.baidunavis;

import com.baidu.navisdk.module.init.BNInitManager;

/** The host's view of the navigation engine's state. */
public class NaviEngine {
    /** Cleared by the host when it tears the engine down. */
    public static boolean engineInitialized = true;

    private static volatile NaviEngine sInstance;

    /** When light navigation last ended (SystemClock.elapsedRealtime). */
    public long lightNaviEndTime;

    public static NaviEngine getInstance() {
        if (sInstance == null) {
            synchronized (NaviEngine.class) {
                if (sInstance == null) {
                    sInstance = new NaviEngine();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the cruise (driving without a route) for a host page; the built cruise needs neither the page nor
     * the page's flag (the map page passes true).
     */
    public void startCruise(android.app.Activity activity, boolean fromMap) {
        com.baidu.navi.cruise.BCruiser.getInstance().startCruise();
    }

    public static boolean isEngineInitialized() {
        return engineInitialized && BNInitManager.getInstance().isInitSuccess();
    }

    public static boolean isEngineReady() {
        return isEngineInitialized();
    }

    public static boolean isNaviReady() {
        return isEngineInitialized();
    }

    public static boolean isEngineAvailable() {
        return isEngineInitialized();
    }

    /** The map's handler for navigation's messages (e.g. 1031: the loading is over); null when the map has none. */
    public android.os.Handler getMapHandler() {
        return NavGlobalState.getInstance().getHandler();
    }

    /**
     * Opens a page of the host by module and page name; the navigation settings ("settings", screen 556) is the
     * one page named here. False for other names or with no screen stack.
     */
    public boolean openPage(android.content.Context context, android.os.Bundle args, String module, String page) {
        com.baidu.navi.fragment.NaviFragmentManager fm = NaviManager.getInstance().getNaviFragmentManager();
        if (fm == null || !"settings".equals(module)) {
            return false;
        }
        fm.showFragment(556, args);
        return true;
    }

    /** Tells the host that navigation began or ended ("0" = none runs). */
    public void notifyNaviBeginChanged(String kind) {
        BaiduNaviManager.getInstance().notifyNaviBeginChanged(kind);
    }
}
