package com.baidu.navi.fragment;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * A screen over the navigation map (route planning, route details, guidance, cruise, team trip). Besides a content
 * screen's hooks it sets its map up in {@link #onInitMap} when its view is made, has the map resume drawing when it
 * comes to the front (unless it clears {@link #mResumeMapView} to do that itself), and gives the map buttons their
 * plain meaning: compass = north up and flat, location = centre on the car, traffic = traffic layer on/off.
 */
public abstract class MapContentFragment extends ContentFragment {
    /**
     * While the home screen gathers locations (GalderaViewWrapper starts and stops it), each new fix puts the
     * navigation map's car where the last valid fix is.
     */
    private static LocationChangeListener sLocationListener;

    public static synchronized void addLocationChange() {
        if (sLocationListener != null) {
            return;
        }
        sLocationListener = new LocationChangeListener() {
            @Override
            public void onLocationChange(LocationManager.LocData locData) {
                BNMapController.getInstance().setNaviCarPos();
            }

            @Override
            public CoordType onGetCoordType() {
                return CoordType.CoordType_BD09;
            }
        };
        LocationManager.getInstance().addLocationChangeLister(sLocationListener);
    }

    public static synchronized void removeLocationChange() {
        if (sLocationListener != null) {
            LocationManager.getInstance().removeLocationChangeLister(sLocationListener);
            sLocationListener = null;
        }
    }

    /** Whether onResume has the navigation map resume drawing. */
    protected boolean mResumeMapView = true;
    /** Whether onResume puts the map's car where the last valid fix is (a screen that follows the car). */
    protected boolean mbMoveToLocationPoint;

    /** The map buttons over this screen, once {@link #loadMapCtrlPanel} made them (else null). */
    protected MapControlPanel mMapControlPanel;

    protected abstract void onInitMap();

    @Override
    protected void doOnCreateView() {
        onInitMap();
        if (mMapControlPanel != null && mMapControlPanel.getView().getParent() == null) {
            FrameLayout layers = new FrameLayout(mContentView.getContext());
            layers.addView(mContentView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            layers.addView(mMapControlPanel.getView(), new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            mContentView = layers;
        }
        super.doOnCreateView();
    }

    /** Puts the map buttons over this screen (shown or hidden); they are laid over its view when that is made. */
    protected void loadMapCtrlPanel(boolean show) {
        if (mMapControlPanel == null) {
            mMapControlPanel = new MapControlPanel(getActivity(), this);
        }
        mMapControlPanel.getView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Hides the map buttons over this screen (loadMapCtrlPanel shows them again). */
    protected void hideMapCtrlPanel() {
        if (mMapControlPanel != null) {
            mMapControlPanel.getView().setVisibility(View.GONE);
        }
    }

    /** Shows or hides the knob's map-move button among the map buttons. */
    protected void setMapFocusViewVisible(boolean visible) {
        if (mMapControlPanel != null) {
            mMapControlPanel.setMapFocusViewVisible(visible);
        }
    }

    /** Shows or hides the compass on the top left of the map buttons. */
    protected void setLeftTopPanelVisible(boolean visible) {
        if (mMapControlPanel != null) {
            mMapControlPanel.setLeftTopPanelVisible(visible);
        }
    }

    /** The screen shows a planned route in detail: the map shows the route result layer (or not). */
    protected void setIsForRouteDetails(boolean forRouteDetails) {
        BNMapController.getInstance().showCarResultLayer(forRouteDetails);
    }

    /** Lays the map buttons and the screen's view out again at once (after the buttons were shown). */
    protected void forseReloadMapControlPanel(View root) {
        if (mMapControlPanel != null) {
            mMapControlPanel.getView().requestLayout();
        }
        if (root != null) {
            root.requestLayout();
        }
    }

    /** Hides the bar over the top of the map; this app's map screens put none there, so nothing shows. */
    protected void hideShowTopBarView() {
    }

    protected void showScaleLevelLayout() {
        if (mMapControlPanel != null) {
            mMapControlPanel.showScaleLevel();
        }
    }

    @Override
    public void onResume() {
        if (mResumeMapView) {
            BNMapController.getInstance().onResume();
        }
        if (mbMoveToLocationPoint) {
            BNMapController.getInstance().setNaviCarPos();
        }
        super.onResume();
    }

    /** Lets the screen turn with the device (this screen can be shown in landscape). */
    protected void enableLandscapse() {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void handleCompassClicked() {
        MapStatus status = BNMapController.getInstance().getMapStatus();
        status._Rotation = 0;
        status._Overlooking = 0;
        BNMapController.getInstance().setMapStatus(status, MapController.AnimationType.eAnimationArc);
    }

    protected void onLocationBtnClicked(MapViewConfig.PositionStatus status) {
        BNMapController.getInstance().setNaviCarPos();
    }

    protected void showTrafficMap(boolean show) {
        BNMapController.getInstance().showTrafficMap(show);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** A voice command for this screen; true when the screen handled it (a map screen handles none by itself). */
    public boolean onVoiceCommand(int cmdSrc, int command, int param1, Object param2, boolean fromUser) {
        return false;
    }

    /** Links the screen's views for knob/key focus; a map screen has none by itself. */
    public void initFocusChain(View root) {
    }
}
