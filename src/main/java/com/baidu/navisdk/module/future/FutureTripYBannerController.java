/*
 * Puts route "yellow banner" tips into two containers supplied by the future-trip screen: a
 * single-banner area that is always inflated and a multi-banner overlay whose stub is inflated on
 * first use. A RouteCarYBannerControl, built in onCreate from the given data manager, does the tip
 * logic, and this class handles view placement, visibility and on-screen bounds. onCreate must run
 * before the show and hide methods; before it, and after onDestroy clears the control, those
 * methods do nothing. The view-change callback is a stub whose navigation actions do nothing and
 * whose queries return false.
 */
package com.baidu.navisdk.module.future;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.yellowtips.controller.RouteCarYBannerControl;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerInterface;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteYBannerMultiParams;
import com.baidu.navisdk.module.yellowtips.view.RouteCarYBannerMultiView;
import com.baidu.navisdk.ui.routeguide.mapmode.iview.IPictureProcessing;
import com.baidu.navisdk.ui.routeguide.model.RGUIViewBoundManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class FutureTripYBannerController implements IPictureProcessing {
    private static final String TAG = "FutureTripYBannerController";
    private Activity activity;
    private ViewGroup singleBannerContainer;
    private ViewStub multiBannerStub;
    private View multiBannerView;
    private ViewGroup multiBannerContainer;
    private RouteCarYBannerDataManager routeCarYBannerDataManager;
    private RouteCarYBannerControl routeCarYBannerControl;
    private RouteCarYBannerInterface.YBannerViewChange mYBannerViewChange;
    private RouteCarYBannerControl.RouteYBannerClickListener mClickListener;
    private RouteCarYBannerMultiView mRouteCarYBannerMultiView;

    /**
     * Only stores references; the banner control is created later in onCreate.
     */
    public FutureTripYBannerController(Activity activity, RouteCarYBannerDataManager dataManager, ViewGroup singleBannerContainer, ViewStub multiBannerStub) {
        this.activity = activity;
        this.routeCarYBannerDataManager = dataManager;
        this.singleBannerContainer = singleBannerContainer;
        this.multiBannerStub = multiBannerStub;
    }


    public void onCreate() {
        // The callback and click listener are built before registration, since
        // registerYBannerViewChange and getRouteYBannerClickListener both take the callback.
        routeCarYBannerControl = new RouteCarYBannerControl(activity, routeCarYBannerDataManager);
        initListener();
        routeCarYBannerControl.registerYBannerViewChange(mYBannerViewChange);
        initSingleYBannerView();
    }

    private void initListener() {
        // Every navigation request from the banner is ignored here and both status queries answer
        // false, so a banner tap cannot change the route from this screen.
        mYBannerViewChange = new RouteCarYBannerInterface.YBannerViewChange() {
            @Override
            public void changeDest(@NonNull RoutePlanNode Node, @Nullable Bundle bundle) {
                // do nothing
            }

            @Override
            public void changePrefer() {
                // do nothing
            }

            @Override
            public void permitReCalRoute(String currentPrefrence) {
                // do nothing
            }

            @Override
            public void jumpToEtaTab() {
                // do nothing
            }

            @Override
            public void jumpToFavoritePage() {
                // do nothing
            }

            @Override
            public void refreshRoute() {
                // do nothing
            }

            @Override
            public boolean isShowVehicleLimitYellowTips() {
                return false;
            }

            @Override
            public boolean isViewAllStatus() {
                return false;
            }

            @Override
            public void informCarBoxClosed() {
                // do nothing
            }

            @Override
            public void recordGoToCarPlateSettingPageState(boolean isJump) {
                // do nothing
            }
        };

        // The click listener comes from the control and is wired to the multi-banner view in
        // showMultiYellowBanner.
        mClickListener = routeCarYBannerControl.getRouteYBannerClickListener(mYBannerViewChange, routeCarYBannerDataManager);
    }


    public void onGlobalLayout() {
        // Registers this controller so addUiBound is polled and the single banner's area is
        // reported, passing 300 to postToEngine.
        RGUIViewBoundManager.getInstance().addView(this).postToEngine(300);
    }

    @Override
    public View[] addUiBound() {
        // The single slot stays null while the banner container is hidden or detached.
        View[] views = new View[1];
        if (singleBannerContainer != null && singleBannerContainer.isShown()) {
            views[0] = singleBannerContainer;
        }
        return views;
    }

    private void initSingleYBannerView() {
        View singleYBannerView = routeCarYBannerControl.getMainView();
        singleBannerContainer.setVisibility(View.VISIBLE);
        // An Android view can have only one parent, so the banner's main view is detached by
        // clearing its old parent before it is added here.
        if (singleYBannerView != null && singleYBannerView.getParent() != null) {
            ((ViewGroup) singleYBannerView.getParent()).removeAllViews();
        }
        if (singleYBannerView != null) {
            singleBannerContainer.removeAllViews();
            singleBannerContainer.addView(singleYBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Makes the container visible before the control fills it for the given route, then requests a
     * layout so the new height is measured.
     */
    public void showSingleYellowBanner(int routeIndex) {
        if (routeCarYBannerControl != null) {
            singleBannerContainer.setVisibility(View.VISIBLE);
            routeCarYBannerControl.showRouteCarYBanner(routeIndex);
            singleBannerContainer.requestLayout();
        }
    }

    public void informYBannerShow(int routeIndex, boolean show) {
        if (routeCarYBannerControl != null) {
            routeCarYBannerControl.informYBannerShow(routeIndex, show);
        }
    }

    public void hideSingleYellowBanner() {
        if (routeCarYBannerControl != null) {
            routeCarYBannerControl.dismissCurTips(false);
        }
    }

    public void forceDismissYBannerView(){
        if (routeCarYBannerControl != null) {
            routeCarYBannerControl.forceDismissYBannerView();
        }
    }

    public void resetAllTimesCounts(){
        if (routeCarYBannerControl != null) {
            routeCarYBannerControl.resetAllTimesCounts();
        }
    }

    /**
     * Returns early when the route has no tips or the stub is missing, so the overlay is never
     * shown empty.
     */
    public void showMultiYellowBanner(int routeIndex) {
        if (routeCarYBannerControl == null) {
            return;
        }
        ArrayList<RouteCarYBannerModel> routeCarYBannerModelList = routeCarYBannerControl.getAllYellowBannerInOnRoute(routeIndex);
        if (routeCarYBannerModelList == null || routeCarYBannerModelList.isEmpty()) {
            return;
        }
        if (multiBannerStub == null) {
            return;
        }
        // Inflates the stub only on first use, because a ViewStub can be inflated once; later
        // calls reuse the stored container.
        if (multiBannerContainer == null) {
            multiBannerView = multiBannerStub.inflate();
            multiBannerContainer = (ViewGroup) multiBannerView.findViewById(R.id.multi_yellow_view_container);
            // Tapping the overlay's background closes it.
            multiBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMultiYellowBanner();
                }
            });
        }
        RouteYBannerMultiParams multiParams = new RouteYBannerMultiParams();
        multiParams.setContainerView(multiBannerContainer);
        multiParams.setRouteCarYBannerModelList(routeCarYBannerModelList);
        multiParams.setOnOutClickListener(mClickListener);
        // A fresh multi-view is built on every call with the current tip list, replacing the
        // earlier reference.
        mRouteCarYBannerMultiView = new RouteCarYBannerMultiView(activity, multiParams);
        mRouteCarYBannerMultiView.show(true);
        multiBannerView.setVisibility(View.VISIBLE);
        //标注一下是否有预测黄条
        for (RouteCarYBannerModel yBannerModel : routeCarYBannerModelList) {
            // The flag on FutureTripController is set only when at least one tip on the route has
            // type 35, and it is never cleared here.
            if (yBannerModel.getTipType() == 35) {
                FutureTripController.getInstance().setShowFutureYellowTips(true);
            }
        }
    }

    public void hideMultiYellowBanner() {
        // Hides the overlay only when the multi-view exists and is showing, so repeated calls do
        // nothing.
        if (mRouteCarYBannerMultiView != null && mRouteCarYBannerMultiView.isShowing()) {
            mRouteCarYBannerMultiView.hide(true);
            multiBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when no control exists, i.e. before onCreate or after onDestroy, which tells this
     * apart from a real count of zero.
     */
    public int getYellowBannerCountInOneRoute(int routeIndex){
        if (routeCarYBannerControl != null) {
            int tipsCount = routeCarYBannerControl.getYellowBannerCountInOneRoute(routeIndex);
            if(LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getAllYellowBannerInOnRoute --> yellow banner count in "
                        + routeIndex + " route is " + tipsCount);
            }
            return tipsCount;
        }
        return -1;
    }

    public boolean isShowingMultiYellowBanner() {
        return mRouteCarYBannerMultiView != null && mRouteCarYBannerMultiView.isShowing();
    }

    /**
     * Destroys the control and drops the activity and container references; the null checks
     * elsewhere then turn the public calls into no-ops.
     */
    public void onDestroy() {
        if (routeCarYBannerControl != null) {
            routeCarYBannerControl.destroy();
        }
        routeCarYBannerControl = null;
        singleBannerContainer = null;
        multiBannerStub = null;
        activity = null;
    }
}
