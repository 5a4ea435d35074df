package com.baidu.navi.voice;

import com.baidu.che.codriver.sdk.manager.CustomManager;
import com.baidu.galdera.core.GaldeRaContext;

/** The app's navigation as the voice assistant sees it: it serves the assistant's map commands ("map.tool"). */
public class NaviState {
    private static final NaviState INSTANCE = new NaviState();

    public static NaviState getInstance() {
        return INSTANCE;
    }

    public void registerCustomCmd() {
        CustomManager.getInstance().addCustomCmdType(GaldeRaContext.getInstance().getPackageName(), "map.tool");
    }
}
