package com.baidu.baidunavis.map;

import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * Converts route points to the points the map's overlays are drawn at. The map stand-in draws in map units, the
 * units the route result gives, so a point keeps its coordinates (as a new point).
 */
public class MapProjection {
    private static final MapProjection INSTANCE = new MapProjection();

    public static MapProjection getInstance() {
        return INSTANCE;
    }

    public Point convert(Point point) {
        return point == null ? null : new Point(point.getDoubleX(), point.getDoubleY());
    }

    public Point convert(int x, int y) {
        return new Point(x, y);
    }
}
