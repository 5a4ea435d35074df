/*
 * Builds a help panel on the shared usb_debug_view layout that explains how to turn on USB
 * debugging. It has a title, two hint lines, and a button wired directly to the caller's listener.
 * setHuaweiInfo replaces the second hint with Huawei-specific text and can be called at any time
 * after construction. The owner starts and stops the frame animation.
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

public class HelpUsbDebugView extends RelativeLayout {
	private ImageView mImageView;
	private AnimationDrawable helpAnimation;

	private TextView mSubTitle,info2View,mTitle,settingButton;
	
	public HelpUsbDebugView(Context context,final android.view.View.OnClickListener listener) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);

		mTitle = (TextView) findViewById(R.id.title);
		mSubTitle = (TextView) findViewById(R.id.info1);
		info2View = (TextView) findViewById(R.id.info2);
		settingButton = (TextView) findViewById(R.id.enter_iv_setting);
		mTitle.setText(R.string.usb_trun_debug_title1);
		mSubTitle.setText(R.string.usb_trun_dev_info_on);
		info2View.setText(R.string.usb_trun_dev_info2);
		settingButton.setText(R.string.usb_trun_button);
		settingButton.setOnClickListener(listener);

		mImageView = (ImageView) findViewById(R.id.image_a);
		helpAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.anim_help_debug);
	}
	
	public void startAnim() {
		Animation mImageAnim = mImageView.getAnimation();
		// Any view animation that has already started on the image is cancelled before the frame
		// animation is set and started.
		if (mImageAnim != null && mImageAnim.hasStarted()) {
			mImageAnim.cancel();
		}

		mImageView.setImageDrawable(helpAnimation);
		helpAnimation.start();
	}

	public void stopAnim() {
		// This stops the animation only while it is running, so calling it twice, or before
		// startAnim, does nothing.
		if (helpAnimation != null && helpAnimation.isRunning()) {
			helpAnimation.stop();
		}
	}

    public void setHuaweiInfo(){
        info2View.setText(R.string.usb_trun_debug_info_huawei);
    }
}
