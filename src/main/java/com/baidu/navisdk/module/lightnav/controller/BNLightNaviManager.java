package com.baidu.navisdk.module.lightnav.controller;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.module.lightnav.data.LightNaviDataHolder;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/** Light navigation's view of the car. */
public class BNLightNaviManager {

    private static final BNLightNaviManager INSTANCE = new BNLightNaviManager();
    private final LightNaviDataHolder mDataHolder = new LightNaviDataHolder();

    public static BNLightNaviManager getInstance() {
        return INSTANCE;
    }

    /** What the light-navigation page shows now (e.g. how many route tabs). */
    public LightNaviDataHolder getLightNaviDataHolder() {
        return mDataHolder;
    }

    /** The car's speed in km/h, rounded, from the latest location fix (0 without one). */
    public int getCurCarSpeed() {
        LocData loc = BNLocationManagerProxy.getInstance().getCurLocation();
        return loc == null ? 0 : Math.round(loc.speed * 3.6f);
    }
}
