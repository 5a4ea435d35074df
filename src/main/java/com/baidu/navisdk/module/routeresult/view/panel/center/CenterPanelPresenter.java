/*
 * Presenter for the centre panel of the route-result page. It looks up six sub-module controllers
 * in initData, then passes page-state changes, lifecycle callbacks, scroll animations and
 * route-index changes on to the panel view and to those controllers. Other parts of the page reach
 * it through its api executor: executeApi runs commands that return nothing, and
 * executeApiWithCallback returns views or flags wrapped in ApiResult. Long-distance state is read
 * from the LongDistanceNaviModel singleton, and setShouldShowOnlyMoreBtn uses it to size the
 * toolbox against the free screen height.
 */
package com.baidu.navisdk.module.routeresult.view.panel.center;

import android.os.SystemClock;
import android.view.View;

import com.baidu.baidunavis.map.OnTapListener;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.level.BNRRLevelController;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.BNRRLongDistanceController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.LongDistanceModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.nearbysearch.BNRRNearbySearchController;
import com.baidu.navisdk.module.routeresult.view.support.module.notify.BNRRNotifyBannerController;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.BNRRToolboxController;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.yellowbanner.BNRRYellowBannerController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The base presenter supplies mViewContext, getModuleController, setSubModuleParams and
 * notifySubModulesState, which this class uses throughout.
 */
public class CenterPanelPresenter extends CenterPanelContract.Presenter {
	private static final String TAG = "CenterPanelPresenter";
	/**
	 * Holds the same object as the constructor's rootView, cast to the centre-panel view interface
	 * so that panel-specific calls are available.
	 */
	private CenterPanelContract.View mRootView;

	private BNRRToolboxController mToolboxController;
	private BNRRLevelController mLevelController;
	private BNRRNotifyBannerController mNotifyBannerController;
	private BNRRLongDistanceController mLongDistanceController;
	private BNRRNearbySearchController mNearbySearchController;
	private BNRRYellowBannerController mYellowBannerController;

	private volatile boolean isClickedDownloadBtn;
	private OnTapListener mLongDistanceTapListener;

	/**
	 * The cast throws ClassCastException if rootView does not implement CenterPanelContract.View.
	 * The controller map goes to the base class, and initData later reads controllers from it by
	 * BNRRModule key.
	 */
	public CenterPanelPresenter(PanelContract.View rootView, ConcurrentHashMap<BNRRModule, IBNRRModuleController> hashMap) {
		super(rootView, hashMap);
		mRootView = (CenterPanelContract.View) rootView;
	}

	@Override
	protected IMsgHandler getMessageHandler() {
		// handleMessage does nothing, and messageSetCareAbout returns null rather than a set.
		return new IMsgHandler() {
			@Override
			public <T extends RouteResultMessage> void handleMessage(T msg) {

			}

			@Override
			public CopyOnWriteArraySet<Integer> messageSetCareAbout() {
				return null;
			}
		};
	}

	@Override
	protected IApiExecutor getApiExecutor() {
		// Commands are picked by the numeric api type; a type with no case is ignored. A null api
		// only gets logged before returning.
		return new IApiExecutor() {
			@Override
			public void executeApi(Api api) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
				}
				if (api == null) {
					return;
				}
				// apiParam may be null; only the branches that read args check it.
				ApiParam apiParam = api.getParam();
				switch (api.getApiType()) {
					case 131097:
						if (mToolboxController != null) {
							mToolboxController.updateAllItem();
						}
						break;
					case 131078:
						mLongDistanceController.cancelSelectLongDistanceAction();
						break;
					case 131076:
						handleYBannerDataFromHalfway(apiParam);
						break;
					case 131080:
						// args[0] must be a Boolean, because the cast unboxes it; any other type
						// throws ClassCastException and null throws NullPointerException.
						if (mRootView != null && apiParam != null && apiParam.args != null && apiParam.args.length > 0) {
							mRootView.changeUgcReportButtonPosition((boolean) apiParam.args[0]);
						}
						break;
					case 131077:
						// Removes every stored yellow banner of each of these three types; each
						// call does nothing if the yellow-banner controller is null.
						removeAllYBannerDataByGlobal(11);
						removeAllYBannerDataByGlobal(12);
						removeAllYBannerDataByGlobal(17);
						break;
					case 131088:
						removeAllYBannerDataByGlobal(8);
						break;
					// Both api types share one branch and hide the destination banner.
					case 131089:
					case 131090:
						mNotifyBannerController.hideDestBanner();
						break;
					case 131091:
						if (mRootView != null) {
							mRootView.removeAllCurVisibleMap();

						}
						break;
					case 131081:
						if (mRootView != null) {
							mRootView.setCleanNearbySearchResultButtonAvailable(true);
						}
						break;
					default:
						break;
				}
			}

			@Override
			public ApiResult executeApiWithCallback(Api api) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
				}
				if (api == null) {
					return null;
				}
				switch (api.getApiType()) {
					case 131093:
						return getDownloadButton();
					case 131073:
						return getPreferButton();
					case 131092:
						return getRefreshButton();
					case 131094:
						return getWeatherButton();
					case 131074:
						return getYellowBannerCount();
					case 131096:
						return getToOnlineButton();
					case 131095:
						return isCenterPanelDoingAnim();
					case 131105:
						return getToolBoxFirstView();
					case 131075:
						return getToolBoxSecondView();
					case 131104:
						return getToolBoxMoreView();
					case 131079:
						return isVehicleLimitExplored();
					case 131107:
						return isFavoriteRouteExplored();
					case 131106:
						return isVehicleLimitWithCarPlate();
					case 131109:
						return isShowVehicleLimitYellowTips();
					case 131108:
						return isOnlyShowMoreBtn();
					default:
						break;
				}
				return null;
			}

			@Override
			public String getName() {
				return "CenterPanelPresenter_ApiExecutor";
			}
		};
	}

	@Override
	protected void unInitModuleView() {

	}

	/**
	 * Each controller is cast to its concrete class; a controller of another class under the same
	 * key would throw ClassCastException. Later code treats each of these fields as possibly null.
	 */
	@Override
	protected void initData() {
		mToolboxController = (BNRRToolboxController) getModuleController(BNRRModule.TOOLBOX);
		mLevelController = (BNRRLevelController) getModuleController(BNRRModule.LEVEL);
		mNotifyBannerController = (BNRRNotifyBannerController) getModuleController(BNRRModule.NOTIFY_BANNER);
		mLongDistanceController = (BNRRLongDistanceController) getModuleController(BNRRModule.LONG_DISTANCE);
		mNearbySearchController = (BNRRNearbySearchController) getModuleController(BNRRModule.NEARBY_SEARCH);
		mYellowBannerController = (BNRRYellowBannerController) getModuleController(BNRRModule.YELLOW_BANNER);
	}

	@Override
	public void setSubModulesParamShowInDelay() {

	}

	@Override
	public void setSubModulesParamShowInLoading() {
		BaseModuleParams moduleParams = new BaseModuleParams();
		moduleParams.containerView = mRootView.getLevelView();
		setSubModuleParams(SubModule.SUB_LEVEL, moduleParams);
	}

	@Override
	public void setSubModulesParamShowInNormal() {
		BaseModuleParams modulesParams = new BaseModuleParams();
		modulesParams.containerView = mRootView.getToolboxCenterCardView();
		setSubModuleParams(SubModule.SUB_TOOLBOX_PACK_UP, modulesParams);

		modulesParams = new BaseModuleParams();
		modulesParams.containerView = mRootView.getNotifyBannerContainer();
		setSubModuleParams(SubModule.SUB_NOTIFY_BANNER, modulesParams);

		LongDistanceModuleParams longDistanceModuleParams = new LongDistanceModuleParams();
		longDistanceModuleParams.containerView = mRootView.getLongDistanceContainer();
		longDistanceModuleParams.onTapListener = mLongDistanceTapListener;
		setSubModuleParams(SubModule.SUB_LONG_DISTANCE_BUTTON, longDistanceModuleParams);

		BaseModuleParams nearbyFilterParam = new BaseModuleParams();
		nearbyFilterParam.containerView = mRootView.getNearbySearchFilterView();
		setSubModuleParams(SubModule.SUB_NEARBY_SEARCH_FILTER, nearbyFilterParam);

		BaseModuleParams singleYellowBannerParam = new BaseModuleParams();
		singleYellowBannerParam.containerView = mRootView.getYellowBannerContainer();
		setSubModuleParams(SubModule.SUB_SINGLE_YELLOW_BANNER, singleYellowBannerParam);

		BaseModuleParams nearbySearchParams = new BaseModuleParams();
		nearbySearchParams.containerView = mRootView.getNearbySearchFilterView();
		setSubModuleParams(SubModule.SUB_NEARBY_SEARCH_FILTER, nearbySearchParams);
	}

	@Override
	public void enterState(PageType oldType, PageState newState) {
		super.enterState(oldType, newState);
		switch (newState) {
			case LOADING:
				changeToLoadingState(oldType);
				break;
			case PART_SUCCESS:
				changeToSuccessState(oldType);
				break;
			case TAB_SUCCESS:
				changeToTabSuccess(oldType);
				break;
			case YAWING:
				changeToYawingState(oldType);
				break;
			case YAWING_SUCCESS:
				changeToYawingSuccessState(oldType);
				break;
			case ENTER_LIGHT_NAV:
				changeToLightNavState(oldType);
				break;
			case FAILURE:
				changeToFailureState(oldType);
				break;
			default:
				break;
		}
	}

	/**
	 * 界面进入加载状态
	 */
	private void changeToLoadingState(PageType oldType) {
		if (mRootView != null) {
			// Layout params are forced to true here, whatever the route count. Banners are
			// dismissed with their counters reset. updateLongDisActions(false) hides the
			// long-distance buttons and drops their container from the visible map.
			mRootView.changeLayoutParams(true);
			mRootView.enterLoadingState(oldType);
			forceDismissYBannerView();
			updateLongDisActions(false);
			notifySubModulesState(oldType, PageState.LOADING, SubModule.SUB_SINGLE_YELLOW_BANNER, SubModule.SUB_TOOLBOX_PACK_UP);
		}
	}

	/**
	 * 进入TAB成功状态时，设置界面presenter状态
	 */
	private void changeToTabSuccess(PageType oldType) {
		// Stamps the long-distance start time with elapsedRealtime, a monotonic clock that keeps
		// counting during deep sleep.
		LongDistanceNaviModel.getInstance().initialTime = SystemClock.elapsedRealtime();
		// Button capacity is computed before layout and the success view run, so the toolbox limit
		// is set first.
		setShouldShowOnlyMoreBtn();
		updateLongDisActions(true);
		if (mRootView != null) {
			mRootView.changeLayoutParams(mViewContext.isMultiRoute());
			mRootView.enterSuccessState(oldType);
		}
		calculateScaleLength();
	}

	/**
	 * 进入部分成功状态时，设置界面presenter状态
	 */
	private void changeToSuccessState(PageType oldType) {
		// Part success passes the multi-route flag to the layout. It shows the yellow banner of
		// the route that is current now, then recalculates the scale and notifies only the
		// notify-banner and packed toolbox sub-modules.
		if (mRootView != null) {
			mRootView.changeLayoutParams(mViewContext.isMultiRoute());
			mRootView.enterSuccessState(oldType);
		}
		if (mYellowBannerController != null) {
			mYellowBannerController.showSingleYellowBanner(mViewContext.getCurRouteIndex());

		}
		calculateScaleLength();
		notifySubModulesState(oldType, PageState.PART_SUCCESS, SubModule.SUB_NOTIFY_BANNER, SubModule.SUB_TOOLBOX_PACK_UP);
	}

	private void changeToLightNavState(PageType oldType) {

	}

	/**
	 * 此方法用于失败时状态页切换
	 */
	private void changeToFailureState(PageType oldType) {
		// On failure the long-distance buttons are hidden the same way as during loading.
		if (mRootView != null) {
			mRootView.enterFailureState(oldType);
		}
		updateLongDisActions(false);
	}

	private void changeToYawingState(PageType oldType) {
		if (mRootView != null) {
			mRootView.changeToYawingState(oldType);
		}
	}

	/**
	 * Same steps as tab success, except that banners are dismissed first, no scale length is
	 * recalculated, and the long-distance and toolbox sub-modules are notified.
	 */
	private void changeToYawingSuccessState(PageType oldType) {
		forceDismissYBannerView();
		LongDistanceNaviModel.getInstance().initialTime = SystemClock.elapsedRealtime();
		setShouldShowOnlyMoreBtn();
		updateLongDisActions(true);
		if (mRootView != null) {
			mRootView.changeLayoutParams(mViewContext.isMultiRoute());
			mRootView.enterSuccessState(oldType);
		}
		notifySubModulesState(oldType, PageState.YAWING_SUCCESS, SubModule.SUB_LONG_DISTANCE_BUTTON, SubModule.SUB_TOOLBOX_PACK_UP);
	}

	/**
	 * 设置上报按钮的显示/隐藏
	 *
	 * @param visible true - 显示 false - 不显示
	 */
	public void setUgcReportButtonVisibility(final boolean visible) {
		if (mRootView != null && mRootView.getUgcReportButton() != null) {
			mRootView.getUgcReportButton().setVisibilityFromEngine(visible);
		}
	}



	/**
	 * 根据可用空间，设置可以显示的按钮总数
	 */
	private void setShouldShowOnlyMoreBtn() {
		// Fits the toolbox into the height between the head view and the bottom panel. Worked
		// numbers at 3x density: screen 2000, head 300, bottom 600 px, extSpace 18, so the space
		// is 1082. Gaps are 2×12, the more button is 126 and long distance adds 126×4+3=507. Index
		// 2 then gives 1082-24-253-507-126=172, index 3 gives 45, and the max count is 3. With a
		// space of 900 the check fails at index 2, so 1 is set.
		if (mViewContext == null) {
			return;
		}
		if (mViewContext.getSceneCallback() == null) {
			return;
		}
		View headView = mViewContext.getSceneCallback().getHeadView();
		if (headView == null || mRootView == null) {
			return;
		}
		//头视图的高度
		int headViewHeight = headView.getHeight();
		int screenHeight = 0;
		// The screen height source depends on whether the navigation bar is shown.
		if (ScreenUtil.getInstance().isNavibarShown()) {
			screenHeight = ScreenUtil.getInstance().getHeightPixels();
		} else {
			screenHeight = ScreenUtil.getInstance().getAbsoluteHeight();
		}
		int dipHeightPixels = ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight);
		int extSpace = ScreenUtil.getInstance().dip2px(6);
		//总距离面板顶部的可显示空间
		int totalTopShowSpace = screenHeight - headViewHeight - dipHeightPixels - extSpace;
		//按钮间距
		int gapBetweenBtnVertical = BNStyleManager.getDimension(R.dimen.navi_dimens_4dp);
		int longDisBtnHeight = 0;
		if (LongDistanceNaviModel.getInstance().isLongDistance) {
			// Four 42dp buttons plus one pixel for each of the three gaps, the same formula
			// getToolboxHeight(4) gives.
			longDisBtnHeight = BNStyleManager.getDimension(R.dimen.navi_dimens_42dp) * 4 + 3;
		}
		int moreBtnHeight = BNStyleManager.getDimension(R.dimen.navi_dimens_42dp);
		//可用空间不足以放下当前数量的按钮时，按钮数减一
		for (int index = 0; index < 4; index++) {
			if (totalTopShowSpace - 2 * gapBetweenBtnVertical - getToolboxHeight(index) - longDisBtnHeight - moreBtnHeight < 0) {
				// If the check already fails at index 0, the value passed on is -1.
				int maxShowBtnCount = index - 1;
				setMaxBtnShowCount(maxShowBtnCount);
				break;
			}
			// Reaching index 3 without a failure means all three counted toolbox buttons fit.
			if (index == 3) {
				int maxShowBtnCount = index;
				setMaxBtnShowCount(maxShowBtnCount);
			}
		}
	}

	/**
	 * @param count 按钮数量
	 */
	private int getToolboxHeight(int count) {
		// Returns count buttons of 42dp each plus one pixel between adjacent buttons. At 126 px
		// per button, count 3 gives 126×3+2=380, and zero or a negative count gives 0.
		if (count <= 0) {
			return 0;
		}
		int res = BNStyleManager.getDimension(R.dimen.navi_dimens_42dp) * count + count - 1;
		return res;
	}

	/**
	 * This and the following view getters wrap the requested panel view in an ApiResult, or return
	 * null when there is no root view.
	 */
	private ApiResult getRefreshButton() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getRefreshView());
	}

	private ApiResult getPreferButton() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getPreferView());
	}

	private ApiResult getDownloadButton() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getDownloadView());
	}

	private ApiResult getWeatherButton() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getWeatherView());
	}

	private ApiResult getToolBoxSecondView() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getToolBoxSecondView());
	}

	private ApiResult getToolBoxFirstView() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getToolBoxFirstView());
	}

	private ApiResult getToolBoxMoreView() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getToolBoxMoreView());
	}

	private ApiResult getToOnlineButton() {
		if (mRootView == null) {
			return null;
		}
		return new ApiResult(mRootView.getOfflineToOnlineButton());
	}


	/**
	 * 设置展开/全屏状态下，Y-Banner的展现状态
	 */
	public void informYBannerShow(final boolean visible) {
		// Called with false when the panel scrolls up and with true when it scrolls down, always
		// for the current route index.
		if (mYellowBannerController == null || mViewContext == null) {
			return;
		}
		mYellowBannerController.informYBannerShow(mViewContext.getCurRouteIndex(), visible);
	}

	/**
	 * 强制关闭Y-Banner，并重置计数
	 */
	public void forceDismissYBannerView() {
		// Dismisses first, then resets the counters, so the next banner starts from fresh counts.
		if (mYellowBannerController != null) {
			mYellowBannerController.forceDismissYBannerView();
			mYellowBannerController.resetAllTimesCounts();
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Coming back from navigation clears any banner left over from before.
		if (mViewContext.isBackFromNav()) {
			forceDismissYBannerView();
		}
		// When returning to the page other than from navigation on a long route, the pavement
		// weather layer is shown again, but only when the new weather data is in use.
		if (mViewContext.isBack() && !mViewContext.isBackFromNav() && mLongDistanceController != null) {
			if (LongDistanceNaviModel.getInstance().isLongDistance) {
				if (MeteorUtils.isUseNewMeteorData()) {
					mLongDistanceController.showPavementMeteorLayer();
				}
			}
		}
		if (mRootView != null) {
			mRootView.onShow();
		}

		// The toolbox refreshes after showing only when the page is in a success state and was not
		// entered back from navigation.
		if (mToolboxController != null && !mViewContext.isBackFromNav()) {
			if (mViewContext.getPageState() == PageState.PART_SUCCESS || mViewContext.getPageState() == PageState.ALL_SUCCESS) {
				mToolboxController.updateToolboxAfterShow();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mRootView != null) {
			mRootView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mRootView != null) {
			mRootView.onPause();
		}
	}

	@Override
	public void onHide() {
		// Own cleanup runs before super.onHide, while onShow calls super first. The view is
		// hidden, the long-distance icon and refresh dialog are reset, and the destination banner
		// is hidden.
		if (mRootView != null) {
			mRootView.onHide();
		}
		if (LongDistanceNaviModel.getInstance().isLongDistance && mLongDistanceController != null) {
			mLongDistanceController.resetLongDistanceClickIcon();
			mLongDistanceController.hideLongDistanceRefreshDialog();
		}
		if (mNotifyBannerController != null) {
			mNotifyBannerController.hideDestBanner();
		}
		super.onHide();
	}

	@Override
	public void onDestroy() {
		// The view and the long-distance controller are torn down before the base class.
		if (mRootView != null) {
			mRootView.onDestroy();
		}
		if (mLongDistanceController != null) {
			mLongDistanceController.onLongDisDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Sliding the panel up also hides the Y-banner, and onScrollDownAnim reverses both steps.
	 */
	@Override
	public void onScrollUpAnim() {
		super.onScrollUpAnim();
		startSlideUpAnimation();
		informYBannerShow(false);
	}

	@Override
	public void onScrollDownAnim() {
		super.onScrollDownAnim();
		startSlideDownAnimation();
		informYBannerShow(true);
	}

	@Override
	public void onStatusChanged(PageScrollStatus oldStatus, PageScrollStatus newStatus) {
		super.onStatusChanged(oldStatus, newStatus);
		if (mRootView != null) {
			mRootView.onStatusChanged(oldStatus, newStatus);
		}
	}

	@Override
	public void updateDataByIndex(int index) {
		super.updateDataByIndex(index);
		if (mViewContext.getPageState() == PageState.PART_SUCCESS || mViewContext.getPageState() == PageState.ALL_SUCCESS) {
			//更新黄条
			updateYellowBar(index);
		}
		//更新工具箱按钮
		updateToolboxModel();
		updateLongdistance(index);
	}

	/**
	 * Reports -1 when there is no yellow-banner controller; otherwise it gives the banner count
	 * for the current route.
	 */
	private ApiResult getYellowBannerCount() {
		int num = -1;
		if (mYellowBannerController != null) {
			num = mYellowBannerController.getYellowBannerCountInOneRoute(mViewContext.getCurRouteIndex());
		}
		return new ApiResult(num);
	}

	/**
	 * Checks the current route only and reports false when there is no yellow-banner controller.
	 */
	private ApiResult isVehicleLimitWithCarPlate() {
		boolean res = false;
		if (mYellowBannerController != null) {
			res = mYellowBannerController.isVehicleLimitWithCarPlate(mViewContext.getCurRouteIndex());
		}
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "isVehicleLimitWithCarPlate --> isVehicleLimitWithCarPlate = " + res);
		}
		return new ApiResult(res);
	}

	private void updateYellowBar(int index) {
		if (mYellowBannerController != null) {
			mYellowBannerController.showSingleYellowBanner(index);
		}
	}

	private void updateLongdistance(int index) {
		if (mLongDistanceController != null) {
			mLongDistanceController.onRouteIndexChange(index);
		}
	}

	/**
	 * 更新工具箱按钮数据
	 */
	public void updateToolboxModel() {
		if (mToolboxController != null) {
			mToolboxController.updateAllItem();
		}
	}

	public void updateToolboxItemInfo(ItemInfo itemInfo) {
		if (mToolboxController != null) {
			mToolboxController.updateItemInfo(itemInfo);
		}
	}

	/**
	 * Returns 0 when there is no yellow-banner controller.
	 */
	public int getCurShowingYBannerType() {
		if (mYellowBannerController != null) {
			return mYellowBannerController.getCurShowingYBannerType();
		}
		return 0;
	}

	/**
	 * 处理中途传递过来的y-banner
	 *
	 * @param yBannerType 黄条类型
	 * @param content     黄条内容
	 */
	public void handleYBannerDataFromHalfway(final int yBannerType, final String content) {
		if (mYellowBannerController != null) {
			mYellowBannerController.handleYBannerDataFromHalfway(yBannerType, content);
		}
	}

	/**
	 * 清除所有指定类型的黄条
	 *
	 * @param yBannerType 要清除的黄条类型
	 */
	public void removeAllYBannerDataByGlobal(final int yBannerType) {
		if (mYellowBannerController != null) {
			mYellowBannerController.removeAllYBannerDataByGlobal(yBannerType);
		}
	}

	/**
	 * 设置周边检索入口的可见性
	 *
	 * @param available true - 可见 false - 不可见
	 */
	public void setNearbySearchFilterAvailable(boolean available) {
		// Hiding also drops the filter view from the current visible map, while showing does not
		// add it back here. Nothing happens at all, not even the view removal, without a
		// nearby-search controller.
		if (mNearbySearchController != null) {
			mNearbySearchController.setNearbySearchFitlerAvailable(available);
			if (mRootView != null && !available) {
				mRootView.removeViewFromCurVisibleMap(mRootView.getNearbySearchFilterView());
			}
		}
	}

	public void setCleanNearbySearchResultButtonAvailable(boolean available) {
		// Hiding removes the clear button from the visible map. Showing only enables it.
		if (mRootView != null) {
			mRootView.setCleanNearbySearchResultButtonAvailable(available);
			if (mRootView != null && !available) {
				mRootView.removeViewFromCurVisibleMap(mRootView.getNearbySearchClearButton());
			}
		}
	}

	/**
	 * 处理中途传递过来的Y-Banner数据
	 *
	 * @param apiParam 信息，args[0]为黄条类型，args[1]为黄条内容
	 */
	private void handleYBannerDataFromHalfway(final ApiParam apiParam) {
		// Needs exactly two args, an Integer type and a String content. {5, "x"} is forwarded,
		// while {5} or {"x", 5} is dropped without a message.
		if (apiParam == null || apiParam.isArgsEmpty()) {
			return;
		}
		if (apiParam.args.length != 2) {
			return;
		}
		if (!(apiParam.args[0] instanceof Integer && apiParam.args[1] instanceof String)) {
			return;
		}
		if (mYellowBannerController == null) {
			return;
		}
		mYellowBannerController.handleYBannerDataFromHalfway((Integer) apiParam.args[0], (String) apiParam.args[1]);
	}

	/**
	 * 接收UGC模块传递过来的黄条信息
	 */
	public boolean handleYBannerDataFromUgc(final int yBannerType, final String yBannerContent, final int extraType, final String extraInfo, RouteCarYBannerListener listener) {
		// Returns false without a yellow-banner controller; otherwise it passes on the
		// controller's own result.
		if (mYellowBannerController == null) {
			return false;
		}
		return mYellowBannerController.handleYBannerDataFromUgc(yBannerType, yBannerContent, extraType, extraInfo, listener);
	}

	/**
	 * When back from navigation with no new search and no update, the buttons are hidden whatever
	 * was asked, and the container is removed. For example, show=true in that case ends up hidden
	 * and removed. In every other case the request is passed through, and the container is removed
	 * only when hiding was asked.
	 */
	private void showLongDisBtnsSafeOnBackFromNav(boolean showLongDisBtns) {
		boolean shouldRemoveFromVisibleMap = !showLongDisBtns;
		if (mViewContext.isBackFromNav()) {
			if (!mViewContext.isNeedSearch() && !mViewContext.isHasUpdate()) {
				//从导航页返回且无需重新检索、无更新时，隐藏长途按钮
				if (mLongDistanceController != null) {
					mLongDistanceController.showLongDisBtns(false);
					shouldRemoveFromVisibleMap = true;
				}
			} else {
				if (mLongDistanceController != null) {
					mLongDistanceController.showLongDisBtns(showLongDisBtns);
				}
			}
		} else {
			if (mLongDistanceController != null) {
				mLongDistanceController.showLongDisBtns(showLongDisBtns);
			}
		}
		if (shouldRemoveFromVisibleMap) {
			removeLongDistanceFromVisibleMap();
		}
	}

	private void removeLongDistanceFromVisibleMap() {
		if (mRootView != null) {
			mRootView.removeViewFromCurVisibleMap(mRootView.getLongDistanceContainer());
		}
	}

	/**
	 * 更新长途路线按钮的数据
	 *
	 * @param isSuccess true - 成功 false - 失败/加载中
	 */
	private void updateLongDisActions(boolean isSuccess) {
		LogUtil.e(TAG, "updateLongDisActions --> isLongDistance = " + LongDistanceNaviModel.getInstance().isLongDistance + ", show = " + isSuccess);
		// Buttons show only on a long-distance route in a success state. Loading or failure always
		// passes false.
		boolean show = LongDistanceNaviModel.getInstance().isLongDistance && isSuccess;
		showLongDisBtnsSafeOnBackFromNav(show);
		// Each time the buttons are shown, the highlight state is reset to 0.
		if (show) {
			mLongDistanceController.updateLongDistanceBtnHighLightState(0);
		}
	}

	/**
	 * 更新长途按钮
	 */
	private void updateLongDisActions() {
		// Does nothing without a controller or while the page is loading. Otherwise it behaves
		// like updateLongDisActions(true): buttons show exactly when the route is long-distance.
		if (mLongDistanceController == null) {
			return;
		}
		if (mViewContext.isPageLoading()) {
			return;
		}
		LogUtil.e(TAG, "updateLongDisActions: isLongDistance --> " + LongDistanceNaviModel.getInstance().isLongDistance);
		if (LongDistanceNaviModel.getInstance().isLongDistance) {
			showLongDisBtnsSafeOnBackFromNav(true);
			mLongDistanceController.updateLongDistanceBtnHighLightState(0);
		} else {
			showLongDisBtnsSafeOnBackFromNav(false);
		}
	}

	/**
	 * 计算比例尺长度
	 */
	@Override
	public void calculateScaleLength() {
		// Delegates to the level controller, and does nothing without one.
		if (mLevelController != null) {
			mLevelController.calculateScaleLength();
		}
	}

	/**
	 * 请求跳转离线下载页
	 */
	@Override
	void jumpToOfflineDownloadPage() {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "jumpToOfflineDownloadPage --> click download btn!!!");
		}
		// Without a view context the click is only logged.
		if (mViewContext == null) {
			return;
		}
		// The request goes through the view context as a ViewApi, not to a controller directly.
		mViewContext.requestApi(new ViewApi(262163));
	}

	/**
	 * Reports false when there is no toolbox controller.
	 */
	public ApiResult isShowVehicleLimitYellowTips() {
		if (mToolboxController != null) {
			return new ApiResult(mToolboxController.isShowVehicleLimitYellowTips());
		}
		return new ApiResult(false);
	}

	/**
	 * This check and isFavoriteRouteExplored report false when there is no toolbox controller.
	 */
	private ApiResult isVehicleLimitExplored() {
		if (mToolboxController != null) {
			return new ApiResult(mToolboxController.isVehicleLimitExplored());
		}
		return new ApiResult(false);
	}

	private ApiResult isFavoriteRouteExplored() {
		if (mToolboxController != null) {
			return new ApiResult(mToolboxController.isFavoriteRouteExplored());
		}
		return new ApiResult(false);
	}

	/**
	 * 调用界面的全屏/折叠按钮展示
	 */
	public void startFullScreenShowAnimation() {
		if (mRootView != null) {
			mRootView.startFullScreenShowAnimation();
		}
	}

	/**
	 * 调用界面的全屏/折叠按钮隐藏
	 */
	public void startFullScreenHideAnimation() {
		if (mRootView != null) {
			mRootView.startFullScreenHideAnimation();
		}
	}

	public void startSlideUpAnimation() {
		if (mRootView != null) {
			mRootView.startSlideUpAnimation();
		}
	}

	public void startSlideDownAnimation() {
		if (mRootView != null) {
			mRootView.startSlideDownAnimation();
		}
	}

	/**
	 * 设置是否仅仅展示more按钮
	 */
	private void setOnlyShowMoreBtn(boolean onlyShowMoreBtn) {
		if (mToolboxController != null) {
			mToolboxController.setOnlyShowMoreBtn(onlyShowMoreBtn);
		}
	}

	/**
	 * The value from setShouldShowOnlyMoreBtn, which can be -1, is passed to the toolbox
	 * controller unchanged.
	 */
	public void setMaxBtnShowCount(int maxBtnShowCount) {
		if (mToolboxController != null) {
			mToolboxController.setMaxBtnShowCount(maxBtnShowCount);
		}
	}

	@Override
	int getToolboxVisibleBtnCount() {
		if (mToolboxController != null) {
			return mToolboxController.getPackedUpToolBoxBtnCount();
		}
		return 2;
	}

	public boolean isUgcDetailPageShow() {
		// Reads the first result only when it is a Boolean. A null result, an empty array or any
		// other type counts as false.
		ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(262162));
		if (apiResult != null && apiResult.results != null && apiResult.results.length != 0 && apiResult.results[0] instanceof Boolean) {
			return (boolean) apiResult.results[0];
		}
		return false;
	}

	public void hideLongDistanceDetailBubble() {
		if (mLongDistanceController != null) {
			mLongDistanceController.hideLongDistanceDetailBubble();
		}
	}

	/**
	 * Reports false, meaning no animation, when there is no root view.
	 */
	private ApiResult isCenterPanelDoingAnim() {
		if (mRootView == null) {
			return new ApiResult(false);
		}
		return new ApiResult(mRootView.isDoingAnim());
	}

	private ApiResult isOnlyShowMoreBtn() {
		// Reports false when there is no toolbox controller.
		return new ApiResult(mToolboxController != null && mToolboxController.isOnlyShowMoreBtn());
	}
}
