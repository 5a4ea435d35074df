/*
 * Drives the center control area of the route result page: it binds the buttons and containers
 * from a layout or a preloaded root, shows or hides them for each page state and page type, and
 * fades or slides them when the page goes full screen or the bottom panel slides. Visibility
 * changes go through the overridden setVisibility, which keeps curVisibleViews in step, so the
 * alpha animations only touch views that are meant to be visible. Views faded out are held in
 * tempInvisibleViews, and resetCurVisibleViews counts them as visible again. A global-layout
 * listener on the root reports the views from addUiBound to RGUIViewBoundManager, gated by
 * mUIViewBoundEnable, which the lifecycle, slide and scroll-status callbacks switch on and off.
 * Click handlers do nothing while an alpha animation has isDoingAnim set.
 */
package com.baidu.navisdk.module.routeresult.view.panel.center;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.routeresult.view.support.widgit.BNRRUgcReportButton;
import com.baidu.navisdk.module.routeresult.view.support.widgit.RouteResultButton;
import com.baidu.navisdk.module.routeresult.view.support.widgit.RouteResultPreferButton;
import com.baidu.navisdk.module.ugc.report.ui.UgcReportButton;
import com.baidu.navisdk.ui.routeguide.mapmode.iview.IPictureProcessing;
import com.baidu.navisdk.ui.routeguide.model.RGUIViewBoundManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNUIBoundRelativeLayout;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

/**
 * Implements IPictureProcessing so the panel itself can be handed to RGUIViewBoundManager.addView,
 * which gets the views to avoid from addUiBound.
 */
public class CenterPanelView extends CenterPanelContract.View implements IPictureProcessing {

	private static final String TAG = "CenterPanelView";

	private RelativeLayout mLevelView;
	private ViewSwitcher mLocationSwitcher;
	private RouteResultButton mRefreshButton;
	private RouteResultButton mOfflineDownloadButton;

	private View mEmptyTopView;
	private RouteResultButton mOfflineToOnlineButton;
	private BNRRUgcReportButton mUgcReportButton;
	private RouteResultPreferButton mRoutePreferButton;
	private RouteResultButton mNearbySearchClearButton;
	private FrameLayout mYellowBannerContainer;
	private FrameLayout mNotifyBannerContainer;
	private FrameLayout mNearbySearchFilterView;
	private LinearLayout mLongDistanceContainer;
	private LinearLayout mToolboxCenterCardView;
	private ViewGroup mTopRightLayout;
	private ViewGroup mLeftBottomViewGroup;
	private UgcReportButton mUgcReportButtonView;

	private CenterPanelContract.Presenter mPresenter;

	/**
	 * Every view whose visibility resetCurVisibleViews samples. initLoadingView clears it and adds
	 * two views, and initNormalView appends the rest without clearing.
	 */
	private ArrayList<View> allViews = new ArrayList<>();
	/**
	 * Views faded by the full-screen show and hide animations. The route prefer button is in this
	 * list but not in the slide list.
	 */
	private ArrayList<View> hasAlphaAnimWhenFullStateChangeViews = new ArrayList<>();
	/**
	 * Views faded when the bottom panel slides up or down.
	 */
	private ArrayList<View> hasAlphaAnimWhenSlideViews = new ArrayList<>();
	/**
	 * Views treated as currently visible. startAlphaAnimation animates only members of this list.
	 * setVisibility, addViewToCurVisibleMap and removeViewFromCurVisibleMap keep it up to date,
	 * and resetCurVisibleViews rebuilds it.
	 */
	private ArrayList<View> curVisibleViews = new ArrayList<>();
	/**
	 * Views covered by the latest fade-out. resetCurVisibleViews appends them to curVisibleViews,
	 * so a later fade-in still reaches them whatever visibility flag they report.
	 */
	private ArrayList<View> tempInvisibleViews = new ArrayList<>();

	/**
	 * Set when an alpha AnimatorSet starts and cleared when it ends or is cancelled. Every button
	 * handler returns early while it is true, and isDoingAnim() exposes it to other code.
	 */
	private volatile boolean isDoingAnim = false;

	/**
	 * elapsedRealtime of the last accepted refresh click. It starts at 0, so the first click
	 * passes the 5000 ms window unless the device has been up for less than 5 s.
	 */
	private long mClickRefreshTime = 0;

	/**
	 * UI避让（上下线）的开关
	 */
	private boolean mUIViewBoundEnable = true;

	/**
	 * 是否第一次布局完成
	 * 第一次上报避让元素不延迟，之后延迟300ms
	 */
	private boolean isFirstReady = true;

	public CenterPanelView(ViewContext viewContext) {
		super(viewContext);
	}

	/**
	 * Keeps a typed copy of the presenter so click handlers can call center-panel methods without
	 * casting; the base class still gets the untyped one.
	 */
	@Override
	public void setPresenter(PanelContract.Presenter presenter) {
		super.setPresenter(presenter);
		mPresenter = (CenterPanelContract.Presenter) presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.nsdk_layout_route_result_page_center;
	}

	/**
	 * 对于中心控制区，使用预加载的view
	 */
	@Override
	protected void initPreLoadView() {
		// When a preloaded center panel exists, its cached root becomes mParentView. Otherwise
		// mParentView is left as it was.
		if (RouteResultCacheView.isPreLoadCenterPanel()) {
			mParentView = RouteResultCacheView.sCenterPanelRootView;
		} else {
			return;
		}
	}

	/**
	 * Runs on each layout pass of the root. It reports the panel's avoidance views unless the page
	 * model is gone, reporting is switched off, or the page is LOADING, INVALID or TAB_SUCCESS.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (!BNRouteResultPageModelManager.isPageExist()) {
				return;
			}

			if (!mUIViewBoundEnable) {
				return;
			}

			PageState pageState = mViewContext.getPageState();

			if (pageState != PageState.LOADING && pageState != PageState.INVALID
					&& pageState != PageState.TAB_SUCCESS) {
				int delay;

				// After isFirstReady is reset by onResume, onPause or enterLoadingState, the first
				// report posts with delay 0 and every later one with 300 ms. For example, after a
				// resume the first layout posts at 0 and the next at 300.
				if (isFirstReady) {
					delay = 0;
				} else {
					delay = 300;
				}

				// Passes this panel as the IPictureProcessing source, whose addUiBound lists the
				// views that are shown.
				RGUIViewBoundManager.getInstance().addView(CenterPanelView.this)
						.postToEngine(delay);

				// Cleared after the first post, so later layout passes in the same cycle use the
				// 300 ms delay.
				isFirstReady = false;

				if (LogUtil.LOGGABLE) {
					LogUtil.e("CenterPanelView", "驾车页避让元素delay：" + delay);
				}
			}
		}
	};

	/**
	 * 拿到view之后，直接为panel设置onGlobalLayout监听
	 */
	@Override
	public void initParentView() {
		super.initParentView();
		// The root must be a BNUIBoundRelativeLayout; any other type makes this cast throw
		// ClassCastException.
		if (mParentView != null) {
			((BNUIBoundRelativeLayout) mParentView).setOnGlobalLayoutListener(mGlobalLayoutListener);
		}
	}

	@Override
	public void initLoadingView() {
		super.initLoadingView();

		// Clearing here and seeding with the two loading-state views gives initNormalView a fresh
		// list to append to.
		allViews.clear();

		mLocationSwitcher = (ViewSwitcher) findViewById(R.id.location_switcher);
		allViews.add(mLocationSwitcher);

		mLevelView = (RelativeLayout) findViewById(R.id.level_container);
		allViews.add(mLevelView);
	}

	@Override
	public void initNormalView() {
		// Only the two animation lists are cleared here; allViews keeps the entries
		// initLoadingView added.
		hasAlphaAnimWhenFullStateChangeViews.clear();
		hasAlphaAnimWhenSlideViews.clear();

		mEmptyTopView = findViewById(R.id.rr_empty_top_layout);
		mTopRightLayout = (ViewGroup) findViewById(R.id.rr_top_right_layout);

		// The refresh button takes part in both the full-screen and the slide fades.
		mRefreshButton = (RouteResultButton) findViewById(R.id.btn_refresh);
		allViews.add(mRefreshButton);
		hasAlphaAnimWhenFullStateChangeViews.add(mRefreshButton);
		hasAlphaAnimWhenSlideViews.add(mRefreshButton);

		mOfflineDownloadButton = (RouteResultButton) findViewById(R.id.btn_offline_download);
		allViews.add(mOfflineDownloadButton);
		// SubModule tags identify views in the debug view-list logs, which print getTag.
		mOfflineDownloadButton.setTag(SubModule.SUB_OFFLINE_DOWNLOAD);
		hasAlphaAnimWhenFullStateChangeViews.add(mOfflineDownloadButton);
		hasAlphaAnimWhenSlideViews.add(mOfflineDownloadButton);

		mOfflineToOnlineButton = (RouteResultButton) findViewById(R.id.btn_offline_to_online);
		allViews.add(mOfflineToOnlineButton);
		hasAlphaAnimWhenFullStateChangeViews.add(mOfflineToOnlineButton);
		hasAlphaAnimWhenSlideViews.add(mOfflineToOnlineButton);

		// The prefer button joins only the full-screen fade list, so sliding the bottom panel
		// leaves it untouched.
		mRoutePreferButton = (RouteResultPreferButton) findViewById(R.id.route_prefer_button);
		allViews.add(mRoutePreferButton);
		mRoutePreferButton.setTag(SubModule.SUB_ROUTE_PREFER_PANEL);
		hasAlphaAnimWhenFullStateChangeViews.add(mRoutePreferButton);

		mNearbySearchClearButton = (RouteResultButton) findViewById(R.id.btn_nearby_search_clear);
		allViews.add(mNearbySearchClearButton);
		mNearbySearchClearButton.setTag(SubModule.SUB_NEARBY_SEARCH_FILTER);
		hasAlphaAnimWhenFullStateChangeViews.add(mNearbySearchClearButton);
		hasAlphaAnimWhenSlideViews.add(mNearbySearchClearButton);

		mNearbySearchFilterView = (FrameLayout) findViewById(R.id.nearby_search_filter_container);
		allViews.add(mNearbySearchFilterView);
		mNearbySearchFilterView.setTag(SubModule.SUB_NEARBY_SEARCH_FILTER);
		hasAlphaAnimWhenFullStateChangeViews.add(mNearbySearchFilterView);
		hasAlphaAnimWhenSlideViews.add(mNearbySearchFilterView);

		mLongDistanceContainer = (LinearLayout) findViewById(R.id.long_distance_container);
		allViews.add(mLongDistanceContainer);
		mLongDistanceContainer.setTag(SubModule.SUB_LONG_DISTANCE_BUTTON);
		hasAlphaAnimWhenFullStateChangeViews.add(mLongDistanceContainer);
		hasAlphaAnimWhenSlideViews.add(mLongDistanceContainer);

		mToolboxCenterCardView = (LinearLayout) findViewById(R.id.tools_box_container);
		allViews.add(mToolboxCenterCardView);
		mToolboxCenterCardView.setTag(SubModule.SUB_TOOLBOX_PACK_UP);
		hasAlphaAnimWhenFullStateChangeViews.add(mToolboxCenterCardView);
		hasAlphaAnimWhenSlideViews.add(mToolboxCenterCardView);

		mYellowBannerContainer = (FrameLayout) findViewById(R.id.yellow_banner_container);
		allViews.add(mYellowBannerContainer);
		mYellowBannerContainer.setTag(SubModule.SUB_SINGLE_YELLOW_BANNER);
		hasAlphaAnimWhenFullStateChangeViews.add(mYellowBannerContainer);
		hasAlphaAnimWhenSlideViews.add(mYellowBannerContainer);

		mNotifyBannerContainer = (FrameLayout) findViewById(R.id.notify_banner_container);
		allViews.add(mNotifyBannerContainer);
		mNotifyBannerContainer.setTag(SubModule.SUB_NOTIFY_BANNER);
		hasAlphaAnimWhenFullStateChangeViews.add(mNotifyBannerContainer);
		hasAlphaAnimWhenSlideViews.add(mNotifyBannerContainer);

		// The raw UgcReportButton is wrapped. The lists hold the wrapper's getReportButton view,
		// while the tag and later click listener go through the wrapper.
		mUgcReportButtonView = (UgcReportButton) findViewById(R.id.route_result_ugc_report_btn);
		mUgcReportButton = new BNRRUgcReportButton(mUgcReportButtonView);
		allViews.add(mUgcReportButton.getReportButton());
		mUgcReportButton.setTag(SubModule.SUB_UGC_REPORT);
		hasAlphaAnimWhenFullStateChangeViews.add(mUgcReportButton.getReportButton());
		hasAlphaAnimWhenSlideViews.add(mUgcReportButton.getReportButton());
		// The left-bottom group joins no list; the full-screen animations move it with a translate
		// animation instead of fading it.
		mLeftBottomViewGroup = (ViewGroup) findViewById(R.id.left_bottom_collection);

		if (LogUtil.LOGGABLE) {
			printAllViews("initNormalView");
			printHasAlphaAnimWhenFullStateChangeViews("initNormalView");
			printHasAlphaAnimWhenSlideViews("initNormalView");
			printCurVisibleViewList("initNormalView");
		}

		// Listeners are bound only after every view field has been looked up; each setter checks
		// its own view for null.
		initListener();
	}

	@Override
	View getEmptyTopView() {
		return mEmptyTopView;
	}

	@Override
	RelativeLayout getLevelView() {
		return mLevelView;
	}

	@Override
	View getPreferView() {
		return mRoutePreferButton;
	}

	@Override
	View getToolBoxSecondView() {
		// The toolbox getters look up their view by id on every call instead of caching it.
		return findViewById(R.id.toolbox_second_btn);
	}

	@Override
	View getToolBoxFirstView() {
		return findViewById(R.id.toolbox_first_btn);
	}

	@Override
	View getToolBoxMoreView() {
		return findViewById(R.id.more_btn);
	}

	@Override
	View getRefreshView() {
		return mRefreshButton;
	}

	@Override
	View getDownloadView() {
		return mOfflineDownloadButton;
	}

	@Override
	View getOfflineToOnlineButton() {
		return mOfflineToOnlineButton;
	}

	@Override
	View getWeatherView() {
		// Returns the weather button only while it is VISIBLE, otherwise null, so callers get
		// nothing for a hidden button.
		if (findViewById(R.id.btn_approach_weather) != null && findViewById(R.id.btn_approach_weather)
				.getVisibility() == View.VISIBLE) {
			return findViewById(R.id.btn_approach_weather);
		}
		return null;
	}

	@Override
	LinearLayout getLongDistanceContainer() {
		return mLongDistanceContainer;
	}

	@Override
	LinearLayout getToolboxCenterCardView() {
		return mToolboxCenterCardView;
	}

	@Override
	FrameLayout getNearbySearchFilterView() {
		return mNearbySearchFilterView;
	}

	@Override
	FrameLayout getYellowBannerContainer() {
		return mYellowBannerContainer;
	}

	@Override
	FrameLayout getNotifyBannerContainer() {
		return mNotifyBannerContainer;
	}

	@Override
	BNRRUgcReportButton getUgcReportButton() {
		return mUgcReportButton;
	}

	@Override
	RouteResultButton getNearbySearchClearButton() {
		return mNearbySearchClearButton;
	}

	@Override
	void setCleanNearbySearchResultButtonAvailable(boolean isAvailable) {
		if (mNearbySearchClearButton != null) {
			// Shown only when available and not long distance; for example, available during a
			// long-distance route still gives GONE. This calls the View's own setVisibility, so
			// curVisibleViews is not updated here.
			mNearbySearchClearButton
					.setVisibility(isAvailable && !LongDistanceNaviModel.getInstance().isLongDistance ? View.VISIBLE : View.GONE);
		}
	}

	private void initListener() {
		// Each setter checks its view for null, so listeners are bound only to views the layout
		// provides.
		setLocationSwitcherListener();
		setRoutePreferButtonListener();
		setUgcReportButtonListener();
		setNearbySearchClearButtonListener();
		setOfflineDownloadButtonListener();
		setRefreshButtonListener();
		setOfflineToOnlineButtonListener();
	}

	/**
	 * Also called again from enterSuccessState, which swaps in a fresh listener once mViewContext
	 * is available. With a null mViewContext no listener is set.
	 */
	private void setLocationSwitcherListener() {
		if (mLocationSwitcher != null) {
			if (LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "setLocationSwitcherListener --> mViewContext = " + mViewContext);
			}
			if (mViewContext == null) {
				return;
			}
			if (LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "setLocationSwitcherListener --> isDrawRouteByMap = " + mViewContext.isDrawRouteByMap());
			}
			mLocationSwitcher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (LogUtil.LOGGABLE) {
						LogUtil.e(TAG, "setLocationSwitcherListener --> mViewContext = " + mViewContext);
					}
					if (mViewContext == null) {
						return;
					}
					if (LogUtil.LOGGABLE) {
						LogUtil.e(TAG, "setLocationSwitcherListener --> pageState = " + mViewContext.getPageState());
					}
					// In INVALID, LOADING or FAILURE there is no route to frame, so the click is
					// ignored.
					if (mViewContext.getPageState() == PageState.INVALID || mViewContext.getPageState() == PageState.LOADING
							|| mViewContext.getPageState() == PageState.FAILURE) {
						return;
					}

					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mLocationSwitcher --> center panel is dong anim, return!!!");
						}
						return;
					}

					// Records the user-operation event before framing the route.
					UserOPController.getInstance().add("2.j.2");

					if (!mViewContext.isDrawRouteByMap()) {
						// 根据路线是否由地图绘制，采用不同的方式进行全览
						mViewContext.fullViewRoute();
					} else {
						mViewContext.fullViewRouteDrawByMap();
					}

					// After the route has been reframed, the presenter recalculates the scale
					// length.
					if (mPresenter != null) {
						mPresenter.calculateScaleLength();
					}
				}
			});
		}
	}

	private void setRoutePreferButtonListener() {
		if (mRoutePreferButton != null) {
			mRoutePreferButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mRoutePreferButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					// Records the event, then makes two view API requests around the guide flag.
					// The first click also sets the guide setting and redraws the sort view, so
					// that update happens only once.
					UserOPController.getInstance().add("2.i.5", null, "2", null);

					mViewContext.requestApi(new ViewApi(262155));
					if (!BNSettingManager.isClickRoutePreferGuid()) {
						BNSettingManager.setIsClickRoutePreferGuid(true);
						mRoutePreferButton.updateRouteSortView();
					}

					mViewContext.requestApi(new ViewApi(262166));
				}
			});
		}
	}

	private void setUgcReportButtonListener() {
		if (mUgcReportButton != null) {
			mUgcReportButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mUgcReportButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					mViewContext.requestApi(new ViewApi(262149));
				}
			});
		}
	}

	private void setNearbySearchClearButtonListener() {
		if (mNearbySearchClearButton != null) {
			mNearbySearchClearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mNearbySearchClearButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					UserOPController.getInstance().add("2.a.7");
					// Requests API 4 with a Boolean true parameter; the click is recorded before
					// the request.
					ApiParam param = new ApiParam(Boolean.valueOf(true));
					mViewContext.requestApi(new ViewApi(4, param));
				}
			});
		}
	}

	private void setOfflineDownloadButtonListener() {
		if (mOfflineDownloadButton != null) {
			mOfflineDownloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mOfflineDownloadButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					// 跳转到离线地图下载列表页面
					if (mPresenter != null) {
						mPresenter.jumpToOfflineDownloadPage();
					}
				}
			});
		}
	}

	private void setRefreshButtonListener() {
		if (mRefreshButton != null) {
			mRefreshButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (LogUtil.LOGGABLE) {
						LogUtil.e(TAG, "click refresh btn --> isDoingAnim = " + isDoingAnim);
					}

					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mRefreshButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					// The click is recorded before the location and throttle checks, so rejected
					// clicks are recorded too.
					mViewContext.recordUserClickRefreshBtn(true);
					// 判断位置是否有效
					if (!BNLocationManagerProxy.getInstance().isLocationValid()) {
						TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "暂时无法获取您的位置");
						UserOPController.getInstance().add("2.9", "2", null, null);
						return;
					}
					// 一定时间内不允许重复算路
					if ((SystemClock.elapsedRealtime() - mClickRefreshTime) < 5000) {
						if (!mViewContext.isPageLoading()) {
							TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "重新规划结果与当前路线一致");
						}
						UserOPController.getInstance().add("2.9", "2", null, null);
						return;
					}
					// The timestamp is updated only on accepted clicks, so rejected clicks do not
					// extend the window.
					mClickRefreshTime = SystemClock.elapsedRealtime();
					mViewContext.refreshRoute();

					// Records the accepted outcome "1" after the replan has been requested.
					UserOPController.getInstance().add("2.9", "1", null, null);
				}
			});
		}
	}

	private void setOfflineToOnlineButtonListener() {
		if (mOfflineToOnlineButton != null) {
			mOfflineToOnlineButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果正在动画中，则返回，不进行点击事件
					if (isDoingAnim) {
						if (LogUtil.LOGGABLE) {
							LogUtil.e(TAG, "mOfflineToOnlineButton --> center panel is dong anim, return!!!");
						}
						return;
					}

					LogUtil.e(TAG, "mOfflineToOnlineButton - 点击在线算路");
					UserOPController.getInstance()
							.add("2.p.1", null, "1",
									null);

					// 点击在线算路按钮，切换联网模式算路
					Bundle bundle = new Bundle();
					// The extras go into the current search parameters, which are then searched
					// again with entry 24. With no search parameters no search starts.
					bundle.putInt("net_mode", 3);

					bundle.putBoolean("is_click_offline_to_online_button", true);

					BNRRRouteSearchParam routeSearchParam = mViewContext.getSearchParam();

					if (routeSearchParam != null) {
						routeSearchParam.setExtraData(bundle);

						routeSearchParam.setEntry(24);
						mViewContext.searchRoute(routeSearchParam);
					}

					// 偏好为离线算路模式时，重置联网模式设置
					if (BNSettingManager.getPrefRoutPlanMode() == 2) {
						BNSettingManager.setRPNetMode(false);
					}
				}
			});
		}
	}

	@Override
	void enterLoadingState(PageType pageType) {
		// Resetting isFirstReady makes the first bound report after loading post with no delay.
		isFirstReady = true;

		// Only the location switcher and the level view stay visible. Each call goes through the
		// overridden setVisibility, so curVisibleViews loses every view set to GONE.
		setVisibility(mLocationSwitcher, View.VISIBLE);
		setVisibility(mRefreshButton, View.GONE);
		setVisibility(mOfflineDownloadButton, View.GONE);
		setVisibility(mOfflineToOnlineButton, View.GONE);
		setVisibility(mLevelView, View.VISIBLE);
		setVisibility(mRoutePreferButton, View.GONE);
		setVisibility(mNearbySearchClearButton, View.GONE);
		setVisibility(mNearbySearchFilterView, View.GONE);
		setVisibility(mLongDistanceContainer, View.GONE);
		setVisibility(mToolboxCenterCardView, View.GONE);
		setVisibility(mYellowBannerContainer, View.GONE);
		setVisibility(mNotifyBannerContainer, View.GONE);
		// mUgcReportButton exists only after initNormalView, so it is checked for null before its
		// view is read.
		if (mUgcReportButton != null) {
			if (LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "enterLoadingState mUgcReportButton set Gone");
			}
			setVisibility(mUgcReportButton.getReportButton(), View.GONE);
		}

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("enterLoadingState");
		}
	}

	@Override
	void enterSuccessState(PageType pageType) {
		// Dispatches on page type; a type matching none of these four gets no per-type visibility
		// change.
		if (pageType == PageType.NORMAL) {
			enterNormalSuccessState();
		} else if (pageType == PageType.FUTURE_TRAVEL) {
			enterFutureSuccessState();
		} else if (pageType == PageType.USE_MAP_LAYER) {
			enterMapSuccessState();
		} else if (pageType == PageType.OFFLINE) {
			enterOfflineSuccessState();
		}

		// Rebinding here attaches the location listener even if mViewContext was null when
		// initListener first ran.
		setLocationSwitcherListener();
		// 刷新按钮及离线下载按钮显示状态更新
		setRefreshAndDownloadButtonVisible(pageType, mViewContext.getPageState());

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("enterSuccessState");
		}
	}

	/**
	 * The offline buttons, long-distance container, notify banner and UGC button keep the
	 * visibility they had before.
	 */
	private void enterNormalSuccessState() {
		setVisibility(mLocationSwitcher, View.VISIBLE);
		setVisibility(mRefreshButton, View.VISIBLE);
		setVisibility(mLevelView, View.VISIBLE);
		setVisibility(mToolboxCenterCardView, View.VISIBLE);
		setVisibility(mRoutePreferButton, View.VISIBLE);
		if (mRoutePreferButton != null) {
			mRoutePreferButton.updateRouteSortView();
		}
		setVisibility(mNearbySearchClearButton, View.GONE);
		setVisibility(mNearbySearchFilterView, View.GONE);
		setVisibility(mYellowBannerContainer, View.VISIBLE);

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("enterNormalSuccessState");
		}

	}

	/**
	 * Offline routes show only the location switcher, level view, toolbox and the switch-to-online
	 * button; everything else is GONE.
	 */
	private void enterOfflineSuccessState() {
		setVisibility(mLocationSwitcher, View.VISIBLE);
		setVisibility(mOfflineDownloadButton, View.GONE);
		setVisibility(mRefreshButton, View.GONE);
		setVisibility(mOfflineToOnlineButton, View.VISIBLE);
		setVisibility(mLevelView, View.VISIBLE);
		setVisibility(mRoutePreferButton, View.GONE);
		setVisibility(mNearbySearchClearButton, View.GONE);
		setVisibility(mNearbySearchFilterView, View.GONE);
		setVisibility(mLongDistanceContainer, View.GONE);
		setVisibility(mToolboxCenterCardView, View.VISIBLE);
		setVisibility(mYellowBannerContainer, View.GONE);
		setVisibility(mNotifyBannerContainer, View.GONE);
		if (mUgcReportButton != null) {
			setVisibility(mUgcReportButton.getReportButton(), View.GONE);
		}

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("enterOfflineSuccessState");
		}
	}

	/**
	 * Sets the same visibilities as enterNormalSuccessState.
	 */
	private void enterMapSuccessState() {
		setVisibility(mLocationSwitcher, View.VISIBLE);
		setVisibility(mRefreshButton, View.VISIBLE);
		setVisibility(mLevelView, View.VISIBLE);
		setVisibility(mToolboxCenterCardView, View.VISIBLE);
		setVisibility(mRoutePreferButton, View.VISIBLE);
		if (mRoutePreferButton != null) {
			mRoutePreferButton.updateRouteSortView();
		}
		setVisibility(mNearbySearchClearButton, View.GONE);
		setVisibility(mNearbySearchFilterView, View.GONE);
		setVisibility(mYellowBannerContainer, View.VISIBLE);

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("enterMapSuccessState");
		}
	}

	/**
	 * Future-travel results reuse the loading layout.
	 */
	private void enterFutureSuccessState() {
		enterLoadingState(PageType.FUTURE_TRAVEL);
	}

	@Override
	void enterFailureState(PageType pageType) {
		enterLoadingState(pageType);
	}

	@Override
	void changeToYawingState(PageType pageType) {
		// Yawing only hides the UGC report button through setVisibilityFromEngine(false); all
		// other views keep their state.
		if (mUgcReportButton != null) {
			mUgcReportButton.setVisibilityFromEngine(false);
		}
	}

	/**
	 * Acts only in PART_SUCCESS, TAB_SUCCESS and YAWING_SUCCESS. FUTURE_TRAVEL and OFFLINE hide
	 * refresh and download, and OFFLINE also shows switch-to-online. Otherwise a non-long-distance
	 * route or a jam-avoiding long-distance route shows refresh, and any other long-distance route
	 * shows download.
	 */
	private void setRefreshAndDownloadButtonVisible(PageType pageType, PageState pageState) {
		if (pageState == PageState.PART_SUCCESS || pageState == PageState.TAB_SUCCESS || pageState == PageState.YAWING_SUCCESS) {
			if (pageType == PageType.FUTURE_TRAVEL || pageType == PageType.OFFLINE) {
				setVisibility(mRefreshButton, View.GONE);
				setVisibility(mOfflineDownloadButton, View.GONE);
				removeViewFromCurVisibleMap(mRefreshButton);
				removeViewFromCurVisibleMap(mOfflineDownloadButton);

				if (pageType == PageType.OFFLINE) {
					setVisibility(mOfflineToOnlineButton, View.VISIBLE);
					addViewToCurVisibleMap(mOfflineToOnlineButton);
					// Records that the switch-to-online button was shown.
					UserOPController.getInstance().add("2.p.1", "1", null, null);
				}

				return;
			}
			if (!LongDistanceNaviModel.getInstance().isLongDistance) {
				setVisibility(mRefreshButton, View.VISIBLE);
				setVisibility(mOfflineDownloadButton, View.GONE);
				setVisibility(mOfflineToOnlineButton, View.GONE);
				addViewToCurVisibleMap(mRefreshButton);
				removeViewFromCurVisibleMap(mOfflineDownloadButton);
				removeViewFromCurVisibleMap(mOfflineToOnlineButton);
				return;
			}

			if (mViewContext != null && mViewContext.isAvoidJam()) {
				setVisibility(mRefreshButton, View.VISIBLE);
				setVisibility(mOfflineDownloadButton, View.GONE);
				setVisibility(mOfflineToOnlineButton, View.GONE);
				addViewToCurVisibleMap(mRefreshButton);
				removeViewFromCurVisibleMap(mOfflineDownloadButton);
				removeViewFromCurVisibleMap(mOfflineToOnlineButton);
			} else {
				setVisibility(mRefreshButton, View.GONE);
				setVisibility(mOfflineDownloadButton, View.VISIBLE);
				setVisibility(mOfflineToOnlineButton, View.GONE);
				addViewToCurVisibleMap(mOfflineDownloadButton);
				removeViewFromCurVisibleMap(mRefreshButton);
				removeViewFromCurVisibleMap(mOfflineToOnlineButton);
			}
		}
	}

	@Override
	void startFullScreenShowAnimation() {
		// Fades the full-state views in, moves the left-bottom group up by bottomHeight dp, and
		// slides the level view back from -44 dp. The level view stays put for future-travel
		// pages.
		startAlphaAnimation(true, hasAlphaAnimWhenFullStateChangeViews);

		if (mLeftBottomViewGroup != null) {
			TranslateAnimation translateAnimation = getMoveUpOrDownAnimation(true);
			mLeftBottomViewGroup.startAnimation(translateAnimation);
		}

		if (mLevelView != null) {
			if (mViewContext.getPageType() != PageType.FUTURE_TRAVEL) {
				TranslateAnimation translateAnimation = getMoveLeftOrRightAnimation(true);
				mLevelView.startAnimation(translateAnimation);
			}
		}
	}

	@Override
	void startFullScreenHideAnimation() {
		// The visible set is rebuilt before fading out, so the fade reaches every view shown at
		// this moment and tempInvisibleViews records them.
		resetCurVisibleViews();

		startAlphaAnimation(false, hasAlphaAnimWhenFullStateChangeViews);

		if (mLeftBottomViewGroup != null) {
			TranslateAnimation translateAnimation = getMoveUpOrDownAnimation(false);
			mLeftBottomViewGroup.startAnimation(translateAnimation);
		}

		if (mLevelView != null) {
			if (mViewContext.getPageType() != PageType.FUTURE_TRAVEL) {
				TranslateAnimation translateAnimation = getMoveLeftOrRightAnimation(false);
				mLevelView.startAnimation(translateAnimation);
			}
		}
	}

	@Override
	void startSlideUpAnimation() {
		// Bound reporting stays off until onStatusChanged reaches TOP or BOTTOM or the panel
		// resumes.
		mUIViewBoundEnable = false;

		resetCurVisibleViews();
		startAlphaAnimation(false, hasAlphaAnimWhenSlideViews);
	}

	@Override
	void startSlideDownAnimation() {
		// When the route is not long distance, the long-distance container is dropped from both
		// lists and set GONE directly, so the fade-in below cannot bring it back.
		if (!LongDistanceNaviModel.getInstance().isLongDistance) {
			if (curVisibleViews != null) {
				curVisibleViews.remove(mLongDistanceContainer);
			}

			if (tempInvisibleViews != null) {
				tempInvisibleViews.remove(mLongDistanceContainer);
			}

			if (mLongDistanceContainer != null) {
				mLongDistanceContainer.setVisibility(View.GONE);
			}
		}

		startAlphaAnimation(true, hasAlphaAnimWhenSlideViews);
	}

	/**
	 * 获取左右移动动画
	 *
	 * @param isShow true 显示    false 隐藏
	 */
	private TranslateAnimation getMoveLeftOrRightAnimation(boolean isShow) {
		// Show runs from -44 dp to 0 and hide from 0 to -44 dp, both over 300 ms with
		// acceleration. FillAfter keeps the hidden level view off to the left after the animation.
		float fromXDelta = 0;
		float toXDelta = 0;

		if (isShow) {
			fromXDelta = ScreenUtil.getInstance().dip2px(-44);
			toXDelta = 0;
		} else {
			fromXDelta = 0;
			toXDelta = ScreenUtil.getInstance().dip2px(-44);
		}

		TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setFillEnabled(true);
		translateAnimation.setFillAfter(true);

		return translateAnimation;
	}

	/**
	 * 获取上下移动动画
	 *
	 * @param isMoveUp true 向上移动    false 向下移动
	 */
	private TranslateAnimation getMoveUpOrDownAnimation(final boolean isMoveUp) {
		// Moves from 0 to -bottomHeight dp for up or +bottomHeight dp for down over 300 ms. There
		// is no fillAfter, so the end position comes from the margin set in onAnimationEnd.
		float fromYDelta = 0;
		float toYDelta = 0;

		if (isMoveUp) {
			fromYDelta = 0;
			toYDelta = ScreenUtil.getInstance().dip2px(-BNRouteResultPageModelManager.bottomHeight);
		} else {
			fromYDelta = 0;
			toYDelta = ScreenUtil.getInstance().dip2px(+BNRouteResultPageModelManager.bottomHeight);
		}

		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setFillEnabled(true);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mLeftBottomViewGroup != null && mLeftBottomViewGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLeftBottomViewGroup.getLayoutParams();
					// Up leaves a bottom margin of bottomHeight dp and down leaves BUTTON_MARGIN
					// dp, so the group stays where the animation ended.
					layoutParams.bottomMargin =
							isMoveUp ? getCommonBottomMargin() : ScreenUtil.getInstance().dip2px(
									BNRouteResultPageModelManager.BUTTON_MARGIN);
					mLeftBottomViewGroup.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		return translateAnimation;
	}

	private void setFullScreenMargin(boolean isMapMode) {
	}

	@Override
	protected void updateView(Object data) {

	}

	@Override
	void changeLayoutParams(boolean isFullView) {
		if (mParentView == null) {
			return;
		}

		// Each margin is changed only when the view sits in a RelativeLayout, because only that
		// LayoutParams type is cast.
		if (mLeftBottomViewGroup != null && mLeftBottomViewGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					mLeftBottomViewGroup.getLayoutParams();
			// The left-bottom group and the three bottom buttons all share a bottom margin of
			// bottomHeight dp.
			layoutParams.bottomMargin = getCommonBottomMargin();
			mLeftBottomViewGroup.setLayoutParams(layoutParams);
		}

		if (mRefreshButton != null && mRefreshButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					mRefreshButton.getLayoutParams();
			layoutParams.bottomMargin = getCommonBottomMargin();
			mRefreshButton.setLayoutParams(layoutParams);
		}

		if (mOfflineDownloadButton != null && mOfflineDownloadButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					mOfflineDownloadButton.getLayoutParams();
			layoutParams.bottomMargin = getCommonBottomMargin();
			mOfflineDownloadButton.setLayoutParams(layoutParams);
		}

		if (mOfflineToOnlineButton != null && mOfflineToOnlineButton.getLayoutParams() instanceof
				RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					mOfflineToOnlineButton.getLayoutParams();
			layoutParams.bottomMargin = getCommonBottomMargin();
			mOfflineToOnlineButton.setLayoutParams(layoutParams);
		}

		if (mNearbySearchFilterView != null && mNearbySearchFilterView.getLayoutParams() instanceof
				RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNearbySearchFilterView.getLayoutParams();
			// The nearby-search filter sits higher, at bottomHeight plus
			// NEARBY_SEARCH_FILTER_MARGING_TAB dp.
			layoutParams.bottomMargin = ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight
					+ BNRouteResultPageModelManager.NEARBY_SEARCH_FILTER_MARGING_TAB);
			mNearbySearchFilterView.setLayoutParams(layoutParams);
		}
	}

	private int getCommonBottomMargin() {
		// Converts bottomHeight from dp to pixels for the current screen.
		return ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight);
	}

	private void resetCurVisibleViews() {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "resetCurVisibleViews!!!");
		}

		// In base-map mode the existing visible list is kept as it is.
		if (mViewContext.isInBaseMapMode()) {
			return;
		}

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("resetCurVisibleViews-start");
		}

		if (LogUtil.LOGGABLE) {
			printTempInvisibleViewList("resetCurVisibleViews-start");
		}

		// Rebuilds the list from every VISIBLE view in allViews, then appends the views the last
		// fade-out covered.
		curVisibleViews.clear();

		for (View view : allViews) {
			if (isVisible(view)) {
				curVisibleViews.add(view);
			}
		}

		curVisibleViews.addAll(tempInvisibleViews);

		if (LogUtil.LOGGABLE) {
			printCurVisibleViewList("resetCurVisibleViews-end");
		}
	}

	/**
	 * A null view counts as not visible.
	 */
	private boolean isVisible(View view) {
		boolean isVisible = false;

		if (view != null) {
			return view.getVisibility() == View.VISIBLE ? true : false;
		}

		return isVisible;
	}

	private void startAlphaAnimation(final boolean isAlphaShow, ArrayList<View> views) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "startAlphaAnimation --> isAlphaShow = " + isAlphaShow);
			LogUtil.printViewList(TAG, "startAlphaAnimation", "views", views);
			printCurVisibleViewList("startAlphaAnimation");
		}

		// With nothing to animate it returns before any listener is set, so isDoingAnim is left
		// unchanged.
		if (views == null || views.size() == 0) {
			return;
		}

		if (curVisibleViews == null) {
			return;
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		animatorSet.setInterpolator(new AccelerateInterpolator());

		// Cleared on every run: a fade-in leaves it empty, and a fade-out refills it with the
		// views it fades.
		tempInvisibleViews.clear();

		// Views not in curVisibleViews are skipped. For example, a GONE refresh button on an
		// offline page is not faded in.
		for (View view : views) {
			if (!curVisibleViews.contains(view)) {
				continue;
			}
			if (!isAlphaShow) {
				tempInvisibleViews.add(view);
			}
			// Each animator is added to play together with the others, so all selected views fade
			// in parallel over the set's 300 ms.
			animatorSet.playTogether(RouteResultUtils.getViewAlphaAnimation(isAlphaShow, view));
		}

		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e(TAG, "startAlphaAnimation --> alpha animation start!!! isAlphaShow = " + isAlphaShow);
				}
				isDoingAnim = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e(TAG, "startAlphaAnimation --> alpha animation end!!! isAlphaShow = " + isAlphaShow);
				}
				isDoingAnim = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e(TAG, "startAlphaAnimation --> alpha animation end!!! isAlphaShow = " + isAlphaShow);
				}
				isDoingAnim = false;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		animatorSet.start();
	}

	@Override
	public void changeUgcReportButtonPosition(boolean isAboveNearbySearch) {
		if (mUgcReportButton == null) {
			return;
		}
		if (isAboveNearbySearch) {
			if (mNearbySearchFilterView == null) {
				return;
			}
			if (mNearbySearchFilterView.getTop() <= 0) {
				// 尚未完成布局，等布局完成后再调整位置
				mNearbySearchFilterView.getViewTreeObserver().addOnGlobalLayoutListener(new
						ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (mNearbySearchFilterView == null) {
									return;
								}
								// removeOnGlobalLayoutListener exists from API 16; older releases
								// only have removeGlobalOnLayoutListener. The listener removes
								// itself so it runs once.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									mNearbySearchFilterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								} else {
									mNearbySearchFilterView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								}

								showUgcReportBtnAboveNearbySearch();
							}
						});
			} else {
				showUgcReportBtnAboveNearbySearch();
			}
		} else {
			// Otherwise the button is anchored to the left-bottom collection.
			mUgcReportButton.changePosition((RelativeLayout) mParentView, R.id.left_bottom_collection);
		}
	}

	@Override
	protected <T extends View> void setVisibility(T view, int visibility) {
		super.setVisibility(view, visibility);

		if (curVisibleViews != null) {
			if (visibility == View.VISIBLE) {
				if (!curVisibleViews.contains(view)) {
					curVisibleViews.add(view);
				}
			} else {
				curVisibleViews.remove(view);

				if (tempInvisibleViews != null) {
					tempInvisibleViews.remove(view);
				}
			}
		}
	}

	private void showUgcReportBtnAboveNearbySearch() {
		// The button moves only if it fits above the filter. With a filter top of 200 px and a
		// button height of 120 px it moves; with a top of 100 px it stays.
		if (mNearbySearchFilterView.getTop() > mUgcReportButton.getHeight()) {
			mUgcReportButton.changePosition((RelativeLayout) mParentView, R.id.nearby_search_filter_container);
		}
	}

	@Override
	public void removeViewFromCurVisibleMap(View view) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "removeViewFromCurVisibleMap --> view = " + view + ", view.tag = "
					+ (view == null ? "null" : view.getTag()));
		}

		if (curVisibleViews != null) {
			curVisibleViews.remove(view);
		}

		if (tempInvisibleViews != null) {
			tempInvisibleViews.remove(view);
		}
	}

	public void addViewToCurVisibleMap(View view) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "addViewToCurVisibleMap --> view = " + view + ", view.tag = "
					+ (view == null ? "null" : view.getTag()));
		}
		// Adds the view without changing its visibility, and never adds it twice.
		if (curVisibleViews != null && !curVisibleViews.contains(view)) {
			curVisibleViews.add(view);
		}

	}

	@Override
	public void removeAllCurVisibleMap() {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "removeAllCurVisibleMap!!!");
		}
		if (curVisibleViews != null) {
			for (View view : curVisibleViews) {
				// Calls View.setVisibility directly; the overridden setVisibility would remove
				// entries from curVisibleViews during this loop.
				view.setVisibility(View.GONE);
			}
			curVisibleViews.clear();
		}

		// Both lists end empty, so the next fade animates nothing until views are added again.
		tempInvisibleViews.clear();
	}

	@Override
	public boolean isDoingAnim() {
		return isDoingAnim;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming turns bound reporting back on, and the next report posts without delay.
		isFirstReady = true;
		mUIViewBoundEnable = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isFirstReady = true;
		// Reporting is off while paused, and isFirstReady is reset for the next resume.
		mUIViewBoundEnable = false;
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void onHide() {
		super.onHide();

		// Hiding the panel releases the bound manager and clears its recorded bounds.
		RGUIViewBoundManager.getInstance().release();
		RGUIViewBoundManager.getInstance().clearUIViewBound();
	}

	@Override
	public void onDestroy() {
		// Puts the views back in the loading layout before the base class tears down, then turns
		// reporting on again and detaches every click listener.
		enterLoadingState(PageType.NORMAL);

		super.onDestroy();

		mUIViewBoundEnable = true;

		if (mRefreshButton != null) {
			mRefreshButton.setOnClickListener(null);
		}

		if (mLocationSwitcher != null) {
			mLocationSwitcher.setOnClickListener(null);
		}

		if (mRoutePreferButton != null) {
			mRoutePreferButton.setOnClickListener(null);
		}

		if (mUgcReportButton != null) {
			mUgcReportButton.setOnClickListener(null);
		}

		if (mNearbySearchClearButton != null) {
			mNearbySearchClearButton.setOnClickListener(null);
		}

		if (mOfflineDownloadButton != null) {
			mOfflineDownloadButton.setOnClickListener(null);
		}

		if (mOfflineToOnlineButton != null) {
			mOfflineToOnlineButton.setOnClickListener(null);
		}
	}

	@Override
	public View[] addUiBound() {
		// Returns a fixed 11-slot array in which each view keeps its own index. A slot stays null
		// when its view is missing or not shown, and isShown also needs every ancestor to be
		// visible.
		View[] views = new View[11];
		if (mLocationSwitcher != null && mLocationSwitcher.isShown()) {
			views[0] = mLocationSwitcher;
		}
		if (mRoutePreferButton != null && mRoutePreferButton.isShown()) {
			views[1] = mRoutePreferButton;
		}
		if (mTopRightLayout != null && mTopRightLayout.isShown()) {
			views[2] = mTopRightLayout;
		}
		if (mUgcReportButtonView != null && mUgcReportButtonView.isShown()) {
			views[3] = mUgcReportButtonView;
		}
		if (mYellowBannerContainer != null && mYellowBannerContainer.isShown()) {
			views[4] = mYellowBannerContainer;
		}
		if (mNotifyBannerContainer != null && mNotifyBannerContainer.isShown()) {
			views[5] = mNotifyBannerContainer;
		}
		if (mOfflineDownloadButton != null && mOfflineDownloadButton.isShown()) {
			views[6] = mOfflineDownloadButton;
		}
		if (mRefreshButton != null && mRefreshButton.isShown()) {
			views[7] = mRefreshButton;
		}
		if (mUgcReportButtonView != null && mUgcReportButtonView.isShown()) {
			views[8] = mUgcReportButtonView;
		}
		if (mNearbySearchFilterView != null && mNearbySearchFilterView.isShown()) {
			views[9] = mNearbySearchFilterView;
		}
		if (mOfflineToOnlineButton != null && mOfflineToOnlineButton.isShown()) {
			views[10] = mOfflineToOnlineButton;
		}

		return views;
	}

	@Override
	void onStatusChanged(PageScrollStatus oldStatus, PageScrollStatus newStatus) {
		// Reaching TOP or BOTTOM turns bound reporting back on after a slide-up turned it off;
		// intermediate statuses leave it as it is.
		switch (newStatus) {
			// 滑动到顶部状态
			case TOP:
				mUIViewBoundEnable = true;

				break;
			// 滑动到底部状态
			case BOTTOM:
				mUIViewBoundEnable = true;

				break;
			default:
				break;
		}
	}

	/**
	 * The debug print helpers check LOGGABLE themselves, so they can be called unguarded.
	 */
	private void printTempInvisibleViewList(String methodTag) {
		if (LogUtil.LOGGABLE) {
			LogUtil.printViewList(TAG, methodTag, "tempInvisibleViews", tempInvisibleViews);
		}
	}

	private void printCurVisibleViewList(String methodTag) {
		if (LogUtil.LOGGABLE) {
			LogUtil.printViewList(TAG, methodTag, "curVisibleViews", curVisibleViews);
		}
	}

	private void printAllViews(String methodTag) {
		if (LogUtil.LOGGABLE) {
			LogUtil.printViewList(TAG, methodTag, "allViews", allViews);
		}
	}

	private void printHasAlphaAnimWhenFullStateChangeViews(String methodTag) {
		if (LogUtil.LOGGABLE) {
			LogUtil.printViewList(TAG, methodTag, "hasAlphaAnimWhenFullStateChangeViews",
					hasAlphaAnimWhenFullStateChangeViews);
		}
	}

	private void printHasAlphaAnimWhenSlideViews(String methodTag) {
		if (LogUtil.LOGGABLE) {
			LogUtil.printViewList(TAG, methodTag, "hasAlphaAnimWhenSlideViews",
					hasAlphaAnimWhenSlideViews);
		}
	}

}
