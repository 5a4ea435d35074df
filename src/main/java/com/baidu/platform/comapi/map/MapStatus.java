package com.baidu.platform.comapi.map;

/**
 * The state of the map view: level, center, rotation and overlooking, offsets, and the visible
 * area in map units (geoRound) and in screen pixels (winRound).
 */
public class MapStatus implements Cloneable {
    public float level = 12f;
    public double centerPtX;
    public double centerPtY;
    public int rotation;
    public int overlooking;
    public long xOffset;
    public long yOffset;
    public GeoBound geoRound = new GeoBound();
    public WinRound winRound = new WinRound();

    /** The visible area in map units. */
    public static class GeoBound {
        public long left;
        public long right;
        public long top;
        public long bottom;
    }

    /** The visible area in screen pixels. */
    public static class WinRound {
        public int left;
        public int right;
        public int top;
        public int bottom;
    }

    @Override
    public MapStatus clone() {
        MapStatus s = new MapStatus();
        s.level = level;
        s.centerPtX = centerPtX;
        s.centerPtY = centerPtY;
        s.rotation = rotation;
        s.overlooking = overlooking;
        s.xOffset = xOffset;
        s.yOffset = yOffset;
        s.geoRound.left = geoRound.left;
        s.geoRound.right = geoRound.right;
        s.geoRound.top = geoRound.top;
        s.geoRound.bottom = geoRound.bottom;
        s.winRound.left = winRound.left;
        s.winRound.right = winRound.right;
        s.winRound.top = winRound.top;
        s.winRound.bottom = winRound.bottom;
        return s;
    }
}
