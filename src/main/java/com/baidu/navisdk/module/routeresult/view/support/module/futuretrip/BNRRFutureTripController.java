/*
 * Drives the departure-time picker panel on the route result page. showPanelView rebuilds the
 * panel params from the screen module params and wires the picker's cancel and confirm callbacks.
 * It also wires show, hide, cancel and dismiss listeners that toggle a shared mask view, then
 * shows the panel with voice wake-up turned off. Confirming a time that is not earlier than now
 * issues two view API requests, hides the panel and hands the time string to a child thread, which
 * parses it into a RoutePlanTime, stores it and starts a new route search. hidePanelView turns
 * wake-up back on and reports how long the panel stayed open.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.Date;

public class BNRRFutureTripController extends BNRRAbsModuleController {
    /**
     * Set in showPanelView and reset to 0 by hidePanelView, so 0 means no stay time is pending and
     * a second hide reports nothing.
     */
    private long mShowPanelTime;  // 打开时间，用于统计计算停留时间
    /**
     * Created on the first showPanelView and reused afterwards; every other method checks it for
     * null before touching it.
     */
    private BNRRFutureTripPanelView mPanelView;
    /**
     * Rebuilt on every getData call; setMaskViewVisibility reads the mask view from whichever
     * instance is current.
     */
    private BNRRFutureTripPanelParams futureTripPanelParams;

    public BNRRFutureTripController(ViewContext viewContext, BNRRModule brrModule) {
        super(viewContext, brrModule);
    }

    /**
     * Requires params registered for SUB_FUTURE_TRIP that are a ScreenModuleParams; the root,
     * container and shadow views come from there, and the shadow view serves as the panel's mask.
     */
    public void getData() {
        ScreenModuleParams screenModuleParams = (ScreenModuleParams) getParams(SubModule.SUB_FUTURE_TRIP);
        futureTripPanelParams = new BNRRFutureTripPanelParams();
        futureTripPanelParams.setHasDayAndNightStyle(false);
        futureTripPanelParams.setRootView(screenModuleParams.rootView);
        futureTripPanelParams.setContainerView(screenModuleParams.containerView);
        futureTripPanelParams.setMaskView(screenModuleParams.shadowView);
        futureTripPanelParams.setFunctionBtnListener(new BNRRDateTimePickerView.FunctionBtnActionListener() {
            @Override
            public void onClickCancelBtn(String stringTime, Date date, int... flags) {
                hidePanelView();
            }

            @Override
            public void onClickConfirmBtn(String stringTime, Date date, int... flags) {
                if (mViewContext == null) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onClickConfirmBtn, mViewContext is null !!!");
                    }
                    return;
                }
                // A flags[0] of 0 skips the time checks and searches with the current settings;
                // any other value goes on to validate stringTime, so flags must hold at least one
                // element.
                if (flags[0] == 0) {
                    mViewContext.searchRoute(4);
                    hidePanelView();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onClickConfirmBtn normal cal");
                    }
                    return;
                }
                // The chosen time is echoed as a toast only when logging is on.
                if (LogUtil.LOGGABLE && mViewContext != null && mViewContext.getActivity() != null) {
                    TipTool.onCreateToastDialog(mViewContext.getActivity(), stringTime);
                }
                // Both strings share one fixed-width layout running from year down to seconds, so
                // string order matches time order; a stringTime that sorts before the current
                // formatted time is rejected with a toast and the panel stays open.
                boolean isPastTime = stringTime.compareTo((String) DateFormat.format("yyyy年MM月dd日 HH:mm:ss", System
                        .currentTimeMillis())) < 0;
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onClickConfirmBtn isPastTime:" + isPastTime);
                }
                if (isPastTime) {
                    // 比当前时间早
                    TipTool.onCreateToastDialog(mViewContext.getActivity(),
                            R.string.nsdk_route_result_future_trip_time_invalid);
                    return;
                }
                // Both view API requests and the panel hide happen on the calling thread before
                // the search is posted; the search itself runs later on a child thread.
                ViewApi viewApi = new ViewApi(5, new ApiParam(PageScrollStatus.BOTTOM, true));
                ViewApi viewApi1 = new ViewApi(131091, true);
                mViewContext.requestApi(viewApi);
                mViewContext.requestApi(viewApi1);
                hidePanelView();
                // Records a user-operation statistic for the confirmation before the search
                // starts.
                UserOPController.getInstance().add("3.u.d.2", "1", null, null);
                searchFutureRoute(stringTime);
            }

        });

        futureTripPanelParams.setOnCancelListener(new BaseViewInterface.OnCancelListener() {
            @Override
            public void onCancel(BaseViewInterface paramBaseView) {
                setMaskViewVisibility(false);
            }
        });
        futureTripPanelParams.setOnDismissListener(new BaseViewInterface.OnDismissListener() {
            @Override
            public void onDismiss(BaseViewInterface baseViewInterface) {
                setMaskViewVisibility(false);
            }
        });
        futureTripPanelParams.setOnHideListener(new BaseViewInterface.OnHideListener() {
            @Override
            public void onHide(BaseViewInterface baseViewInterface) {
                setMaskViewVisibility(false);
            }
        });
        futureTripPanelParams.setOnShowListener(new BaseViewInterface.OnShowListener() {
            @Override
            public void onShow(BaseViewInterface baseViewInterface) {
                setMaskViewVisibility(true);
            }
        });
        // Tapping the mask closes the panel the same way as cancel, including the stay-time
        // report.
        if (futureTripPanelParams.getMaskView() != null) {
            futureTripPanelParams.getMaskView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePanelView();
                }
            });
        }
    }

    /**
     * Parsing relies on fixed positions: year at chars 0-3, month at 5-6, day at 8-9, hour at
     * 12-13 and minute at 15-16. These match the layout compared against in onClickConfirmBtn,
     * where indexes 4, 7 and 10 hold the 年, 月 and 日 markers and 11 a space. A shorter string
     * throws on the child thread, and seconds are ignored.
     */
    private void searchFutureRoute(final String stringTime) {
        RouteResultTreadUtils.postToChildTread(TAG + "-searchFutureRoute", new Runnable() {
            @Override
            public void run() {
                RoutePlanTime mRoutePlanTime = new RoutePlanTime();
                int year = Integer.parseInt(stringTime.substring(0, 4));
                int month = Integer.parseInt(stringTime.substring(5, 7));
                int day = Integer.parseInt(stringTime.substring(8, 10));
                int hour = Integer.parseInt(stringTime.substring(12, 14));
                int min = Integer.parseInt(stringTime.substring(15, 17));
                mRoutePlanTime.setYear(year).setMonth(month).setDay(day).setHour(hour).setMinute(min).setValid(true);
                // The parsed time is stored through RoutePlanTimeUtil and the raw string persisted
                // before the search is issued; the view context then receives a clone rather than
                // the stored instance.
                RoutePlanTimeUtil.getInstance().setRoutePlanTime(mRoutePlanTime);
                BNSettingManager.setFutureTripInfo(stringTime);
                Bundle bundle = new Bundle();
                // The bundle tags this search as a future-trip calculation.
                bundle.putString("cal_flag", "future_trip");
                mViewContext.searchRoute(43, bundle);
                mViewContext.setFutureTripTime(mRoutePlanTime.clone());
            }
        });
    }

    /**
     * No-op until getData has run or when the screen params had no shadow view; otherwise shows
     * the mask or removes it from layout with GONE.
     */
    private void setMaskViewVisibility(final boolean visibility) {
        if (futureTripPanelParams == null || futureTripPanelParams.getMaskView() == null) {
            return;
        }
        futureTripPanelParams.getMaskView().setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The params are rebuilt on every call, but the panel view is built from them only the first
     * time.
     */
    public void showPanelView() {
        getData();

        if (mPanelView == null) {
            mPanelView = new BNRRFutureTripPanelView(mViewContext.getActivity(), futureTripPanelParams);
        }
        // When the page is of type FUTURE_TRAVEL, the picker is told to jump to the user's saved
        // time once its show animation ends.
        boolean isFutureTripSetting = mViewContext.getPageType() == PageType.FUTURE_TRAVEL; // 从出发时间设置中进入
        mPanelView.selectUserSettingTime(isFutureTripSetting);
        mPanelView.show(true);

        // 禁用唤醒
        BNAsrManager.getInstance().setWakeEnable(false);
        BNAsrManager.getInstance().uiFinish();
        // The open time is taken after the show request; hidePanelView turns it into a stay
        // duration.
        mShowPanelTime = System.currentTimeMillis();
    }

    public boolean isShowing() {
        return mPanelView != null && mPanelView.isShowing();
    }

    @Override
    public boolean onBackPressed() {
        // 返回键被点击，关闭画面
        if (mPanelView != null && mPanelView.isShowing()) {
            // Consumes the back press only while the panel is visible; otherwise the base
            // controller decides.
            hidePanelView();
            return true;
        }
        return super.onBackPressed();
    }


    public void hidePanelView() {
        if (mPanelView == null) {
            return;
        }
        mPanelView.hide(true);
        // 开启唤醒
        BNAsrManager.getInstance().setWakeEnable(true);

        // Example: hiding 90500 ms after opening reports 90, since the division truncates; a hide
        // with no pending show, where mShowPanelTime is 0, sends no statistic.
        if (mShowPanelTime > 0) {
            long clickTime = System.currentTimeMillis();
            long duration = (clickTime - mShowPanelTime) / 1000; // 单位：秒
            UserOPController.getInstance().add("3.u.d.4", "" + duration, "", "");
            // 清理
            mShowPanelTime = 0;
        }
    }

    /**
     * 彻底摧毁 dismiss
     */
    public void dismissPanelView() {
        if (mPanelView == null) {
            return;
        }
        // Unlike hidePanelView, this passes false and leaves wake-up and the stay-time statistic
        // as they are.
        mPanelView.dismiss(false);
    }

    /**
     * 更新夜间模式
     */
    public void updateStyle() {
        if (mPanelView == null) {
            return;
        }
        mPanelView.updateStyle();
    }

    public void onConfigurationChanged(BNRRFutureTripPanelParams panelParams, int heightOffset) {
        if (mPanelView == null) {
            return;
        }
        mPanelView.onConfigurationChanged(panelParams, heightOffset);
    }

    @Override
    public IBNRRModuleModel getModel() {
        // The panel keeps no module model, so callers receive null.
        return null;
    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {

    }
}
