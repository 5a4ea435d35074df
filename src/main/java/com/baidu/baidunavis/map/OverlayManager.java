package com.baidu.baidunavis.map;

import com.baidu.platform.comapi.map.OverlayItem;

import java.util.ArrayList;

/**
 * The location-share members' heads on the map: one item per member, its id the member's user id
 * (an item added again replaces the one of the same id). The layer shows while it has items.
 */
public class OverlayManager {
    private static final OverlayManager INSTANCE = new OverlayManager();
    private TapItemizedOverlay mOverlay;
    private OnTapListener mTapListener;

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    private TapItemizedOverlay overlay() {
        if (mOverlay == null) {
            mOverlay = new TapItemizedOverlay();
            mOverlay.setTapListener(mTapListener);
        }
        return mOverlay;
    }

    public synchronized void setOverlayTapListener(OnTapListener listener) {
        mTapListener = listener;
        if (mOverlay != null) {
            mOverlay.setTapListener(listener);
        }
    }

    public synchronized void addOverlay(OverlayItem item) {
        String id = item.getId();
        removeOverlayById(id);
        overlay().addItem(item);
        // The layer numbers what it is given; the item keeps its member's id.
        item.setId(id);
        if (!mOverlay.isShowing()) {
            mOverlay.show();
        }
    }

    public synchronized void removeOverlay(OverlayItem item) {
        removeOverlayById(item.getId());
    }

    public synchronized void removeOverlayById(String id) {
        if (mOverlay == null || id == null) {
            return;
        }
        for (OverlayItem item : mOverlay.getAllItem()) {
            if (id.equals(item.getId())) {
                mOverlay.removeItem(item);
            }
        }
    }

    public synchronized ArrayList<OverlayItem> getOverlays() {
        return mOverlay == null ? new ArrayList<OverlayItem>() : mOverlay.getAllItem();
    }

    public synchronized void clear() {
        if (mOverlay != null) {
            mOverlay.removeAll();
            mOverlay.hide();
        }
    }
}
