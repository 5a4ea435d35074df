/*
 * Holds a snapshot of map display flags. fromMapview fills the gesture, traffic, street-road and
 * satellite flags from a map view and the global traffic setting, and leaves the other flags
 * unchanged.
 */
package com.baidu.navi.teamtrip.map;

import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

class MapStatusHelper {

    boolean showCompass;
    boolean showStreetRoad;
    boolean showSatellite;
    boolean showTrafic;
    boolean showPoiBg;
    boolean showPoi;
    boolean showFav;
    boolean trafficCfg;
    boolean favCfg;
    boolean is3DGestureEnable;

    void fromMapview(MapGLSurfaceView mapView) {
        is3DGestureEnable = mapView.getController().is3DGestureEnable();
        showTrafic = mapView.isTraffic();
        trafficCfg = MapViewConfig.getInstance().isTraffic();
        showStreetRoad = mapView.isStreetRoad();
        showSatellite = mapView.isSatellite();
    }

}
