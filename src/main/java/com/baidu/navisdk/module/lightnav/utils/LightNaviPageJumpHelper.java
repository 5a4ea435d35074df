package com.baidu.navisdk.module.lightnav.utils;

import com.baidu.navisdk.module.lightnav.listener.LightNaviListener;

/** Holds the host's listener for the light navigation's page jumps (one at a time). */
public class LightNaviPageJumpHelper {
    private static final LightNaviPageJumpHelper INSTANCE = new LightNaviPageJumpHelper();

    private LightNaviListener mPageListener;

    public static LightNaviPageJumpHelper getInstance() {
        return INSTANCE;
    }

    public void setPageListener(LightNaviListener listener) {
        mPageListener = listener;
    }

    public void removePageListener() {
        mPageListener = null;
    }
}
