/*
 * Process-wide singleton holding a single flag that says whether light navigation is running, set
 * and read by other code.
 */
package com.baidu.navisdk.module.lightnav.controller;

public class LightNaviManager {

    private boolean mIsLightNaving;

    public static LightNaviManager getInstance() {
        return LazyHodler.sInstance;
    }

    /**
     * The holder class is loaded on the first getInstance call, giving lazy, thread-safe creation.
     */
    private static class LazyHodler {
        public static final LightNaviManager sInstance = new LightNaviManager();
    }

    public boolean isLightNaving() {
        return mIsLightNaving;
    }


    public void setLightNavingState(boolean isLightNaving) {
        this.mIsLightNaving = isLightNaving;
    }
}
