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

    /** The traffic colours for a mode: the plain map (0) follows the map's config, the navigation modes show them. */
    public void handleRoadCondition(int mode) {
        BNMapController.getInstance().showTrafficMap(mode != 0 || isMapConfigTrafficOn());
    }

    /** Leaving a navigation page: the map stand-in keeps no navigation listener, so nothing is left to remove. */
    public void removeNaviMapListener() {
    }

    /** The long-distance layer is on the map. */
    public boolean isShowing() {
        return com.baidu.navisdk.module.routeresult.logic.longdistance.NavLongDistanceController.getInstance()
                .isLongDistanceLayerShown();
    }
}
