/*
 * Shows a nearby-search filter, a BNRouteNearbySearchFilterView for one category name, inside a
 * container inflated from a ViewStub in the route-guide root group. The filter view is created
 * once by setView. Later calls to setView, from refresh or after an orientation change, only give
 * it a new category and orientation and move its main view into the filter frame. A flag remembers
 * whether the container was shown, so that show or hide can be reapplied after the layout is
 * rebuilt. When an item is picked, voice input and speech output are stopped and the selection map
 * goes to the sub-view listener. The class can also shift the container sideways through its left
 * margin and reports the filter view as a UI bound while it is on screen.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchCallback;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchFilterView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RGMMNearbySearchView extends BNBaseView {

    private BNRouteNearbySearchFilterView bnRouteNearbySearchFilterView;

    private FrameLayout chargingFilterView;

    private ViewGroup mNearbySearchContainerView;

    /**
     * 人选筛选项
     */
    private String categoryName;

    private static int pressedTextColor = 0xFF3988FB;

    private static int normalTextColor = 0xFF232830;

    private boolean isChargingStationPressed;

    /**
     * Set by show only when both views exist and cleared by hide only when the container exists;
     * orientationChanged reads it to restore visibility.
     */
    private boolean isNearbySearchViewVisible;

    private boolean isFromLongDistance;

    private boolean isFromClickSearch;

    public RGMMNearbySearchView(Context context, ViewGroup rootViewGroup, OnRGSubViewListener subViewListener, String categoryName) {
        super(context, rootViewGroup, subViewListener);
        this.categoryName = categoryName;
        initView();
        // Styling comes after initView so that, once the filter view exists, getIsTrueCurDay can
        // compare against its current style.
        updateStyle(BNStyleManager.getDayStyle());
    }

    private void initView() {
        if (mRootViewGroup == null) {
            return;
        }
        ViewStub nearbySearchViewStub = (ViewStub) mRootViewGroup
                .findViewById(R.id.bnav_rg_nearby_search_stub);
        // If the stub is not found, the earlier container and frame references are kept and
        // setView is not called.
        if (nearbySearchViewStub != null) {
            mNearbySearchContainerView = (ViewGroup) nearbySearchViewStub.inflate();
            chargingFilterView = (FrameLayout) mNearbySearchContainerView.findViewById(R.id.bnav_rg_nearby_search_filter_container);
            setView();
        }
    }

    private void setView() {
        if (mContext == null || mRootViewGroup == null || mNearbySearchContainerView == null || chargingFilterView == null) {
            return;
        }
        // Any orientation other than portrait is treated as landscape.
        if (RGViewController.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            mCurOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            mCurOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // Reusing the existing filter view keeps its state across refreshes; only the category and
        // orientation are pushed into it.
        if (bnRouteNearbySearchFilterView == null) {
            bnRouteNearbySearchFilterView = new BNRouteNearbySearchFilterView(
                    mContext, categoryName, mCurOrientation,
                    new BNRouteNearbySearchCallback() {

                        @Override
                        public void clickCallback(HashMap<String, ArrayList<String>> map) {
                            // Voice recognition is released, speech output is stopped and the
                            // recognition UI is finished before the selection is reported, so no
                            // voice flow keeps running over the next screen.
                            BNAsrManager.getInstance().releaseListener();
                            TTSPlayerControl.stopVoiceTTSOutput();
                            BNAsrManager.getInstance().uiFinish();
                            // The chosen filters go to the listener as action 9, with both int
                            // arguments set to 0 and the map as the payload.
                            mSubViewListener.onOtherAction(9, 0, 0, map);
                        }
                    }, true);
        } else {
            bnRouteNearbySearchFilterView.setCategoryName(categoryName,mCurOrientation);
        }

        View nearbySearchView = bnRouteNearbySearchFilterView.getMainView();
        if (chargingFilterView != null && nearbySearchView != null) {
            chargingFilterView.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the whole old parent is cleared before the view is re-added.
            if (nearbySearchView.getParent() != null) {
                ((ViewGroup) nearbySearchView.getParent()).removeAllViews();
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chargingFilterView.addView(nearbySearchView, params);
        }
    }

    @Override
    public void orientationChanged(ViewGroup container, int orientation) {
        super.orientationChanged(container, orientation);
        // 加载横竖屏切换布局时，需要重新inflate一下布局
        initView();
        updateStyle(BNStyleManager.getDayStyle());
        // The view is rebuilt by initView, then returned to the visibility it had before the
        // change.
        if (isNearbySearchViewVisible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public boolean show() {
        // Visibility and the flag change only when both views exist, but super.show runs and true
        // is returned in every case.
        if (mNearbySearchContainerView != null && chargingFilterView != null) {
            mNearbySearchContainerView.setVisibility(View.VISIBLE);
            chargingFilterView.setVisibility(View.VISIBLE);
            isNearbySearchViewVisible = true;
        }
        super.show();
        return true;
    }

    @Override
    public void hide() {
        // Only the container is hidden; the inner frame keeps its visibility, and show sets it
        // visible again.
        if (mNearbySearchContainerView != null) {
            mNearbySearchContainerView.setVisibility(View.GONE);
            isNearbySearchViewVisible = false;
        }
        super.hide();
    }

    @Override
    public void updateStyle(boolean isDayStyle) {
        // 如果需要换肤的style与当前的style一致，则不换
        if (getIsTrueCurDay(isDayStyle)) {
            return;
        }
        super.updateStyle(isDayStyle);
        if (bnRouteNearbySearchFilterView != null && bnRouteNearbySearchFilterView.getMainView() != null) {
            bnRouteNearbySearchFilterView.updateStyle();
        }
    }

    private boolean getIsTrueCurDay(boolean isDayStyle){
        if (bnRouteNearbySearchFilterView != null && bnRouteNearbySearchFilterView.getMainView() != null) {
            return bnRouteNearbySearchFilterView.getIsTrueCurDay(isDayStyle);
        }

        return false;
    }

    public void refresh(String categoryName) {
        this.categoryName = categoryName;
        // Before the container is inflated, only the name is stored, and it is used by the next
        // setView.
        if (mRootViewGroup != null && mNearbySearchContainerView != null) {
            setView();
        }
    }

    public void moveRightViews() {
        // Example: 1920 height pixels, a 600 px guide panel and a 20 px edge margin give 960 - 600
        // + 20 = 380 px.
        int leftMargin = ScreenUtil.getInstance().getHeightPixels()/2 -
                RGViewController.getInstance().getGuidePanelWidth() +
                JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_cp_icon_edge_margin);
        if (mNearbySearchContainerView != null) {
            moveLocation(mNearbySearchContainerView, leftMargin);
        }
    }

    public void moveLeftViews() {
        if (mNearbySearchContainerView != null) {
            moveLocation(mNearbySearchContainerView, 0);
        }
    }

    private void moveLocation(View view, int leftMargin) {
        if (view != null) {
            // The cast requires the container's layout params to be MarginLayoutParams; other
            // types throw ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setEnabled(boolean enabled) {
        // Calls made before the filter view is created have no effect.
        if(bnRouteNearbySearchFilterView == null) {
            return;
        }
        bnRouteNearbySearchFilterView.setEnabled(enabled);
    }

    @Override
    public View[] addUiBound() {
        // isShown is true only if the view and all of its ancestors are visible and it is attached
        // to a window; in every other case null is returned.
        if (bnRouteNearbySearchFilterView != null
                && bnRouteNearbySearchFilterView.getMainView() != null
                && bnRouteNearbySearchFilterView.getMainView().isShown()) {
            return new View[] {bnRouteNearbySearchFilterView.getMainView()};
        }

        return null;
    }
}
