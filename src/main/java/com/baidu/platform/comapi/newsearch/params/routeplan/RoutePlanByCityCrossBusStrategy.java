/*
 * Lists sort and filter orders for intercity train, plane and coach results, each paired with a
 * native code. The codes run from 0 to 10 in declaration order, so each code equals its constant's
 * ordinal.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

public enum RoutePlanByCityCrossBusStrategy {
	
	ROUTE_TIME_FIRST(0),			//路程最少优先
	START_TIME_FIRST(1),			//起步最低优先
	ARRIVE_TIME_FIRST(2), 			//最快车次优先
	ROUTE_TIME_SHORT_TO_LONG(3), 	//路程by时长正序
	ROUTE_TIME_LONG_TO_SHORT(4), 	//路程by时长倒序
	START_TIME_EARLY_TO_LATE(5), 	//起步by时间正序
	START_TIME_LATE_TO_EARLY(6), 	//起步by时间倒序
	PRICE_LOW_TO_HIGH(7), 			//总价by价格正序
	PRICE_HIGH_TO_LOW(8), 			//总价by价格倒序
	NEAREST_MY_LOCATION(9),			//离我最近
	RECOMMEND(10); 					//推荐
	
	//原生层对应的枚举值
		private int nativeValue; 
		
		private RoutePlanByCityCrossBusStrategy(int strategy) {
			nativeValue = strategy;
		}
		
		/**
		 * 获取原生层算路枚举值
		 */
		public int getNativeValue() {
			return nativeValue;
		}
}
