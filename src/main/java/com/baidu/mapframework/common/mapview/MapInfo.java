package com.baidu.mapframework.common.mapview;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.map.MapStatus;

/**
 * What the map shows now: its status, the city at its center, its bound and level.
 */
public class MapInfo {
    /** Map units per pixel at level 18; each level less doubles it. */
    private static final double UNITS_PER_PIXEL_L18 = 1.0;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private final MapStatus status = new MapStatus();
    private int mapCenterCity;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;

    /** Sets the center (map units), level and center city; the visible area follows from them. */
    public synchronized void setMapStatus(double centerX, double centerY, float level, int centerCity) {
        status.centerPtX = centerX;
        status.centerPtY = centerY;
        status.level = level;
        mapCenterCity = centerCity;
        double half = unitsPerPixel(level);
        status.geoRound.left = (long) (centerX - half * width / 2);
        status.geoRound.right = (long) (centerX + half * width / 2);
        status.geoRound.bottom = (long) (centerY - half * height / 2);
        status.geoRound.top = (long) (centerY + half * height / 2);
        status.winRound.left = 0;
        status.winRound.top = 0;
        status.winRound.right = width;
        status.winRound.bottom = height;
    }

    public synchronized void setScreenSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
            setMapStatus(status.centerPtX, status.centerPtY, status.level, mapCenterCity);
        }
    }

    private static double unitsPerPixel(float level) {
        return UNITS_PER_PIXEL_L18 * Math.pow(2, 18 - level);
    }

    public synchronized MapStatus getMapStatus() {
        return status.clone();
    }

    public synchronized int getMapCenterCity() {
        return mapCenterCity;
    }

    public synchronized float getMapLevel() {
        return status.level;
    }

    public synchronized MapBound getMapBound() {
        return new MapBound((int) status.geoRound.left, (int) status.geoRound.bottom, (int) status.geoRound.right,
                (int) status.geoRound.top);
    }

    /** The center as a point (latitude = y, longitude = x, in map units). */
    public synchronized GeoPoint getMapCenter() {
        return new GeoPoint(status.centerPtY, status.centerPtX);
    }

    public float getZoomToBound(MapBound bound) {
        return getZoomToBound(bound, width, height);
    }

    /** The largest level (at most 21, at least 3) at which the bound fits a width x height view. */
    public float getZoomToBound(MapBound bound, int viewWidth, int viewHeight) {
        if (bound == null || viewWidth <= 0 || viewHeight <= 0) {
            return getMapLevel();
        }
        double w = Math.abs(bound.rightTopPt.getDoubleX() - bound.leftBottomPt.getDoubleX());
        double h = Math.abs(bound.rightTopPt.getDoubleY() - bound.leftBottomPt.getDoubleY());
        double need = Math.max(w / viewWidth, h / viewHeight);
        if (need <= 0) {
            return 21f;
        }
        float level = (float) (18 - Math.log(need / UNITS_PER_PIXEL_L18) / Math.log(2));
        return Math.max(3f, Math.min(21f, (float) Math.floor(level)));
    }
}
