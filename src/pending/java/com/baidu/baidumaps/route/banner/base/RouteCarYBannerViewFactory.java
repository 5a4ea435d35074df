/*
 * Builds a RouteCarYBannerView for a model. It returns null when the context, parent view, model
 * or banner info is missing, and also for tip type 21, so callers must handle a null result.
 */
package com.baidu.baidumaps.route.banner.base;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.baidunavis.util.NavLog;

public class RouteCarYBannerViewFactory {

	private static final String TAG = "RouteCarYBannerViewFactory";
	
	public static RouteBannerBaseView create2(Context context, ViewGroup mainView, RouteCarYBannerModel2 dataProvider) {
		NavLog.log(TAG, "create() --> context = " + context + ", mainView = " + mainView + ", model = " + dataProvider);
		if (dataProvider == null || dataProvider.getBannerInfo() == null || context == null || mainView == null) {
			return null;
		}

		// tip type 21 gets no banner view
		if(dataProvider.getTipType() == 21){
			return null;
		}
		
		return new RouteCarYBannerView(context, mainView, dataProvider);
	}
}
