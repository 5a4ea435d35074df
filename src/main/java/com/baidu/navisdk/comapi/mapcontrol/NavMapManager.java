package com.baidu.navisdk.comapi.mapcontrol;

/**
 * The navigation map's mode: 0 the plain map, 3 route results, 5 following the car (see NavMapModeManager);
 * the overlays the map draws follow the mode they are handled for.
 */
public class NavMapManager {
    private static final NavMapManager INSTANCE = new NavMapManager();

    private int mNaviMapMode;

    public static NavMapManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getNaviMapMode() {
        return mNaviMapMode;
    }

    public synchronized void setNaviMapMode(int mode) {
        mNaviMapMode = mode;
    }

    /** Whether the map's own config has the traffic layer on (what the route result toolbox toggles). */
    public boolean isMapConfigTrafficOn() {
        return com.baidu.mapframework.common.mapview.MapViewConfig.getInstance().isTraffic();
    }

    /** Shows the overlays of the given mode (the map's layer mode). */
    public void handleMapOverlays(int mode) {
        BNMapController.getInstance().setLayerMode(mode);
    }
}
