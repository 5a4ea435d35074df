package com.baidu.che.codriver.platform;

import com.baidu.che.codriver.sdk.manager.GalderaCdCommonManager;
import com.baidu.che.codriver.sdk.manager.GalderaNaviTool;

/**
 * The co-driver's way to the map it runs beside: navigation commands by name (e.g.
 * "key_navi_start_task") and what the map's guidance allows now.
 */
public class CarlifePlatformManager {
    private static final CarlifePlatformManager INSTANCE = new CarlifePlatformManager();

    public static CarlifePlatformManager getInstance() {
        return INSTANCE;
    }

    /** Sends a navigation command to the map (the flag, false from every caller, is not read). */
    public void sendNaviCommand(String command, boolean flag) {
        naviTool().onNaviCommand(command, null);
    }

    public boolean isNaviBegin() {
        return naviTool().isNaviBegin();
    }

    public boolean isSupportChangeNaviPreference() {
        return naviTool().isSupportChangeNaviPreference();
    }

    private static GalderaNaviTool naviTool() {
        return GalderaCdCommonManager.getInstance().getNaviTool();
    }
}
