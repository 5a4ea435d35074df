package com.baidu.navisdk.module.base;

import com.baidu.navisdk.framework.BNMapProxy;

/**
 * Where the user is, as the navigation modules ask it.
 */
public class LocationUtils {
    /** The city the current location lies in, as the map side tells it (-1 when it can't). */
    public static int getCurrentCityId() {
        return BNMapProxy.getCurrentLocalCityId();
    }
}
