package com.baidu.navisdk.model;

/** State of the main map's own-position display shared by the map views. */
public class MainMapModel {
    private static final MainMapModel INSTANCE = new MainMapModel();

    /** The position has not been shown on the map yet (a fix at the same place is then still drawn). */
    public boolean bFirstShowLoc = true;

    public static MainMapModel getInstance() {
        return INSTANCE;
    }
}
