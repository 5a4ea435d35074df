/*
 * Shows a small tip bubble with an arrow that points at an anchor view, near the top of the
 * screen. The constructor sizes the window to its content and places it at fixed dimension offsets
 * from the top-left corner. setText fills in the message. setAnchorView moves the arrow, and for
 * anchors on the right half it moves the window to the top-right corner. show starts a 5000 ms
 * auto-dismiss, and a tap on the bubble also dismisses it.
 */
package com.baidu.navisdk.module.diyspeak;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

/**
 * 锚点提示框
 * 
 * 
 * 显示一个锚点提示框，5s会自动消失，点击后消失
 * 
 */
public class BNAnchorTipsDialog extends Dialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	private ImageView mArrowIv = null; // 小箭头
	private TextView mShowTextView; // 显示文字
	private String mContextText = null;
	private BNMainLooperHandler mUiHandler = new BNMainLooperHandler();
	/**
	 * Posted by show on the main-looper handler, so the bubble closes by itself when the delay
	 * ends.
	 */
	private Runnable mAutoHideRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss(); 
		}
	};

	public BNAnchorTipsDialog(Activity context) {
		super(context, R.style.TiptoolDialog);
		// 加载对话框View
		View dialogView = JarUtils.inflate(context, R.layout.nsdk_layout_anchor_tips_dialog, null);

		setContentView(dialogView);
		mShowTextView = (TextView) findViewById(R.id.anchor_tips_tx);

		// The listener is on the root view, so a tap anywhere on the bubble dismisses it.
		dialogView.setOnClickListener(this);
		mArrowIv = (ImageView) findViewById(R.id.anchor_arrow_iv);

		// 设置位置
		Window myWindow = getWindow();
		WindowManager.LayoutParams attrLayoutParam = myWindow.getAttributes();

		myWindow.setBackgroundDrawableResource(android.R.color.transparent);

		// 设置宽高
		attrLayoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
		attrLayoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		// With the LEFT|TOP gravity set below, y and x count from the top and left screen edges.
		attrLayoutParam.y = BNStyleManager.getDimension(R.dimen.navi_dimens_99dp);
		attrLayoutParam.x = BNStyleManager.getDimension(R.dimen.navi_dimens_15dp);
		
		myWindow.setAttributes(attrLayoutParam);
		myWindow.setGravity(Gravity.LEFT | Gravity.TOP);

	}

	@Override
	public void onClick(View v) {
		dismiss();

	}

	public void setText(String text) {
		mContextText = text;
		mShowTextView.setText(mContextText);
	}

	/**
	 * 根据锚点view的位置限制dialog位置，不要超出屏幕
	 * 
	 * @param view
	 */
	public void setAnchorView(View view) {
		// Horizontal center of the anchor in its parent's coordinates. For example, left 100 and
		// right 180 give 140, which is in the left half of a 1080-pixel-wide screen.
		int centerX = view.getLeft() + (view.getRight() - view.getLeft()) / 2;
		int offSet = BNStyleManager.getDimension(R.dimen.navi_dimens_21dp);

		if (centerX > ScreenUtil.getInstance().getWidthPixels() / 2) {
			// 右边的图标
			getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
			LinearLayout.LayoutParams arrayParams = (LinearLayout.LayoutParams) mArrowIv
					.getLayoutParams();
			arrayParams.gravity = Gravity.RIGHT;
			// The arrow is pushed in from the bubble's right edge. An anchor centered at 950 on a
			// 1080-pixel screen gives 130 minus the 21dp offset.
			arrayParams.rightMargin = ScreenUtil.getInstance().getWidthPixels()
					- centerX - offSet;
		} else {
			// 左边的图标
			LinearLayout.LayoutParams arrayParams = (LinearLayout.LayoutParams) mArrowIv
					.getLayoutParams();
			arrayParams.leftMargin = centerX - offSet;
		}
	}

	@Override
	public void show() {
		super.show();
		// The delay starts only once the dialog is shown.
		mUiHandler.postDelayed(mAutoHideRunnable, 5000);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		mUiHandler.removeCallbacks(null);
	}
}
