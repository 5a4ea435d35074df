package com.baidu.baidunavis.map;

/** The map side of location sharing: when sharing stops, the members' heads leave the map. */
public class LocationShareMapController {
    private static final LocationShareMapController INSTANCE = new LocationShareMapController();

    public static LocationShareMapController getInstance() {
        return INSTANCE;
    }

    public void stopLocationShare() {
        OverlayManager.getInstance().clear();
    }
}
