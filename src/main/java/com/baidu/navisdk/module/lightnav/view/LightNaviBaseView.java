/*
 * Base class for light-navigation views. The constructor builds the root view through the
 * subclass's initRootView. When that root is a LightNaviContaienrRelativeLayout, it installs a
 * touch callback that sends message 16 to LightNaviControlCenter on down and up events. release
 * detaches that callback and passes the object to LeakCanaryUtil.watch.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.widget.LightNaviContaienrRelativeLayout;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;

public abstract class LightNaviBaseView {
	
	protected Context mContext;
	protected View mRootView;
	
	public abstract View initRootView(Context context);

	public LightNaviBaseView(Context context) {
		mContext = context;
		// initRootView runs inside the superclass constructor, so subclass fields are not yet
		// initialized when it is called.
		mRootView = initRootView(context);
		if(mRootView instanceof LightNaviContaienrRelativeLayout) {
			((LightNaviContaienrRelativeLayout)mRootView).setOnTouchCallBack(new LightNaviContaienrRelativeLayout.OnTouchCallBack() {
				@Override
				public boolean onLightNaviInterceptTouchEvent(MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        // notify the control center that the user touched the view
                        LightNaviControlCenter.getInstance().sendMsg(16,
                                "LightNaviBaseView");
                    }
					// Returns false for every action, including down and up after the message is
					// sent.
					return false;
				}
			});
		}
	}
	
	protected Context getContext() {
		return mContext;
	}
	
	public View getView() {
		return mRootView;
	};
	
	public void show(boolean show, boolean anim) {
		LogUtil.e("", "");
	}

	public void show(boolean show) {
		// Hiding uses GONE, so the view takes no layout space.
		int visibility = show ? View.VISIBLE : View.GONE;
		mRootView.setVisibility(visibility);
	}
	
	public void release() {
		// The touch callback is detached before the object is watched for leaks.
		if(mRootView instanceof LightNaviContaienrRelativeLayout) {
			((LightNaviContaienrRelativeLayout)mRootView).setOnTouchCallBack(null);
		}
		LeakCanaryUtil.watch(this);
	}

	/**
	 * By default, back presses are reported as not handled.
	 */
	protected boolean onBackPressed() {
		return false;
	}
}
