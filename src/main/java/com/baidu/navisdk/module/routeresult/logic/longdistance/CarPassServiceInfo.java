/*
 * Holds plain data for one service point on the route: name, distance, arrival time, map point and
 * an addable flag; toString joins all but the point.
 */
package com.baidu.navisdk.module.routeresult.logic.longdistance;

import com.baidu.nplatform.comapi.basestruct.Point;

public class CarPassServiceInfo {
	public String mServiceName = null;
	public int 	  mDistance = 0;
	public int    mArriveTime = 0;
	public Point  mPoint = null;
	// 标识该点是否可以放拉拉链 默认为可以
	public boolean isCanAdd = true;
	
	@Override
	public String toString() {
		return String.format("%s,%d,%d,%b", mServiceName, mDistance, mArriveTime, isCanAdd);
	}
}
