package com.baidu.navisdk.ui.routeguide.model;

import com.baidu.navisdk.comapi.setting.BNSettingManager;

/** The destination's car parks: whether they may be searched and shown, and whether a search found some. */
public class RGParkPointModel {
    private static final RGParkPointModel INSTANCE = new RGParkPointModel();

    private volatile boolean mDoneWithParkSearch;

    public static RGParkPointModel getInstance() {
        return INSTANCE;
    }

    /** Forgets the last search's parks (a new route detail page searches again). */
    public void reset() {
        mDoneWithParkSearch = false;
    }

    /** Parks are searched and shown while the park search setting is on. */
    public boolean getCanParkPoiShow() {
        return BNSettingManager.getPrefParkSearch();
    }

    public boolean isDoneWithParkSearch() {
        return mDoneWithParkSearch;
    }

    public void setDoneWithParkSearch(boolean done) {
        mDoneWithParkSearch = done;
    }
}
