/*
 * Hosts the light-navigation bottom panel, which switches between a single-route tab bar and a
 * multi-route tab bar and overlays a loading or error strip while routes are recalculated. The
 * constructor stores the presenter and then runs initView, which looks up the child views in
 * mRootView, wires tab clicks to the presenter and attaches a hidden RouteCarLoadView. The
 * presenter then drives the view through the contract callbacks: route info and count, map route
 * selection, and the yaw and calculation states. release tears down the children and drops the
 * presenter.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapframework.widget.RouteErrorView;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.contract.LightNaviBottomPanelContract;
import com.baidu.navisdk.module.lightnav.controller.BNLightNaviManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class LightNaviTabsView extends LightNaviBaseView implements View.OnClickListener,
		LightNaviBottomPanelContract.BottomPanelView {

	private static final String TAG = "LightNaviTabsView";
	private LightNaviTabsBar mLightNaviTabsBar;
	private RelativeLayout mBottomLoadLayout;
	private LightNaviSingleTabBar mLightNaviSingleTabBar;
	private RouteCarLoadView mBottomLoadView;

	private RelativeLayout mLightNaviTabsBarContainer;
	private LightNaviBottomPanelContract.BottomPresenter mController;

	public LightNaviTabsView(Context context, LightNaviBottomPanelContract.BottomPresenter controller) {
		super(context);
		mController = controller;
		init(context);
	}

	@Override
	public View initRootView(Context context) {
		return JarUtils.inflate(context,
				R.layout.nsdk_layout_light_navi_tabs_panel, null);
	}


	@Override
	public void setPresenter(LightNaviBottomPanelContract.BottomPresenter controller) {
		mController = controller;
	}

	public void init(Context context) {
		initView();
	}

	private void initView() {
		mBottomLoadLayout = (RelativeLayout) mRootView.findViewById(R.id.loading_view);
		mLightNaviTabsBar = (LightNaviTabsBar) mRootView.findViewById(R.id.tabs_ourter);
		mLightNaviTabsBarContainer = (RelativeLayout) mRootView.findViewById(R.id.tab_container);
		mLightNaviSingleTabBar = (LightNaviSingleTabBar) mRootView.findViewById(R.id.single_tab_ourter);
		mLightNaviSingleTabBar.setOnClickListener(this);
		mLightNaviSingleTabBar.initView();
		if (mLightNaviTabsBar != null) {
			mLightNaviTabsBar.initView();
			// Passing null primes the multi-tab bar with no route info until updateRouteTabsInfo
			// supplies some.
			mLightNaviTabsBar.updateInfoV2(null);
			mLightNaviTabsBar.setTabClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clicked tab's tag carries its index as an Integer, which is converted to
					// a left-to-right position; a negative position is ignored. That position is
					// mapped to a map route index, and only indexes 0 to 2 reach the presenter.
					// The bar's highlight moves only after the presenter has been told.
					int index = (Integer) v.getTag();
					int left2Right = mLightNaviTabsBar.getIndexFromLeft2Right(index);
					LogUtil.e(TAG, "onTabClickListener index = " + index + ", left2Right=" + left2Right);

					if (left2Right >= 0) {
						int mapRouteIndex = LightNaviTabsBar.changeFromTabsIndex(left2Right);
						LogUtil.e(TAG, "onTabClickListener mapRouteIndex=" + mapRouteIndex);
						if (mapRouteIndex >= 0 && mapRouteIndex <= 2) {
							mController.onTabsClick(mapRouteIndex);
							mLightNaviTabsBar.setCurrentIndex(left2Right);
						}
					}


				}
			});
		}
		mRootView.invalidate();
		initLoadingView();
	}

	private void initLoadingView() {
		// The load view is reused if it already exists. It is detached from any previous parent
		// before addView, because Android throws when adding a view that already has a parent.
		if (mBottomLoadView == null) {
			mBottomLoadView = new RouteCarLoadView(mContext);
		}
		if (mBottomLoadLayout != null && mBottomLoadView != null) {
			ViewGroup owner = (ViewGroup) mBottomLoadView.getParent();
			if (null != owner) {
				owner.removeView(mBottomLoadView);
			}
			mBottomLoadLayout.addView(mBottomLoadView);
		}
		// The load view starts hidden; the yaw and calculation callbacks show it.
		if (mBottomLoadView != null) {
			mBottomLoadView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void release() {
		// After release every child field is null, so the state callbacks below return false
		// instead of touching the views.
		super.release();
		if (mLightNaviTabsBar != null) {
			mLightNaviTabsBar.release();
			mLightNaviTabsBar = null;
		}
		if (mLightNaviSingleTabBar != null) {
			mLightNaviSingleTabBar.release();
			mLightNaviSingleTabBar = null;
		}
		if (mBottomLoadView != null) {
			mBottomLoadView.release();
			mBottomLoadView = null;
		}
		mController = null;
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	public void onRouteSelect(int index) {
		if (mLightNaviTabsBar != null) {
			mLightNaviTabsBar.onMapRouteClick(index);
		}
	}

	@Override
	public boolean isSingleTab() {
		// Reports whether the single bar is currently visible, not how many routes exist.
		return mLightNaviSingleTabBar != null && mLightNaviSingleTabBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void updateRouteTabsInfo(final RouteTabInfo info, int count) {
		LogUtil.e(TAG, "updateInfo isSingleRoute = " + count);
		// A count of 0 or 1 selects the single-tab bar; for example, a count of 3 shows the
		// multi-tab bar filled with info and hides the single one.
		if (count <= 1) {
			if (mLightNaviSingleTabBar != null) {
				mLightNaviSingleTabBar.show(true);
				mLightNaviSingleTabBar.updateTab(info);
			}

			if (mLightNaviTabsBar != null) {
				mLightNaviTabsBar.show(false);
			}
		} else {
			if (mLightNaviTabsBar != null) {
				mLightNaviTabsBar.show(true);
				mLightNaviTabsBar.updateInfoV2(info);
			}
			if (mLightNaviSingleTabBar != null) {
				mLightNaviSingleTabBar.show(false);
			}
		}
		// The count is recorded and broadcast whichever bar was chosen. The container is relaid
		// out because a bar's visibility may have changed.
		BNLightNaviManager.getInstance().getLightNaviDataHolder().setShownRouteCount(count);
		LightNaviControlCenter.getInstance().onTabCountChange(count);
		mLightNaviTabsBarContainer.requestLayout();
	}

	@Override
	public void updateRouteTabsVisibility(int visibility) {
		mLightNaviTabsBar.updateTabsVisibility(visibility);
	}

	@Override
	public boolean onYawing() {
		// Each state callback returns true only when the load view exists, so the caller can tell
		// whether the panel handled the state. The yaw state passes 4 together with the yaw tip
		// text.
		if (mBottomLoadView != null) {
			mBottomLoadView.setVisibility(View.VISIBLE);
			mBottomLoadView.resetBottomLoadtab(4);
			mBottomLoadView.setTipText(JarUtils.getResources().getString(R.string.nask_light_navi_yaw_tip));
			return true;
		}
		return false;
	}

	@Override
	public boolean onYawFail() {
		if (mBottomLoadView != null) {
			String yawFailText = BNStyleManager.getString(R.string.nsdk_yaw_fail_retry);
			// Strip the trailing "retry" wording; the error view has its own retry button
			if (null != yawFailText && yawFailText.endsWith("重试")) {
				yawFailText = yawFailText.replace("重试", "");
			}
			mBottomLoadView.setVisibility(View.VISIBLE);
			// The yaw-fail state passes 3 and the trimmed error text. The error view's retry
			// button is bound to the presenter's onYawFailRetryClick, and the listener is replaced
			// on every failure.
			mBottomLoadView.resetBottomLoadtab(3);
			mBottomLoadView.setErrorViewText(yawFailText, true);
			((RouteErrorView) mBottomLoadView.findViewById(R.id.route_error_view)).
					setRepeatButtonListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					mController.onYawFailRetryClick();
				}
			});
			return true;
		}
		return false;
	}

	@Override
	public boolean onCalculateIng() {
		if (mBottomLoadView != null) {
			mBottomLoadView.setVisibility(View.VISIBLE);
			// The calculating state shows the load view and passes 1.
			mBottomLoadView.resetBottomLoadtab(1);
			return true;
		}
		return false;
	}

	@Override
	public boolean onCalculateSuccess() {
		if (mBottomLoadView != null) {
			// On success the load view is hidden and 2 is passed.
			mBottomLoadView.setVisibility(View.GONE);
			mBottomLoadView.resetBottomLoadtab(2);
			return true;
		}
		return false;
	}

}
