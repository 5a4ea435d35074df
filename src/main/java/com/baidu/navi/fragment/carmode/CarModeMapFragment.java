package com.baidu.navi.fragment.carmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

/**
 * Screen 17: the navigation home map (the car-mode map the voice opens, where cruise starts and planning begins).
 * It shows the main map view; a POI detail panel over it (when one is shown) is closed by the back key first.
 */
public class CarModeMapFragment extends MapContentFragment {
    private FrameLayout mMapLayout;
    /** The POI detail panel over the map, null while none is shown. */
    private View mPoiDetailView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mMapLayout = new FrameLayout(inflater.getContext());
        return mMapLayout;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInitMap() {
        MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
        if (mapView == null) {
            return;
        }
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        mMapLayout.addView(mapView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isPoiDetailViewShow() {
        return mPoiDetailView != null && mPoiDetailView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onBackPressed() {
        if (isPoiDetailViewShow()) {
            mMapLayout.removeView(mPoiDetailView);
            mPoiDetailView = null;
            return true;
        }
        return super.onBackPressed();
    }
}
