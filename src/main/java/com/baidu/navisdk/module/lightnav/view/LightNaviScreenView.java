/*
 * Builds the light navigation screen panel from its layout and routes its clicks and toolbox
 * commands to the screen presenter. init runs from the constructor and reads mRootView, caching
 * child views and placing the toolbox container below the route line. The toolbox spread view is
 * created lazily, on the first spread or command, inside mToolBoxSpreadContainer. The mask's
 * visibility is the only record of whether the toolbox is spread, and a tap on the mask folds it.
 * The user guide stub is inflated once on demand, and release drops the presenter, the context and
 * the mask.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.contract.LightNaviScreenPanelContract;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxCommand;
import com.baidu.navisdk.module.lightnav.utils.LightNaviSizeUtils;
import com.baidu.navisdk.util.jar.JarUtils;

public class LightNaviScreenView extends LightNaviBaseView
		implements View.OnClickListener,
		LightNaviScreenPanelContract.ScreenPanelView {

	/**
	 * Replaced by setPresenter and cleared on release; onClick uses it without a null check.
	 */
	private LightNaviScreenPanelContract.ScreenPresenter mController;

	private TextView mWillArriveTv;

	private RelativeLayout mNearbySearchPanelContainer;

	/**
	 * 工具箱展开时盖住容器外的所有界面
	 */
	private View mToolBoxSpreadContainerMask;

	/**
	 * 工具箱展开面板的容器
	 */
	private RelativeLayout mToolBoxSpreadContainer;

	private LightNaviToolBoxSpreadView mToolBoxSpreadPanel;

	//到达信息,只做点击,且为透明区
	private View mBottomPanel;

	//巡航态查看路线
	private View mShareBg;

	private View mUserGuideView;

	public LightNaviScreenView(Context context, LightNaviScreenPanelContract.ScreenPresenter controller) {
		super(context);
		mController = controller;
		init(context);
	}

	@Override
	public View initRootView(Context context) {
		return JarUtils.inflate(context, R.layout.nsdk_layout_light_navi_screen_panel, null);
	}

	public void init(Context mContext) {
		mNearbySearchPanelContainer = (RelativeLayout) mRootView.findViewById(R.id.nearby_search_panel_container);
		mShareBg = mRootView.findViewById(R.id.share_bg);
		mBottomPanel = mRootView.findViewById(R.id.bottom_ourter_container);

		mToolBoxSpreadContainer = (RelativeLayout) mRootView.findViewById(R.id.ipo_toolbox_container);
		mToolBoxSpreadContainerMask = (RelativeLayout) mRootView.findViewById(R.id.ipo_toolbox_container_mask);

		// Giving the transparent bottom panel a click listener makes it clickable, so it absorbs
		// taps; its id matches neither branch of onClick, so nothing further happens.
		mBottomPanel.setOnClickListener(this);

		mWillArriveTv = mRootView.findViewById(R.id.will_arrive);

		mRootView.findViewById(R.id.to_nav_container).setOnClickListener(this);
		mToolBoxSpreadContainerMask.setOnClickListener(this);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolBoxSpreadContainer
				.getLayoutParams();
		// Fallback for a container without layout params, so the top margin below can still be
		// applied.
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		// Example: a route line top padding of 200 px plus a 10dp dimension resolving to 30 px
		// places the toolbox container 230 px from the top.
		layoutParams.topMargin = LightNaviSizeUtils.getRouteLineTopPadding(null)
				+ JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_10dp);
		mToolBoxSpreadContainer.setLayoutParams(layoutParams);
	}

	@Override
	public void release() {
		super.release();
		// Once the mask field is null, isToolBoxSpread reports false.
		if (mToolBoxSpreadContainerMask != null) {
			mToolBoxSpreadContainerMask.setOnClickListener(null);
			mToolBoxSpreadContainerMask = null;
		}
		mController = null;
		mContext = null;
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
        if (id == R.id.to_nav_container) {
            mController.onToProNavClick();

        } else if (id == R.id.ipo_toolbox_container_mask) {
            foldToolBoxPanel();

        }
	}

	@Override
	public View getUserGuideView() {
		if (mUserGuideView == null) {
			// A ViewStub replaces itself when inflated, so a second lookup of the stub id would
			// find nothing; caching the inflated view keeps later calls working.
			mUserGuideView = ((ViewStub) mRootView.findViewById(R.id.user_guide_stub)).inflate();
		}
		return mUserGuideView;
	}

	@Override
	public boolean isUserGuideViewShowing() {
		return mUserGuideView != null && mUserGuideView.getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean isToolBoxSpread() {
		return mToolBoxSpreadContainerMask != null && mToolBoxSpreadContainerMask.getVisibility() == View.VISIBLE;
	}

	/**
	 * 展开工具箱
	 */
	@Override
	public void spreadToolBoxPanel() {
		// Ensures the panel exists before show is called on it.
		initToolBox();
		// The mask becomes visible before the panel shows and covers everything outside the
		// container, so an outside tap lands on the mask and folds the toolbox.
		mToolBoxSpreadContainerMask.setVisibility(View.VISIBLE);
		if (mToolBoxSpreadPanel != null) {
			mToolBoxSpreadPanel.show();
		}

	}

	private void initToolBox() {
		if (mToolBoxSpreadPanel == null) {
			mToolBoxSpreadPanel = new LightNaviToolBoxSpreadView(mContext, mToolBoxSpreadContainer);
		}
	}

	@Override
	public void foldToolBoxPanel() {
		if (mToolBoxSpreadPanel != null) {
			mToolBoxSpreadPanel.hide();
		}
		// Hiding the mask is what makes isToolBoxSpread return false.
		mToolBoxSpreadContainerMask.setVisibility(View.GONE);
	}


	@Override
	public void updateWillArriveInfo(String info) {
		if (mWillArriveTv != null) {
			mWillArriveTv.setText(info);
		}
	}

	@Override
	public void showBottomPanel(boolean isShow) {
		if (isShow) {
			mBottomPanel.setVisibility(View.VISIBLE);
		} else {
			mBottomPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void showShareBg(boolean isShow) {
		if (isShow) {
			mShareBg.setVisibility(View.VISIBLE);
		} else {
			mShareBg.setVisibility(View.GONE);
		}
	}

	public boolean isShareBgShowing() {
		if (mShareBg != null) {
			return mShareBg.getVisibility() == View.VISIBLE;
		} else {
			return false;
		}
	}

	public RelativeLayout getNearbySearchPanelContainer() {
		return mNearbySearchPanelContainer;
	}

    @Override
    public void setPresenter(LightNaviScreenPanelContract.ScreenPresenter presenter) {
        mController = presenter;
    }

    @Override
	public ViewGroup getPreferPanelFullScreenView() {
		// Looked up on every call rather than cached.
		return mRootView.findViewById(R.id.bnav_rg_route_sort_panel);
	}

	@Override
	public ViewGroup getPreferPanelContainer() {
		return mRootView.findViewById(R.id.bnav_rg_route_sort_container);
	}

	@Override
	public boolean onToolboxClick(LightNaviToolBoxCommand command) {
		if (command == null) {
			return false;
		}

		if (mToolBoxSpreadPanel == null) {
			// Lets toolbox commands work before the toolbox has ever been spread; the panel is
			// created here but not shown.
			initToolBox();
		}

		switch (command) {
			case CLICK_ROAD_COND:
				// Only this command passes the panel's own result through; the other handled
				// commands always report true, while null or any other command reports false.
				return mToolBoxSpreadPanel.onRoadCondClick();

			case CLICK_SAVE_POWER:
			    mToolBoxSpreadPanel.onSavePowerClick();
				return true;

			case CLICK_SOUND:
				mToolBoxSpreadPanel.onSoundClick();
				return true;

			case CLICK_LIMIT:
				mToolBoxSpreadPanel.onPlateClick();
				return true;

            default:
                return false;
        }
	}

	@Override
	public boolean onBackPressed() {
		// Never consumes the back key, leaving it to the caller.
		return false;
	}
}
