/*
 * Shows a short-lived volume indicator while audio goes over Bluetooth. The indicator is placed
 * around the route-guidance panels, and its description text opens the Bluetooth/USB guide. The
 * constructor inflates and wires the views. showVolume positions the indicator, sets its icon and
 * progress, then schedules mDisappearVolumeTask to close it after 3000 ms. The overridden dismiss
 * cancels that pending task, so the overlay tap, the description tap, the back key and the timer
 * itself leave no hide queued. onOrientationChange reapplies the same margin rules, and
 * onUpdateStyle recolours the views for day or night.
 */
package com.baidu.navisdk.ui.widget.volume;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

public class BNVolumeBluetoothDialog extends BNVolumeDialog {
	private static final String TAG = BNVolumeDefaultDialog.class.getSimpleName();

	private LinearLayout mRGLLVolume;
	private RelativeLayout mRGRLVolume;
	private ProgressBar mRGPBVolume;
	private ImageView mRGIVVolume;
	private TextView mBTUSBDescribeTextView = null;
	private TextView mBTTitle;
	private View mBTUSBSplitView = null;

	public BNVolumeBluetoothDialog(Activity activity) {
		// The translucent no-title theme, the transparent background and the cleared dim flag keep
		// the map behind the indicator visible and undimmed.
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置透明背景
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		View view = null;
		// If inflation throws, the constructor returns with every view field still null, and
		// showVolume's null check then makes it do nothing.
		try {
			view = JarUtils.inflate(activity, R.layout.nsdk_layout_volume_bluetooth_dialog, null);
		} catch (Exception e) {
			return;
		}
		setContentView(view);
		// Touches outside do not close the dialog, but the back key does, through onBackPressed.
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		mRGRLVolume = (RelativeLayout) findViewById(R.id.navi_rg_rl_volume);
		mRGPBVolume = (ProgressBar) findViewById(R.id.navi_rg_pg_volume);
		mRGIVVolume = (ImageView) findViewById(R.id.bnav_rg_volume_icon);
		mRGLLVolume = (LinearLayout) findViewById(R.id.navi_rg_ll_volume);

		// BT USB
		mBTUSBSplitView = findViewById(R.id.navi_rg_pg_volume_split_line);
		mBTUSBDescribeTextView = (TextView) findViewById(R.id.navi_rg_volume_describe_tv);
		mBTTitle = (TextView) findViewById(R.id.volume_blue_title);
		// initListener attaches nothing when the description view was not found in the layout.
		initListener();
        // Applies the style manager's current day/night state once at construction.
        onUpdateStyle(BNStyleManager.getDayStyle());
        
		// Tapping the volume area closes the dialog at once instead of waiting for the 3 s timer.
		mRGRLVolume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BNWorkerCenter.getInstance().cancelTask(mDisappearVolumeTask, false);
				dismiss();
			}
		});
	}

	private void initListener() {
		if (mBTUSBDescribeTextView == null) {
			return;
		}
		
		mBTUSBDescribeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == null) {
					return;
				}

				BNWorkerCenter.getInstance().cancelTask(mDisappearVolumeTask, false);
				dismiss();
				// The dialog is dismissed before the guide opens; type 1 selects the Bluetooth
				// variant in gotoBTGuidePage.
				gotoBTGuidePage(1);
			}
		});
	}

	/**
	 * 设置音量
	 * @param curSystemVolume 当前系统音量
	 * @param minSystemVolume 最小系统音量
	 * @param maxSystemVolume 最大系统音量
	 * @param minNavSettingsVolume 导航音量
	 * @param isBluetoothConnectOrDisconnect 蓝牙连接或断开
	 * @param RGMMHeight  路况光柱的高度
	 * @param routePlanHeight 全览的高度
	 */
	@Override
	public void showVolume(int curSystemVolume, int minSystemVolume, int maxSystemVolume, int minNavSettingsVolume,
			boolean isBluetoothConnectOrDisconnect, int RGMMHeight, int routePlanHeight) {
		if (mRGLLVolume == null || mRGIVVolume == null || mRGPBVolume == null) {
			return;
		}

		// Orientation comes from the cached RGCacheStatus value. Example in landscape full view,
		// with guide panel width 400 px and 58 dp = 116 px: left = 200 + 116 = 316 and right =
		// 316, which centres the bar. Otherwise left = 400 + 116 = 516 and right = 116, which
		// clears the guide panel.
		if (RGCacheStatus.sOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRGLLVolume.getLayoutParams();
			int leftMargin = 0;
			int rightMargin = 0;
			if (isFullViewScene()) {
				int guidePanelWidth = RGViewController.getInstance().getGuidePanelWidth();
				leftMargin = guidePanelWidth / 2 + ScreenUtil.getInstance().dip2px(58);
				rightMargin = leftMargin;
			} else {	
				int guidePanelWidth = RGViewController.getInstance().getGuidePanelWidth();
				leftMargin = guidePanelWidth + ScreenUtil.getInstance().dip2px(58);
				rightMargin = ScreenUtil.getInstance().dip2px(58);
			}
			int topMargin = ScreenUtil.getInstance().dip2px(8);
			int bottomMargin = 0;
			params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			mRGLLVolume.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRGLLVolume.getLayoutParams();
			int topMargin = ScreenUtil.getInstance().dip2px(8);
			// Both heights must be positive for the stacked offset. Example with 8 dp = 16 px: 16
			// + 120 + 200 = 336 px. If either height is missing, a fixed 160 dp replaces the 8 dp
			// base entirely.
			if (RGMMHeight > 0 && routePlanHeight > 0) {
				topMargin += RGMMHeight;
				topMargin += routePlanHeight;
			} else {
				topMargin = ScreenUtil.getInstance().dip2px(160);
			}
			int leftMargin = ScreenUtil.getInstance().dip2px(58);
			int rightMargin = ScreenUtil.getInstance().dip2px(58);
			int bottomMargin = 0;
			params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			mRGLLVolume.setLayoutParams(params);
		}

		// Cancelling before resubmitting restarts the 3 s countdown on every call, so repeated
		// volume changes keep the indicator on screen.
		BNWorkerCenter.getInstance().cancelTask(mDisappearVolumeTask, false);

		// Icon 2 marks a system volume of zero; any other value uses icon 1.
		if (curSystemVolume == 0) {
			if (mRGIVVolume != null) {
				mRGIVVolume.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_bluetooth_volume_icon_2));
			}
		} else {
			if (mRGIVVolume != null) {
				mRGIVVolume.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_bluetooth_volume_icon_1));
			}
		}
	
		LogUtil.e(TAG, "curSystemVolume = " + curSystemVolume + ", maxSystemVolume = " + maxSystemVolume
				+ ", curSystemVolume * 100 / maxSystemVolume = " + (curSystemVolume * 100 / maxSystemVolume));

		// Scales by integer division, truncating. Example: current 7 of max 15 gives 700 / 15 =
		// 46.
		mRGPBVolume.setProgress(curSystemVolume * 100 / maxSystemVolume);
		mRGRLVolume.setVisibility(View.VISIBLE);
		// Queues the hide on the main thread after 3000 ms.
		BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mDisappearVolumeTask, new BNWorkerConfig(100, 0), 3000);
	}

	@Override
	public void dismiss() {
		// Cancelling here means the timer cannot call dismiss again after any other path has
		// already closed the dialog.
		BNWorkerCenter.getInstance().cancelTask(mDisappearVolumeTask, false);
		super.dismiss();
	}

	/**
	 * 任务：消失音量对话框
	 */
	private BNWorkerNormalTask<String, String> mDisappearVolumeTask = new BNWorkerNormalTask<String, String>("mDisappearVolumeTask-" + getClass().getSimpleName(),
			null) {
		@Override
		protected String execute() {
			// Hiding the overlay after dismiss leaves it GONE until the next showVolume makes it
			// VISIBLE again.
			BNVolumeBluetoothDialog.this.dismiss();
			if (mRGRLVolume != null) {
				mRGRLVolume.setVisibility(View.GONE);
			}

			return null;
		}
	};

	@Override
	public void onBackPressed() {
		// Follows the same steps as the timer task: dismiss, which cancels the timer, then hide
		// the overlay.
		dismiss();
		if (mRGRLVolume != null) {
			mRGRLVolume.setVisibility(View.GONE);
		}
	}

	@Override
	public void onOrientationChange(int newConfigOrientation, int RGMMHeight, int routePlanHeight) {
		// Uses the orientation passed in rather than the cached one, with the same full-view and
		// normal margin formulas as showVolume.
		if (Configuration.ORIENTATION_LANDSCAPE == newConfigOrientation) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRGLLVolume.getLayoutParams();
			int leftMargin = 0;
			int rightMargin = 0;
			if (isFullViewScene()) {         //全览的时候 直接除以2
				int guidePanelWidth = RGViewController.getInstance().getGuidePanelWidth();
				leftMargin = guidePanelWidth / 2 + ScreenUtil.getInstance().dip2px(58);
				rightMargin = leftMargin;
			} else {
				leftMargin = RGViewController.getInstance().getGuidePanelWidth() + ScreenUtil.getInstance().dip2px(58);
				rightMargin = ScreenUtil.getInstance().dip2px(58);
			}
			int topMargin = ScreenUtil.getInstance().dip2px(8);
			int bottomMargin = 0;

			params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			mRGLLVolume.setLayoutParams(params);
		} else {      
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRGLLVolume.getLayoutParams();

			int topMargin = ScreenUtil.getInstance().dip2px(8);
			// As in showVolume, the stacked offset is used only when both heights are positive;
			// otherwise the top margin is a flat 160 dp.
			if (RGMMHeight > 0 && routePlanHeight > 0) { 
				topMargin += RGMMHeight;        
				topMargin += routePlanHeight;   
			} else {
				topMargin = ScreenUtil.getInstance().dip2px(160);
			}

			int leftMargin = ScreenUtil.getInstance().dip2px(58);
			int rightMargin = ScreenUtil.getInstance().dip2px(58);
			int bottomMargin = 0;
			params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			mRGLLVolume.setLayoutParams(params);
		}
	}

	/**
	 * 设置日夜模式样式
	 * @param isDayMode true 为日间
	 */
	@Override
	public void onUpdateStyle(boolean isDayMode) {
	    // The background drawable is resolved through the style manager, while the split line and
	    // title colours are chosen explicitly from isDayMode.
	    if (mRGLLVolume != null) {
	        mRGLLVolume.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector));
	    }
	    if (mBTUSBSplitView != null) {
            if (isDayMode) {
                mBTUSBSplitView.setBackgroundColor(Color.parseColor("#d6d6d6"));
            } else {
                mBTUSBSplitView.setBackgroundColor(Color.parseColor("#2b2d31"));
            }
        }
	    if (mBTTitle != null) {
            if (isDayMode) {
                mBTTitle.setTextColor(Color.parseColor("#000000"));
            } else {
                mBTTitle.setTextColor(Color.parseColor("#ffffff"));
            }
        }
	}

	/**
	 * 1 蓝牙， 2 USB
	 * @param type
	 */
	private void gotoBTGuidePage(int type) {
		// Records a user-operation statistic whose value depends on the type. Any other type
		// records nothing, but the guide is still requested with that type.
		if (type == 1) {
			UserOPController.getInstance().add("3.r.3", "1", null, null);
		} else if (type == 2) {
			UserOPController.getInstance().add("3.r.3", "2", null, null);
		}

		RGViewController.getInstance().showBlueToothUSBGuide(type);
	}
}
