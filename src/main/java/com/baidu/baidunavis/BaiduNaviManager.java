package com.baidu.baidunavis;

import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navisdk.module.init.BNInitManager;

/** Tells the host when navigation (guidance or cruise) begins and ends. */
public class BaiduNaviManager {
    /** The base engine is up (set once the SDK has initialised). */
    public static boolean sIsBaseEngineInitialized;

    private static volatile BaiduNaviManager sInstance;

    public long mLastestQuitNaviTime;
    /** 0 = no navigation, 1 = cruise, 2 = guidance, as the screens report it. */
    private int mNaviBeginKind;

    public static BaiduNaviManager getInstance() {
        if (sInstance == null) {
            synchronized (BaiduNaviManager.class) {
                if (sInstance == null) {
                    sInstance = new BaiduNaviManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean isNaviSoLoadSuccess() {
        return BNInitManager.getInstance().isSoLoadSuccess();
    }

    public void notifyNaviBeginChanged(int kind) {
        mNaviBeginKind = kind;
    }

    public void notifyNaviBeginChanged(String kind) {
        try {
            notifyNaviBeginChanged(Integer.parseInt(kind));
        } catch (NumberFormatException e) {
            notifyNaviBeginChanged(0);
        }
    }

    public boolean isNaviBegin() {
        return mNaviBeginKind != 0 || BaiduNaviSDKManager.getInstance().isNaviBegin();
    }
}
