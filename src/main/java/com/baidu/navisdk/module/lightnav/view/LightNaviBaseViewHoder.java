/*
 * Holds a context and a root ViewGroup for light-navigation view holders, with constructors that
 * set either one or both. release clears only the context.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LightNaviBaseViewHoder {
	protected Context mContext;
	protected ViewGroup mRootViewGroup;
	protected int mVisibility;
	public LightNaviBaseViewHoder(Context context) {
		mContext = context;
	}
	
	public LightNaviBaseViewHoder(View view) {
		// The view is cast to ViewGroup, so a view that is not a ViewGroup throws
		// ClassCastException.
		mRootViewGroup = (ViewGroup) view;
	}
	
	public LightNaviBaseViewHoder(Context context, View view) {
		mRootViewGroup = (ViewGroup) view;
		mContext = context;
	}
	
	public LightNaviBaseViewHoder(Context context, ViewGroup viewGroup) {
		mRootViewGroup = viewGroup;
		mContext = context;
	}
	
	protected boolean dismiss() {
		return false;
	}
	
	public void release() {
		// mRootViewGroup stays set.
		mContext = null;
	}
}
