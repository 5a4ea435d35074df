package com.baidu.baidunavis.map;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

/** The navigation map's current scale: its level and the metres one screen pixel spans. */
public class NavMapScale {
    private static final NavMapScale INSTANCE = new NavMapScale();

    public static NavMapScale getInstance() {
        return INSTANCE;
    }

    public int getLevel() {
        return BNMapController.getInstance().getZoomLevel();
    }

    public double getUnits() {
        return BNMapController.getInstance().getZoomUnitsInMeter();
    }
}
