/*
 * Drives the four long-distance buttons on the route result page: city, road, service area and
 * weather. It also drives the map layer, the yellow banner and the refresh dialog tied to those
 * buttons. Each button click first passes a start-point shift check. After that it deselects the
 * lit button, selects at once when the shared LongDistanceNaviModel already holds data, or caches
 * the pass type, shows a progress dialog and arms a 10-second timeout. Arriving data comes through
 * mLongDisCallback, which initListener registers; it cancels the timeout and replays the
 * selection. Every path shares mCurHighLightType and the model singleton's flags, and initData
 * must run before initNormalView, which wires the listeners.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.longdistance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.baidunavis.map.OnTapListener;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.longdistance.LongDistanceController;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.longdistance.NavLongDistanceController;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.LongDistanceModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.routeresult.view.support.widgit.RouteResultButton;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNExtGPSLocationManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

import java.util.ArrayList;

/**
 * 路线结果页长途出行模块
 **/
public class BNRRLongDistanceController extends BNRRAbsModuleController {

    /**
     * Taken from the refresh module params each time the refresh dialog is requested.
     */
    private View mShadowView;
    /**
     * Parent of the four buttons: initNormalView looks them up here and showLongDisBtns toggles
     * its visibility.
     */
    private ViewGroup mButtonContainerView;

    private RouteResultButton mWeatherBtn;
    private RouteResultButton mCityBtn;
    private RouteResultButton mRoadBtn;
    private RouteResultButton mServiceBtn;

    /**
     * Pass type whose button is lit: 0 is none, and 1 to 4 are city, road, service area and
     * weather, matching the switch in updateLongDistanceBtnHighLightState. It must stay in step
     * with the button states, so every path that unlights the buttons also sets it back to 0.
     */
    private int mCurHighLightType = 0;
    private OnTapListener mTapListener;
    private ViewGroup mRefreshContainerView;

    /**
     * Created on the first showLongDisRefreshDialog call and reused through update afterwards.
     */
    private LongDistanceRefreshDialog mRefreshDialog;

    private ScreenModuleParams mRefreshModuleParams;
    private LongDistanceModuleParams mButtonModuleParams;

    /**
     * Built once on the first dialog request; later requests only change its dialog type.
     */
    private LongDistanceRefreshDialogParams mRefreshViewParams;

    public BNRRLongDistanceController(ViewContext context, BNRRModule module) {
        super(context, module);
    }

    @Override
    public void initData(SubModule subModule, Object data) {
        super.initData(subModule, data);
        // If the lookup is not a LongDistanceModuleParams, the fields keep earlier values. A first
        // call without such params leaves mButtonContainerView null, and initNormalView then fails
        // on it.
        Object obj = getParams(SubModule.SUB_LONG_DISTANCE_BUTTON);
        if (obj instanceof LongDistanceModuleParams) {
            mButtonModuleParams = (LongDistanceModuleParams) obj;
        }
        // 更新view容器
        if (mButtonModuleParams != null) {
            mButtonContainerView = mButtonModuleParams.containerView;
            mTapListener = mButtonModuleParams.onTapListener;
        }
    }

    /**
     * 初始化常态视图
     *
     * @param subModule
     */
    @Override
    public void initNormalView(final SubModule subModule) {
        // Requires initData to have filled mButtonContainerView, because the four lookups below
        // dereference it without a check.
        super.initNormalView(subModule);
        // 长途出行
        mCityBtn = (RouteResultButton) mButtonContainerView
                .findViewById(R.id.btn_approach_city);
        mRoadBtn = (RouteResultButton) mButtonContainerView
                .findViewById(R.id.btn_approach_road);
        mServiceBtn = (RouteResultButton) mButtonContainerView
                .findViewById(R.id.btn_approach_service);
        mWeatherBtn = (RouteResultButton) mButtonContainerView
                .findViewById(R.id.btn_approach_weather);

        // Runs after the lookups so that its null checks see the found buttons; a button missing
        // from the layout simply gets no listener.
        initListener();
    }

    /**
     * Acts only in the new meteor data mode. Clearing mBrightTitle and redrawing the layer with a
     * null argument drops the highlighted title; in the old mode nothing happens.
     */
    public void hideLongDistanceDetailBubble() {
        if (mViewContext != null) {
            if (MeteorUtils.isUseNewMeteorData()) {
                LongDistanceNaviModel.getInstance().mBrightTitle = "";
                NavLongDistanceController.getInstance().showLongDistanceLayer(mViewContext.getApplicationContext(), null);
            }
        }
    }

    /**
     * Redraws the default layer with no category selected, used after a button is deselected and
     * on route switches. It is skipped unless the new meteor mode is on and the route is
     * long-distance, and also while NavMapManager reports that it is showing.
     */
    public void showPavementMeteorLayer() {
        if (mViewContext != null) {// 展示路面气象
            if (MeteorUtils.isUseNewMeteorData()) {
                if (LongDistanceNaviModel.getInstance().isLongDistance) {
                    Boolean isShowing = NavMapManager.getInstance().isShowing();
                    if (isShowing) {
                        return;
                    }
                    // The statistic is recorded only when the current route index has pavement
                    // meteor entries, but the layer below is redrawn either way.
                    if (isHasPavementMeteorData(mViewContext.getCurRouteIndex())) {
                        UserOPController.getInstance().add("2.f.7.3", "1",
                                null, null);
                    }
                    // Pass type 0 and an empty bright title are set before showLongDistanceLayer
                    // so the layer draws without a selected category.
                    LongDistanceNaviModel.getInstance().mPassType = 0;
                    LongDistanceNaviModel.getInstance().mBrightTitle = "";
                    NavLongDistanceController.getInstance().showLongDistanceLayer(mViewContext.getApplicationContext(), null);
                }
            }
        }
    }

    public void hideLongDistanceLayer() {
        NavLongDistanceController.getInstance().hideLongDistanceLayer();
    }

    /**
     * Receives long-distance results from NavLongDistanceController; it is registered in
     * initListener and cleared in onLongDisDestroy.
     */
    private NavLongDistanceController.OnLongDisCallback mLongDisCallback = new NavLongDistanceController.OnLongDisCallback() {
        @Override
        public void onLongDisReady(int passType) {
            // Data has arrived, so the 10-second timeout posted by longDisClickAction is removed
            // first, before any early return can skip it.
            mLongdisHandler.removeCallbacksAndMessages(null);

            boolean canRefershLayer = LongDistanceNaviModel.getInstance().canShowAfterArrive();
            LogUtil.e("LongDistanceNaviModel","mLongDisCallback type is " + passType + "," + canRefershLayer);
            if (mViewContext != null) {
                // This view API is requested on every arrival, even when the layer is not
                // refreshed below.
                mViewContext.requestApi(new ViewApi(262165));
            }
            // When the model forbids refreshing after arrival, the selection is not replayed and
            // the highlight is left as it was.
            if (!canRefershLayer) {
                return;
            }
            if (passType == 1) {// 点击城市，显示城市标点
                onLongDisCitySelected();
            } else if (passType == 3) {
                onLongDisServiceSelected();
            } else if (passType == 2) {
                onLongDisRouteSelected();
            } else if (passType == 4) {
                // In the new meteor mode, weather is replayed by onMeteorDataReady instead, so
                // this branch returns before touching the highlight.
                if (MeteorUtils.isUseNewMeteorData()) {
                    return;
                } else {
                    onLongDisWeatherSelected();
                }
            }
            // Lights the replayed type's button. If that type is already lit,
            // updateLongDistanceBtnHighLightState turns it off instead.
            updateLongDistanceBtnHighLightState(passType);
        }

        @Override
        public void onMeteorDataReady() {
            // Cancels the pending timeout for the same reason as in onLongDisReady.
            mLongdisHandler.removeCallbacksAndMessages(null);

            boolean canRefreshLayouer = LongDistanceNaviModel.getInstance().canShowMeteorAfterArrive();
            LogUtil.e("LongDistanceNaviModel",
                    "onMeteorDataReady --> canRefreshLayouer = " + canRefreshLayouer);
            if (!canRefreshLayouer) {
                return;
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onMeteorDataReady --> mCachedPassType = " + LongDistanceNaviModel.getInstance().mCachedPassType + ", mBrightTitle = " + LongDistanceNaviModel.getInstance().mBrightTitle);
            }
            // Only the new meteor mode reacts here; in the old mode, weather arrives through
            // onLongDisReady.
            if (MeteorUtils.isUseNewMeteorData()) {
                // mCachedPassType is set by longDisClickAction when a button was tapped before
                // data was ready, and reset to 0 on deselection. A value of 4 replays the weather
                // selection; any other value only redraws the meteor layer.
                int passType = LongDistanceNaviModel.getInstance().mCachedPassType;
                if (passType == 4) {
                    onLongDisWeatherSelectedNew();
                    updateLongDistanceBtnHighLightState(passType);
                } else {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onMeteorDataReady --> mPassPavementMeteorArr = " + LongDistanceNaviModel.getInstance().mPassPavementMeteorArr);
                    }
                    // 展示气象
                    if (mViewContext != null) {
                        NavLongDistanceController.getInstance().showLongDistanceLayer(mViewContext.getApplicationContext(), null);
                        if (isHasPavementMeteorData(mViewContext.getCurRouteIndex())) {
                            UserOPController.getInstance().add("2.f.7.3", "1",
                                    null, null);
                        }
                    }
                }
            }
        }

        @Override
        public void onFirstPieceArrive() {
            // A first piece of data drops whatever banner is showing.
            hideLongDistanceYellowBanner();
        }
    };

    /**
     * Weather selection in the new meteor mode. Without a city on the route, the selection is
     * cleared and a toast says there is no large or medium city along the way. Otherwise the model
     * is marked selected, the controller handles pass type 4, and the banner shows the meteor
     * title.
     */
    private void onLongDisWeatherSelectedNew() {
        hideLongDistanceYellowBanner();
        if (!LongDistanceNaviModel.getInstance().isRouteHasCity()) {
            resetLongDistanceClickIcon();
            MToast.show(mViewContext.getApplicationContext(),"沿途没有大中型城市");
            return;
        }
        LongDistanceNaviModel.getInstance().isSelected = true;
        NavLongDistanceController.getInstance().onPassIconCLicked(4, mViewContext.getApplicationContext());
        showLongDistanceYellowBanner(4);
    }

    /**
     * Weather selection in the old mode. After the same city check and icon click, the banner
     * shows at once when the model needs no fetch. Otherwise the city ids and ETA are read from
     * the model and weather is fetched asynchronously. A null bundle or an empty cityId ends the
     * method without a banner.
     */
    private void onLongDisWeatherSelected() {
        hideLongDistanceYellowBanner();
        if (!LongDistanceNaviModel.getInstance().isRouteHasCity()) {
            resetLongDistanceClickIcon();
            MToast.show(mViewContext.getApplicationContext(),"沿途没有大中型城市");
            return;
        }
        LongDistanceNaviModel.getInstance().isSelected = true;
        NavLongDistanceController.getInstance().onPassIconCLicked(
                4, mViewContext.getApplicationContext());

        if (!LongDistanceNaviModel.getInstance().isNeedFetchWeather) {
            showLongDistanceYellowBanner(4);
            return;
        }

        Bundle cityAndEta = LongDistanceNaviModel.getInstance()
                .getCityIdAndEtaString();
        if (cityAndEta == null) {
            return;
        }

        String cityId = cityAndEta.getString("cityId");
        String cityEta = cityAndEta.getString("cityEta");

        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        LongDistanceController.getInstance().fetchWeather(cityId, cityEta,
                new LongDistanceController.FetchWeatherCallback() {
                    @Override
                    public void onGetData(LongDistanceController.WeatherData weatherData) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onGetData --> mViewContext = " + mViewContext + ", weatherData = " + weatherData);
                        }
                        // The reply can come after the page has gone, so a null mViewContext stops
                        // it before any UI call.
                        if (mViewContext == null) {
                            return;
                        }
                        if (weatherData == null) {
                            return;
                        }
                        // errno 0 marks a usable reply: the data is stored first and then checked
                        // for availability.
                        if (weatherData.errno == 0) {
                            LongDistanceNaviModel.getInstance()
                                    .updateWeatherData(weatherData);

                            boolean result = LongDistanceNaviModel
                                    .getInstance().isWeatherDataAvailable();

                            if (!result) {
                                TipTool.onCreateToastDialog(
                                        mViewContext.getApplicationContext(),
                                        R.string.nsdk_route_result_long_distance_weather_no_result_toast);
                                // Clearing both the button looks and mCurHighLightType keeps them
                                // in step, so the next tap selects instead of deselecting.
                                notHighLightLongDistanceButton();
                                mCurHighLightType = 0;
                                return;
                            }
                            // Cleared only after a successful reply with available data, so a
                            // failed or empty fetch is repeated on the next weather selection.
                            LongDistanceNaviModel.getInstance().isNeedFetchWeather = false;

                            NavLongDistanceController.getInstance()
                                    .showLongDistanceLayer(mViewContext.getApplicationContext(), null);

                            showLongDistanceYellowBanner(4);
                        } else {
                            TipTool.onCreateToastDialog(
                                    mViewContext.getApplicationContext(),
                                    R.string.nsdk_route_result_long_distance_weather_error_toast);
                            notHighLightLongDistanceButton();
                            mCurHighLightType = 0;
                        }
                    }
                });
    }

    /**
     * City selection needs a city on the route and then passes type 1 to the controller. No banner
     * is shown, because showLongDistanceYellowBanner has no tips for type 1.
     */
    private void onLongDisCitySelected() {
        hideLongDistanceYellowBanner();
        if (!LongDistanceNaviModel.getInstance().isRouteHasCity()) {
            resetLongDistanceClickIcon();
            MToast.show(mViewContext.getApplicationContext(),"沿途没有大中型城市");
            return;
        }
        LongDistanceNaviModel.getInstance().isSelected = true;
        NavLongDistanceController.getInstance().onPassIconCLicked(
                1, mViewContext.getApplicationContext());
    }

    /**
     * The service banner is requested before the controller call. With no service area, the
     * selection is cleared and the no-service path runs instead.
     */
    private void onLongDisServiceSelected() {
        hideLongDistanceYellowBanner();
        if (LongDistanceNaviModel.getInstance().isRouteHasService()) {
            showLongDistanceYellowBanner(3);

            LongDistanceNaviModel.getInstance().isSelected = true;
            NavLongDistanceController.getInstance().onPassIconCLicked(
                    3, mViewContext.getApplicationContext());
        } else {
            resetLongDistanceClickIcon();
            handleLongDisNoService();
        }

    }

    /**
     * Road selection requires a pass road; otherwise a toast says there is no expressway along the
     * route. When one exists, the road banner shows and type 2 goes to the controller.
     */
    private void onLongDisRouteSelected() {
        hideLongDistanceYellowBanner();
        if (!LongDistanceNaviModel.getInstance().isRouteHasPassRoad()) {
            resetLongDistanceClickIcon();
            MToast.show(mViewContext.getApplicationContext(),"沿途没有高速");
            return;
        }
        showLongDistanceYellowBanner(2);
        LongDistanceNaviModel.getInstance().isSelected = true;
        NavLongDistanceController.getInstance().onPassIconCLicked( 2, mViewContext.getApplicationContext());
    }

    /**
     * Type 1 comes from checkStartNodeShift and type 2 from the second timeout. Nothing shows if
     * the refresh params were never available. The params object captures mRefreshClickListener
     * only when first created, so initListener must run before the first call.
     */
    public void showLongDisRefreshDialog(int dialogType) {
        Object obj = getParams(SubModule.SUB_LONG_DISTANCE_REFRESH);
        if (obj instanceof ScreenModuleParams) {
            mRefreshModuleParams = (ScreenModuleParams) obj;
        }
        if (mRefreshModuleParams != null) {
            mShadowView = mRefreshModuleParams.shadowView;
            mRefreshContainerView = mRefreshModuleParams.containerView;
            if (mRefreshViewParams == null) {
                mRefreshViewParams = new LongDistanceRefreshDialogParams();
                mRefreshViewParams.setOnOutClickListener(mRefreshClickListener);
                mRefreshViewParams.setContainerView(mRefreshContainerView);
            }
            mRefreshViewParams.setDialogType(dialogType);

            if (mRefreshDialog == null) {
                mRefreshDialog = new LongDistanceRefreshDialog(
                        mViewContext.getActivity(), mRefreshViewParams);
            } else {
                mRefreshDialog.update(mRefreshViewParams);
            }
            mRefreshDialog.show(false);
        }
    }

    public void hideLongDistanceRefreshDialog() {
        if (mRefreshDialog != null) {
            mRefreshDialog.hide(false);
        }
    }

    /**
     * Assigned in initListener and handed to the refresh dialog params.
     */
    private BaseViewInterface.OnClickListener mRefreshClickListener;
    private View.OnClickListener mCityClickListener;
    private View.OnClickListener mRoadClickListener;
    private View.OnClickListener mServiceClickListener;
    private View.OnClickListener mWeatherClickListener;

    /**
     * Registers mLongDisCallback with the controller singleton, builds the refresh dialog listener
     * and the four button listeners, and attaches them to whichever buttons were found. The four
     * button listeners share the pattern described at the city listener.
     */
    private void initListener() {
        // 注册长途数据回调
        NavLongDistanceController.getInstance().setLongDisCallback(mLongDisCallback);

        this.mRefreshClickListener = new BaseViewInterface.OnClickListener() {
            @Override
            public void onClick(BaseViewInterface bvi, int which, Object... objects) {
                // which 0 hides the dialog and refreshes the route; 1 only hides it; any other
                // value does nothing.
                if (which == 0) {// 刷新路线
                    hideLongDistanceRefreshDialog();
                    if (mViewContext != null) {
                        mViewContext.refreshRoute();
                    }
                } else if (which == 1) {// 不刷新路线
                    hideLongDistanceRefreshDialog();
                }
            }
        };
        // 城市按钮点击
        mCityClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "mCityClickListener --> click pass city btn!!!");
                }

                // Each click first sends view API 4 to reset route search and records a statistic.
                // checkStartNodeShift may then open the refresh dialog and end the click.
                resetRouteSearch(true);
                UserOPController.getInstance().add("2.f.2");

                if (checkStartNodeShift()) {
                    return;
                }

                // Tapping the lit button deselects it. The banner, the selection and the highlight
                // are reset, the cached pass type is cleared, and the default pavement meteor
                // layer is redrawn.
                if (isBtnHighLight(1)) {
                    hideLongDistanceYellowBanner();
                    // 点高亮的按钮需要取消选中的素有action
                    resetLongDistanceClickIcon();
                    LongDistanceNaviModel.getInstance().mCachedPassType = 0;
                    showPavementMeteorLayer();
                    LogUtil.e("LongDistanceNaviModel","ACTION_CITIES close");
                    return;
                }

                // With data ready, the city is selected at once. Otherwise longDisClickAction
                // caches type 1, shows the progress dialog and arms the timeout.
                // resetLongDistanceClickIcon, which runs after it, leaves mCachedPassType alone,
                // so the cached type survives for the callback.
                boolean canShowLayer = LongDistanceNaviModel.getInstance().isDataReady();
                if (canShowLayer) {
                    onLongDisCitySelected();
                    updateLongDistanceBtnHighLightState(1);
                    LogUtil.e("LongDistanceNaviModel","ACTION_CITIES select");
                } else {
                    longDisClickAction(1);
                    resetLongDistanceClickIcon();
                    LogUtil.e("LongDistanceNaviModel","ACTION_CITIES not ready");
                }
            }
        };
        // 道路按钮点击
        this.mRoadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "mRoadClickListener --> click pass road btn!!!");
                }
                resetRouteSearch(true);
                UserOPController.getInstance().add("2.f.3");

                if (checkStartNodeShift()) {
                    return;
                }

                // Same deselect, select or wait pattern as the city button, with pass type 2.
                if (isBtnHighLight(2)) {
                    // 点高亮的按钮需要取消选中的素有action
                    resetLongDistanceClickIcon();
                    hideLongDistanceYellowBanner();
                    LongDistanceNaviModel.getInstance().mCachedPassType = 0;
                    showPavementMeteorLayer();
                    LogUtil.e("LongDistanceNaviModel","ACTION_ROADS close");
                    return;
                }
                boolean canShowLayer = LongDistanceNaviModel.getInstance().isDataReady();
                if (canShowLayer) {
                    onLongDisRouteSelected();
                    updateLongDistanceBtnHighLightState(2);
                    LogUtil.e("LongDistanceNaviModel","ACTION_ROADS select");
                } else {
                    // 显示加载进度条
                    longDisClickAction(2);
                    resetLongDistanceClickIcon();
                    LogUtil.e("LongDistanceNaviModel","ACTION_ROADS notready");
                }
            }
        };
        // 服务区按钮点击
        mServiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "mServiceClickListener --> click pass service btn!!!");
                }
                resetRouteSearch(true);
                UserOPController.getInstance().add(
                        "2.f.4");

                if (checkStartNodeShift()) {
                    return;
                }

                // Same pattern with pass type 3.
                if (isBtnHighLight(3)) {
                    // 点高亮的按钮需要取消选中的素有action
                    resetLongDistanceClickIcon();
                    hideLongDistanceYellowBanner();
                    LongDistanceNaviModel.getInstance().mCachedPassType = 0;
                    showPavementMeteorLayer();
                    LogUtil.e("LongDistanceNaviModel","ACTION_SERVICE close");
                    return;
                }
                boolean canShowLayer = LongDistanceNaviModel.getInstance().isDataReady();
                if (canShowLayer) {
                    // Checking for a service area here keeps the no-service case from reaching
                    // updateLongDistanceBtnHighLightState(3), which would light the button even
                    // though onLongDisServiceSelected had cleared the selection.
                    if (LongDistanceNaviModel.getInstance()
                            .isRouteHasService()) {
                        onLongDisServiceSelected();
                        LogUtil.e("LongDistanceNaviModel","ACTION_SERVICE select");
                        updateLongDistanceBtnHighLightState(3);
                    } else {
                        // 提示用户没有服务区
                        hideLongDistanceYellowBanner();
                        resetLongDistanceClickIcon();
                        handleLongDisNoService();
                        LogUtil.e("LongDistanceNaviModel","ACTION_SERVICE 0 service");
                    }
                } else {
                    // 显示加载进度条
                    longDisClickAction(3);
                    resetLongDistanceClickIcon();
                    LogUtil.e("LongDistanceNaviModel","ACTION_SERVICE noready");
                }
            }
        };
        // 天气按钮点击
        mWeatherClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "mWeatherClickListener --> click pass weather btn!!!");
                }
                resetRouteSearch(true);
                UserOPController.getInstance().add(
                        "2.f.7.1");

                if (checkStartNodeShift()) {
                    return;
                }

                if (isBtnHighLight(4)) {
                    hideLongDistanceYellowBanner();
                    // 点高亮的按钮需要取消选中的素有action
                    resetLongDistanceClickIcon();
                    LongDistanceNaviModel.getInstance().mCachedPassType = 0;
                    showPavementMeteorLayer();
                    LogUtil.e("LongDistanceNaviModel","ACTION_WEATHER close");
                    return;
                }

                // Weather readiness uses isMeteorDataReady rather than isDataReady, and the
                // selection path depends on the meteor mode.
                boolean canShowLayer = LongDistanceNaviModel.getInstance()
                        .isMeteorDataReady();
                if (canShowLayer) {
                    if (MeteorUtils.isUseNewMeteorData()) {
                        onLongDisWeatherSelectedNew();
                    } else {
                        onLongDisWeatherSelected();
                    }
                    updateLongDistanceBtnHighLightState(4);
                    LogUtil.e("LongDistanceNaviModel","ACTION_WEATHER select");
                } else {
                    // Here the reset comes before longDisClickAction. The two set disjoint state,
                    // so the order differs from the other buttons without changing the result.
                    resetLongDistanceClickIcon();
                    longDisClickAction(4);
                    LogUtil.e("LongDistanceNaviModel","ACTION_WEATHER not ready");
                }
            }
        };

        // Each listener is attached only to a button that initNormalView actually found.
        if (mWeatherBtn != null) {
            mWeatherBtn.setOnClickListener(mWeatherClickListener);
        }
        if (mCityBtn != null) {
            mCityBtn.setOnClickListener(mCityClickListener);
        }
        if (mRoadBtn != null) {
            mRoadBtn.setOnClickListener(mRoadClickListener);
        }
        if (mServiceBtn != null) {
            mServiceBtn.setOnClickListener(mServiceClickListener);
        }
    }

    /**
     * Returns true, after showing refresh dialog type 1, when the start is the user's own position
     * (getFrom() == 3) and the start has drifted in distance or time. Distance means
     * getLineDist2RpNode reports 3000 or more; time means at least 3,600,000 ms since the model's
     * initialTime. Examples: a shift of 3000 opens the dialog; a shift of 1200 after 3,700,000 ms
     * opens it; a shift of 1200 after 600,000 ms returns false. A negative distance returns false
     * without checking time.
     */
    private boolean checkStartNodeShift() {
        RoutePlanNode startNode = mViewContext.getStartNode();
        if (startNode == null) {
            LogUtil.e(TAG, "checkStartNodeShift: startNode --> " + startNode);
            return false;
        }
        // 起点不是“我的位置”时不检查偏移
        if (startNode.getFrom() != 3) {
            LogUtil.e(TAG, "checkStartNodeShift: --> not MyLoc (" + startNode.getFrom() + ")");
            return false;
        }
        LocData location = BNExtGPSLocationManager.getInstance().getCurLocation();
        int spaceShift = BNRoutePlaner.getInstance().getLineDist2RpNode(location, true);
        LogUtil.e(TAG, "checkStartNodeShift: spaceShift --> " + spaceShift);
        if (spaceShift < 0) {
            return false;
        }
        if (spaceShift >= 3000) {
            // 大于3km，弹出重算弹窗
            showLongDisRefreshDialog(1);
            return true;
        }
        // elapsedRealtime is monotonic and unaffected by wall-clock changes; the difference only
        // makes sense if initialTime was read from the same clock.
        long currentTime = SystemClock.elapsedRealtime();
        long timeShift = currentTime - LongDistanceNaviModel.getInstance().initialTime;
        LogUtil.e(TAG, "checkStartNodeShift: timeShift(s) --> " + timeShift / 1000.0F);
        if (timeShift >= 1000 * 60 * 60) {
            // 大于1h，弹出重算弹框
            showLongDisRefreshDialog(1);
            return true;
        }
        return false;
    }

    /**
     * Chooses banner text by pass type. Type 4 uses the meteor title or the weather tips depending
     * on the mode, 3 uses the service tips and 2 the road tips. Type 1 and any other value keep
     * the empty string, so the banner is only hidden.
     */
    private void showLongDistanceYellowBanner(int passType) {
        String tips = "";
        switch (passType) {
            case 4:
                if (MeteorUtils.isUseNewMeteorData()) {
                    tips = NavLongDistanceController.getInstance().getMeteorYellowTipsTitle();
                } else {
                    tips = LongDistanceNaviModel.getInstance().getWeatherTips();
                }
                break;
            case 3:
                tips = LongDistanceNaviModel.getInstance().getLongDisServiceTips();
                break;
            case 2:
                tips = LongDistanceNaviModel.getInstance().getLongRouteTips();
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(tips)) {// 数据为空时，直接隐藏黄条
            hideLongDistanceYellowBanner();
        } else {
            handleYellowTipsChange(passType,tips);
        }
    }

    /**
     * Returns without change when passType is -1, the text is empty, or the route is not
     * long-distance. Otherwise it hides the current banner, records a statistic and requests
     * banner type 17 for road, 12 for service and 11 for weather. Other pass types stop after the
     * hide.
     */
    private void handleYellowTipsChange(int passType,String tips) {
        if (passType == -1 || TextUtils.isEmpty(tips)) {
            return;
        }
        if (!LongDistanceNaviModel.getInstance().isLongDistance) {
            return;
        }
        hideLongDistanceYellowBanner();
        if (passType == 2) {
            if (!TextUtils.isEmpty(tips)) {
                UserOPController.getInstance().add(
                        "2.f.5", "3",
                        null, null);
                requestYellowBannerShow(
                        17,
                        tips);
            }
        } else if (passType == 3) {
            if (!TextUtils.isEmpty(tips)) {
                UserOPController.getInstance().add(
                        "2.f.5", "2",
                        null, null);
                requestYellowBannerShow(
                        12,
                        tips);
            }
        } else if (passType == 4) {
            if (!TextUtils.isEmpty(tips)) {
                UserOPController.getInstance().add(
                        "2.f.5", "1",
                        null, null);
                requestYellowBannerShow(
                        11,
                        tips);
            }
        }
    }

    private void requestYellowBannerShow(int type, String bannerTips) {
        // Wraps the banner type and text for view API 131076; hideLongDistanceYellowBanner sends
        // 131077. Both do nothing without a view context.
        ApiParam params = new ApiParam(Integer.valueOf(type), bannerTips);
        if (this.mViewContext != null) {
            this.mViewContext.requestApi(new ViewApi(131076, params));
        }
    }

    private void hideLongDistanceYellowBanner() {
        if (this.mViewContext != null) {
            this.mViewContext.requestApi(new ViewApi(131077));
        }
    }

    /**
     * Clears the selection in the model (mPassType, isSelected, mItemIndex) and in the view
     * (highlight), then hides the layer. mCachedPassType is not touched, so callers clear it
     * themselves when needed.
     */
    public void resetLongDistanceClickIcon() {
        LongDistanceNaviModel.getInstance().mPassType = 0;
        mCurHighLightType = 0;
        LongDistanceNaviModel.getInstance().isSelected = false;
        notHighLightLongDistanceButton();
        NavLongDistanceController.getInstance().hideLongDistanceLayer();
        LongDistanceNaviModel.getInstance().mItemIndex = 0;
    }

    /**
     * Works as a toggle. With mCurHighLightType at 3, a call with 3 unlights everything and stores
     * 0. A call with 1 unlights all, stores 1 and puts the city button in state 2. An unknown type
     * unlights all and stores the value with no button lit.
     */
    public void updateLongDistanceBtnHighLightState(int highLightType) {
        if (highLightType == mCurHighLightType) {
            notHighLightLongDistanceButton();
            mCurHighLightType = 0;
            return;
        }
        notHighLightLongDistanceButton();
        mCurHighLightType = highLightType;
        switch (highLightType) {
            case 1:
                if (mCityBtn != null) {
                    mCityBtn.updateState(2);
                }
                break;
            case 2:
                if (mRoadBtn != null) {
                    mRoadBtn.updateState(2);
                }
                break;
            case 3:
                if (mServiceBtn != null) {
                    mServiceBtn.updateState(2);
                }
                break;
            case 4:
                if (mWeatherBtn != null) {
                    mWeatherBtn.updateState(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * State 1 is the plain look applied to every found button; state 2 marks the selected one.
     */
    private void notHighLightLongDistanceButton() {
        if (mCityBtn != null) {
            mCityBtn.updateState(1);
        }
        if (mRoadBtn != null) {
            mRoadBtn.updateState(1);
        }
        if (mServiceBtn != null) {
            mServiceBtn.updateState(1);
        }
        if (mWeatherBtn != null) {
            mWeatherBtn.updateState(1);
        }
    }

    private void resetRouteSearch(boolean reset) {
        if (mViewContext != null) {
            ApiParam apiParam = new ApiParam(Boolean.valueOf(reset));
            ViewApi api = new ViewApi(4, apiParam);
            this.mViewContext.requestApi(api);
        }
    }

    /**
     * True when the given pass type is the one stored as lit.
     */
    private boolean isBtnHighLight(int type) {
        if (type == mCurHighLightType) {
            return true;
        }
        return false;
    }

    /**
     * Timeout handler for longDisClickAction; only message 2 is handled.
     */
    private Handler mLongdisHandler = new BNMainLooperHandler("route_result_page") {

        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // On the first timeout (isFirstClick true), a toast asks for a retry and the
                    // flag is flipped, so the next timeout opens refresh dialog type 2 instead.
                    // Both branches dismiss the progress dialog, set canRefershLayer false and
                    // drop the remaining messages.
                    if (LongDistanceNaviModel.getInstance().isFirstClick) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG,
                                    "onMessage --> 第一次超时，没有收到二片返回消息！！！");
                        }
                        LongDistanceNaviModel.getInstance().isFirstClick = false;
                        MToast.show("信息获取失败，请重试");
                        MProgressDialog.dismiss();
                        LongDistanceNaviModel.getInstance().canRefershLayer = false;
                        mLongdisHandler.removeCallbacksAndMessages(null);
                    } else {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG,
                                    "onMessage --> 第二次超时，没有收到二片返回消息，弹出刷新对话框！！！");
                        }
                        mLongdisHandler.removeCallbacksAndMessages(null);
                        showLongDisRefreshDialog(2);
                        LongDistanceNaviModel.getInstance().canRefershLayer = false;
                        MProgressDialog.dismiss();
                    }

                    break;
            }
        }
    };

    public DialogInterface.OnCancelListener mLongdisCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    /**
     * resetLongDisHandler drops any earlier timeout and sets canRefershLayer true. The pass type
     * is then cached for onMeteorDataReady, a progress dialog is shown, and message 2 is posted
     * for 10000 ms later; an arriving callback removes it first. The cast requires the page
     * activity to be a FragmentActivity.
     */
    private void longDisClickAction(int passType) {
        resetLongDisHandler();
        LongDistanceNaviModel.getInstance().mCachedPassType = passType;
        MProgressDialog.show((FragmentActivity) mViewContext.getActivity(),
                null, "加载中", mLongdisCancelListener);
        // 10秒内未收到数据则超时
        Message msg = mLongdisHandler
                .obtainMessage(2);
        mLongdisHandler
                .sendMessageDelayed(msg, 10000L);

    }

    public void resetLongDisHandler() {
        // Re-enables layer refresh and discards any pending timeout message.
        LongDistanceNaviModel.getInstance().canRefershLayer = true;
        mLongdisHandler.removeCallbacksAndMessages(null);
    }

    private void handleLongDisNoService() {
        // Toast saying there is no service area along the route, followed by view API 262159.
        MToast.show(mViewContext.getApplicationContext(),"沿途没有服务区，试试其他分类");
        mViewContext.requestApi(new ViewApi(262159));
    }

    /**
     * Applies one visibility to the container and to each found button; GONE also frees their
     * layout space.
     */
    public void showLongDisBtns(boolean show) {
        if (mButtonContainerView != null) {
            mButtonContainerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mCityBtn != null) {
            mCityBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mRoadBtn != null) {
            mRoadBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mServiceBtn != null) {
            mServiceBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mWeatherBtn != null) {
            mWeatherBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void cancelSelectLongDistanceAction() {
        // When any button is lit (mCurHighLightType 1 to 4), this clears the selection, the
        // banner, the cached type and the highlight. Otherwise it only hides the layer.
        if (isBtnHighLight(1) ||
                isBtnHighLight(2) ||
                isBtnHighLight(3) ||
                isBtnHighLight(4)) {
            LogUtil.e(TAG,"deselectLongDistanceAction --> ");
            resetLongDistanceClickIcon();
            hideLongDistanceYellowBanner();
            LongDistanceNaviModel.getInstance().mCachedPassType = 0;
            notHighLightLongDistanceButton();
        } else {
            NavLongDistanceController.getInstance().hideLongDistanceLayer();
        }
    }

    public void onLongDisDestroy() {
        // Uninits the controller, unregisters the callback and drops any pending timeout, so no
        // toast or refresh dialog appears after the page is gone.
        NavLongDistanceController.getInstance().uninit();
        NavLongDistanceController.getInstance().setLongDisCallback(null);
        mLongdisHandler.removeCallbacksAndMessages(null);
    }

    // 切换路线时刷新长途数据或重新展示气象图层
    public void onRouteIndexChange(int preferenceIndex) {
        // Only indexes 0 to 2 are handled, and repeating the stored mIndex does nothing; the new
        // index is stored before either branch. With a selection active, the controller redraws
        // for the new route and the banner is rebuilt from mCurHighLightType, so city or none just
        // hides it. Without a selection, the new meteor mode on a long route redraws the pavement
        // meteor layer.
        if (preferenceIndex < 0 || preferenceIndex >= 3) {
            return;
        }
        if (preferenceIndex == LongDistanceNaviModel.getInstance().mIndex) {
            return;
        }
        LongDistanceNaviModel.getInstance().mIndex = preferenceIndex;

        if (LongDistanceNaviModel.getInstance().isSelected) {
            NavLongDistanceController.getInstance().onRouteIndexChange(mViewContext.getApplicationContext(), preferenceIndex);
            showLongDistanceYellowBanner(mCurHighLightType);
        } else {
            if (MeteorUtils.isUseNewMeteorData()) {
                if (LongDistanceNaviModel.getInstance().isLongDistance) {
                    showPavementMeteorLayer();
                }
            }
        }
    }

    /**
     * True only when the model's SparseArray holds a non-empty list for this route index.
     * SparseArray.get yields null for a missing key, and any exception is logged and gives false.
     */
    private boolean isHasPavementMeteorData(int index) {
        boolean result = false;
        try {
            SparseArray<ArrayList<MeteorInfo>> data = LongDistanceNaviModel.getInstance().mPassPavementMeteorArr;
            if (data == null || data.size() == 0) {
                return false;
            }
            if (index < 0) {
                return false;
            }
            ArrayList<MeteorInfo> meteorInfos = data.get(index);
            if (meteorInfos != null && !meteorInfos.isEmpty()) {
                result = true;
            }
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isHasPavementMeteorData --> e = " + e);
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isHasPavementMeteorData --> ret = " + result);
        }
        return result;
    }

    @Override
    public void enterState(PageType type, PageState currentState) {

    }

    @Override
    public void release() {
        // Detaches the button listeners after the base release; the long-distance callback stays
        // registered until onLongDisDestroy.
        super.release();
        if (mCityBtn != null) {
            mCityBtn.setOnClickListener(null);
        }
        if (mRoadBtn != null) {
            mRoadBtn.setOnClickListener(null);
        }
        if (mServiceBtn != null) {
            mServiceBtn.setOnClickListener(null);
        }
        if (mWeatherBtn != null) {
            mWeatherBtn.setOnClickListener(null);
        }
    }
}
