package com.baidu.navisdk.comapi.mapcontrol;

import android.content.res.Resources;
import android.os.Bundle;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The navigation map's controller: the one place the navigation screens set the map's level, style, traffic view,
 * layers and screen rectangles. It keeps what it is told (the native map engine draws nothing here) so the getters
 * read back the state the callers set; map observers hear its reports through {@link #notifyMapObservers}.
 */
public class BNMapController extends BNSubject {
    public static final int MIN_LEVEL = 4;
    public static final int MAX_LEVEL = 21;

    private static volatile BNMapController sInstance;

    private final MapController mMapController = new MapController();
    private final MapStatus mStatus = new MapStatus();
    private int mLevel = 14;
    private boolean mNightMode;
    private int mStyleMode;
    private boolean mTrafficShown;
    private boolean mItsMode;
    private boolean mCarResultLayerShown;
    private boolean mRouteSearching;
    private boolean mDragMap;
    private boolean mAnimation = true;
    private int mLayerMode;
    private int mRouteDetailIndex = -1;
    private final Set<Integer> mShownLayers = new HashSet<>();
    private final Map<Integer, Boolean> mElementShown = new HashMap<>();
    private final int[] mMapRect = new int[4];
    private final int[] mExtendRect = new int[4];
    private int mExtendWidth;
    private int mExtendHeight;

    private java.util.ArrayList<Bundle> mUIViewBounds = new java.util.ArrayList<>();

    public static BNMapController getInstance() {
        if (sInstance == null) {
            synchronized (BNMapController.class) {
                if (sInstance == null) {
                    sInstance = new BNMapController();
                }
            }
        }
        return sInstance;
    }

    public MapController getMapController() {
        return mMapController;
    }

    /** A copy of the map's view state; its level is the current zoom level. */
    public MapStatus getMapStatus() {
        MapStatus s = new MapStatus();
        s._Level = mLevel;
        s._Rotation = mStatus._Rotation;
        s._Overlooking = mStatus._Overlooking;
        s._CenterPtX = mStatus._CenterPtX;
        s._CenterPtY = mStatus._CenterPtY;
        s._Xoffset = mStatus._Xoffset;
        s._Yoffset = mStatus._Yoffset;
        return s;
    }

    public void setMapStatus(MapStatus status, MapController.AnimationType animation) {
        setMapStatus(status, animation, 0);
    }

    /** Moves the map to the given state at once (nothing is animated); a negative level keeps the current one. */
    public void setMapStatus(MapStatus status, MapController.AnimationType animation, int durationMs) {
        if (status == null) {
            return;
        }
        if (status._Level >= 0) {
            setLevel(status._Level);
        }
        mStatus._Rotation = status._Rotation;
        mStatus._Overlooking = status._Overlooking;
        mStatus._CenterPtX = status._CenterPtX;
        mStatus._CenterPtY = status._CenterPtY;
        mStatus._Xoffset = status._Xoffset;
        mStatus._Yoffset = status._Yoffset;
    }

    /**
     * Shows a bound (map units) in the part of the screen a padding rect leaves (pixels; its top and bottom are the
     * visible band's edges counted from the bottom): the bound's centre at the map's centre, at the level it fits.
     */
    public void updateMapViewByBound(android.graphics.Rect bound, android.graphics.Rect visible, boolean anim,
                                     MapController.AnimationType animation, int durationMs) {
        if (bound == null || visible == null) {
            return;
        }
        double viewWidth = Math.max(1, Math.abs(visible.right - visible.left));
        double viewHeight = Math.max(1, Math.abs(visible.top - visible.bottom));
        double unitsPerPixel = Math.max(Math.abs(bound.right - bound.left) / viewWidth,
                Math.abs(bound.top - bound.bottom) / viewHeight);
        MapStatus status = getMapStatus();
        status._CenterPtX = (bound.left + bound.right) / 2;
        status._CenterPtY = (bound.top + bound.bottom) / 2;
        status._Level = unitsPerPixel > 0 ? (float) Math.floor(18 - Math.log(unitsPerPixel) / Math.log(2)) : -1;
        setMapStatus(status, animation, durationMs);
    }

    public int getZoomLevel() {
        return mLevel;
    }

    /** Sets the map level, kept within the map's levels {@value #MIN_LEVEL}..{@value #MAX_LEVEL}. */
    public void setLevel(float level) {
        mLevel = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, (int) level));
    }

    public boolean zoomIn() {
        if (mLevel >= MAX_LEVEL) {
            return false;
        }
        setLevel(mLevel + 1);
        return true;
    }

    public boolean zoomOut() {
        if (mLevel <= MIN_LEVEL) {
            return false;
        }
        setLevel(mLevel - 1);
        return true;
    }

    /** Metres one screen pixel spans at the current level (one metre at level 18, doubling per level out). */
    public double getZoomUnitsInMeter() {
        return Math.pow(2, 18 - mLevel);
    }

    public int getScreenWidth() {
        int width = mMapRect[2] - mMapRect[0];
        return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The map point under a screen point; none while no map is drawn. */
    public GeoPoint getGeoPosByScreenPos(int x, int y) {
        return null;
    }

    public void setNightMode(boolean night) {
        mNightMode = night;
    }

    public boolean isNightMode() {
        return mNightMode;
    }

    public void setStyleMode(int mode) {
        mStyleMode = mode;
    }

    public void showTrafficMap(boolean show) {
        mTrafficShown = show;
    }

    public void switchITSMode(boolean on) {
        mItsMode = on;
    }

    public void showCarResultLayer(boolean show) {
        mCarResultLayerShown = show;
    }

    public void resetRouteDetailIndex() {
        resetRouteDetailIndex(true);
    }

    public void resetRouteDetailIndex(boolean update) {
        mRouteDetailIndex = -1;
    }

    public void setRouteSearchStatus(boolean searching) {
        mRouteSearching = searching;
    }

    public void setDragMapStatus(boolean drag) {
        mDragMap = drag;
    }

    public void setAnimationGlobalSwitch(boolean on) {
        mAnimation = on;
    }

    public void setMapElementShow(int element, boolean show) {
        mElementShown.put(element, show);
    }

    public void setMapFuncInfo(int func, Bundle info) {
        if (func == 1 && info != null && info.containsKey("bAnimation")) {
            mAnimation = info.getBoolean("bAnimation");
        }
    }

    public void showLayer(int layer, boolean show) {
        if (show) {
            mShownLayers.add(layer);
        } else {
            mShownLayers.remove(layer);
        }
    }

    public void clearLayer(int layer) {
        mShownLayers.remove(layer);
    }

    /** Has the map redraw a layer whose data changed (a hidden layer waits until it is shown). */
    public void updateLayer(int layer) {
        MapGLSurfaceView view = BNMapViewFactory.getInstance().peekMainMapView();
        if (view != null && mShownLayers.contains(layer)) {
            view.postInvalidate();
        }
    }

    public void setLayerMode(int mode) {
        mLayerMode = mode;
    }

    public void focusItem(int layer, int index, boolean focus) {
        if (layer == 4) {
            mRouteDetailIndex = focus ? index : -1;
        }
    }

    public void recoveryHighLightRoute() {
        mRouteDetailIndex = -1;
    }

    /** Puts the car where the last valid fix is: the map centres on it (nothing moves without a fix). */
    public void setNaviCarPos() {
        GeoPoint car = BNLocationManagerProxy.getInstance().getLastValidLocation();
        if (car == null || !car.isValid()) {
            return;
        }
        Bundle mc = CoordinateTransformUtil.LLE62MC(car.getLongitudeE6(), car.getLatitudeE6());
        mStatus._CenterPtX = mc.getInt("MCx");
        mStatus._CenterPtY = mc.getInt("MCy");
    }

    /** The navigation map comes back on screen: its view resumes drawing. */
    public void onResume() {
        MapGLSurfaceView view = BNMapViewFactory.getInstance().peekMainMapView();
        if (view != null) {
            view.onResume();
        }
    }

    /** The app leaves: the map engine keeps its map cache on disk. */
    public void SaveCache() {
        MapGLSurfaceView view = BNMapViewFactory.getInstance().peekMainMapView();
        if (view != null) {
            view.saveCache();
        }
    }

    public boolean checkRoadConditionSupport(int districtId) {
        return districtId > 0;
    }

    /** The screen areas the map keeps its own marks out of (RGUIViewBoundManager bundles); type -1 = all. */
    public void setUIViewBound(java.util.ArrayList<Bundle> bounds, int type) {
        mUIViewBounds = bounds == null ? new java.util.ArrayList<Bundle>() : new java.util.ArrayList<>(bounds);
    }

    public void setMapShowScreenRect(int left, int top, int right, int bottom) {
        mMapRect[0] = left;
        mMapRect[1] = top;
        mMapRect[2] = right;
        mMapRect[3] = bottom;
    }

    public void SetExtendmapWinSize(int width, int height) {
        mExtendWidth = width;
        mExtendHeight = height;
    }

    public void setExtendMapShowScreenRect(int left, int top, int right, int bottom) {
        mExtendRect[0] = left;
        mExtendRect[1] = top;
        mExtendRect[2] = right;
        mExtendRect[3] = bottom;
    }

    public void notifyMapObservers(int type, int event, Object arg) {
        notifyObservers(type, event, arg);
    }
}
