package com.baidu.baidunavis.map;

/** The map state the location-share page sets: released when the page closes outside guidance. */
public class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    /** The members' overlay no longer answers taps for the closed page, and its heads come off. */
    public void release() {
        OverlayManager.getInstance().setOverlayTapListener(null);
        OverlayManager.getInstance().clear();
    }
}
