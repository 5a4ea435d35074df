package com.baidu.navisdk;

import com.baidu.baidunavis.NaviEngine;

/** The navigation SDK's view of its engine: ready once the host's engine has started. */
public class BNaviEngineManager {
    private static final BNaviEngineManager INSTANCE = new BNaviEngineManager();

    public static BNaviEngineManager getInstance() {
        return INSTANCE;
    }

    public boolean isEngineInitSucc() {
        return NaviEngine.isEngineInitialized();
    }
}
