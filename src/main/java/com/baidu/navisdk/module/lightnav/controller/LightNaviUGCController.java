/*
 * Manages two UGC views on the light-navigation root view: a report menu for submitting events and
 * a details view for a single event. Each view is created the first time it is shown and dropped
 * when it is destroyed or dismissed, so the next show builds a new one. Activity results are
 * routed in two steps: isActivityResult records whether the report menu claims the request code,
 * and onActivityResult then sends the result to the report menu or the details view. Pause is
 * passed on to whichever views exist.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcEventDetailInterfaceImpl;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcNavReportInterfaceImpl;
import com.baidu.navisdk.module.lightnav.utils.LightNaviSizeUtils;
import com.baidu.navisdk.module.lightnav.view.LightNaviBaseViewHoder;
import com.baidu.navisdk.module.ugc.external.BNUgcEventDetailsView;
import com.baidu.navisdk.module.ugc.external.BNUgcNavReportMenuView;
import com.baidu.navisdk.module.ugc.replenishdetails.UgcReplenishDetailsController;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviUGCController extends LightNaviBaseViewHoder {

    protected static final String TAG = "LightNaviUGCController";
    /**
     * Written by isActivityResult; false sends the next activity result to the detail view instead
     * of the report menu.
     */
    private boolean isUgcReportActivityResult = false;
    /**
     * ugc事件上报view
     */
    private BNUgcNavReportMenuView mUgcReportMenuView;
    /**
     * ugc item details view
     */
    private BNUgcEventDetailsView mUgcDetailView;

    LightNaviUGCController(Context context, View view) {
        super(context, view);
    }

    void onReportBtnClick() {

        // With no network a toast is shown and no menu is created or shown.
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(),
                    JarUtils.getResources().getString(R.string.nsdk_network_not_available));
            return;
        }

        if (null == mUgcReportMenuView) {
            mUgcReportMenuView = new BNUgcNavReportMenuView(
                    LightNaviControlCenter.getInstance().getActivity(), mRootViewGroup, null,
                    new IBNUgcNavReportInterfaceImpl.OnUgcDestroyListener() {
                        // The destroy callback clears the field, so the next click builds a fresh
                        // menu.
                        @Override
                        public void onUgcDestroy() {
                            if (mUgcReportMenuView != null) {
                                mUgcReportMenuView.onDestroy();
                                mUgcReportMenuView = null;
                            }
                        }
                    }, 1, 3);
        }
        // The verify panel comes first, then the replenish-details panel, and otherwise the event
        // item list.
        if (UgcReplenishDetailsController.getInstance().isShowEventVerifyPanel(3)) {
            mUgcReportMenuView.showEventVerifyPanel();
        } else if (UgcReplenishDetailsController.getInstance().
                isShowReplenishDetailsPanel(3)) {
            mUgcReportMenuView.showReplenishDetailsPanel();
        } else {
            mUgcReportMenuView.showUgcEventItemsPanel();
        }
        mUgcReportMenuView.show();

        // Records a user-operation statistic for each menu opened.
        UserOPController.getInstance().add("3.u", "3", null, null);
    }

    boolean dismissReportView() {
        // Acts only while the menu is visible, and drops the reference after its back press so the
        // next report builds a new menu; true tells the caller the back press was used.
        if (null != mUgcReportMenuView &&
                mUgcReportMenuView.isVisibility()) {
            mUgcReportMenuView.onBackPress();
            mUgcReportMenuView = null;
            return true;
        }
        return false;
    }

    boolean isShowUgcReportDetailPage() {
        return null != mUgcReportMenuView && mUgcReportMenuView.isShowReportDetailPage();
    }

    boolean isUgcReportVisibility() {
        return null != mUgcReportMenuView && mUgcReportMenuView.isVisibility();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isUgcReportActivityResult) {
            if (null != mUgcReportMenuView) {
                mUgcReportMenuView.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (null != mUgcDetailView) {
                mUgcDetailView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public boolean isActivityResult(int requestcode) {
        // Recomputed on every call, so only the most recent request code decides where
        // onActivityResult sends the result.
        isUgcReportActivityResult = mUgcReportMenuView != null && mUgcReportMenuView.isActivityResult(requestcode);
        return isUgcReportActivityResult || (mUgcDetailView != null && mUgcDetailView.isActivityResult(requestcode));
    }

    void showUgcDetailsView(String oid, boolean isShowSendMsgBtn, Bundle bundle) {
        // When the send-message button is not wanted, only a feedback toast is shown and the
        // method returns.
        if (!isShowSendMsgBtn) {
            if (mContext != null) {
                TipTool.onCreateToastDialog(mContext, "感谢您的反馈，我们将尽快处理");
            }
            return;
        }

        // Built only once; later calls, even with another oid, show the existing view without
        // calling initViews again.
        if (null == mUgcDetailView) {
            mUgcDetailView = new BNUgcEventDetailsView(mContext, mRootViewGroup, null, new IBNUgcEventDetailInterfaceImpl.BNUgcDetailCallback() {
                @Override
                public void onDestroy() {
                    if (mUgcDetailView != null) {
                        mUgcDetailView.hide();
                        mUgcDetailView = null;
                    }
                }

                @Override
                public int getDetailViewMarginTop() {
                    // The top margin is the top panel height, plus the status bar height when full
                    // screen is supported; for example, 200 + 60 = 260 px.
                    int marginTop = 0;
                    int panelMarginTop = LightNaviSizeUtils.getTopPanelHeightPx(mContext);
                    marginTop = panelMarginTop;
                    if (BNavigator.getInstance().getUIAction().isSupportFullScreen()) {
                        marginTop = (panelMarginTop +
                                ScreenUtil.getInstance().getStatusBarHeight(LightNaviControlCenter.getInstance().getActivity()));
                    }
                    return marginTop;
                }

                @Override
                public void onClickAvoidCongestion(String oid, int jamIndex, int jamVersion, String mainType) {
                    LightNaviControlCenter.getInstance().onAvoidCongestionClick(oid);
                }

                @Override
                public void onClickJamPanelAvoidCongestion(int jamIndex, int jamVersion, String mainType) {
                    LightNaviControlCenter.getInstance().onClickJamPanelAvoidCongestion(jamIndex, jamVersion);
                }

                @Override
                public Activity getActivity() {
                    return LightNaviControlCenter.getInstance().getActivity();
                }

                @Override
                public boolean isShowTitle() {
                    return false;
                }
            });
            mUgcDetailView.setViewStatusListener(new BNUgcDetailViewStatusListener() {
                @Override
                public void onStartShowView(Bundle bundle) {
                    // When the details view appears, the jam info in the bundle is marked on the
                    // map; the view's destroy clears it with -1 values and an empty event id.
                    if (BNMapController.getInstance().getMapController() != null && bundle != null) {
                        BNMapController.getInstance().getMapController().setJamMapClickInfo(true, bundle.getInt("jamIndex"),
                                bundle.getInt("jamVersion"), bundle.getString("event_id"), bundle.getString("routeMD5"));
                    }
                }

                @Override
                public void onDestroy(Bundle bundle) {
                    if (BNMapController.getInstance().getMapController() != null) {
                        BNMapController.getInstance().getMapController().setJamMapClickInfo(false, -1, -1, "", null);
                    }
                }
            });
            mUgcDetailView.initViews(oid, bundle, RGViewController.getInstance().getOrientation());
        }
        if (mUgcDetailView != null) {
            mUgcDetailView.show();
        }
    }

    boolean onUgcDetailBackPress() {
        // Unlike dismissReportView, this keeps the reference; the field is cleared by the detail
        // callback's onDestroy or by onUgcDetailDestroy.
        if (null != mUgcDetailView && mUgcDetailView.isVisibility()) {
            mUgcDetailView.onBackPress();
            return true;
        }
        return false;
    }

    void onUgcDetailDestroy() {
        if (null != mUgcDetailView) {
            mUgcDetailView.onDestroy();
            mUgcDetailView = null;
        }
    }

    public void onPause() {
        if (null != mUgcReportMenuView) {
            mUgcReportMenuView.onPause();
        }
        if (null != mUgcDetailView) {
            mUgcDetailView.onPause();
        }
    }
}
