/*
 * Drives the route-result tab strip and its bottom action bar: it builds or reuses a
 * RouteResultTabView inside a container, wires tab taps to route selection or panel scrolling, and
 * wires bar buttons to professional navigation, light navigation, the future-trip flow and adding
 * a trip to the travel assistant. Page-state changes push the current route tab model into the
 * view. Adding to the assistant builds a BNRRSyncTripInfo from the start and end nodes, posts it
 * through BNRRFutureTripUtils and receives the outcome through this class's listener callback,
 * which sets the flag used to block repeat adds. Scroll progress from the panel reshapes the
 * container's margins and padding.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.entity.pb.TaResponse;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.future.FutureTripController;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRFutureTripUtils;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRDateTimePickerView;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRSyncTripInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtilsNonStatic;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.Date;

public class BNRRRouteTabController extends BNRRAbsModuleController implements BNRRFutureTripUtils.OnSyncTravelAssistantInfoListener {
    private RouteResultTabView mTabView;
    private ViewGroup mContainerView;
    /**
     * Per-instance double-click guard shared by toLight and toProGuide, so a fast tap on one
     * button also blocks a tap on the other; addToTravelAssistant uses the static guard instead.
     */
    private ForbidDaulClickUtilsNonStatic mForbidDaulClickUtilsNonStatic = new ForbidDaulClickUtilsNonStatic();
    private boolean isNewFutureTrip = true;
    /**
     * Created lazily on the first add-to-assistant request and reused afterwards; released in
     * release().
     */
    private BNRRFutureTripUtils mFutureTripUtils;
    /**
     * Date of the last add request, set before the server answers; together with
     * mEverSuccessAddToAssistant it decides whether a new add is a repeat.
     */
    private Date mLastAddToAssistantDate;
    /**
     * Set only by onSyncTravelAssistantInfo on a response with error 0; cleared on failure, on
     * leaving the future-travel page, on view init and on release.
     */
    private boolean mEverSuccessAddToAssistant;

    private BaseModuleParams mParams;


    public BNRRRouteTabController(ViewContext context, BNRRModule rrModule) {
        super(context, rrModule);
    }

    /**
     * Only TAB_SUCCESS and YAWING_SUCCESS refresh the tabs. Any page type other than FUTURE_TRAVEL
     * clears the repeat-add state, so the same date can be added again after leaving and
     * re-entering that page.
     */
    @Override
    public void enterState(PageType pageType, PageState pageState) {
        switch (pageState) {
            case TAB_SUCCESS:
                update(pageType, pageState);
                break;
            case YAWING_SUCCESS:
                update(pageType, pageState);
                break;
        }
        LogUtil.e(TAG, "enterState --> pageType = " + pageType);
        if (PageType.FUTURE_TRAVEL != pageType) {
            mEverSuccessAddToAssistant = false;
            mLastAddToAssistantDate = null;
        }
    }

    /**
     * Reads the route-tab params and takes their container only when none is set yet, so a
     * container already assigned, such as the cached one from initPreLoadView, is kept. Null
     * params leave the container unchanged.
     */
    @Override
    public void initData(SubModule subModule, Object arg) {
        super.initData(subModule, arg);
        this.mParams = getParams(SubModule.SUB_ROUTE_TAB);
        LogUtil.e(TAG, "initABTestStatData --> mParams = " + this.mParams);
        if (this.mParams == null) {
            return;
        }
        if (mContainerView == null) {
            mContainerView = mParams.containerView;
        }
    }

    /**
     * Adopts the cached container and tab view only when the bottom panel was preloaded;
     * initTabsView then reuses that view if it is still attached to the same container.
     */
    @Override
    public void initPreLoadView() {
        if (!RouteResultCacheView.isPreLoadBottomPanel()) {
            return;
        }
        mContainerView = RouteResultCacheView.sTabContainer;
        mTabView = RouteResultCacheView.sTabView;
    }

    @Override
    public void initNormalView(SubModule subModule) {
        super.initNormalView(subModule);
        initTabsView();
        mEverSuccessAddToAssistant = false;
    }

    /**
     * Does nothing without a container. A new tab view replaces the container's children whenever
     * the current one is missing, detached or attached elsewhere; otherwise the existing view is
     * kept. Click listeners are set on every call and replace earlier ones.
     */
    private void initTabsView() {
        if (mContainerView == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            int tempChildCount = mContainerView.getChildCount();
            for (int i = 0; i < tempChildCount; i++) {
                View view = mContainerView.getChildAt(i);
                LogUtil.e(TAG, "initTabsView --> before init childView at " + i + " is " + view);
            }
        }
        if (mTabView == null || mTabView.getParent() == null || !mTabView.getParent().equals(mContainerView)) {
            mTabView = new RouteResultTabView(mViewContext.getApplicationContext());
            mTabView.initTabsView();
            if (mTabView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTabView.getParent()).removeAllViews();
            }
            mContainerView.removeAllViews();
            mContainerView.addView(mTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (LogUtil.LOGGABLE) {
            int tempChildCount = mContainerView.getChildCount();
            for (int i = 0; i < tempChildCount; i++) {
                View view = mContainerView.getChildAt(i);
                LogUtil.e(TAG, "initTabsView --> after init childView at " + i + " is " + view);
            }
        }
        if (mTabView != null) {

            // DEPART_RIGHT_NOW and REAL_DEPART_TIME share one path into the future-trip flow. A
            // light-nav tap also records the light-nav bubble as shown.
            mTabView.setBarBtnClickListener(new BNRRBottomBar.OnBottomBarClickListener() {
                @Override
                public void onClick(BNRRBottomBar.ClickType clickType) {
                    switch (clickType) {
                        case TO_PRO_NAV:
                            toProGuide();
                            break;
                        case TO_LIGHT_NAV:
                            toLight();
                            BNSettingManager.setIsShowedLightNaviBubble(true);
                            break;
                        case ADD_TO_ASSISTANT:
                            addToTravelAssistant();
                            break;
                        case DEPART_RIGHT_NOW:
                        case REAL_DEPART_TIME:
                            toFutureTrip();
                            break;
                    }
                }

            });
            mTabView.setTabClickListener(new BNRRMultiTabsBar.OnRouteTabsSelectListener() {
                @Override
                public void onTabsSelect(View v, int index) {
                    if (LogUtil.LOGGABLE) {
                        TipTool.onCreateDebugToast(mViewContext.getApplicationContext(), "cur index is:" + index);
                    }

                    // API 3 carries the tapped index and is always requested when a view context
                    // exists, after any scroll request below; without a context the planner
                    // selects the route directly.
                    ApiParam param = new ApiParam(new Object[]{index});
                    ViewApi api = new ViewApi(3, param);
                    if (mViewContext != null) {
                        // Tapping the already selected tab toggles the panel between top and bottom
                        if (mViewContext.getCurRouteIndex() == index && mViewContext.getPageType() != PageType.FUTURE_TRAVEL) {
                            ViewApi scrollApi;
                            // getScrollStatus falls back to BOTTOM, so an unknown status makes a
                            // repeat tap scroll the panel to TOP.
                            PageScrollStatus scrollStatus = getScrollStatus();
                            if (scrollStatus == PageScrollStatus.TOP) {
                                scrollApi = new ViewApi(5,
                                        new ApiParam(new Object[]{PageScrollStatus.BOTTOM, true}));
                            } else {
                                scrollApi = new ViewApi(5,
                                        new ApiParam(new Object[]{PageScrollStatus.TOP, true}));
                            }
                            mViewContext.requestApi(scrollApi);
                        }
                        mViewContext.requestApi(api);
                    }else{
                        BNRoutePlaner.getInstance().selectRoute(index);
                    }
                    // The switch counter grows on every tap, including a tap on the tab that is
                    // already selected. The op record reads the route index after the API request,
                    // and 0 when there is no view context.
                    RoutePlanStatItem.getInstance().mSwitchRouteCount++;
                    UserOPController.getInstance().add("2.4", String.valueOf(mViewContext != null ? mViewContext.getCurRouteIndex() : 0), "1", null);
                }
            });
        }
    }

    private void toLight() {
        if (mForbidDaulClickUtilsNonStatic.isFastDoubleClick()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "toLight --> quick click start light nav btn, return!!!");
            }
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "toLight --> click start light nav btn!!!");
        }

        mViewContext.gotoLightNav(false);
    }

    /**
     * Plan B hands off to the separate future-trip page and tells the view context not to change
     * the map mode on exit; otherwise the flow stays in this page through view API 262147. Both
     * branches record different op values.
     */
    private void toFutureTrip() {
        FutureTripController.getInstance().initABTestStatData();
        FutureTripUtils.addStatistics("ft_entrance", "bottom");
        if (FutureTripUtils.isUsePlanB()) {
            if (mViewContext != null) {
                mViewContext.setExitNotChangeMapMode(true);
            }
            UserOPController.getInstance().add("3.u.d.1",
                    "2",
                    "2", null);
            BNMapProxy.toFutureTripPage(null);
        } else {
            UserOPController.getInstance().add("3.u.d.1",
                    "1",
                    null, null);
            UserOPController.getInstance().add("t.1.2",
                    "1",
                    null, null);
            mViewContext.requestApi(new ViewApi(262147));
        }
    }

    /**
     * A repeat needs a previous successful add and the same non-zero time in milliseconds.
     * Example: last add at 90,000 ms succeeded, new date 90,000 gives true; new date 91,000 gives
     * false; a failed previous add always gives false, even with an equal time.
     */
    private boolean isRepeatAdd(Date newDate) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isRepeatAdd,mEverSuccessAddToAssistant:" + mEverSuccessAddToAssistant);
            LogUtil.e(TAG, "isRepeatAdd,mEverSuccessAddToAssistant:" + (newDate == null ? 0 : newDate.getTime()));
            LogUtil.e(TAG, "isRepeatAdd,mEverSuccessAddToAssistant:" + (mLastAddToAssistantDate == null ? 0 : mLastAddToAssistantDate.getTime()));
        }
        if (mEverSuccessAddToAssistant) {
            long newTime = newDate == null ? 0 : newDate.getTime();
            long lastTime = mLastAddToAssistantDate == null ? 0 : mLastAddToAssistantDate.getTime();
            if (newTime == lastTime && newTime != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails with a toast when the stored future-trip string is empty or does not parse to a date,
     * and with a different toast on a repeat add. The date is stored before the request, so a
     * failed request still updates mLastAddToAssistantDate but leaves the success flag false,
     * which lets the same date be retried. Start and end nodes are read without null checks.
     */
    public void addToTravelAssistant() {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "addToTravelAssistant() ,fastDoubleClick");
            }
            return;
        }
        String futureLongTime = BNSettingManager.getFutureTripInfo("");
        Date date = BNRRDateTimePickerView.getDate(futureLongTime);
        if (date == null || TextUtils.isEmpty(futureLongTime)) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_add_to_assistant_fail);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "addToTravelAssistant, date null or str empty");
            }
            return;
        }
        if (isRepeatAdd(date)) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_add_to_assistant_ever_done);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "addToTravelAssistant, repeat Added");
            }
            return;
        }
        mLastAddToAssistantDate = date;
        UserOPController.getInstance().add("3.u.d.3", "1", null, null);

        if (mFutureTripUtils == null) {
            mFutureTripUtils = new BNRRFutureTripUtils();
        }
        BNRRSyncTripInfo syncTripInfo = new BNRRSyncTripInfo();

        RoutePlanNode startNode = mViewContext.getStartNode();
        RoutePlanNode endNode = mViewContext.getEndNode();
        // Both points are converted to MC coordinates up front, though the coordinates are used
        // only for a point with no UID.
        Bundle startMc = CoordinateTransformUtil.LLE62MC(startNode.getLongitudeE6(), startNode.getLatitudeE6());
        Bundle endMc = CoordinateTransformUtil.LLE62MC(endNode.getLongitudeE6(), endNode.getLatitudeE6());
        syncTripInfo.setAction("add")
                .setTripType(0)
                .setIsRemind(true)
                .setTimeType(1)
                .setTzoffset(BNRRSyncTripInfo.getSecondTimeOffSet())
                .setStartCityId(startNode.getDistrictID())
                .setNologin(BNMapProxy.userIsLogin())
                .setStartTime(date.getTime() / 1000);
        // A point without a UID is sent as "loc" with "MCx,MCy" from the converted bundle; a point
        // with a UID is sent as "poi" by UID. The name is sent in both cases.
        if (TextUtils.isEmpty(startNode.getUID())) {
            syncTripInfo.setStartPointType("loc");
            syncTripInfo.setStartPointLoc(startMc.getInt("MCx") + "," + startMc.getInt("MCy"));
        } else {
            syncTripInfo.setStartPointType("poi");
            syncTripInfo.setStartPointUid(startNode.getUID());
        }
        syncTripInfo.setStartPointName(startNode.getName());
        if (TextUtils.isEmpty(endNode.getUID())) {
            syncTripInfo.setEndPointType("loc");
            syncTripInfo.setEndPointLoc(endMc.getInt("MCx") + "," + endMc.getInt("MCy"));
        } else {
            syncTripInfo.setEndPointType("poi");
            syncTripInfo.setEndPointUid(endNode.getUID());
        }
        syncTripInfo.setEndPointName(endNode.getName());
        syncTripInfo.setSrcFrom("route_result");

        // The listener is set before posting so the result reaches onSyncTravelAssistantInfo,
        // which sets the repeat-add flag.
        mFutureTripUtils.setSyncTravelAssistantInfoListener(this);
        mFutureTripUtils.postSyncRequest(syncTripInfo);
    }

    private void toProGuide() {
        if (mForbidDaulClickUtilsNonStatic.isFastDoubleClick()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "toProGuide --> quick click start pro nav btn, return!!!");
            }
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "toProGuide --> click start pro nav btn!!!");
        }
        if (mViewContext != null) {
            // Records the route index 1-based, so route 0 is logged as "1".
            UserOPController.getInstance().add("2.2", BNRoutePlaner.getInstance().getComeFrom() + "", "1", (mViewContext.getCurRouteIndex() + 1) + "");
            // Navigation waits only when the route is not drawn by the map and the phone-state
            // declaration has not been shown.
            boolean waitShow = !BNRouteResultPageController.getInstance().isDrawRouteByMap() && !BNSettingManager.isPhoneStateDeclareShow();
            mViewContext.gotoNav(4, waitShow);
        }
    }

    /**
     * Ignored before the tab view exists.
     */
    public void setCurrentIndex(int index) {
        if (mTabView != null) {
            mTabView.setCurrentIndex(index);
        }
    }

    /**
     * Prefers the engine's route tab model and falls back to the view context's model; the tab
     * view decides what to do if both are null. Route-plan stat watching stops after every update,
     * even when there is no tab view.
     */
    private void update(PageType pageType, PageState pageState) {
        LogUtil.e(TAG, "update --> pageType = " + pageType + ", pageState = " + pageState);
        RouteTabModel routeTabModel = mViewContext.getEngineeRouteTabModel();
        if (routeTabModel == null) {
            routeTabModel = mViewContext.getRouteTabModel();
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update --> mTabView = " + mTabView + ", routeTabModel = " + routeTabModel);
        }
        if (mTabView != null) {
            boolean isSuccess = mTabView.update(pageType, pageState, routeTabModel, mViewContext.getCurRouteIndex());
            if (isSuccess) {
                if (LogUtil.LOGGABLE) {
                    RouteResultUtils.log(TAG, "update", "route tab update success!!!");
                }
            } else {
                if (LogUtil.LOGGABLE) {
                    RouteResultUtils.log(TAG, "update", "route tab update failed!!!");
                }
            }
        }
        BNRoutePlaner.getInstance().stopWatchRoutePlanStat();
    }


    /**
     * Code 9000 returns a fixed tip with no location or network checks. Other codes return the
     * first matching tip in the order GPS off, invalid location, no network, generic failure.
     */
    private String getDetailErrorTip(int errorCode) {
        if (errorCode == 9000) {
            return "该地区暂不支持驾车路线";
        }
        if (!BNSysLocationManager.getInstance().isGpsEnabled()) {
            return "定位服务未开启，开启后";
        } else if (!BNLocationManagerProxy.getInstance().isLocationValid()) {
            return "定位失败，请到空旷场地后";
        } else if (!NetworkUtils.isNetworkAvailable(mViewContext.getActivity())) {
            return "网络不畅，请稍后";
        } else {
            return "路线规划失败，";
        }
    }

    /**
     * Only error type 9000 hides the retry button.
     */
    private boolean isShowRepeatButton(int errorType) {
        if (errorType == 9000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Success needs both a success flag and a non-null response with error 0; anything else shows
     * the failure toast and clears the flag, so a later add of the same date is not treated as a
     * repeat.
     */
    @Override
    public void onSyncTravelAssistantInfo(boolean isSuccess, TaResponse.TaResult response) {
        if (isSuccess && response != null&&response.getError()==0) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_add_to_assistant_success);
            mEverSuccessAddToAssistant = true;
        } else {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_add_to_assistant_fail);
            mEverSuccessAddToAssistant = false;
        }
    }

    /**
     * Null until the tab view exists.
     */
    public View getLightNavBtn() {
        if (mTabView != null) {
            return mTabView.findViewById(R.id.to_light);
        } else {
            return null;
        }
    }

    /**
     * Null until the tab view exists.
     */
    public View getFutureTripBtn() {
        if (mTabView != null) {
            return mTabView.findViewById(R.id.depart_time);
        } else {
            return null;
        }
    }

    // Adjusts the tab container's side margins and padding according to the panel scroll progress (0..100)
    public void onScroll(float scrollFactor) {
        if (mContainerView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainerView.getLayoutParams();
            int limitSize = -ScreenUtil.getInstance().dip2px(2);
            int paddingTop = mContainerView.getPaddingTop();
            int paddingBottom = mContainerView.getPaddingBottom();
            int top = limitSize;
            int bottom = limitSize;
            int padding = 0;
            if (scrollFactor <= 0) {
                padding = 0;
            } else if (scrollFactor < 100) {
                float factor = scrollFactor / 100;
                int size = (int) ((limitSize) * (1 - getInterpolation(factor)));
                padding = limitSize - size;
                if (size > 0) {
                    top = bottom = size;
                } else {
                    padding = limitSize + 50;
                    top = bottom = -50;
                }
            } else {
                padding = limitSize + 50;
                top = bottom = -50;
            }
            padding += 20;
            lp.leftMargin = top;
            lp.rightMargin = bottom;
            mContainerView.setPadding(padding, paddingTop, padding, paddingBottom);
            mContainerView.setLayoutParams(lp);
        }
    }

    /**
     * The input is scaled by 100 and capped at 1. onScroll passes scrollFactor / 100, so the
     * result is just scrollFactor, capped at 1: 0.5 gives 0.5, and 3 gives 1.
     */
    public float getInterpolation(float input) {
        input = input * 100;
        if (input >= 1) {
            return 1;
        }
        return input;
    }

    /**
     * Returns false when there is no tab view; otherwise returns whatever the tab view reports.
     */
    public boolean performClickToProNavBtn() {
        if (mTabView != null) {
            return mTabView.performClickToProNavBtn();
        }
        return false;
    }

    /**
     * Asks the page synchronously through view API 6. It returns BOTTOM when there is no context
     * or when the first result is missing or not a PageScrollStatus.
     */
    private PageScrollStatus getScrollStatus() {
        if (mViewContext == null) {
            return PageScrollStatus.BOTTOM;
        }
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(6));
        if (apiResult != null && apiResult.results != null && apiResult.results.length != 0 && (apiResult.results[0] instanceof PageScrollStatus)) {
            return (PageScrollStatus) apiResult.results[0];
        } else {
            return PageScrollStatus.BOTTOM;
        }
    }

    /**
     * Clears the repeat-add state, releases the tab view and the sync helper, then detaches both
     * tab view listeners. The tab view reference itself is kept, so a later initTabsView may reuse
     * it if it is still attached to the same container.
     */
    @Override
    public void release() {
        super.release();
        mLastAddToAssistantDate = null;
        mEverSuccessAddToAssistant = false;
        if (mTabView != null) {
            mTabView.release();
        }
        if (mFutureTripUtils != null) {
            mFutureTripUtils.release();
        }
        if (mTabView != null) {
            mTabView.setBarBtnClickListener(null);
            mTabView.setTabClickListener(null);
        }
    }
}
