/*
 * Builds a Huawei-specific help panel on the shared usb_debug_view layout: it sets the title and
 * first hint, hides the second hint, and forwards button clicks through a wrapper to the caller's
 * listener. startAnim shows and starts the anim_help_huawei frame animation after cancelling any
 * view animation that has started, and stopAnim stops it only while it is running.
 */
package com.baidu.carlife.wrong;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

public class HelpUsbHuaweiView extends RelativeLayout {

	private ImageView mImageView;
	private AnimationDrawable helpAnimation;

	private TextView mSubTitle,info2View,mTitle,settingButton;
	public HelpUsbHuaweiView(Context context,final OnClickListener listener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);

		mTitle = (TextView) findViewById(R.id.title);
		mSubTitle = (TextView) findViewById(R.id.info1);
		info2View = (TextView) findViewById(R.id.info2);
		settingButton = (TextView) findViewById(R.id.enter_iv_setting);
		mTitle.setText(R.string.usb_trun_huawei_title);
		mSubTitle.setText(R.string.usb_trun_dev_info_on);
		// INVISIBLE keeps the second hint's space in the layout.
		info2View.setVisibility(View.INVISIBLE);
		settingButton.setText(R.string.usb_trun_button);
		settingButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The wrapper calls the constructor's listener only at click time.
				listener.onClick(view);

			}
		});
		mImageView = (ImageView) findViewById(R.id.image_a);

		helpAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.anim_help_huawei);
	}
	
	public void startAnim() {
		Animation mImageAnim = mImageView.getAnimation();
		if (mImageAnim != null && mImageAnim.hasStarted()) {
			mImageAnim.cancel();
		}

		mImageView.setImageDrawable(helpAnimation);
		helpAnimation.start();
	}

	public void stopAnim() {
		if (helpAnimation != null && helpAnimation.isRunning()) {
			helpAnimation.stop();
		}
	}
}
