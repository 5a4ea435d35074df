/*
 * A single process-wide map overlay of team marker items, created lazily through a holder class on
 * the shared map view, with the default avatar drawable as its marker. addOverlay re-attaches the
 * overlay, removing it first if present; updateOverlay attaches it only when absent; removeOverlay
 * detaches it and drops all items; showOverlay asks the map view to redraw it. Each tap callback
 * first offers the tap to an optional listener and falls back to the base overlay when the
 * listener is absent or returns false.
 */
package com.baidu.navi.teamtrip.map;

import com.baidu.galdera.R;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.ItemizedOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.OverlayItem;

import java.util.ArrayList;

public class TTItemizedOverlay extends ItemizedOverlay {
    private OnTapListener mOnTapListener;

    public static TTItemizedOverlay getInstance() {
        return TTItemizedOverlay.Holder.OVERLAY;
    }

    /**
     * Construction reads the application context and the map view, so the first getInstance call
     * must come after both exist.
     */
    private TTItemizedOverlay() {
        super(BNContextManager.getInstance().getApplicationContext().getResources().getDrawable(R.drawable
                .lion_team_default_avatar), MapViewFactory.getInstance().getMapView());
    }

    public void setOnTapListener(OnTapListener tapListener) {
        mOnTapListener = tapListener;
    }


    void addOverlay() {
        // 地图中存在，则先移除
        if (mMapView.getOverlays().contains(this)) {
            // If the overlay is already attached, removeOverlay also calls removeAll, so it is
            // re-added with no items.
            removeOverlay();
        }
        mMapView.addOverlay(this);
    }

    void updateOverlay() {
        // 地图中未添加则添加
        if (mMapView.getOverlays().contains(this)) {
            return;
        }
        mMapView.addOverlay(this);
    }

    public void removeOverlay() {
        if (mMapView.getOverlays().contains(this)) {
            mMapView.removeOverlay(this);
            // Items are cleared only when the overlay was attached; a detached overlay keeps its
            // items.
            removeAll();
        }
    }

    /**
     * Matches items by comparing their title with uid, so each item's title must hold the member
     * uid. Every item must be a TTOverlayItem or the cast fails. Returns the first match, or null.
     */
    public TTOverlayItem getOverlayItemByUid(String uid) {
        ArrayList<OverlayItem> list = getAllItem();
        if (list == null || list.size() == 0) {
            return null;
        }
        for (OverlayItem item : list) {
            TTOverlayItem ttItem = (TTOverlayItem) item;
            if (ttItem.getTitle() != null && ttItem.getTitle().equals(uid)) {
                return ttItem;
            }
        }
        return null;
    }

    void showOverlay() {
        MapViewFactory.getInstance().getMapView().refresh(this);
    }

    /**
     * The JVM initializes Holder on the first getInstance call, which gives lazy, thread-safe
     * creation without locks.
     */
    private static class Holder {
        private static final TTItemizedOverlay OVERLAY = new TTItemizedOverlay();
    }

    @Override
    public final boolean onTap(int index) {
        // If the listener returns true, the tap is consumed; if it returns false, the base class
        // handles it.
        if (mOnTapListener != null) {
            if (mOnTapListener.onTap(index)) {
                return true;
            }
        }
        return super.onTap(index);
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapGLSurfaceView mapGLSurfaceView) {
        if (mOnTapListener != null) {
            if (mOnTapListener.onTap(geoPoint, mapGLSurfaceView)) {
                return true;
            }
        }
        return super.onTap(geoPoint, mapGLSurfaceView);
    }

    @Override
    public final boolean onTap(int i, int i1, GeoPoint geoPoint) {
        if (mOnTapListener != null) {
            if (mOnTapListener.onTap(i, i1, geoPoint)) {
                return true;
            }
        }
        return super.onTap(i, i1, geoPoint);
    }

    public interface OnTapListener {
        boolean onTap(int i);

        boolean onTap(GeoPoint geoPoint, MapGLSurfaceView mapGLSurfaceView);

        boolean onTap(int i, int i1, GeoPoint geoPoint);
    }
}
