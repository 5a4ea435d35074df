package com.baidu.platform.comapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A layer of markers (OverlayItems) on one map view. Each item added gets an id of its own; an item
 * without an image takes the overlay's default marker. Taps on the items come back through the
 * onTap methods (false: not handled).
 */
public class ItemizedOverlay extends Overlay {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    protected MapGLSurfaceView mMapView;
    protected final ArrayList<OverlayItem> mItems = new ArrayList<>();
    protected Drawable mMarker;
    protected OverlayItem focusItem;
    protected Drawable focusMarker;
    protected int updateType;
    protected boolean isNeedUpdate;

    public ItemizedOverlay(Drawable defaultMarker, MapGLSurfaceView mapView) {
        mMarker = defaultMarker;
        mMapView = mapView;
    }

    public void setmMarker(Drawable marker) {
        mMarker = marker;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int type) {
        updateType = type;
    }

    @Override
    public boolean addedToMapView() {
        if (mMapView == null) {
            return false;
        }
        mLayerID = mMapView.getController().getBaseMap().AddLayer(updateType, 0, "item");
        return mLayerID != 0;
    }

    public void addItem(OverlayItem item) {
        if (item == null) {
            return;
        }
        List<OverlayItem> one = new ArrayList<>(1);
        one.add(item);
        addItem(one);
    }

    public void addItem(List<OverlayItem> items) {
        if (items == null) {
            return;
        }
        synchronized (mItems) {
            for (OverlayItem item : items) {
                if (item == null) {
                    continue;
                }
                if (item.getMarker() == null) {
                    item.setMarker(mMarker);
                }
                item.setId(String.valueOf(NEXT_ID.getAndIncrement()));
                mItems.add(item);
            }
        }
        changed();
    }

    /** Sends an item of this overlay again after its point, image or texts changed. */
    public void updateItem(OverlayItem item) {
        synchronized (mItems) {
            if (item == null || !mItems.contains(item)) {
                return;
            }
            if (item.getMarker() == null) {
                item.setMarker(mMarker);
            }
        }
        changed();
    }

    public boolean removeItem(OverlayItem item) {
        boolean removed;
        synchronized (mItems) {
            removed = item != null && mItems.remove(item);
        }
        if (removed) {
            changed();
        }
        return removed;
    }

    public boolean removeAll() {
        synchronized (mItems) {
            if (mItems.isEmpty()) {
                return false;
            }
            mItems.clear();
        }
        if (mMapView != null && mLayerID != 0) {
            mMapView.getController().getBaseMap().ClearLayer(mLayerID);
        }
        changed();
        return true;
    }

    /** A copy of the overlay's items, in the order they were added. */
    public int size() {
        return mItems.size();
    }

    public OverlayItem getItem(int index) {
        return mItems.get(index);
    }

    public ArrayList<OverlayItem> getAllItem() {
        synchronized (mItems) {
            return new ArrayList<>(mItems);
        }
    }

    private void changed() {
        isNeedUpdate = true;
        if (mMapView != null && mLayerID != 0) {
            mMapView.getController().getBaseMap().UpdateLayers(mLayerID);
        }
    }

    /** The item at index was tapped. */
    public boolean onTap(int index) {
        return false;
    }

    /** The map was tapped at a point where this overlay has no item. */
    public boolean onTap(GeoPoint point, MapGLSurfaceView mapView) {
        return false;
    }

    /** The map was tapped at screen x, y (map point given). */
    public boolean onTap(int x, int y, GeoPoint point) {
        return false;
    }
}
