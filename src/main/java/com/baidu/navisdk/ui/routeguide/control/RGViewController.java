package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcNavReportInterfaceImpl;
import com.baidu.navisdk.module.routepreference.BNRoutePreferenceListener;
import com.baidu.navisdk.module.routepreference.RGMMRouteSortView;
import com.baidu.navisdk.module.ugc.external.BNUgcNavReportMenuView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCommentRouteDialog;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCommonNotificationView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.widget.volume.BNVolumeInstructionDialog;

/**
 * The guidance screen's views. {@link #initViews} builds the screen's root over the navigation map: the map, a
 * masking layer (shown while a notification asks the driver to choose), the notification container and a container
 * for pages opened over guidance. It follows the screen's life cycle as BNavigator hands it on, keeps the screen's
 * orientation and the guide panel's width, and makes the screen's notifications.
 */
public class RGViewController {
    private static volatile RGViewController sInstance;

    private Activity mActivity;
    private FrameLayout mRootView;
    private View mMapView;
    private View mMasking;
    private FrameLayout mPageContainer;
    private boolean mStarted;
    private boolean mResumed;
    private boolean mDayStyle = true;
    private boolean mCancelNearbySearch;

    public static RGViewController getInstance() {
        if (sInstance == null) {
            synchronized (RGViewController.class) {
                if (sInstance == null) {
                    sInstance = new RGViewController();
                }
            }
        }
        return sInstance;
    }

    /** Drops the guidance views and every notification in them (the next run builds new ones). */
    public static void destroy() {
        RGViewController c = sInstance;
        if (c != null) {
            c.onDestroy();
        }
        sInstance = null;
    }

    /** Builds the guidance screen's root view around the map view (none: an empty map area) and returns it. */
    public View initViews(Activity activity, Bundle args, View mapView) {
        if (mRootView != null) {
            onDestroy();
        }
        mActivity = activity;
        Context context = activity;
        RGCacheStatus.sOrientation = activity.getResources().getConfiguration().orientation;
        mRootView = new FrameLayout(context);
        mRootView.setId(R.id.bnav_rg_root);
        mMapView = mapView;
        if (mapView != null) {
            if (mapView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            mRootView.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mMasking = new View(context);
        mMasking.setBackgroundColor(Color.argb(128, 0, 0, 0));
        mMasking.setVisibility(View.GONE);
        mMasking.setClickable(true);
        mRootView.addView(mMasking, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout notifications = new RelativeLayout(context);
        notifications.setId(R.id.bnav_rg_notification_container);
        mRootView.addView(notifications, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPageContainer = new FrameLayout(context);
        mPageContainer.setId(R.id.bnav_rg_page_container);
        mRootView.addView(mPageContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mRootView;
    }

    /** Views made ahead of guidance: none here, the guidance views are made when guidance starts (initViews). */
    public void preloadViews(Activity activity) {
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void onStart() {
        mStarted = mRootView != null;
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        mResumed = mRootView != null;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
        mStarted = false;
        mResumed = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isResumed() {
        return mResumed;
    }

    public void onDestroy() {
        RGNotificationController.getInstance().reset();
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        if (mRootView != null && mMapView != null) {
            mRootView.removeView(mMapView);
        }
        mStarted = false;
        mResumed = false;
        mRootView = null;
        mMapView = null;
        mMasking = null;
        mPageContainer = null;
        hideBlueToothUSBGuide();
        mBlueToothUSBGuide = null;
        hideCommentRouteView();
        onUgcReportDestroy();
        if (mRouteSortView != null) {
            mRouteSortView.dispose();
            mRouteSortView = null;
        }
        mRouteSortContainer = null;
        mActivity = null;
        mCancelNearbySearch = false;
    }

    public void onOrientationChanged(Configuration newConfig) {
        if (newConfig != null) {
            RGCacheStatus.sOrientation = newConfig.orientation;
        }
    }

    public void onUpdateStyle(boolean isDay) {
        mDayStyle = isDay;
    }

    public boolean isDayStyle() {
        return mDayStyle;
    }

    public int getOrientation() {
        return RGCacheStatus.sOrientation;
    }

    public boolean isOrientationPortrait() {
        return RGCacheStatus.sOrientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Width of the guide panel on the screen's side: in landscape the panel takes a quarter of the long screen
     * side (the rule the guidance layout uses, see routeguide.asr.Utils); in portrait it lies on top, so 0.
     */
    public int getGuidePanelWidth() {
        if (isOrientationPortrait()) {
            return 0;
        }
        android.util.DisplayMetrics dm = (mActivity != null ? mActivity.getResources()
                : android.content.res.Resources.getSystem()).getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels) / 4;
    }

    /** The view id pages opened over guidance go into. */
    public int getNavFragmentId() {
        return R.id.bnav_rg_page_container;
    }

    private Context notificationContext() {
        return mActivity != null ? mActivity : BNContextManager.getInstance().getApplicationContext();
    }

    /** A new notification of the guidance screen (it shows nothing while the screen's views are not built). */
    public RGMMCommonNotificationView newCommonNotification(int type) {
        return new RGMMCommonNotificationView(notificationContext(), mRootView, type);
    }

    public RGMMOperableNotificationView newOperableNotification(int type) {
        return new RGMMOperableNotificationView(notificationContext(), mRootView, type);
    }

    public void showInterveneMasking() {
        if (mMasking != null) {
            mMasking.setVisibility(View.VISIBLE);
        }
    }

    public void hideInterveneMasking() {
        if (mMasking != null) {
            mMasking.setVisibility(View.GONE);
        }
    }

    public boolean isInterveneMaskingShowing() {
        return mMasking != null && mMasking.getVisibility() == View.VISIBLE;
    }

    /** Closes the toolbox panel; that panel is not among the views built here, so there is nothing to close. */
    public void closeToolbox() {
    }

    /**
     * Shows or hides the guidance's low-volume (muted) hint; that hint is not among the views built here, so only
     * the state is kept.
     */
    public void updateLowVolumeView(boolean mute) {
        mLowVolumeHint = mute;
    }

    private boolean mLowVolumeHint;

    /** A nearby search the driver called off: its late results are not shown. */
    public void setCancelNearbySearch(boolean cancel) {
        mCancelNearbySearch = cancel;
    }

    public boolean isCancelNearbySearch() {
        return mCancelNearbySearch;
    }

    /** Hides the nearby search's loading view; that view is not among the views built here, so there is none to hide. */
    public void hideRouteSearchLoading() {
    }

    /** Puts the guide panel back in its mode after the voice state; that panel is not among the views built here. */
    public void refreshGuidePanelMode() {
    }

    /** Redraws the control panel after a nearby search; that panel is not among the views built here. */
    public void updateControlPanelView() {
    }

    private BNVolumeInstructionDialog mBlueToothUSBGuide;

    /** Opens the guide to sound over Bluetooth (1), USB (2) or no/stuttering sound (3) over the guidance screen. */
    public void showBlueToothUSBGuide(int type) {
        if (mActivity == null) {
            return;
        }
        if (mBlueToothUSBGuide == null) {
            mBlueToothUSBGuide = new BNVolumeInstructionDialog(mActivity);
        }
        mBlueToothUSBGuide.show(type);
    }

    public void hideBlueToothUSBGuide() {
        if (mBlueToothUSBGuide != null && mBlueToothUSBGuide.isShowing()) {
            mBlueToothUSBGuide.dismiss();
        }
    }

    /** Team (group) guidance views: none is among the views built here, so no team view is showing. */
    public boolean isShowTeam() {
        return false;
    }

    public boolean isTeamTripRankViewShow() {
        return false;
    }

    /** Shows the assist map the setting names (0 mini map, else road bar); neither is among the views built here. */
    public void showAssistMapSwitch() {
    }

    /** The analog (demo) drive's pause/resume bar; that bar is not among the views built here. */
    public void switchAnologNaviControlState(boolean isStop) {
    }

    private RGMMCommentRouteDialog mCommentRouteDialog;

    public void showCommentRouteView() {
        hideCommentRouteView();
        if (mActivity != null) {
            mCommentRouteDialog = new RGMMCommentRouteDialog(mActivity, 0);
            mCommentRouteDialog.show();
        }
    }

    public void hideCommentRouteView() {
        if (mCommentRouteDialog != null) {
            mCommentRouteDialog.dismiss();
            mCommentRouteDialog = null;
        }
    }

    private RGMMRouteSortView mRouteSortView;
    private FrameLayout mRouteSortContainer;

    /** The route preference panel over the guidance map: a changed preference plans the way anew. */
    public void showRouteSortView() {
        if (mRootView == null) {
            return;
        }
        if (mRouteSortView == null) {
            mRouteSortContainer = new FrameLayout(mActivity);
            mRootView.addView(mRouteSortContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRouteSortView = new RGMMRouteSortView(mActivity, null, mMasking, mRouteSortContainer,
                    new BNRoutePreferenceListener() {
                        @Override
                        public void onClickItemAction(boolean isChange, int selectedPreferValue) {
                            hideRouteSortView();
                            if (isChange) {
                                RGEngineControl.getInstance().reCalcRoute();
                            }
                        }

                        @Override
                        public void onChangeSubPrefer(boolean isDefaultPrefer) {
                        }

                        @Override
                        public void onCloseAction() {
                            hideRouteSortView();
                        }

                        @Override
                        public void onClickChangeDefaultPrefer(boolean isChange, int selectedDefaultPrefer) {
                        }

                        @Override
                        public void onHideByTimeOut() {
                            hideRouteSortView();
                        }
                    }, 1);
            mRouteSortView.init(0, 0, 0, 0);
        }
        mRouteSortView.show();
    }

    public void hideRouteSortView() {
        if (mRouteSortView != null) {
            mRouteSortView.hide();
        }
    }

    public boolean isRouteSortViewVisible() {
        return mRouteSortView != null && mRouteSortContainer.getVisibility() == View.VISIBLE;
    }

    private BNUgcNavReportMenuView mUgcReportMenuView;

    /** The road event report menu over the guidance map (fsmStatus: the guidance state it was opened in). */
    public void showUGCFBackMenu(int fsmStatus) {
        if (mRootView == null) {
            return;
        }
        if (mUgcReportMenuView == null) {
            mUgcReportMenuView = new BNUgcNavReportMenuView(mActivity, mRootView, mMasking,
                    new IBNUgcNavReportInterfaceImpl.OnUgcDestroyListener() {
                        @Override
                        public void onUgcDestroy() {
                            onUgcReportDestroy();
                        }
                    }, RGCacheStatus.sOrientation, 1);
        }
        mUgcReportMenuView.showUgcEventItemsPanel();
        mUgcReportMenuView.show();
    }

    public boolean isUgcReportVisible() {
        return mUgcReportMenuView != null && mUgcReportMenuView.isVisibility();
    }

    public void onUgcReportDestroy() {
        if (mUgcReportMenuView != null) {
            BNUgcNavReportMenuView menu = mUgcReportMenuView;
            mUgcReportMenuView = null;
            menu.onDestroy();
        }
    }
}
