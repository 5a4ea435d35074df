package com.baidu.mapframework.common.mapview;

import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.config.Preferences;

/**
 * The map view's settings: the traffic layer (kept across starts), how the map follows the
 * position, and whether the map is seen flat or tilted.
 */
public class MapViewConfig {
    private static final String TRAFFIC_KEY = "map_traffic_on";
    private static final MapViewConfig INSTANCE = new MapViewConfig();

    /** How the map follows the position: not at all, centred on it, turned with the compass, or with the heading. */
    public enum PositionStatus {
        NORMAL,
        FOLLOWING,
        COMPASS,
        TRACKING
    }

    /** The map seen from straight above, or tilted. */
    public enum MapMode {
        _2D,
        _3D
    }

    private volatile PositionStatus positionStatus = PositionStatus.NORMAL;

    public static MapViewConfig getInstance() {
        return INSTANCE;
    }

    public void setTraffic(boolean on) {
        Preferences.build(null).putBoolean(TRAFFIC_KEY, on);
    }

    public boolean isTraffic() {
        return Preferences.build(null).getBoolean(TRAFFIC_KEY, false);
    }

    public void setPositionStatus(PositionStatus status) {
        positionStatus = status;
    }

    public PositionStatus getPositionStatus() {
        return positionStatus;
    }

    /** Tilted (3D) while the main map view is looked at from an angle. */
    public MapMode getMapMode() {
        MapGLSurfaceView view = MapViewFactory.getInstance().getCachedMapView();
        return view != null && view.getController().getMapStatus().overlooking != 0 ? MapMode._3D : MapMode._2D;
    }
}
