/*
 * Shows the route-preference selection panel and reacts to the user's choice. The panel view is
 * created on the first show and reused after that, and this controller listens to it. A pick hides
 * the panel, and when the preference changed it triggers route recalculation through
 * LightNaviControlCenter. While the setting guide has not been shown, the picked value and a
 * repeat count are kept in BNSettingManager. onDestroy disposes the view, so the next show builds
 * a new one.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.routepreference.BNRoutePreferenceListener;
import com.baidu.navisdk.module.routepreference.RGMMRouteSortView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviRoutePreferPanelController implements View.OnClickListener,BNRoutePreferenceListener {

	private static final String TAG = "LightNaviRoutePreferPanelController";

	private Context mContext;
	/**
	 * The panel and container are handed to RGMMRouteSortView only when it is first created.
	 */
	private ViewGroup mRouteSortPannel;
	private ViewGroup mRouteSortContainer;

	/** 比选 */
	private RGMMRouteSortView mRouteSortView;

	LightNaviRoutePreferPanelController(Context context, ViewGroup routSortPannel,
										ViewGroup routeSortContainer) {
		mContext = context;
		mRouteSortPannel = routSortPannel;
		mRouteSortContainer = routeSortContainer;
	}

	void showRouteSortSelectionMenusView() {
		// Created once with light-navigation overrides; later calls only show the existing view.
		if (mRouteSortView == null) {
			mRouteSortView = new RGMMRouteSortView(mContext, null,
					mRouteSortPannel, mRouteSortContainer, this, 4) {
				@Override
				public boolean isSupportDayNightModel() {
					// 轻导航目前不支持
					return false;
				}

				@Override
				public boolean isShowSettingDefaultBtn() {
					return true;
				}

				@Override
				public boolean isShowDrivingHabitEntrance() {
					return false;
				}
			};
            // All four margins use the same dimension.
            int l = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_toolbox_margin_left);
            int t = l;
            int r = l;
            int b = l;
            mRouteSortView.init(l, t, r, b);
		}
		if (mRouteSortView != null) {
			mRouteSortView.show();
		}
	}

	@Override
	public void onClick(View v) {

	}

	//////////    BNRoutePreferenceListener start    //////
	@Override
	public void onClickItemAction(boolean isChange,int selectedPreferValue) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "LightNaviRoutePreferPanel onClickItemAction isChange: "
					+ isChange + ",selectedPreferValue: " + selectedPreferValue);
		}
		// 偏好发生变化且未展示过设置引导时，更新记录的选中偏好及其选中次数
		if (isChange && !BNSettingManager.hasShowRouteSortSettingGuide() && (BNMapProxy.getLastPreferValue() & 1) != 0) {
			if ((selectedPreferValue & 1) == 0) {
				if (BNSettingManager.getSelectedRouteSortValue() == selectedPreferValue) {
					BNSettingManager.setSelectedRouteSortCount(BNSettingManager.getSelectedRouteSortCount() + 1);
				} else {
					BNSettingManager.setSelectedRouteSortValue(selectedPreferValue);
					BNSettingManager.setSelectedRouteSortCount(1);
				}
			} else {
				BNSettingManager.setSelectedRouteSortValue(selectedPreferValue);
				BNSettingManager.setSelectedRouteSortCount(0);
			}
		}
		// The panel is hidden before any recalculation starts.
		hideRouteSort();
		if (isChange) {
			reCalRoute();
		}
	}

	@Override
	public void onChangeSubPrefer(boolean isChange) {

	}

	@Override
	public void onCloseAction() {
		hideRouteSort();
	}

	@Override
	public void onClickChangeDefaultPrefer(boolean isChange, int selectedDefaultPrefer) {
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "LightNaviRoutePreferPanel onClickChangeDefaultPrefer isChange: "
					+ isChange + ",selectedDefaultPrefer: " + selectedDefaultPrefer);
		}
		// Stored every time, even without a change, and the count is reset to 0.
		BNSettingManager.setSelectedRouteSortValue(selectedDefaultPrefer);
		BNSettingManager.setSelectedRouteSortCount(0);
		hideRouteSort();
		if (isChange) {
			reCalRoute();
		}
	}

	@Override
	public void onHideByTimeOut() {
		hideRouteSort();
	}

	private void hideRouteSort() {
		if (mRouteSortView != null) {
			mRouteSortView.hide();
		}
	}

	/**
	 * Order: refresh the preference view, set calc type 3, recalculate, then record the statistic.
	 */
	private void reCalRoute() {
		// 更新行驶偏好视图
		LightNaviControlCenter.getInstance().updateRouteSortView();
		LightNaviControlCenter.getInstance().setCalType(3);
		LightNaviControlCenter.getInstance().reCalRoute();
		UserOPController.getInstance().add("4.r",
				"1", null, null);
	}
	//////////    BNRoutePreferenceListener end    //////

	public boolean dismiss() {
		// Returns the view's back-press result, or false if the panel was never shown or has been
		// destroyed.
		if (mRouteSortView != null) {
			return mRouteSortView.onBackPressed();
		}
		return false;
	}
	
	public void onDestroy() {
		if (mRouteSortView != null) {
			// Clearing the reference lets showRouteSortSelectionMenusView build a fresh view
			// later.
			mRouteSortView.dispose();
			mRouteSortView = null;
		}
	}
}
