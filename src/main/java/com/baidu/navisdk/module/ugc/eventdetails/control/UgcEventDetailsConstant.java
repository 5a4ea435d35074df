/*
 * Holds the integer codes and string keys used when an event details panel is opened: which page
 * it was opened from, Bundle keys for its arguments, roles, panel kinds, route and traffic-light
 * states, and entry sources. It also has two lookups that turn a page code or a PanelType code
 * into a Chinese display label. Any value a lookup does not recognize gets a fallback label
 * instead of an exception.
 */
package com.baidu.navisdk.module.ugc.eventdetails.control;

/**
 * 事件详情模块用到的常量
 */
public final class UgcEventDetailsConstant {
	
	/**
	 * 私有化构造方法
	 */
	private UgcEventDetailsConstant() {
	}
	
	/**
	 * 获取 页来源（当前处在的页面，或者说，在哪个界面打开事件详情）的显示名称
	 *
	 * @param page 常量值
	 */
	public static String getPageName(final int page) {
		// Matches the page code against the five PAGE_ constants below. For example, 0X03 returns
		// the route result page label. Zero, negative numbers and any new code without a case here
		// all get the fallback label.
		switch (page) {
			case PAGE_NORMAL_NAVI: {
				return "导航中";
			}
			case PAGE_LIGHT_NAVI: {
				return "雷达页";
			}
			case PAGE_ROUTE_RESULT: {
				return "路线结果页";
			}
			case PAGE_OTHER_PAGES: {
				// The catch-all PAGE_OTHER_PAGES code is labelled as the home page, so every page
				// other than the navigation and route pages shows that one name.
				return "首页";
			}
			case PAGE_FUTURE_TRIP: {
				return "未来出行页";
			}
			default: {
				return "诡异的页面";
			}
		}
	}
	
	/**
	 * 页来源（当前处在的页面，或者说，在哪个界面打开事件详情）
	 */
	public static final int PAGE_NORMAL_NAVI    = 0X01;  // 常规导航界面
	/**
	 * The page codes run from 0X01 to 0X05 and must stay distinct, because getPageName switches on
	 * them. A new page needs its own case there, or it will show the fallback label.
	 */
	public static final int PAGE_LIGHT_NAVI     = 0X02;  // 轻导航界面
	public static final int PAGE_ROUTE_RESULT   = 0X03;  // 路线结果页面
	public static final int PAGE_OTHER_PAGES    = 0X04;  // 其他页面（除导航界面、轻导航界面、路线结果页面外的页面）
	public static final int PAGE_FUTURE_TRIP    = 0X05;  // 未来出行的路线结果页面
	
	/**
	 * BundleKey
	 */
	public interface BundleKey {
		/** 页来源 */
		static final String PAGE = "page";
		/** 事件互动身份 */
		static final String INTERACTION_ROLE = "inter_role";
		/** 事件ID */
		static final String EVENT_ID = "event_id";
		/** 所在线路的md5 */
		static final String ROUTE_MD5 = "routeMD5";
		/** 拥堵路段的index */
		static final String JAM_INDEX = "jamIndex";
		/** 拥堵路段的JamVersion */
		static final String JAM_VERSION = "jamVersion";
		/** 拥堵路段的on_route值 */
		static final String ON_ROUTE = "onroute";
		/** 入口来源 */
		static final String SOURCE = "source";
		/** 事件x */
		static final String X = "x";
		/** 事件y */
		static final String Y = "y";
		/** 虚拟事件类型 */
		static final String VIRTUAL_TYPE = "vt";
		/** 事件pass值 */
		static final String PASS = "pass";
		/** 是否是横竖屏切换,触发显示详情面板 */
		static final String IS_ORIENTATION_CHANGE = "isOrientationChange";
	}
	
	/**
	 * 事件互动身份的值
	 */
	public interface Interaction {
		/** 默认值 */
		static final int INVALID_VALUE = -1;
		/** 上报人 */
		static final int REPORTER = 1;
		/** 参与人 */
		static final int PARTICIPATOR = 2;
	}
	
	/**
	 * 面板类型
	 */
	public interface PanelType {
		/** ugc事件面板 */
		static final int UGC_EVENT = 1;
		/** 虚拟事件面板 */
		static final int VIRTUAL_EVENT = 2;
		/** 拥堵路段详情面板 */
		static final int CONGESTION_ROAD = 3;
		/** 红绿灯详情面板 */
		static final int TRAFFIC_LIGHT_DETAILS = 4;
	}
	
	/**
	 * ugc事件的on_route值
	 */
	public interface UgcOnRoute {
		static final int DEFAULT_VALUE = 0;  // 默认值
		/**
		 * NOT_ROUTE has the same value as DEFAULT_VALUE, so an on_route value that was never set
		 * reads as "not on a route".
		 */
		static final int NOT_ROUTE = 0;     // 事件不在路线上
		static final int MAIN_ROUTE = 1;    // 事件在主路线上
		static final int SUB_ROUTE = 2;     // 事件在备选路线上
	}
	
	/**
	 * ugc用户等级的值
	 */
	public interface UgcUserLevel {
		static final int NONE_ACHIEVEMENT = 0;  // 无成就
		static final int ACHIEVEMENT = 1;       // 成就
		static final int PROFESSION = 2;        // 专业
	}
	
	/**
	 * 评论的类型
	 */
	public interface CommentType {
		static final int NORMAL = 0;    // 普通
		static final int TOP = 1;       // 置顶
		static final int PREMIUM = 2;   // 优质
	}
	
	/**
	 * 触发源：地图 或 服务端推送
	 */
	public interface TriggerSource {
		static final int BY_MAP = 0;         // 地图触发
		static final int BY_SERVER_PUSH = 1; // 服务端推送
	}
	
	/**
	 * 面板场景类型
	 */
	public interface UgcPanelSceneType {
		/**
		 * These scene values are numerically equal to PAGE_NORMAL_NAVI, PAGE_LIGHT_NAVI and
		 * PAGE_ROUTE_RESULT.
		 */
		static final int Naving = 1;       // 常规导航
		static final int LightNaving = 2;  // 雷达页（轻导航）
		static final int RouteResult = 3;  // 路线结果页
	}
	
	/**
	 * 面板类型
	 */
	public interface UgcPanelType {
		/**
		 * This numbering differs from PanelType: the congestion panel is 1 here but 3 there, and
		 * the UGC event panel is 2 here but 1 there. The two sets cannot be swapped for each
		 * other.
		 */
		static final int CongestedRoadPanel = 1;  // 拥堵路段（详情）面板
		static final int UgcEventPanel = 2;       // ugc事件结果 面板
		static final int VirtualEventPanel = 3;   // 虚拟事件 面板
	}

	/**
	 * 红绿灯路段路况类型
	 */
	public interface TrafficLightRoadType {

		/**
		 * Severity rises with the value, from 1 (free-flowing) to 4 (severe congestion).
		 */
		public static final int EXPEDITION = 1;  // 畅通
		public static final int AMBLE = 2;       // 缓行
		public static final int CONGESTION = 3;  // 拥堵
		public static final int SEVERE_CONGESTION = 4;  // 严重拥堵
	}

	/**
	 * 红绿灯状态
	 */
	public interface TrafficLightStatusType{

		public static final int Invalid = 0;     // 无效
		public static final int In = 1;          // 进入
		public static final int Offline = 2;     // 离线
	}

	/**
	 * ugc事件类型
	 */
	public interface EventType {

		/**
		 * These codes are four-digit and far apart, so they cannot be confused with the small
		 * panel or source codes.
		 */
		public static final int VIRTUAL = 2101;          // 虚拟事件
		public static final int ROUTE_TRAFFIC = 3101;    // 路况
		public static final int TRAFFIC_LIGHT = 4101;    // 信号灯

	}

	/**
	 * 红绿灯数据 key
	 */
	public interface TrafficLightKey {

		/**
		 * These short keys name the fields of the traffic-light data, such as the wait distance
		 * ("wdis") and the wait count ("wc").
		 */
		public static final String LINE_DIS = "wdis";
		public static final String PASS_TIME = "wt";
		public static final String WAIT_COUNT = "wc";
		public static final String ROAD_TYPE = "c";
		public static final String TRAFFIC_LIGHT_ID = "iid";
		public static final String PRE_PASS_DIS = "pdis";
		public static final String LIGHT_ID = "id";

	}
	/** 普通导航 */
	public static final int SOURCE_NORMAL_NAVI = 0X01;
	/** 轻导航 */
	public static final int SOURCE_LIGHT_NAVI = 0X02;
	/** 普通导航态导航面板上报事件 */
	public static final int SOURCE_NORMAL_NAVI_ON_ROUTE = 0X03;
	/** 普通导航态状态栏入口 */
	public static final int SOURCE_NORMAL_NAVI_NOTIFICATION = 0X04;
	/** 路线结果页地图上 */
	public static final int SOURCE_ROUTE_RESULT_MAP = 0X05;
	/** 路线结果页点击‘开始导航’进入导航的场景 */
	public static final int SOURCE_ROUTE_RESULT_NAVI = 0X06;
	/** UGC 互动 */
	public static final int SOURCE_UGC_INTERACTION = 0X07;
	/** UGC 地图拥堵路段 */
	public static final int SOURCE_UGC_JAM_ROAD = 0X08;
	/** UGC 地图拥堵标签 */
	public static final int SOURCE_UGC_JAM_LABEL = 0X09;
	/** 其他来源 */
	public static final int SOURCE_OTHERS = 0X0A;
	/** 信号灯 */
	public static final int SOURCE_TRAFFIC_LIGHT = 0X0B;
	/** 未来出行 */
	public static final int SOURCE_FUTURE_TRIP = 0X0C;

	/**
	 * 获取面板类型的显示名称
	 * @param panelType 面板类型
	 */
	static String getPanelTypeName(final int panelType) {
		// Only PanelType values are handled here. Passing a UgcPanelType value gives the wrong
		// label: CongestedRoadPanel (1) comes back as the UGC event panel label. The method has
		// package-private access, so only classes in this control package can call it.
		switch (panelType) {
			case PanelType.UGC_EVENT: {
				return "ugc事件面板";
			}
			case PanelType.VIRTUAL_EVENT: {
				return "虚拟事件面板";
			}
			case PanelType.TRAFFIC_LIGHT_DETAILS: {
				return "红绿灯详情面板";
			}
			case PanelType.CONGESTION_ROAD: {
				return "拥堵详情面板";
			}
			default: {
				return "诡异的面板";
			}
		}
	}
}
