package com.baidu.location.indoor.mapversion.walknavi;

/**
 * Walk navigation settings; offset is the signal offset VdrMapMatcher.correctOffset takes off
 * (3, the matcher's own example).
 */
public class WalkNaviConfig {
    private static final WalkNaviConfig INSTANCE = new WalkNaviConfig();

    public float offset = 3f;

    public static WalkNaviConfig getInstance() {
        return INSTANCE;
    }
}
