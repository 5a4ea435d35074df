package com.baidu.navisdk.model;

import com.baidu.mapframework.common.mapview.MapViewConfig;

/** State of the main map's own-position display shared by the map views. */
public class MainMapModel {
    private static final MainMapModel INSTANCE = new MainMapModel();

    /** The position has not been shown on the map yet (a fix at the same place is then still drawn). */
    public boolean bFirstShowLoc = true;

    /** The next fix is the first of a new location source (set when the car's GPS is switched on or off). */
    public boolean bFirstLoc = true;

    public static MainMapModel getInstance() {
        return INSTANCE;
    }

    /**
     * How the main map follows the position (outside navigation and cruise): 1 following north up, 2 turned with
     * the compass, 0 otherwise (the callers then look at the map's tilt).
     */
    public int getCurLocMode() {
        switch (MapViewConfig.getInstance().getPositionStatus()) {
            case FOLLOWING:
                return 1;
            case COMPASS:
                return 2;
            default:
                return 0;
        }
    }
}
