/*
 * Shows and hides the road-condition panels and turns taps on the two switch views into a chosen
 * type for the callback. updateMainAuxiliaryBridgeView stores a type, sets isBothShow and asks the
 * callback to show one or two panels. The click handlers use that stored state to decide what to
 * report through onPuzzleCondChose, then set isBtnClicked and hide the panels. The click listeners
 * are attached only in the constructor, so the callback must already return both switch views at
 * that point. Setting a new listener later does not attach them again.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.view.View;

import com.baidu.navisdk.module.lightnav.listener.LightNaviPuzzleControlCallback;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviPuzzleCondViewController {
	private static final String TAG = "LightNaviPuzzleCondViewController";

	private LightNaviPuzzleControlCallback mLightNaviPuzzleCondChoseListener;
	/**
	 * True only for types 5, 6 and 10, where two panels are shown and a tap must be resolved to
	 * the panel that was hit.
	 */
	private boolean isBothShow = false;
	/**
	 * -1 means no type has been stored yet; updateMainAuxiliaryBridgeView also rejects -1 as
	 * input.
	 */
	private int mCurrentType = -1;
	/**
	 * Set by either click handler; cleared only by resetBtnClicked, which release also calls.
	 */
	private boolean isBtnClicked = false;

	public LightNaviPuzzleCondViewController(LightNaviPuzzleControlCallback listener) {
		mLightNaviPuzzleCondChoseListener = listener;
		initListener();
    }

	/**
	 * Returns null when there is no callback, which makes initListener skip wiring the views.
	 */
	private View getRLMASwitchView() {
		if (mLightNaviPuzzleCondChoseListener != null) {
			return mLightNaviPuzzleCondChoseListener.getRLMASwitchView();
		}
		return null;
	}

	private View getRLBridgeSwitchView() {
		if (mLightNaviPuzzleCondChoseListener != null) {
			return mLightNaviPuzzleCondChoseListener.getRLBridgeSwitchView();
		}
		return null;
	}

	private void initListener() {
		// If either view is missing, neither listener is attached, and nothing attaches them
		// later.
		if (getRLMASwitchView() == null || getRLBridgeSwitchView() == null) {
			LogUtil.e(TAG, "initListener getRLMASwitchView() getRLBridgeSwitchView() is null");
			return;
		}
		getRLMASwitchView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLightNaviPuzzleCondChoseListener == null) {
					LogUtil.e(TAG, "getRLMASwitchView() mLightNaviPuzzleCondChoseListener == null");
					return;
				}
				// A fast repeat tap is dropped before any statistic or callback runs.
				if (ForbidDaulClickUtils.isFastDoubleClick()) {
					LogUtil.e(TAG, "getRLMASwitchView() isFastDoubleClick");
					return;
				}
				if (isBothShow) {
					// With mCurrentType 6 or 10 this gives 2, and with 5 it gives 1; any other
					// type gives -1, and the callback is then skipped.
					int clickedType = getClickedTypeByShowType(mCurrentType, getRLMASwitchView().getId());
					LogUtil.e(TAG, "getRLMASwitchView() isBothShow clickedType = "
							+ clickedType + ", mCurrentType = " + mCurrentType);
					if (clickedType == 1) {
						UserOPController.getInstance().add("4.c.1", "2", null, null);
					} else  if (clickedType == 2) {
						UserOPController.getInstance().add("4.c.2", "2", null, null);
					}
					if (mLightNaviPuzzleCondChoseListener != null && clickedType != -1) {
						mLightNaviPuzzleCondChoseListener.onPuzzleCondChose(clickedType);
					}
				} else {
					// Only one panel is shown here, so mCurrentType is reported as it is, without
					// the -1 check used in the branch above.
					LogUtil.e(TAG, "getRLMASwitchView() NotBothShow mCurrentType = " + mCurrentType);
					if (mCurrentType == 1) {
						UserOPController.getInstance().add("4.c.1", "2", null, null);
					}  else 	if (mCurrentType == 2
							){
						UserOPController.getInstance().add("4.c.2", "2", null, null);
					}
					if (mLightNaviPuzzleCondChoseListener != null) {
						mLightNaviPuzzleCondChoseListener.onPuzzleCondChose(mCurrentType);
					}
				}
				// After a handled tap the panels are hidden, but mCurrentType and isBothShow keep
				// their values until the next update.
				isBtnClicked = true;
				resetPuzzleViewVisibility();
			}
		});
		getRLBridgeSwitchView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLightNaviPuzzleCondChoseListener == null) {
					LogUtil.e(TAG, "getRLBridgeSwitchView() mLightNaviPuzzleCondChoseListener == null");
					return;
				}
				if (ForbidDaulClickUtils.isFastDoubleClick()) {
					LogUtil.e(TAG, "getRLBridgeSwitchView() isFastDoubleClick");
					return;
				}
				if (isBothShow) {
					// With 5 or 6 this gives 4, and with 10 it gives 8.
					int clickedType = getClickedTypeByShowType(mCurrentType, getRLBridgeSwitchView().getId());
					LogUtil.e(TAG, "getRLBridgeSwitchView() isBothShow clickedType = "
							+ clickedType + ", mCurrentType = " + mCurrentType);
					if (clickedType == 4) {
						UserOPController.getInstance().add("4.c.3", "2", null, null);
					} else  if (clickedType == 8) {
						UserOPController.getInstance().add("4.c.4", "2", null, null);
					}
					if (mLightNaviPuzzleCondChoseListener != null && clickedType != -1) {
						mLightNaviPuzzleCondChoseListener.onPuzzleCondChose(clickedType);
					}
				} else {
					// mCurrentType is passed on as it is, so it is also reported when it is not 4
					// or 8.
					LogUtil.e(TAG, "getRLBridgeSwitchView() NotBothShow mCurrentType = " + mCurrentType);
					if (mCurrentType == 4) {
						UserOPController.getInstance().add("4.c.3", "2", null, null);
					}  else   if (mCurrentType == 8){
						UserOPController.getInstance().add("4.c.4", "2", null, null);
					}
					if (mLightNaviPuzzleCondChoseListener != null) {
						mLightNaviPuzzleCondChoseListener.onPuzzleCondChose(mCurrentType);
					}
				}
				isBtnClicked = true;
				resetPuzzleViewVisibility();
			}
		});
	}

	public void setLightNaviPuzzleCondChoseListener(LightNaviPuzzleControlCallback listener) {
		mLightNaviPuzzleCondChoseListener = listener;
	}

	public boolean isBtnClicked() {
		return isBtnClicked;
	}

	public void resetBtnClicked() {
		isBtnClicked = false;
	}

	/**
	 * 更新主辅路及桥下桥上
	 */
	public void updateMainAuxiliaryBridgeView(int type) {
		// Type 0 means hide and passes every guard below; other types can be refused, leaving the
		// previous panels and state in place.
		LogUtil.e(TAG, "updateMainAuxiliaryBridgeView type = " + type);

		// 判断是否处于偏航状态 yawing
		if (LightNaviControlCenter.getInstance().isYawing() && type != 0) {
			LogUtil.e(TAG, "updateMainAuxiliaryBridgeView , isYawing- return!");
			return;
		}
		// 判断语音助手状态  arc
		if (type != 0 && RGAsrProxy.getInstance().isRoused()) {
			LogUtil.e(TAG, "updateMainAuxiliaryBridgeView , arc- return!");
			return;
		}
		if (type == -1) {
			LogUtil.e(TAG, "updateMainAuxiliaryBridgeView , invalid- return!");
			return;
		}
		// 近览页时，只有隐藏才能执行更新操作
		if (LightNaviPageStateController.getCurPageStateType()
				== 2
				&& type != 0) {
			LogUtil.e(TAG, "updateMainAuxiliaryBridgeView , nearby state, return!");
			return;
		}
		// The type is stored before the switch, so an unknown type such as 3 is still stored and
		// then hides everything in the default case.
		mCurrentType = type;
		// Types 1, 2, 4 and 8 show one panel each, and 5 (4+1), 6 (4+2) and 10 (8+2) show two.
		// Every case hides all panels first, so no panel from the previous type is left visible.
		switch (type) {
			case 0:
				resetPuzzleViewVisibility();
				isBothShow = false;
				break;

			case 2:
				resetPuzzleViewVisibility();
				showAuxiliaryRoad();
				isBothShow = false;
				break;

			case 4:
				resetPuzzleViewVisibility();
				showOnBridge();
				isBothShow = false;
				break;

			case 1:
				resetPuzzleViewVisibility();
				showMainRoad();
				isBothShow = false;
				break;

			case 5:
				resetPuzzleViewVisibility();
				showOnBridge();
				showMainRoad();
				isBothShow = true;
				break;

			case 6:
				resetPuzzleViewVisibility();
				showOnBridge();
				showAuxiliaryRoad();
				isBothShow = true;
				break;

			case 8:
				resetPuzzleViewVisibility();
				showUnderBridge();
				isBothShow = false;
				break;

			case 10:
				resetPuzzleViewVisibility();
				showUnderBridge();
				showAuxiliaryRoad();
				isBothShow = true;
				break;

			default:
				resetPuzzleViewVisibility();
				isBothShow = false;
				LogUtil.e(TAG, "peng enter default hide");
				break;
		}
	}

	/**
	 * Records a show statistic, then forwards the call; with no callback, only the statistic is
	 * recorded.
	 */
	private void showMainRoad() {
		UserOPController.getInstance().add("4.c.1", "1", null, null);
		if (mLightNaviPuzzleCondChoseListener != null) {
			mLightNaviPuzzleCondChoseListener.showMainRoad();
		}
	}

	private void showAuxiliaryRoad() {
		UserOPController.getInstance().add("4.c.2", "1", null, null);
		if (mLightNaviPuzzleCondChoseListener != null) {
			mLightNaviPuzzleCondChoseListener.showAuxiliaryRoad();
		}
	}

	private void showOnBridge() {
		UserOPController.getInstance().add("4.c.3", "1", null, null);
		if (mLightNaviPuzzleCondChoseListener != null) {
			mLightNaviPuzzleCondChoseListener.showOnBridge();
		}
	}

	private void showUnderBridge() {
		UserOPController.getInstance().add("4.c.4", "1", null, null);
		if (mLightNaviPuzzleCondChoseListener != null) {
			mLightNaviPuzzleCondChoseListener.showUnderBridge();
		}
	}

	/**
	 * 根据当前的展示区域及点击的区域获取点击的类型
	 */
	private int getClickedTypeByShowType(int type, int selectedViewId) {
		int clickedType = -1;
		// RLMASwitch
		if (selectedViewId == getRLMASwitchView().getId()) {
			switch (type) {
			case 5:
				clickedType = 1;
				break;

			case 6:
			case 10:
				clickedType = 2;
				break;
			}
		}
		// RLBridgeSwitch
		if (selectedViewId == getRLBridgeSwitchView().getId()) {
			switch (type) {
			case 5:
			case 6:
				clickedType = 4;
				break;

			case 10:
				clickedType = 8;
				break;
			}
		}
		return clickedType;
	}

	/**
	 * Public so that other callers can hide the panels; it does nothing without a callback.
	 */
	public void resetPuzzleViewVisibility() {
		if (mLightNaviPuzzleCondChoseListener != null) {
			mLightNaviPuzzleCondChoseListener.resetPuzzleViewVisibility();
		}
	}


	/**
	 * Drops the callback, so the listeners still attached to the views return early at their null
	 * check.
	 */
	public void release() {
		isBothShow = false;
		mCurrentType = -1;
		mLightNaviPuzzleCondChoseListener = null;
		resetBtnClicked();
	}

}
