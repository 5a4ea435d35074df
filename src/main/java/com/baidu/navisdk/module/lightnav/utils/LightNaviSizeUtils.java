/*
 * Computes pixel paddings and panel heights for the light-navigation map from dimension resources
 * loaded through JarUtils. The left and right paddings each add the map button width to a side
 * padding. The top padding depends on whether the status bar is translucent. When it is not,
 * getTopPanelHeightPx subtracts the status bar height from a height that includes it.
 */
package com.baidu.navisdk.module.lightnav.utils;

import android.content.Context;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.util.common.AppUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class LightNaviSizeUtils {

	public static int getRouteLineLeftPadding() {
		// The sum of the left-padding dimension and the button-width dimension, in pixels.
		int padding = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_map_left_padding)+JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_map_btn_width);
		return padding;
	}
	
	@Deprecated
	public static int getRouteLineTopPadding() {
		int padding = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_top_height_with_status);
		return padding;
	}

	public static int getRouteLineTopPadding(Context context){
		// With a translucent status bar, the full height including the status bar is returned;
		// otherwise the status bar part is removed by getTopPanelHeightPx.
		if(AppUtils.isTranslucentStatus()){
			return JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_top_height_with_status);
		}
		return getTopPanelHeightPx(context);
	}
	
	public static int getRouteLineRightPadding() {
		int padding = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_map_right_padding)+JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_map_btn_width);
		return padding;
	}
	
	public static int getRouteLineBottomPadding(boolean isFullView) {
		int padding = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_map_bottom_margin);
		return padding;
	}


	/**
	 * 获取 LightNaviTopView 高度，不包含状态栏的高度
	 */
	public static int getTopPanelHeightPx(Context context) {
		int paddingPxInt = 0;
		// A null context falls back to the control center's activity and to getStatusBarHeight
		// instead of the full-screen variant; for example, 200 px minus a 60 px status bar gives
		// 140 px.
		if(context == null){
			LogUtil.e("LightNaviSizeUtils" , "getTopPanelHeightPx, context null");
			paddingPxInt = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_top_height_with_status) - ScreenUtil.getInstance().getStatusBarHeight(LightNaviControlCenter.getInstance().getActivity());
		} else{
			paddingPxInt = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_top_height_with_status) - ScreenUtil.getInstance().getStatusBarHeightFullScreen(context);
		}
		return paddingPxInt;
	}
}
