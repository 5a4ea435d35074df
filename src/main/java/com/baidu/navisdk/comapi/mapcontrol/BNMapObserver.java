package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.BNObserver;

/**
 * Hears the navigation map's reports: type 1 = map layer events (item clicks such as a route or its UGC icon),
 * type 2 = map view events (move, zoom, long press), each with its event number and data.
 */
public interface BNMapObserver extends BNObserver {
}
