package com.baidu.baidunavis.control;

import android.app.Activity;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.callback.NaviEngineInitListener;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;

/** Starts the navigation engine for the host and reports how it went. */
public class NaviInitController {
    private static volatile NaviInitController sInstance;

    public static NaviInitController getInstance() {
        if (sInstance == null) {
            synchronized (NaviInitController.class) {
                if (sInstance == null) {
                    sInstance = new NaviInitController();
                }
            }
        }
        return sInstance;
    }

    public void initNaviEngine(Activity activity, NaviEngineInitListener listener) {
        if (listener != null) {
            listener.onInitStart();
        }
        boolean ok = BNInitManager.getInstance().init(activity);
        BaiduNaviManager.sIsBaseEngineInitialized = ok;
        NaviEngine.engineInitialized = ok;
        if (ok) {
            // the engine's keyword and voice place searches go through the host's map search
            NavPoiSearcherWrapper.INSTANCE.setSearcher(new NavPoiSearcher());
        }
        if (listener != null) {
            if (ok) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail();
            }
        }
    }
}
