package com.baidu.mapframework.common.mapview;

import com.baidu.platform.comapi.map.ItemizedOverlay;

/**
 * The app's one marker layer on the main map view (e.g. the search centre): items are kept while
 * the layer is hidden; show puts the layer on the map, hide takes it off.
 */
public final class BaiduMapItemizedOverlay extends ItemizedOverlay {
    private static final class Holder {
        static final BaiduMapItemizedOverlay INSTANCE = new BaiduMapItemizedOverlay();
    }

    private BaiduMapItemizedOverlay() {
        super(null, MapViewFactory.getInstance().getMapView());
    }

    public static BaiduMapItemizedOverlay getInstance() {
        return Holder.INSTANCE;
    }

    public void show() {
        if (mMapView != null && !mMapView.getOverlays().contains(this)) {
            mMapView.addOverlay(this);
        }
    }

    public void hide() {
        if (mMapView != null) {
            mMapView.removeOverlay(this);
        }
    }
}
