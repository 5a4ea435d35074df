/*
 * Holds int codes naming each kind of search result, plus a nested set of codes naming which kind
 * of search failed. All result codes are distinct, but they are not declared in value order and 8
 * is not assigned. The error codes reuse small values such as 1 and 2, so a bare int does not show
 * which set it came from.
 */
package com.baidu.mapframework.provider.search.model;

public class ResultKey {
	/** 搜索入口传递的错误 */
	public static final int ErrorCommon = -1;

	/** 搜索错误 */
	public static final int Error = 0;

	/** poi列表 */
	public static final int PoiList = 1;

	/** poi列表 */
	public static final int PoiListForSet = 32;

	/** 城市列表 */
	public static final int CityList = 2;

	/** 地址列表 */
	public static final int AddrList = 3;

	/** 特殊查询 */
	public static final int SpecialQuery = 4;

	/** 城市信息 */
	public static final int CityInfo = 5;

	/** poi内页 */
	public static final int PoiDetail = 6;

	/** 分享短链接 */
	public static final int ShareUrl = 7;

	/** 步行路线 */
	public static final int FootRoute = 9;

	/** 公交路线 */
	public static final int BusRoute = 10;

	/** 反地址解析 */
	public static final int ReGeocoding = 11;

	/** 公交详情 */
	public static final int BusDetail = 12;

	/** 搜索联想 */
	public static final int Suggestion = 13;

	/** 搜索反地址 */
	public static final int PoiRGCDetail = 14;

	/**
	 * Value 15 sits between PoiRGCDetail at 14 and Reminded at 16.
	 */
	public static final int PoiBKG = 15;

	/** 提醒 */
	public static final int Reminded = 16;

	/** 客户端打开 */
	public static final int ClientInvoke = 17;

	/** 驾车 */
	public static final int MCarRoute = 18;

	/** 本地bus跨城 */
	public static final int BusCrossCityRoute = 19;

	/** bus新换乘 */
	public static final int TrafficRoute = 20;

	/**
	 * BusList and IndoorRoute take 21 and 22, continuing the run after TrafficRoute.
	 */
	public static final int BusList = 21;
	public static final int IndoorRoute = 22;

	/** 实时公交 */
	public static final int RTBus = 23;

	/**
	 * Walk_Search takes 24, between RTBus and BikeRoute.
	 */
	public static final int Walk_Search = 24;
	/** 骑行路线规划 */
	public static final int BikeRoute = 25;

	/**
	 * BIKE_Search takes 26, right after BikeRoute at 25.
	 */
	public static final int BIKE_Search = 26;
	/** Mcar周边搜索 */
	public static final int MCAR_NEARBY = 27;
	/** 路况查询 */
	public static final int RouteCondition = 28;

	/**
	 * Declared before 29 and 30, yet the three values 29 to 31 stay distinct; order here carries
	 * no meaning.
	 */
	public static final int ROUTE_CAR_POINT = 31;
	public static final int ROUTE_NEW_REFRESH_OTHER = 29;
	public static final int ROUTE_NEW_REFRESH_YAW = 30;

	/**
	 * 32 is already held by PoiListForSet, so these continue at 33 and 34, written in swapped
	 * order.
	 */
	public static final int MCAR_BUILD = 34;
	public static final int RTBL = 33;
	public static final int RunningRoute = 35;
	public static final int VOICERESULT = 36;
	public static final int SHUTTLEBUS = 37;
	public static final int CENTER_CITY = 38;
	
/**
 * Being a non-static inner class, it needs a ResultKey instance to construct, but its static
 * constants are read as ResultKey.ErrorSearchType.NAME.
 */
public class ErrorSearchType {
		
		/**
		 * 批量poi搜索异常
		 */
		public static final int POI_SEARCH_ERROR 			= 1;
		
		/**
		 * 路径规划search异常
		 */
		public static final int ROUTEPLAN_SEARCH_ERROR 	= 2;
		/** 查询详情异常 */
		public static final int DETAIL_SEARCH_ERROR = 3;
		/**
		 * 联想异常
		 */
		public static final int SUGGESTION_SEARCH_ERROR 	= 4;
		/**
		 * 反解析异常
		 */
		public static final int REVERSEGEOCODE_SEARCH_ERROR = 5;
		/**
		 * 短串搜索异常
		 */
		public static final int SHORTURL_SEARCH_ERROR    	= 6;
		/**
		 * 路径规划longsearch异常
		 */
		public static final int LONGURL_SEARCH_ERROR    	= 7;
		/**
		 * Error code 8 is skipped, so these run 1 to 7, then 9 and 10.
		 */
		public static final int POIBKG_SEARCH_ERROR = 9;
		public static final int RELCEN_SEARCH_ERROR = 10;
	}
}
