package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 0: 火车票 1:飞机票 2:汽车票 3:全选
 * */

public enum RoutePlanByCityCrossBusType {
	//0: 火车票 1:飞机票 2:汽车票 
	TRAIN(0), 			
	PLANE(1), 
	COACH(2),
	/**
	 * Selects all three ticket kinds rather than a fourth kind.
	 */
	MIXED(3); 		//全选
	
	//原生层对应的枚举值
		private int nativeValue; 
		
		private RoutePlanByCityCrossBusType(int strategy) {
			nativeValue = strategy;
		}
		
		/**
		 * 获取原生层算路枚举值
		 */
		public int getNativeValue() {
			return nativeValue;
		}
}
