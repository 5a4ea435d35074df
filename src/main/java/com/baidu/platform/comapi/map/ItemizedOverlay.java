package com.baidu.platform.comapi.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of markers (OverlayItems) on one map view. Each item added gets an id of its own; an item
 * without an image takes the overlay's default marker. Taps on the items come back through the
 * onTap methods (false: not handled).
 */
public class ItemizedOverlay extends Overlay {
    protected MapGLSurfaceView mMapView;
    protected MapTextureView mapTextureView;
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

    public ItemizedOverlay(Drawable defaultMarker, MapTextureView mapView) {
        mMarker = defaultMarker;
        mapTextureView = mapView;
    }

    /** Adds this overlay's layer to its map view. */
    public void initLayer() {
        addedToMapView();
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
                item.setId(OverlayItemIdHolder.generateId());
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

    /** Sends every item again (new ids), e.g. after the map view lost its layers. */
    void reAddAll() {
        ArrayList<OverlayItem> olds = getAllItem();
        synchronized (mItems) {
            mItems.clear();
        }
        addItem(olds);
    }

    /** Whether another item of this overlay already shows the same image (its image index), so its pixels were sent. */
    protected boolean isSameImagAdded(OverlayItem item) {
        synchronized (mItems) {
            for (OverlayItem added : mItems) {
                if (added != item && item.getResId() != 0 && added.getResId() == item.getResId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An item's tap areas (bundles of "l", "t", "r", "b" in pixels of its image) as the engine's strings. */
    protected String[] convertParcelItemToString(ArrayList<Bundle> rects) {
        if (rects == null) {
            return null;
        }
        ArrayList<String> out = new ArrayList<>();
        for (Bundle r : rects) {
            if (r != null) {
                out.add(r.getInt("l") + "," + r.getInt("t") + "," + r.getInt("r") + "," + r.getInt("b"));
            }
        }
        return out.toArray(new String[0]);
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
