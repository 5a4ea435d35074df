/*
 * Static page-jump helpers called with bundles or contexts from navigation. Each returns a
 * boolean, and several only read and log their arguments before returning a fixed value.
 * jumpToIpoNavi and jumpToRouteSearch do act: one starts light navigation, the other moves to a
 * scene through the task manager. The methods share no state apart from the log tag.
 */
package com.baidu.baidunavis.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.NavGlobalState;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.search.CommonSearchNode;
import com.baidu.mapframework.common.search.CommonSearchParam;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.ui.download.BNDownloadUIManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 页面跳转控制器
 */
public class RouteGuideJumper {
	/**
	 * Log tag for most methods here; the two video methods log under their own tag string.
	 */
	private static final String TAG = "m";

	/**
	 * 内部导航算路结果页
	 */
	public static boolean jumpToRouteGuidePage(Bundle extras) {
		// Defaults: mrsl null, entry 4, and the animation flag true when its key is missing or
		// extras is null. For example, a bundle holding only entry=2 logs mrsl=null,
		// hasShowAnim=true, entry=2. The method returns true in every case.
		String mrsl = null;
		int entry = 4;
		boolean hasShowAnim;
		if (extras != null) {
			if (extras.containsKey("mrsl")) {
				mrsl = extras.getString("mrsl");
			}
			hasShowAnim = extras.containsKey("hasShowAnimation") ? extras.getBoolean("hasShowAnimation") : true;
			if (extras.containsKey("entry")) {
				entry = extras.getInt("entry");
			}
		} else {
			hasShowAnim = true;
		}
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "jumpToRouteGuidePage() mrsl=" + mrsl + ", hasShowAnim=" + hasShowAnim + "\uff0c entry=" + entry);
		}
		return true;
	}
	
	public static boolean hasValidBundle(Bundle extras) {
		// Any non-null bundle counts, including an empty one.
		return null != extras;
	}

	public static boolean jumpToIpoNavi(Bundle extras) {
		// The extras argument is ignored. The steps run in order: post message 1031 if a handler
		// exists, reapply the current navi state, open light navigation, then queue the download
		// pause.
		final Handler handler = NavGlobalState.getInstance().getHandler();
		if (null != handler) {
			// With no handler, the message is skipped but the rest still runs.
			Message msg = handler.obtainMessage(1031);
			if (null != msg) {
				msg.sendToTarget();
			}
		}
		
		NavController.getInstance().applyNaviState(NavController.getInstance().getNaviState());
		Bundle bundle = new Bundle();
		bundle.putString("slight", "com.baidu.BaiduMap");
		// The route index passed on is the count held by CarResultCache.
		bundle.putInt("route_index", CarResultCache.getInstance().getCarCount());
		NavSearchController.navigateToLightNavi(bundle);
		// The download pause is queued as a main-thread worker task after the light-navigation
		// request has been issued.
		BNWorkerCenter.getInstance().submitMainThreadTask( //暂停下载
				new BNWorkerNormalTask("lauchIPONavi", null) {

					@Override
					protected String execute() {
						BNDownloadUIManager.pauseAllDownload();
						return null;
					}
				}, new BNWorkerConfig(100, 0));
		
		return true;
	}
	
	/**
	 * 跳转到线路全览图
	 */
	public static boolean jumpToSegmentMapPage(Bundle extras,
			ArrayList<HashMap<String, Object>> pklist) {
		
		// Missing keys read as 0. Only IllegalStateException is caught, so extras must be
		// non-null.
		try{
			int segmentIndex = extras.getInt("index");
			int segmentRealIndex = extras.getInt("real_index");
			if (LogUtil.LOGGABLE) {
				LogUtil.e(TAG, "jumpToSegmentMapPage,segmentIndex:"+segmentIndex+",segmentRealIndex:"+segmentRealIndex );
			}
		} catch(IllegalStateException e){
			LogUtil.e(TAG, "jumpToSegmentMapPage IllegalStateException" );
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * 跳转到摄像拍摄
	 */
	public static boolean jumpToRecordVideoActivityForResult(Activity activity, Bundle extras) {
		// Returns true only when both arguments are non-null and extras holds a requestCode key;
		// for example, a bundle without requestCode gives false.
		if (extras == null || activity == null) {
			return false;
		}
		if (LogUtil.LOGGABLE) {
			LogUtil.e("jumpToVideoActivityForResult","jumpToRecordVideoActivity params: " + extras.toString());
		}
		if (!extras.containsKey("requestCode")) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 跳转到摄像回放
	 */
	public static boolean jumpToPlayVideoActivityForResult(Activity activity, Bundle extras) {
		// Same checks as the record-video variant: true only for non-null arguments and a bundle
		// holding requestCode.
		if (extras == null || activity == null) {
			return false;
		}
		if (LogUtil.LOGGABLE) {
			LogUtil.e("jumpToVideoActivityForResult","jumpToPlayVideoActivityForResult: " + extras.toString());
		}
		if (!extras.containsKey("requestCode")) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 跳转到备选路线
	 */
	public static boolean jumpAltContinueNavi(Bundle extras) {
		// Always reports failure.
		return false;
	}
	
	/**
	 * 根据页面id跳转到响应界面
	 */
	public static boolean jumpToPageById(int actionId,Bundle bundle) {
		// Always false, whatever the action id.
		return false;
	}
	
	/**
	 * 跳转到导航设置界面
	 */
	public static boolean jumpToMapSettings(Context context) {
		
		// Opens the map_set page of the settings module with null for the first two arguments.
		NavGlobalState.getInstance().openPage(null, null, "settings" , "map_set");
		return true;
	}
	
	
	public static boolean jumpToRouteSearch(final Context context, final Bundle extras , String from) {

		// extras must be non-null. Missing int keys read as 0, so an absent end point becomes (0,
		// 0).
		String startName = extras.getString("startName");
		String endName = extras.getString("endName");
		String endUid = extras.getString("endUid");
		int endPointX = extras.getInt("endPointX");
		int endPointY = extras.getInt("endPointY");
		CommonSearchParam param = new CommonSearchParam();
		CommonSearchNode startNode = new CommonSearchNode();
		startNode.keyword = startName;
		startNode.type = 3;
		startNode.subNodeType = 3;
		
		CommonSearchNode endNode = new CommonSearchNode();
		endNode.keyword = endName;
		endNode.uid = endUid;
		endNode.pt = new Point(endPointX, endPointY);
		endNode.type = 1;
		endNode.subNodeType = 1;
		
		param.mStartNode = startNode;
		param.mEndNode = endNode;
		TaskManagerFactory.getTaskManager().getLatestRecord();
		// The scene is chosen by from, and the original extras bundle is passed through.
		TaskManagerFactory.getTaskManager().navigateToScene(context, from, extras);
		
	    return true;
	}
	
	public static boolean jumpToUnsupportedPage(Bundle extras) {
		
		return true;
	}
	
	public static boolean jumpToFavorite(Context context){
		
		if(LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "jump to favorite page!!!");
		}
		
		// The log line is written before the null check, so a null context is still logged.
		if(context == null){
			return false;
		}
		
		Bundle data = new Bundle();
		data.putInt("city_id", GlobalConfig.getInstance().getLastLocationCityCode());
		
		// loc_x and loc_y are added only when the location is valid, and both are truncated to
		// int.
		if(LocationManager.getInstance().isLocationValid()) {
			data.putInt("loc_x", (int)LocationManager.getInstance().getCurLocation(null).longitude);
			data.putInt("loc_y", (int)LocationManager.getInstance().getCurLocation(null).latitude);
		}
		return true;
	}
	
	public static boolean jumpToDisabledPage(Bundle extras) {
		// Always false.
		return false;
	}
	
	
}
