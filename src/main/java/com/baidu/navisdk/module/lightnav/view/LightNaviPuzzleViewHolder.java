/*
 * Holds the two optional prompts of the light navigation puzzle: a main/auxiliary road switch and
 * an on/under bridge switch, both found inside the root view group supplied to the base holder.
 * Each public show method sets that prompt's text and icon, records a user-operation statistic,
 * then makes the prompt visible. After any prompt's visibility changes, the outer container's
 * visibility is recomputed from both prompts, so the container is shown exactly when at least one
 * prompt is VISIBLE. resetVisibility hides both prompts and therefore the container.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 轻导航主辅路和桥上下切换拼图
 */
public class LightNaviPuzzleViewHolder extends LightNaviBaseViewHoder {
	private static final String TAG = "LightNaviPuzzleCondViewController";
	private LinearLayout mContainer = null;

	// 主辅路切换
	private RelativeLayout mRLMASwitch = null;
	private ImageView mIVMASwitch = null;
	private TextView mTVMASwitch = null;

	// 桥上下切换
	private RelativeLayout mRLBridgeSwitch = null;
	private ImageView mIVBridgeSwitch = null;
	private TextView mTVBridgeSwitch = null;



	public LightNaviPuzzleViewHolder(View view) {
		super(view);
		// Views are looked up once here; every later method reuses these fields instead of
		// searching the tree again.
		initView();
	}

	private void initView() {
		// Without a root, every view field stays null; later calls then skip their view updates
		// through their null checks, but the show methods still record statistics.
		if (mRootViewGroup == null) {
			return;
		}

		// 拼图控件
		mContainer = mRootViewGroup.findViewById(R.id.road_bridge_switch_layout);

		// 主辅路切换
		mRLMASwitch = mRootViewGroup.findViewById(R.id.bnav_rg_rl_main_auxiliary_switch);
		mIVMASwitch = mRootViewGroup.findViewById(R.id.bnav_rg_iv_main_auxiliary_switch);
		mTVMASwitch = mRootViewGroup.findViewById(R.id.bnav_rg_tv_main_auxiliary_switch);

		// 桥上下切换
		mRLBridgeSwitch = mRootViewGroup.findViewById(R.id.bnav_rg_rl_bridge_switch);
		mIVBridgeSwitch = mRootViewGroup.findViewById(R.id.bnav_rg_iv_bridge_switch);
		mTVBridgeSwitch = mRootViewGroup.findViewById(R.id.bnav_rg_tv_bridge_switch);
	}

	/**
	 * 主辅路切换View是否显示
	 * @param isShow
	 */
	private void showMASwitch(boolean isShow) {
		if (mRLMASwitch != null) {
			// GONE rather than INVISIBLE, so a hidden prompt frees its space inside the container.
			mRLMASwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
		// Must come after the visibility change, because the container decision reads the prompts'
		// current visibility.
		showContainer();
	}

	/**
	 * 主辅路切换View是否显示
	 * @return
	 */
	public boolean isMASwitchShow() {
		if(mRLMASwitch != null) {
			// Reads the prompt's own visibility flag, not whether it is really on screen; a
			// missing view counts as hidden.
			return (mRLMASwitch.getVisibility() == View.VISIBLE);
		} else {
			return false;
		}
	}

	/**
	 * 桥上下切换View是否显示
	 * @return
	 */
	public boolean isBridgeSwitchShow() {
		if(mRLBridgeSwitch != null) {
			return (mRLBridgeSwitch.getVisibility() == View.VISIBLE);
		} else {
			return false;
		}
	}

	/**
	 * 桥上下切换View是否显示
	 * 
	 * @param isShow
	 */
	private void showBridgeSwitch(boolean isShow) {
		if (mRLBridgeSwitch != null) {
			mRLBridgeSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
		showContainer();
	}

	/**
	 * 有拼图就要展示整个容器了
	 * @param isShow
	 */
	private void showContainer(boolean isShow) {
		int targetVisibility = isShow ? View.VISIBLE : View.GONE;
		if (mContainer != null) {
			mContainer.setVisibility(targetVisibility);
		}
	}

	/**
	 * 有拼图就要展示整个容器了
	 */
	private void showContainer() {
		boolean isMASwitchShow = isMASwitchShow();
		boolean isBridgeSwitchShow = isBridgeSwitchShow();
		// Example: bridge prompt VISIBLE and road prompt GONE gives true, so the container stays
		// shown; once both are GONE the container becomes GONE.
		showContainer(isMASwitchShow || isBridgeSwitchShow);
	}

	/**
	 * 初始化可见性
	 */
	public void resetVisibility() {
		showBridgeSwitch(false);
		showMASwitch(false);
		showContainer();
	}

	/**
	 * 显示主路信息
	 */
	public void showMainRoad() {
		if (mTVMASwitch != null) {
			mTVMASwitch.setText(BNStyleManager
					.getString(R.string.nsdk_string_rg_in_main_road));
		}
		if (mIVMASwitch != null) {
			mIVMASwitch.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_light_navi_to_main_road));
		}
		// The statistic is recorded even when the text or icon view is null; each of the four show
		// methods passes its own key.
		UserOPController.getInstance().add("4.c.1", "1", null, null);
		// Showing a road prompt leaves the bridge prompt untouched, so both prompts can be visible
		// at once.
		showMASwitch(true);
	}

	/**
	 * 显示辅路信息
	 */
	public void showAuxiliaryRoad() {
		if (mTVMASwitch != null) {
			mTVMASwitch.setText(BNStyleManager
					.getString(R.string.nsdk_string_rg_in_auxiliary_road));
		}
		if (mIVMASwitch != null) {
			mIVMASwitch.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_light_navi_to_aux_road));
		}
		UserOPController.getInstance().add("4.c.2", "1", null, null);
		showMASwitch(true);
	}

	/**
	 * 显示上桥信息
	 */
	public void showOnBridge() {
		if (mTVBridgeSwitch != null) {
			mTVBridgeSwitch.setText(BNStyleManager
					.getString(R.string.nsdk_string_rg_on_bridge));
		}
		if (mIVBridgeSwitch != null) {
			mIVBridgeSwitch.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_light_navi_on_bridge));
		}
		UserOPController.getInstance().add("4.c.3", "1", null, null);
		showBridgeSwitch(true);
	}

	/**
	 * 下桥信息
	 */
	public void showUnderBridge() {
		if (mTVBridgeSwitch != null) {
			mTVBridgeSwitch.setText(BNStyleManager
					.getString(R.string.nsdk_string_rg_under_bridge));
		}
		if (mIVBridgeSwitch != null) {
			mIVBridgeSwitch.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_light_navi_under_bridge));
		}
		UserOPController.getInstance().add("4.c.4", "1", null, null);
		showBridgeSwitch(true);
	}

	/**
	 * 返回主辅路切换控件
	 * @return RelativeLayout
	 */
	public View getRLMASwitchView(){
	    // Returns null when no root was available at construction.
	    return mRLMASwitch;
	}

	/**
	 * 返回上下桥切换控件
	 * @return RelativeLayout
	 */
	public View getRLBridgeSwitchView(){
	    return mRLBridgeSwitch;
	}


    @Override
    public void release() {
        super.release();
    }
}
