/*
 * Abstract toolbar base for the light navigation page: subclasses supply updateStyle to switch
 * between the highlighted and normal background, and show toggles the whole bar.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 轻导航页面工具栏
 */
public abstract class LightNaviTabBar extends RelativeLayout {
	private static final String TAG = LightNaviTabBar.class.getSimpleName();

	public Context mContext;

	public LightNaviTabBar(Context context) {
		super(context);
	}

	public LightNaviTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LightNaviTabBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 更新背景
	 * 
	 * @param isHighLight
	 *            是否高亮
	 */
	protected abstract void updateStyle(boolean isHighLight);

	/**
	 * true makes the bar VISIBLE; false uses GONE, so the bar also gives up its layout space.
	 */
	public void show(boolean b) {
		if (b) {
			this.setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.GONE);
		}
	}
}
