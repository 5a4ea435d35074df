/*
 * Process-wide singleton over the shared MapGLSurfaceView from MapViewFactory, which is read once
 * when the instance is built. Nearly every method null-checks the view or its controller and then
 * returns null, zero or false, or does nothing, so callers keep working when the map classes could
 * not be loaded. setMapClickListener swaps a MapClickDispatcher in for the controller's map-view
 * and engine-message listeners and for the view's long-press listener, saving the old ones.
 * restoreListeners puts the saved ones back. The two calls should alternate, because a second set
 * call saves the dispatcher as the listener to restore.
 */
package com.baidu.baidunavis.map;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtilEx;
import com.baidu.platform.comapi.map.EngineMsgListener;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.MapViewListener;
import com.baidu.platform.comapi.map.OnLongPressListener;
import com.baidu.platform.comapi.map.Overlay;
import com.baidu.platform.comapi.map.Projection;

import java.util.List;

public class MapViewManager {
    /**
     * Log tag for the diagnostics printed by getZoomUnitsInMeter.
     */
    private static final String TAG = "c";
    /**
     * Assigned only in init, so a map view created after the singleton exists is never picked up.
     */
    private MapGLSurfaceView mMapView = null;
    /**
     * These three fields hold the listeners displaced by setMapClickListener. Before its first
     * call they are null, and restoreListeners would install those nulls.
     */
    private MapViewListener mMapViewListener;
    private EngineMsgListener mEngineMsgListener;
    private OnLongPressListener longPressListener;

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, and class
     * initialization guarantees it is created once.
     */
    private static class InstanceHolder {
        private static final MapViewManager instance = new MapViewManager();
    }

    private MapViewManager() {
        init();
    }

    public static MapViewManager getInstance() {
        return MapViewManager.InstanceHolder.instance;
    }

    private void init() {
        try {
            // NoClassDefFoundError is caught so that a missing map framework leaves mMapView null
            // instead of failing the singleton's class initialization.
            this.mMapView = MapViewFactory.getInstance().getMapView();
        } catch (NoClassDefFoundError error) {
            // Map view classes unavailable; mMapView stays null.
        }

    }

    public MapController getController() {
        return this.mMapView == null ? null : mMapView.getController();
    }

    public void setMapStatus(MapStatus mapStatus) {
        if (this.mMapView != null) {
            this.mMapView.setMapStatus(mapStatus);
        }

    }

    public MapStatus getMapStatus() {
        return this.mMapView == null ? null : this.mMapView.getMapStatus();
    }

    public float getZoomToBoundF(MapBound mapBound) {
        return this.mMapView == null ? 0.0F : this.mMapView.getZoomToBoundF(mapBound);
    }

    public float getZoomToBound(MapBound mapBound, int width, int height) {
        return this.mMapView == null ? 0.0F : this.mMapView.getZoomToBound(mapBound, width, height);
    }

    /**
     * The overlay getters, addOverlay and removeOverlay lock on the singleton, so these calls run
     * one at a time.
     */
    public synchronized Overlay getOverlay(Class<?> oclass) {
        return this.mMapView == null ? null : this.mMapView.getOverlay(oclass);
    }

    public synchronized Overlay getOverlay(int i) {
        return this.mMapView == null ? null : this.mMapView.getOverlay(i);
    }

    public synchronized boolean addOverlay(Overlay overlay) {
        return this.mMapView == null ? false : this.mMapView.addOverlay(overlay);
    }

    public List<Overlay> getOverlays() {
        return this.mMapView == null ? null : this.mMapView.getOverlays();
    }

    public synchronized boolean removeOverlay(Overlay overlay) {
        // A null overlay returns false without touching the view.
        return overlay != null && this.mMapView != null ? this.mMapView.removeOverlay(overlay) : false;
    }

    public void refresh(Overlay overlay) {
        if (overlay != null && this.mMapView != null) {
            this.mMapView.refresh(overlay);
        }

    }

    public void animateTo(MapStatus mapStatus, int animTime) {
        if (this.mMapView != null) {
            this.mMapView.animateTo(mapStatus, animTime);
        }

    }

    public float getZoomLevel() {
        return this.mMapView == null ? 0.0F : this.mMapView.getZoomLevel();
    }

    public void setMapClickListener(MapClickListener listener) {
        // A fresh dispatcher is made on each call; its constructor reads the map view from
        // MapViewFactory on its own.
        MapClickDispatcher dispatcher = new MapClickDispatcher();
        dispatcher.setListener(listener);
        if (this.getController() != null) {
            // The engine-message listener to restore is taken from getIndoorMapListener, yet it is
            // later put back through setEngineMsgListener.
            this.mMapViewListener = this.getController().getMapViewListener();
            this.mEngineMsgListener = this.getController().getIndoorMapListener();
            this.getController().setMapViewListener(dispatcher);
            this.getController().setEngineMsgListener(dispatcher);
            // Both flags are forced on here and again in restoreListeners, so restoring never
            // returns them to their earlier values.
            this.getController().setDoubleClickZoom(true);
            this.getController().setMapClickEnable(true);
        }

        if (this.mMapView != null) {
            this.longPressListener = this.mMapView.getOnLongPressListener();
            this.mMapView.setOnLongPressListener(dispatcher);
        }

    }

    public void restoreListeners() {
        if (this.getController() != null) {
            this.getController().setMapViewListener(this.mMapViewListener);
            this.getController().setEngineMsgListener(this.mEngineMsgListener);
            this.getController().setDoubleClickZoom(true);
            this.getController().setMapClickEnable(true);
        }

        if (this.mMapView != null) {
            this.mMapView.setOnLongPressListener(this.longPressListener);
        }

    }

    public void animateToCenter(double lon, double lat, int time) {
        if (this.getController() != null) {
            // Only the centre is changed, so zoom and the other fields of the current status carry
            // into the animation.
            MapStatus mapStatus = this.getController().getMapStatus();
            mapStatus.centerPtX = lon;
            mapStatus.centerPtY = lat;
            this.setMapStatusWithAnimation(mapStatus, time);
        }

    }

    public void setMapStatusWithAnimation(MapStatus mapStatus, int animTime) {
        if (this.getController() != null) {
            this.getController().setMapStatusWithAnimation(mapStatus, animTime);
        }

    }

    public void setMapStatusWithAnimation(MapStatus mapStatus, int animTime, int id) {
        if (this.getController() != null) {
            this.getController().setMapStatusWithAnimation(mapStatus, animTime, id);
        }

    }

    public float getCurrentZoomLevel() {
        return this.mMapView == null ? 0.0F : this.mMapView.getCurrentZoomLevel();
    }

    /**
     * Like the other methods, this one returns a neutral value when mMapView is null.
     */
    public double getZoomUnitsInMeter() {
        if (this.mMapView == null) {
            return 0.0D;
        }
        Projection projection = this.mMapView.getProjection();
        // Measures scale at the screen position of the world origin: a 10-pixel horizontal step
        // there is projected back to geo points.
        Point screenPt = projection.world2Screen(0.0F, 0.0F, 0.0F);
        LogUtil.e(TAG, "screenPt " + screenPt);
        if (screenPt != null) {
            GeoPoint startP = projection.fromPixels(screenPt.getIntX(), screenPt.getIntY());
            GeoPoint endP = projection.fromPixels(screenPt.getIntX() + 10, screenPt.getIntY());
            if (startP != null && endP != null) {
                double disInMc = CoordinateUtilEx.getDistanceByMc(startP, endP);
                LogUtil.e(TAG, "distance " + disInMc);
                // The distance over the 10 pixels gives units per pixel; for example, a distance
                // of 25 returns 2.5.
                return disInMc / 10.0D;
            } else {
                // If either projected point is missing, the controller's adapted zoom units are
                // used instead, as in the outer branch.
                return this.mMapView.getController().getAdapterZoomUnitsEx();
            }
        } else {
            return this.mMapView.getController().getAdapterZoomUnitsEx();
        }
    }

    public int getScaleDis(int level) {
        // Static lookup, so this works even when mMapView is null.
        return MapController.getScaleDis(level);
    }

    /**
     * getMetersPerPixel, getScaleDistance and getScreenWidth2 are aliases with no extra logic.
     */
    public double getMetersPerPixel() {
        return getZoomUnitsInMeter();
    }

    public int getScaleDistance(int level) {
        return getScaleDis(level);
    }

    public int getScreenWidth2() {
        return getScreenWidth();
    }

    public int getScreenWidth() {
        // Without a controller, the device's pixel width from ScreenUtil is returned.
        return this.getController() != null ? this.getController().getScreenWidth() : ScreenUtil.getInstance().getWidthPixels();
    }


    public boolean isSatellite() {
        return this.mMapView != null ? this.mMapView.isSatellite() : false;
    }
}
