package com.baidu.navisdk.asr.model;

/**
 * 
 * 上传语音Intention和所需的参数
 * 
 */
public interface BNAsrUploadParams {
	
	public interface KEY {
		/**
		 * 客户端
		 */
		String CLIENT = "client";

		/**
		 * 意图 指定当前状态页面
		 */
		String INTENTION = "intention";

		/**
		 * 动作 语音在进入该 intention 后当前可执行的屏幕操作
		 */
		String LIST = "list";

		/**
		 * 页面标识 当type = 1时,标识上报 的是当前 page 的 id
		 */
		String PG_ID = "pgid";

		/**
		 * 页面名称 当type = 1时,标识上报 的是当前 page 的名称 
		 */
		String PG_NAME = "pgname";

		/**
		 * PG类型 页面类型,1=page,2= 控件,3=动作
		 * 
		 * 注:type = 1时,pgid 和 pgname 是必须的,值来源为用户 看到的界面的 page 的名称和 id 值    
		 * <br> type = 2时,当前只用来预留, 业务暂时不处理 ; <br> type = 3时,list 字段代表当前页面可执行的 语音动作,与页面无关 ; 	  
		 */
		String PG_TYPE = "pgtype";

		/**
		 * 算路方案列表
		 */
		String ROUTE_LIST = "navi_route_list";

		/**
		 * 算路list数组
		 */
		String NODE_LIST = "node_list";

	}

	public interface INTENTION {
		/**
		 * POI详情页
		 */
		String UGC_DETAIL = "ugc_detail";

	}

	/**
	 * These values differ in style: two are CamelCase and light_navi is snake_case. Match them
	 * exactly as written.
	 */
	public interface VALUE {
		/**
		 * 航路信息页面
		 */
		String ROUTE_PAGE = "RoutePage";

		/**
		 * 导航页面
		 */
		String NAVI_PAGE = "NaviPage";

		/**
		 * 轻导航
		 */
		String LIGHT_NAVI = "light_navi";

	}

	/**
	 * 上传场景的type值
	 */
	public interface SCENE_TYPE {
		/**
		 * This numbering is separate from pgtype. Here 1 is navi and 2 is light navi, while pgtype
		 * uses 1 for page and 2 for control.
		 */
		int NAVI = 1;
		int LIGHTNAVI = 2;
	}

	/**
	 * 路线算路key值
	 */
	public interface ROUTE_LIST_KEY {
		/**
		 * 路费
		 */
		String MRSL = "mrsl";

		/**
		 * 时间
		 */
		String DURATION = "duration";

		/**
		 * 红绿灯数
		 */
		String TRAFFIC_LIGHT = "traffic_light";
		/**
		 * 距离
		 */
		String DISTANCE = "distance";
		/**
		 * 路线label/路线名称
		 */
		String ROUTE_LABEL_NAME = "route_label_name";

	}



}
