/*
 * Starts a route calculation from the device's current position to a given destination, through
 * one lazily created shared instance. Each setDestCalcRoute overload checks that the location
 * proxy reports a valid fix. It then builds a two-element list with the current position first and
 * the destination second, and hands that list to the route planner. The Handler overload also
 * registers its handler for route results first. When the fix is invalid a toast is shown, but
 * only if init has stored a Context earlier.
 */
package com.baidu.navi.strategy;

import android.content.Context;
import android.os.Handler;

import com.baidu.galdera.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import java.util.ArrayList;

/**
 * 算路策略类
 *	
 */
public class BNRoutePlanStrategy {

	/**
	 * Set only by init; while it is null, the invalid-location toast is silently skipped.
	 */
	private Context mContext;
	private static BNRoutePlanStrategy mInstance = null;
	
	private BNRoutePlanStrategy() {}
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static BNRoutePlanStrategy getInstance() {
		if (mInstance == null) {
			mInstance = new BNRoutePlanStrategy();
		}
		return mInstance;
	}
	
	public void init(Context context) {
		mContext = context;
	}
	
	/**
	 * 到达目的地的算路方法
	 * @param destNode 目的地节点结构体
	 */
	public void setDestCalcRoute(RoutePlanNode destNode, Handler handler) {
		if(BNLocationManagerProxy.getInstance().isLocationValid()){
			RoutePlanNode myPostionNode = BNLocationManagerProxy.getInstance().getCurLocationNode();
			LocData locData = BNLocationManagerProxy.getInstance().getCurLocation();
			// Accuracy and speed are copied onto the start node only when both objects are
			// non-null and the location type is 61; otherwise the node keeps its own values.
			if(locData != null && myPostionNode != null && locData.type == 61){
				myPostionNode.mGPSAccuracy = locData.accuracy;
				myPostionNode.mGPSSpeed = locData.speed;
			}
			// Registered before the points are submitted, so the handler is already in place when
			// the calculation is requested.
			BNRoutePlaner.getInstance().addRouteResultHandler(handler);
			ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>(2);
			list.add(myPostionNode);//0：起始点
			list.add(destNode);		//1：终点
			//设置算路节点
			BNRoutePlaner.getInstance().setPointsToCalcRoute(list);
		}else{
			if(mContext != null)TipTool.onCreateToastDialog(mContext, R.string.route_plan_toast_loc_invalid);
		}
	}
	/**
	 * Same flow as the Handler overload, but it registers no result handler, so results reach only
	 * handlers registered elsewhere.
	 */
	public void setDestCalcRoute(RoutePlanNode destNode) {
		if(BNLocationManagerProxy.getInstance().isLocationValid()){
			RoutePlanNode myPostionNode = BNLocationManagerProxy.getInstance().getCurLocationNode();
			LocData locData = BNLocationManagerProxy.getInstance().getCurLocation();
			if(locData != null && myPostionNode != null && locData.type == 61){
				myPostionNode.mGPSAccuracy = locData.accuracy;
				myPostionNode.mGPSSpeed = locData.speed;
			}
			ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>(2);
			list.add(myPostionNode);//0：起始点
			list.add(destNode);		//1：终点
			//设置算路节点
			BNRoutePlaner.getInstance().setPointsToCalcRoute(list);
		}else{
			if(mContext != null)TipTool.onCreateToastDialog(mContext, R.string.route_plan_toast_loc_invalid);
		}
	}
}
