/*
 * Holds the identifiers that a navigation statistics module records: event IDs written as digit
 * strings, integer action codes, short string keys that name the fields of a record, and the small
 * sets of values those keys take. It has no methods. Every member is a public static final field
 * set from a literal, so each one is a compile-time constant that other classes read directly.
 * Banner comments split the constants into groups such as route planning, finish navigation,
 * cruise and settings. Values are not unique across members, and event IDs are not declared in
 * numeric order, so search the whole class by value before adding or renumbering one.
 */
package com.baidu.navisdk.module.statistics;

/**
 * Java copies the values of constants like these into every class that uses them when that class
 * is compiled. After changing a value here, recompile the classes that use it, or they keep the
 * old value.
 */
public class NaviStatConstants {

	//=========================================<POI搜索列表>========================================================
	public static final String POISEARCHLIST_RETURN = "410132";
	/**
	 * The POI search list events take consecutive IDs from 410132 to 410137 in declaration order.
	 * These digit strings are event IDs. They are separate from
	 * K_NSC_VALUE_POISEARCH_RESULT_SORT_BY_NAME ("1") and _BY_DIST ("2") further down, which are
	 * values rather than events.
	 */
	public static final String POISEARCHLIST_SORT_BYKEYWORDS = "410133";
	/**
	 * Sorting by distance has its own event ID, 410134, one above the keyword sort at 410133. Code
	 * that reports a sort change must choose between the two constants; no single ID carries the
	 * sort kind.
	 */
	public static final String POISEARCHLIST_SORT_BYDISTANCE = "410134";
	public static final String POISEARCHLIST_POINAME = "410135";
	public static final String POISEARCHLIST_MAPPIN = "410136";
	public static final String POISEARCHLIST_STARTBUTTON = "410137";

	/** 导航有效 */
	public static final String BSTATI_NAVI_AVERAGE_DURATION = "20182";
	/** 算路有效 */
	public static final String BSTATI_RP_AVERAGE_DURATION = "20183";
	/** Offline用户的点击算路按钮到得到有效线路的时间 */
	public static final String BSTATI_RP_OFFLINE_RESPONSE_DURATION = "30003";
	/** Online用户的点击算路按钮到得到有效线路的时间 */
	public static final String BSTATI_RP_ONLINE_RESPONSE_DURATION = "30004";

	//=========================================<前导航>=======================================================================
	/** 在线算路成功 */
	public static final String ONLINE_ROUTE_PLAN_SUCCESS = "410371";
	/** 在线算路 */
	public static final String ONLINE_ROUTE_PLAN = "410373";
	/** 重新搜索_未发起_在线搜索_向离线请求 */
	public static final String NAVI_SRARCH_ON_TO_OFFLINE = "410313";
	/** 重新搜索_未发起_离线搜索_向在线请求 */
	public static final String NAVI_SRARCH_OFF_TO_ONLINE = "410314";
	/** 重新搜索_未发起_搜索失败 */
	public static final String NAVI_SRARCH_FAILURE = "410315";
	/** 路线搜索全览 */
	public static final String NAVI_ROUTE_SEARCH_ALL = "410308";
	/** 路线搜索的关键词检索 */
	public static final String NAVI_ROUTE_SEARCH_USE_KEYWORDS = "410309";
	/** 路线搜索的途经点检索 */
	public static final String NAVI_ROUTE_SEARCH_VIA = "410310";
	/** 重新搜索_未发起_在线搜索 */
	public static final String NAVI_SRARCH_ONLINE = "410311";
	/** 重新搜索_未发起_离线搜索 */
	public static final String NAVI_SRARCH_OFFLINE = "410312";
	/** 避开路况_刷新 */
	public static final String NAVI_AVOID_TRAFFIC_REFRESH = "410302"; 
	/** 避开路况_成功刷新到新路线 */
	public static final String NAVI_AVOID_TRAFFIC_REFRESH_NEW_ROUTE = "410303"; 
	/** 避开路况_刷新路线失败 */
	public static final String NAVI_AVOID_TRAFFIC_REFRESH_NO_NEW_ROUTE = "410304"; 
	/** 避开路况_推送新路线 */
	public static final String NAVI_AVOID_TRAFFIC_PUSH_NEW_ROUTE = "410305";
	/** 避开路况_新路线_接受 */
	public static final String NAVI_AVOID_TRAFFIC_PUSH_NEW_ROUTE_ACCEPT="410306";
	/** 避开路况_新路线_拒绝*/
	public static final String NAVI_AVOID_TRAFFIC_PUSH_NEW_ROUTE_REJECT="410307";
	/** 云端推送新路线 */
	public static final String NAVI_CLOUD_PUSH_NEW_ROUTE = "410335";
	/** 云端推送新路线, 接受 */
	public static final String NAVI_CLOUD_PUSH_NEW_ROUTE_ACCEPT = "410336";
	/** 云端推送新路线, 拒绝*/
	public static final String NAVI_CLOUD_PUSH_NEW_ROUTE_REJECT = "410337";
	/** 导航＿停车点_消息推送 */ 
	public static final String NAVI_PARK_PUSH="410296";
	/** 导航＿停车点_点击消息推送 */ 
	public static final String NAVI_PARK_CLICK="410297";
	/** 导航＿停车点_已导至停车点 */
	public static final String NAVI_PARK_STOP="410298";
	/**
	 * NAVI_PARK_STOP_1 to _3 continue the run after NAVI_PARK_STOP: 410298 + 1 = 410299, then
	 * 410300 and 410301. The next ID, 410302, already belongs to NAVI_AVOID_TRAFFIC_REFRESH, so a
	 * fourth suffix cannot follow this run without a collision.
	 */
	public static final String NAVI_PARK_STOP_1="410299";
	/**
	 * Declared between _1 and _3, with the middle value of the run, 410300.
	 */
	public static final String NAVI_PARK_STOP_2="410300";
	/**
	 * Last value of the parking run, 410301. It sits directly below the avoid-traffic ID 410302.
	 */
	public static final String NAVI_PARK_STOP_3="410301";

	/** 推送启动 */
	public static final String PUSH_LAUNCH="410316";

	/** 收藏夹＿按时间排序 */
	public static final String FAVORTIES_SORT_BY_TIME = "410318";

	/** 收藏夹＿按名称排序 */
	public static final String FAVORTIES_SORT_BY_NAME = "410317";

	/**
	 * FAVORTIES_NUM_MINE (410319) and FAVORTIES_NUM_WANNAGO (410320) follow the favorites sort
	 * IDs. The sort IDs above are declared in reverse: sort by name is 410317 and sort by time is
	 * 410318. Keep the names exactly as spelled when referring to them.
	 */
	public static final String FAVORTIES_NUM_MINE = "410319";

	/**
	 * 410320 is followed by PRE_PARK_PUSH at 410321, so the favorites IDs have no free number
	 * directly after them.
	 */
	public static final String FAVORTIES_NUM_WANNAGO = "410320";

	/** 前导航＿停车点＿消息推送 */
	public static final String PRE_PARK_PUSH = "410321";

	/** 前导航＿停车点＿点击消息推送 */
	public static final String PRE_PARK_PUSH_CLICK = "410322";

	/** 前导航＿停车点＿点击 */
	public static final String PRE_PARK_CLICK = "410323";

	/** 前导航＿停车点＿已导至停车点 */
	public static final String PRE_PARK_STOP = "410324";
	
	/**
	 * The 41032x numbers are spread through the class. PRE_PARK_STOP is 410324, NAVI_USE_TIME
	 * (410325) and CRUISER_USE_TIME (410326) are declared much further down under the
	 * in-navigation banner, and this one is 410327. Check the whole file before taking a nearby
	 * number.
	 */
	public static final String BEFORE_NAVI_TIME = "410327";

	//=========================================<导航语音>=======================================================================
	public static final String NAVI_QUIT_NORMAL = "410343";
	/**
	 * Paired with NAVI_QUIT_NORMAL one ID below (410343 and 410344). The voice settings page block
	 * begins at the next ID, 410345.
	 */
	public static final String NAVI_QUIT_START_WALKNAVI = "410344";
	/**
	 * The voice settings page events take the unbroken range 410345 to 410356 in declaration
	 * order. The next unused number after that range appears to be taken by
	 * PREFER_OIL_CONSUMPTION, 410357, in the other-events section.
	 */
	public static final String NAVI_VOICE_PAGE_ACCESS = "410345";		// 语音设置页＿页面访问量
	/**
	 * The name differs from NAVI_MANDARIN_USAGE (410367) below only by the VOICE segment. The two
	 * are different events, so pick the constant by its value, not by a shortened name.
	 */
	public static final String NAVI_VOICE_MANDARIN_USAGE = "410346";	// 语音设置页＿普通话应用量
	public static final String NAVI_VOICE_MCDULL_USAGE = "410347";		// 语音设置页＿麦兜语音应用量
	public static final String NAVI_VOICE_RECORDED_USAGE = "410348";	// 语音设置页＿自录语音应用量
	/**
	 * The name keeps the spelling RECOMMRND. Refer to it exactly as written, since a corrected
	 * spelling names no constant.
	 */
	public static final String NAVI_VOICE_RECOMMRND_DOWNLOAD = "410349";	// 语音设置页＿推荐下载量
	public static final String NAVI_VOICE_MCDULL_DOWNLOAD = "410350";		// 语音设置页＿麦兜语音下载量
	public static final String NAVI_VOICE_RECORDED_DOWNLOAD = "410351";		// 语音设置页＿自录语音下载量
	public static final String NAVI_VOICE_PIAZZA_ACCESS = "410352";				// 语音设置页＿语音广场访问量
	public static final String NAVI_VOICE_PIAZZA_DOWNLOAD_CLICK = "410353";		// 语音设置页＿语音广场下载量
	public static final String NAVI_VOICE_RECORDING = "410354";			// 语音设置页＿录音
	public static final String NAVI_VOICE_RECORDING_DETAIL = "410355";			// 语音设置页＿录音进入详情
	public static final String NAVI_VOICE_SHARING = "410356";					// 语音设置页＿语音分享
	/**
	 * NAVI_MANDARIN_USAGE, NAVI_MCDULL_USAGE and NAVI_RECORDING_USAGE take 410367 to 410369,
	 * separate from the settings-page usage IDs 410346 to 410348. These three use the modifier
	 * order "final static" rather than "static final". That order means the same in Java.
	 */
	public final static String NAVI_MANDARIN_USAGE = "410367";
	/**
	 * 410368 sits between the mandarin (410367) and recording (410369) usage IDs. Its page-level
	 * counterpart, NAVI_VOICE_MCDULL_USAGE, is 410347.
	 */
	public final static String NAVI_MCDULL_USAGE = "410368";
	/**
	 * Its page-level counterpart, NAVI_VOICE_RECORDED_USAGE (410348), spells the word differently:
	 * RECORDING here, RECORDED there.
	 */
	public final static String NAVI_RECORDING_USAGE = "410369";

	/**
	 * The pair 410387 and 410388 sits outside the 410345 to 410356 settings-page range.
	 * NAVI_OTHER_FULL_DOSE_USAGE below is one higher.
	 */
	public static final String NAVI_VOICE_OTHER_FULL_DOSE_USAGE = "410387";		// 语音设置页＿非普通话非麦兜全量包应用量
	/**
	 * One above NAVI_VOICE_OTHER_FULL_DOSE_USAGE (410388 against 410387). The two constants differ
	 * in name only by the VOICE segment.
	 */
	public static final String NAVI_OTHER_FULL_DOSE_USAGE = "410388";			// 导航播放非普通话非麦兜全量包量




	//=========================================<正常导航信息>=======================================================================
	public static final String NAVI_0005 = "NAVI_0005";
	/** 区分是点击算路按钮算路，还是站点浮层的展示而算路 */
	public static final String NAVI_0006 = "NAVI_0006";  
	/**
	 * Unlike the numeric event IDs, each NAVI_00xx constant holds its own name as text, for
	 * example NAVI_0009 holds "NAVI_0009". If you rename one, keep the value unchanged unless the
	 * recorded text is meant to change too.
	 */
	public static final String NAVI_0009 = "NAVI_0009";
	public static final String NAVI_0010 = "NAVI_0010";
	public static final String NAVI_0011 = "NAVI_0011";
	public static final String NAVI_0012 = "NAVI_0012";
	public static final String NAVI_0013 = "NAVI_0013";
	public static final String NAVI_0014 = "NAVI_0014";
	public static final String NAVI_0015 = "NAVI_0015";
	public static final String NAVI_0016 = "NAVI_0016";
	public static final String NAVI_0017 = "NAVI_0017";
	public static final String NAVI_0018 = "NAVI_0018";
	/**
	 * NAVI_0028 follows NAVI_0018 in the declarations; the name and value still match character
	 * for character.
	 */
	public static final String NAVI_0028 = "NAVI_0028";

	/**
	 * The name has five digits (00017), but the value has four ("NAVI_SETTING_0017"). A text
	 * search for the value will not find this constant's name, and the reverse is also true.
	 */
	public static final String NAVI_SETTING_00017 = "NAVI_SETTING_0017";
	/**
	 * Same pattern as the line above: the name ends in 00018 and the value in 0018.
	 */
	public static final String NAVI_SETTING_00018 = "NAVI_SETTING_0018";

	/**
	 * The street view events take 410338 to 410342. They fill the numbers between
	 * NAVI_CLOUD_PUSH_NEW_ROUTE_REJECT (410337) and NAVI_QUIT_NORMAL (410343).
	 */
	public static final String DEST_STREET_VIEW_SHOW = "410338";  // 终点街景展示
	public static final String DEST_STREET_VIEW_CLICK_TO_DETAIL = "410339";  // 点击进入街景详情页
	public static final String DEST_STREET_VIEW_DETAIL_TIME = "410340";  // 街景详情页停留时长
	public static final String DEST_STREET_VIEW_START_DOWNLOAD = "410341";  // 开始下载
	public static final String DEST_STREET_VIEW_DOWNLOAD_SUCCESS = "410342";  // 下载成功
	//=========================================<算路主key定义>=======================================================================
	/** 路线搜索按名称排序 */
	public static final String K_NSC_VALUE_POISEARCH_RESULT_SORT_BY_NAME = "1";
	/** 路线搜索按距离排序 */
	public static final String K_NSC_VALUE_POISEARCH_RESULT_SORT_BY_DIST = "2";
	/** 搜索失败 */
	public static final String K_NSC_VALUE_POISEARCH_RET_FAIL = "0";
	/** 搜索成功 */
	public static final String K_NSC_VALUE_POISEARCH_RET_SUCC = "1";
	/** 发起导航-来源-REFS*/
	public static final int K_NSC_VALUE_FINISHNAVI_FROM_REFS = 2;
	/** 发起导航-来源-ROUTES*/
	public static final int K_NSC_VALUE_FINISHNAVI_FROM_ROUTES = 1;
	/** 发起导航-来源-ANOLOG*/
	public static final int K_NSC_VALUE_FINISHNAVI_FROM_ANOLOG = 9;
	/** 发起导航-来源-IPO*/
	public static final int K_NSC_VALUE_FINISHNAVI_FROM_IPO = 8;

	//=========================================<Behaviour>======================================================================

	/** 动作：POI搜索 */
	public static final int K_NSC_ACTION_POISEARCH = 50001;

	/** 动作：算路 */
	public static final int K_NSC_ACTION_ROUTEPLAN = 50002;

	/** 动作:正常终止导航过程 */
	public static final int K_NSC_ACTION_FINISHNAVI = 50003;

	/** 动作:巡航 */
	public static final int K_NSC_ACTION_CRUISE = 50004;

	/** 动作:地图手势 */
	@Deprecated
	public static final int K_NSC_ACTION_MAPGESTURE = 50005;

	/** 动作:设置 */
	public static final int K_NSC_ACTION_SETTING = 50006;

	/** 动作:数据管理 */
	public static final int K_NSC_ACTION_DATAMANAGER = 50007;

	/** 动作:用户操作 */
	public static final int K_NSC_ACTION_USEROP = 50008;

	/** 动作:语音控制 */
	public static final int K_NSC_ACTION_VOICECOMMAND = 50008;

	/** 电子狗 */
	public static final int K_NSC_ACTION_BEHAVIOUR_EDOG = 50009;

	/** 模拟导航／正常导航 */
	public static final int K_NSC_ACTION_BEHAVIOUR_NAVI = 50010;

	/** 偏航 */
	public static final int K_NSC_ACTION_BEHAVIOUR_YAW = 50011;

	/** 备选线路推荐 */
	public static final int K_NSC_ACTION_BEHAVIOUR_RPLAN = 50012;

	/** 下载 */
	public static final int K_NSC_ACTION_BEHAVIOUR_DOWNLOAD = 50013;

	/** 设置 */
	public static final int K_NSC_ACTION_BEHAVIOUR_SET = 50014;

	/** 响应时间 */
	public static final int K_NSC_ACTION_RESPTIME = 50015;

	/** 引擎 */
	public static final int K_NSC_ACTION_ENGINE = 50016;

	/**
	 * This is a String, while every other K_NSC_ACTION_ constant is an int, such as
	 * K_NSC_ACTION_ENGINE = 50016 above. It cannot be passed where an int action code is expected,
	 * and code that switches on int actions cannot use it as a case.
	 */
	public static final String K_NSC_ACTION_ENGINE_STATISTIC = "engine_statistic";

	/** AB测试 */
	public static final int K_NSC_ACTION_ABTEST = 60001;

	//=========================================<Key,KeyValue>===================================================================

	/** key: 当前时间 */
	public static final String K_NSC_KEY_CUR_TIME = "ctm";   

	/** key: 导航时间 */
	public static final String K_NSC_KEY_FINISHNAVI_COSTTIME = "navi_costtime";  

	/** key: 导航时间 */
	public static final String K_NSC_KEY_FINISHNAVI_COSTTIME2 = "navi_costtime2";

	/** key: 导航时间3 */
	public static final String K_NSC_KEY_FINISHNAVI_COSTTIME3 = "navi_ct";

	/** key: 导航开始地 */
	public static final String K_NSC_KEY_FINISHNAVI_FROM = "start_route"; 
	
	/** key: 导航发起开始地位置 */
	public static final String K_NSC_KEY_ROUTEPLAN_START_FROM_TYPE = "start_from";

	/** key: 利用引擎获得的距终点间的距离 */
	public static final String K_NSC_KEY_FINISHNAVI_DIST2DEST = "dest_dis";           

	/** key: 利用引擎获得的实际走的距离 */
	public static final String K_NSC_KEY_FINISHNAVI_REALDISTANCE = "real_dis";  

	/** key: 利用引擎获得的剩余的规划距离 */
	public static final String K_NSC_KEY_FINISHNAVI_PLANDISTANCE = "rou_dis";    

	/** key: 利用引擎获得的剩余的规划时间 */
	public static final String K_NSC_KEY_FINISHNAVI_PLANTIME = "rou_time";        

	/** key: 利用引擎获得的实际导航的时间 */
	public static final String K_NSC_KEY_FINISHNAVI_REALTIME = "real_time";      

	/** key: 利用引擎获得的GPS搜索耗时时间 */
	public static final String K_NSC_KEY_FINISHNAVI_LOCTIME = "loc_time";         

	/** key: 获取引擎获取的GPS丢失次数	 */
	public static final String K_NSC_KEY_FINISHNAVI_LOSTTIMES = "lost_times";   

	/**
	 * One of several finish-navi keys with no doc comment. Its value is the three letters "pss".
	 * Keys are matched as exact strings, so "pss" and "ps0" on the next constant are different
	 * keys.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_PSS = "pss";   

	/**
	 * The fourth character is the digit zero, not the letter O. A key typed by hand with the
	 * letter would not match.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_PS0 = "ps0";

	/**
	 * Separate from K_NSC_KEY_FINISHNAVI_REALTIME ("real_time"). Each value is recorded under its
	 * own key text, here "pt".
	 */
	public static final String K_NSC_KEY_FINISHNAVI_FELLOW_REALTIME = "pt";

	/** key: 点击放大图标次数	 */
	public static final String K_NSC_KEY_FINISHNAVI_ENLARGEMENTCOUNT = "pn";

	/** 设置终点方式：地图搜索 */
	public static final int K_NSC_VALUE_SETDEST_MAP_SEARCH = 1;

	/** 设置终点方式：想去－搜索 */
	public static final int K_NSC_VALUE_SETDEST_WANTGO_SEARCH = 2;

	/** 设置终点方式：想去－链接 */
	public static final int K_NSC_VALUE_SETDEST_WANTGO_LINK = 3;

	/** 设置终点方式：想去－收藏 */
	public static final int K_NSC_VALUE_SETDEST_WANTGO_FAVORITE = 4;

	/** 设置终点方式：想去－历史 */
	public static final int K_NSC_VALUE_SETDEST_WANTGO_HISTORY = 5;

	/** 设置终点方式：算路页－设置 */
	public static final int K_NSC_VALUE_SETDEST_PLAN_SET = 6;

	/** 设置终点方式：算路页－历史 */
	public static final int K_NSC_VALUE_SETDEST_PLAN_HISTORY = 7;

	/** 设置终点方式：地图反地理编码 */
	public static final int K_NSC_VALUE_SETDEST_MAP_ANTGEO = 8;

	/** key: 发起导航 key ＝ “intime” */
	public static final String K_NSC_KEY_FINISHNAVI_INTIME = "intime";

	/**
	 * Its value extends the "intime" key above with a "_type" suffix. The two are distinct
	 * strings, so each must be written on its own.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_INTIME_TYPE = "intime_type";

	/** key: 全览*/
	public static final String K_NSC_KEY_FINISHNAVI_FULLT = "fullt";

	/** key: 城市ID	 */
	public static final String K_NSC_KEY_FINISHNAVI_CITY = "city";

	/** key: 导航Mode统计	 */
	public static final String K_NSC_KEY_FINISHNAVI_MODE = "navifinish_mode";                          

	/** key: 离线数据精细程度 */
	public static final String K_NSC_KEY_FINISHNAVI_DF = "df";                             

	public static final String K_NSC_KEY_FINISHNAVI_THROUGHPUT = "df";

	/** key: 导航UI栈 */
	public static final String K_NSC_KEY_FINISHNAVI_UISTACK = "navi_ui_stack";

	/**
	 * The three pp_*_time keys (pp_all_time, pp_en_time, pp_ns_time) are distinct from the
	 * route-plan "en_time" key further down. "pp_en_time" and "en_time" are not equal strings.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_PP_ALL_TIME = "pp_all_time";

	/**
	 * The middle of the pp_*_time trio. Like the others, it is the full text "pp_en_time" and
	 * shares no value with K_NSC_KEY_ROUTEPLAN_EN_TIME.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_PP_EN_TIME = "pp_en_time";

	/**
	 * The last of the pp_*_time trio, value "pp_ns_time".
	 */
	public static final String K_NSC_KEY_FINISHNAVI_PP_NS_TIME = "pp_ns_time";

	/** key: 是否是发起导航统计的后端数据 */
	public static final String K_NSC_KEY_FINISHNAVI_HASDATA = "hasData"; 

	/** key: 导航发起页面-SSID */
	public static final String K_NSC_KEY_FINISHNAVI_SSID = "ssid";

	/**
	 * "ipo", "ipol" and "ipof" share a prefix but are separate keys. An equals or switch on "ipo"
	 * does not match the longer two.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_IPONAVI_TIME = "ipo";

	/**
	 * Holds "nt", the same string as K_NSC_KEY_ROUTEPLAN_NETWORK_TYPE below. A value comparison
	 * cannot tell the two constants apart, and a switch cannot list both as case labels, since
	 * Java rejects duplicate constant labels.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_IPOLOCKNAVI_NETWORK = "nt";

	/**
	 * "ipol" is one letter longer than "ipo" above. Keep the whole text when matching by value.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_IPOLOCKNAVI_TIME = "ipol";

	/**
	 * "ipof" completes the three ipo-prefixed keys; each is its own string.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_IPOBRIGHTNAVI_TIME = "ipof";

	/** key: 语音播报ID */
	public static final String K_NSC_KEY_FINISHNAVI_VOICE_ID = "vid";

	/**
	 * Declared among the finish-navi keys but has no FINISHNAVI segment in its name. Its value is
	 * "lj".
	 */
	public static final String K_NSC_KEY_LJ = "lj";

	/**
	 * Holds "cld", while K_NSC_KEY_SETTING_COLLADA holds "cl". Both names contain COLLADA, but the
	 * keys are different strings.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_COLLADA = "cld";

	/** key: 路线规划页面打开进入方式 */
	public static final String K_NSC_KEY_FINISHNAVI_ENTRY = "entry";

	/**
	 * "bt" is not the same key as K_NSC_KEY_SETTING_BLUETOOTH_MODE ("bt_mode"). Only an exact
	 * string match ties a value to a key.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_BT = "bt";

	/**
	 * "bph" and "jph" on the next constant differ only in their first letter, so take care when
	 * writing either by hand.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_BPH = "bph";

	/**
	 * The companion of "bph"; value "jph".
	 */
	public static final String K_NSC_KEY_FINISHNAVI_JPH = "jph";

	/** key: GPS丢失总时间 */
	public static final String K_NSC_KEY_FINISHNAVI_LOST_TOTALTIME = "lost_totaltime";

	/** key: 横竖屏 	 */
	public static final String K_NSC_KEY_FINISHNAVI_LAND = "land";

	/**
	 * The value "level" is a full word, unlike the short codes around it. Compare it exactly.
	 */
	public static final String K_NSC_KEY_FINISHNAVI_LEVEL = "level";

	/** key: NORT	 */
	public static final String K_NSC_KEY_FINISHNAVI_NORT = "nort";                        


	/** key: 路线规划结果返回 */
	public static final String K_NSC_KEY_ROUTEPLAN_RET = "rou_ret";  

	/** key: 起点类型 */
	public static final String K_NSC_KEY_ROUTEPLAN_LOC_TYPE = "loc_type"; 

	/**
	 * Three entry keys hold different strings: this one holds "rou_entry",
	 * K_NSC_KEY_ROUTEPLAN_ENTRY holds "rou_way", and K_NSC_KEY_FINISHNAVI_ENTRY holds "entry".
	 * Choose by value, because the names do not show which text is sent.
	 */
	public static final String K_NSC_KEY_ROU_ENTRY = "rou_entry";

	/** key: 路线规划入口 */
	public static final String K_NSC_KEY_ROUTEPLAN_ENTRY = "rou_way";

	/** key: 设置终点方式 */
	public static final String K_NSC_KEY_ROUTEPLAN_SETDEST = "set_dest";

	/** key: 路线标签 */
	public static final String K_NSC_KEY_ROUTEPLAN_ROUTETAG = "rou_tag";

	/** key: 返回时间（ms） */
	public static final String K_NSC_KEY_ROUTEPLAN_RESPONSETIME = "re_time";    

	/**
	 * "ennt_time" and "entotal_time" are separate from the plain "en_time" key below. Each is a
	 * distinct string.
	 */
	public static final String K_NSC_KEY_ROUTEPLAN_ENNT_TIME = "ennt_time";

	/**
	 * The second of the two longer en-prefixed time keys. It does not replace "en_time".
	 */
	public static final String K_NSC_KEY_ROUTEPLAN_ENTOTAL_TIME = "entotal_time";


	/** key: 路线距离 */
	public static final String K_NSC_KEY_ROUTEPLAN_ROUTEDISTANCE = "rou_dis";

	/** key: 底层返回引擎时长 */
	public static final String K_NSC_KEY_ROUTEPLAN_EN_TIME = "en_time";  

	/** key: 路线规划排序策略 */
	public static final String K_NSC_KEY_ROUTEPLAN_DEFSORT = "rou_defsort"; 

	/** key: 执行路线规划的方式（在线，离线） */
	public static final String K_NSC_KEY_ROUTEPLAN_CALTYPE = "cal_type";  

	/** key: 网络类型 */
	public static final String K_NSC_KEY_ROUTEPLAN_NETWORK_TYPE = "nt";

	/** key: 路线选择计数 */
	public static final String K_NSC_KEY_ROUTEPLAN_SELECTTIMES = "sel_times";   

	/** key: 算路中，所用的附加偏好 */
	public static final String K_NSC_KEY_ROUTEPLAN_SUB_PREFER = "sub_prefer";

	/** key: 车牌号 */
	public static final String K_NSC_KEY_ROUTEPLAN_CARNUMBER = "car_number";

	/** key: 路线排序 */
	public static final String K_NSC_KEY_SETTING_ROUTE_SORT = "sort";

	/**
	 * "recomm_pos" is a different string from "sel_pos" (K_NSC_KEY_ROUTEPLAN_SELECT_POS) further
	 * down. Each position is recorded under its own key.
	 */
	public static final String K_NSC_KEY_ROUTEPLAN_RECOMM_POS = "recomm_pos";   

	/** key: 限号算路，限号结果 */
	public static final String K_NSC_KEY_ROUTEPLAN_CARNO_TYPE = "carno_type";

	/** key: 蓝牙电话通道 */
	public static final String K_NSC_KEY_SETTING_BLUETTOOTH_PHONE_CHANNEL = "bl";

	/** key: 选点位置 */
	public static final String K_NSC_KEY_ROUTEPLAN_SELECT_POS = "sel_pos";      

	/** key: 是否有传感器 */
	public static final String K_NSC_KEY_ROUTEPLAN_HAS_SENSOR = "has_s";   

	/** key: 引擎网络切换时间 */
	public static final String K_NSC_KEY_ROUTEPLAN_SWITCH_TIME = "switch_time";   

	/** key: 网络请求到成功回调的时长 */
	public static final String K_NSC_KEY_ROUTEPLAN_SERVER_TIME = "ser_time";

	/** key: OS算路结果来源，0：在线+离线（默认） 1：仅在线 2：仅离线*/
	public static final String K_NSC_KEY_ROUTEPLAN_OS_SRC = "os_src";  

	//-----------------------------------------------------------------------

	/** key: 搜索时间 */
	public static final String K_NSC_KEY_POISEARCH_TIME = "re_time";   

	/** key: 搜索结果返回 */
	public static final String K_NSC_KEY_POISEARCH_RET = "sea_ret";  

	/** key: 搜索类型 */
	public static final String K_NSC_KEY_POISEARCH_TYPE = "sea_type";  

	/** key: 搜索结果 */
	public static final String K_NSC_KEY_POISEARCH_RESULT = "sea_result";  

	//-----------------------------------------------------------------------

	/** key: 响应时间－SDK初始化 */
	public static final String K_NSC_KEY_RESPTIME_SDKINITTIME = "sdk_time";

	/** key: 响应时间－引擎 */
	public static final String K_NSC_KEY_RESPTIME_ENGINETIME = "eng_time";

	/** key: 响应时间－定位 */
	public static final String K_NSC_KEY_RESPTIME_LOCATETIME = "loc_time";

	//-----------------------------------------------------------------------

	/** key: 地图手势 */
	public static final String K_NSC_KEY_MAPGESTURE_CLICK = "dd";
	public static final String K_NSC_KEY_MAPGESTURE_DOUBLECLICK = "ds";
	/**
	 * "dc" differs from the double-click key "ds" only in its last letter.
	 */
	public static final String K_NSC_KEY_MAPGESTURE_LONGCLICK = "dc";
	/**
	 * "td" is the reverse of "dt"; no constant in this class holds "dt".
	 */
	public static final String K_NSC_KEY_MAPGESTURE_FLIP = "td";
	public static final String K_NSC_KEY_MAPGESTURE_TWOCLICK = "sd";
	/**
	 * "sxt" and "sst" on the next line differ in one letter. Both are separate from "sx".
	 */
	public static final String K_NSC_KEY_MAPGESTURE_TWOFLIPDOWN = "sxt";
	/**
	 * Paired with "sxt" above; value "sst".
	 */
	public static final String K_NSC_KEY_MAPGESTURE_TWOFLIPUP = "sst";
	/**
	 * "sx" is a prefix of "sxt", but the keys are compared whole, so they do not match each other.
	 */
	public static final String K_NSC_KEY_MAPGESTURE_TWOROTATE = "sx";
	/**
	 * The zoom-in key "gb" and the zoom-out key "gs" on the next line differ in their last letter.
	 */
	public static final String K_NSC_KEY_MAPGESTURE_ZOOMIN = "gb";
	/**
	 * Paired with "gb"; value "gs".
	 */
	public static final String K_NSC_KEY_MAPGESTURE_ZOOMOUT = "gs";
	public static final String K_NSC_KEY_MAPGESTURE_LEVEL5S = "bl";

	//-----------------------------------------------------------------------

	/** key: 路线偏好 */
	public static final String K_NSC_KEY_SETTING_ROUTE_PREFER = "pre";


	//-----------------------------------------------------------------------

	/** key: 流量	 */
	public static final String K_NSC_KEY_NETFLOW = "dfd";                          

	/**
	 * "dft" differs from the traffic key K_NSC_KEY_NETFLOW ("dfd") only in its last letter, and
	 * from K_NSC_KEY_FINISHNAVI_DF ("df") by one added letter.
	 */
	public static final String K_NSC_KEY_DFT = "dft";

	/**
	 * The value "en" is a short two-letter key. It is not equal to any of the longer en-prefixed
	 * time keys.
	 */
	public static final String K_NSC_KEY_EN = "en";

	/**
	 * Two-letter key, value "sn".
	 */
	public static final String K_NSC_KEY_SN = "sn";

	/**
	 * Value "hud". It is a key string, unrelated in type to the HUD event IDs such as
	 * HUD_SDK_VISTOR ("410365").
	 */
	public static final String K_NSC_KEY_HUDSDK = "hud";

	/**
	 * "mode" is not the same key as K_NSC_KEY_FINISHNAVI_MODE, which holds "navifinish_mode".
	 */
	public static final String K_NSC_KEY_MODE_TYPE = "mode";

	/**
	 * "navi_city" is not the same key as K_NSC_KEY_FINISHNAVI_CITY, which holds "city".
	 */
	public static final String K_NSC_KEY_NAVI_CITY = "navi_city";

	/** 网络模式 */
	public static final int K_NSC_NETMODE_TYPE_ONLINE = 1;
	/**
	 * The int net modes 1 to 4 use the same numbering as the string route-plan cal types and POI
	 * search types, "1" to "4". For example, ON2OFFLINE = 3 lines up with CALTYPE_ONTOOFFLINE =
	 * "3". Converting between them needs an explicit int-to-String step, because 3 and "3" are
	 * never equal in Java.
	 */
	public static final int K_NSC_NETMODE_TYPE_OFFLINE = 2;
	/**
	 * 3 lines up with K_NSC_VALUE_POISEARCH_TYPE_ONLINE2OFFLINE = "3".
	 */
	public static final int K_NSC_NETMODE_TYPE_ON2OFFLINE = 3;
	/**
	 * 4 lines up with the off-to-online string values "4".
	 */
	public static final int K_NSC_NETMODE_TYPE_OFF2ONLINE = 4;


	//------------------------------------------------------------------------语音控制Key------------------------

	public static final String K_NSC_KEY_VC_Page_Type = "pg_type";    //页面类型

	/**
	 * The VC keys use mixed-case names (K_NSC_KEY_VC_Target and others), but their values are
	 * lowercase strings.
	 */
	public static final String K_NSC_KEY_VC_Target = "target";		//判断消息属于控件引起的事件还是普通的用户操作

	/**
	 * "top_vc" and "sub_vc" on the next line are separate keys with a shared "_vc" suffix.
	 */
	public static final String K_NSC_KEY_VC_Top_VC = "top_vc";

	/**
	 * Companion of "top_vc"; value "sub_vc".
	 */
	public static final String K_NSC_KEY_VC_Sub_VC = "sub_vc";

	////////////////////////////////////////////////////////////////////////////////////
	public static final String K_NSC_KEY_RG = "rg";

	/** 夜间／昼间 */
	public static final String  K_NSC_KEY_SETTING_DAYNIGHT = "ry";  
	
	/**
	 * A longer key, "red_line", among settings keys that are mostly two or three letters. Compare
	 * it exactly.
	 */
	public static final String  K_NSC_KEY_SETTING_RED_LINE = "red_line";  

	/**
	 * The settings key "cl" is a different string from the finish-navi key "cld"
	 * (K_NSC_KEY_FINISHNAVI_COLLADA).
	 */
	public static final String  K_NSC_KEY_SETTING_COLLADA = "cl";

	/**
	 * "bb" is a different key from the DIY speak mode key "dbb" below, which adds a leading "d".
	 */
	public static final String  K_NSC_KEY_SETTING_SPEAKMODE = "bb";  // 语音设置

	public static final String  K_NSC_KEY_SETTING_NAVIGATIONVIEW = "sj";  // 地图视角设置

	public static final String  K_NSC_KEY_SETTING_VIEWENLARGEMENT = "sjt"; // 放大图设置

	public static final String  K_NSC_KEY_SETTING_ROADCONDITION = "lk";  // 路况设置

	public static final String  K_NSC_KEY_SETTING_REMAIN_ROAD_CONDITION_OVERVIEW = "slk";  // 全览剩余路况

	public static final String  K_NSC_KEY_SETTING_POWERSAVING = "sd";  //  节电设置

	public static final String  K_NSC_KEY_SETTING_AUTOUPDATE = "zd";  // 自动更新

	public static final String  K_NSC_KEY_SETTING_AUTO_LEVEL = "al";  //自动比例尺

	/**
	 * Like "red_line", this value is a readable word ("music_mode") rather than a short code.
	 */
	public static final String  K_NSC_KEY_SETTING_MUSIC_MODE = "music_mode";

	/**
	 * Value "rd". No other constant in this class holds the same text.
	 */
	public static final String  K_NSC_KEY_SETTING_AUTO_ENTER_LIGHT = "rd";  

	/**
	 * "dbbv" is "dbb" plus a trailing "v". The two keys are separate strings, so both must be
	 * written if both settings are recorded.
	 */
	public static final String  K_NSC_KEY_SETTING_DIYCUSTOMMODEVALUE = "dbbv";

	/**
	 * Base of the "dbb"/"dbbv" pair.
	 */
	public static final String  K_NSC_KEY_SETTING_DIYSPEAKMODE = "dbb";

	public static final String  K_NSC_KEY_SETTING_BACKGROUND_FLOAT = "bn"; // 是否开启后台悬浮窗

	public static final String  K_NSC_KEY_SETTING_ONLINE_ROUTE_FIRST = "ol"; // 在线算路优先

	public static final String  K_NSC_KEY_SETTING_PARKMODE = "tc"; // 停车场

	/**
	 * "bt_mode" is a different string from the finish-navi key "bt".
	 */
	public static final String  K_NSC_KEY_SETTING_BLUETOOTH_MODE = "bt_mode";

	/**
	 * The value "light_win" is a full word key, like "music_mode" and "bt_mode" nearby.
	 */
	public static final String K_NSC_KEY_SETTING_LIGHT_WIN = "light_win";

	/** 导航信息面板 */
	public static final String K_NSC_KEY_SETTING_GUIDE_PANEL = "guide_panel"; 

	/** 是否完整车牌设置 */
	public static final String K_NSC_KEY_SETTING_COMPLETE_CAR_PLATE = "wcn";

	/** 车牌号设置 */
	public static final String K_NSC_KEY_SETTING_CAR_PLATE = "cn";

	/** 语音模式 */
	public static final String K_NSC_KEY_SETTING_VOICE_MODE = "voice_mode";

	/** 来电TTS播报 */
	public static final String K_NSC_KEY_SETTING_CALLING_TTS = "calling_tts";

	//////////////////////////////////////////////////////////////////////////////////

	/** 发起导航->入口 */
	public static final String K_NSC_KEY_NAV_ENTER = "nav_enter";     

	/** 发起导航->网络 */
	public static final String K_NSC_KEY_NAV_NET = "nav_net";   

	/** 发起导航->活动 */
	public static final String K_NSC_KEY_NAV_ACT = "nav_act";     

	/** 算路在线 */
	public static final String K_NSC_VALUE_ROUTEPLAN_CALTYPE_ONLINE = "1";

	/** 算路离线 */
	public static final String K_NSC_VALUE_ROUTEPLAN_CALTYPE_OFFLINE = "2";

	/** 算路在线转离线 */
	public static final String K_NSC_VALUE_ROUTEPLAN_CALTYPE_ONTOOFFLINE = "3";

	/** 算路离线转在线 */
	public static final String K_NSC_VALUE_ROUTEPLAN_CALTYPE_OFFTOONLINE = "4";

	/** 搜索在线 / 离线 / 在线转离线 / 离线转在线 */
	public static final String K_NSC_VALUE_POISEARCH_TYPE_ONLINE = "1";
	/**
	 * The POI search types "1" to "4" follow the same order as the K_NSC_VALUE_ROUTEPLAN_CALTYPE_
	 * strings above: online, offline, online-to-offline, offline-to-online.
	 */
	public static final String K_NSC_VALUE_POISEARCH_TYPE_OFFLINE = "2";
	/**
	 * "3" means online-to-offline here, matching CALTYPE_ONTOOFFLINE and the int net mode 3.
	 */
	public static final String K_NSC_VALUE_POISEARCH_TYPE_ONLINE2OFFLINE = "3";
	/**
	 * "4" means offline-to-online, matching CALTYPE_OFFTOONLINE and the int net mode 4.
	 */
	public static final String K_NSC_VALUE_POISEARCH_TYPE_OFFLINE2ONLINE = "4";

	/**
	 * The voice-control results reuse "1" to "4", and other groups use the same digits. For
	 * example, "1" is also K_NSC_VALUE_POISEARCH_RET_SUCC and K_NSC_VALUE_CRUISE_FROM_MAP_TRIGGER.
	 * An equals check against a constant from another group still returns true, so compare against
	 * the constant of the group the key belongs to.
	 */
	public static final String K_NSC_VALUE_VC_FinishSuccess = "1";

	/**
	 * "2" is also K_NSC_VALUE_POISEARCH_RESULT_SORT_BY_DIST and the offline cal type.
	 */
	public static final String K_NSC_VALUE_VC_FinishFail = "2";

	/**
	 * "3" is also used by the on-to-offline cal type and search type.
	 */
	public static final String K_NSC_VALUE_VC_NoSupport = "3";

	/**
	 * "4" is also used by the off-to-online cal type and search type.
	 */
	public static final String K_NSC_VALUE_VC_NotUnderstand = "4";

	/** 巡航从地图触发 */
	public static final String K_NSC_VALUE_CRUISE_FROM_MAP_TRIGGER = "1";

	/** 从CarLife触发 */
	public static final String K_NSC_VALUE_CRUISE_FROM_CAR_LIFE = "2";

	/** 巡航时长 */  
	public static final String K_NSC_KEY_CRUISE_REAL_TIME = "real_time";

	/** 巡航实际距离 */  
	public static final String K_NSC_KEY_CRUISE_REAL_DIST = "real_dis";

	/** 丢失GPS次数 */  
	public static final String K_NSC_KEY_CRUISE_LOST_GPS_TIMES = "lost_times";

	/** 定位耗时 */  
	public static final String K_NSC_KEY_CRUISE_LOCATE_TIME = "loc_time";

	/** 巡航来源 */
	public static final String K_NSC_KEY_CRUISE_FROM = "st_route";

	/** 查找停车场 KEY */
	public static final String K_NSC_KEY_PARKING_SERVICE = "parking_service";

	/**
	 * Two-letter key "sc". It is paired in the declarations with "ec" on the next constant.
	 */
	public static final String K_NSC_KEY_SC = "sc";

	/**
	 * Value "ec". It shares no text with other keys in this class.
	 */
	public static final String K_NSC_KEY_EC = "ec";

	/**
	 * This one and STAT_ACT_PARAM use a STAT_ prefix rather than K_NSC_KEY_. Their values are "bu"
	 * and "act".
	 */
	public static final String STAT_BU_PARAM = "bu";

	/**
	 * Value "act". It is not equal to any action code, since those are ints.
	 */
	public static final String STAT_ACT_PARAM = "act";

	/**
	 * 410391 is the highest of the 4103xx event IDs here, one above TEST_FOR_ROUTE_PLAN_ERROR
	 * (410390). It is a different event from NAVIGATION_MAIN_SECONDARYSWITCH (410286), even though
	 * both names describe a main and secondary switch.
	 */
	public static final String MAIN_AUXILIARY_SWITCH_OCCUR = "410391";

	/**
	 * The three data-manager keys are "left_m", "down_city" and "down_m". "down_m" and "left_m"
	 * share the "_m" suffix but are separate keys.
	 */
	public static final String K_NSC_KEY_DATAMANAGER_SDLEFT = "left_m";
	/**
	 * Value "down_city". It is not equal to "navi_city" or "city".
	 */
	public static final String K_NSC_KEY_DATAMANAGER_AREA = "down_city";
	/**
	 * Value "down_m", declared after "down_city".
	 */
	public static final String K_NSC_KEY_DATAMANAGER_SIZE = "down_m";


	/**
	 * Value "da_src". It is a separate key from K_NSC_KEY_ROUTEPLAN_OS_SRC ("os_src").
	 */
	public static final String K_NSC_KEY_DA_SRC = "da_src";

	//=========================================<VMSR>===========================================================================
	public static final String K_NSC_KEY_VMSR_TRAIN_TIMES = "dd_train";
	/**
	 * Every VMSR key starts with "dd_". Constant names and values do not always use the same
	 * words, so search by value when tracing where one is recorded.
	 */
	public static final String K_NSC_KEY_VMSR_TRAIN_FAIL_TIMES = "dd_train_fail";
	public static final String K_NSC_KEY_VMSR_INFER_TIMES = "dd_infer";
	public static final String K_NSC_KEY_VMSR_INFER_FAIL_TIMES = "dd_infer_fail";
	public static final String K_NSC_KEY_VMSR_INFER_RIGHT_RATE = "dd_infer_right_rate";
	public static final String K_NSC_KEY_VMSR_INFER_STOP_RIGHT = "dd_infer_stop_right";
	public static final String K_NSC_KEY_VMSR_INFER_STOP_RIGHT_RATE = "dd_infer_stop_right_rate";
	/**
	 * The name says RECALL_TIMES, but the value is "dd_infer_recall".
	 */
	public static final String K_NSC_KEY_VMSR_RECALL_TIMES = "dd_infer_recall";
	/**
	 * Named GPS_STOP_IN_INFER, with the value "dd_infer_stop_all". The next constant follows the
	 * same pattern with "open".
	 */
	public static final String K_NSC_KEY_VMSR_GPS_STOP_IN_INFER = "dd_infer_stop_all";
	/**
	 * Value "dd_open_stop_all".
	 */
	public static final String K_NSC_KEY_VMSR_GPS_STOP_IN_OPEN = "dd_open_stop_all";
	public static final String K_NSC_KEY_VMSR_FIRST_VERIFY = "dd_first_verify";
	public static final String K_NSC_KEY_VMSR_FIRST_VERIFY_FAIL = "dd_first_verify_fail";
	public static final String K_NSC_KEY_VMSR_PERIOD_VERIFY = "dd_period_verify";
	public static final String K_NSC_KEY_VMSR_PERIOD_VERIFY_FAIL = "dd_period_verify_fail";
	/**
	 * MOVE in the name becomes "driving" in the value "dd_driving_sample_fail".
	 */
	public static final String K_NSC_KEY_VMSR_MOVE_SAMPLE_FAIL = "dd_driving_sample_fail";
	/**
	 * STOP in the name becomes "still" in the value "dd_still_sample_fail".
	 */
	public static final String K_NSC_KEY_VMSR_STOP_SAMPLE_FAIL = "dd_still_sample_fail";
	/**
	 * Value "dd_simple_infer". The two rate keys below put "infer" before "simple" instead.
	 */
	public static final String K_NSC_KEY_VMSR_SIMPLE_INFER = "dd_simple_infer";
	public static final String K_NSC_KEY_VMSR_SIMPLE_INFER_FAIL = "dd_simple_infer_fail";
	/**
	 * The name reads SIMPLE_INFER, but the value reads "dd_infer_simple_right_rate". A search for
	 * "dd_simple_infer" will not find it.
	 */
	public static final String K_NSC_KEY_VMSR_SIMPLE_INFER_RIGHT_RATE = "dd_infer_simple_right_rate";
	/**
	 * Same word order as the line above: "dd_infer_simple_stop_right_rate".
	 */
	public static final String K_NSC_KEY_VMSR_SIMPLE_INFER_STOP_RIGHT_RATE = "dd_infer_simple_stop_right_rate";
	/**
	 * Value "dd_simple_invalidate_model". The name ends in MODEL_INVALIDATE, the reverse of the
	 * order in the value.
	 */
	public static final String K_NSC_KEY_VMSR_SIMPLE_MODEL_INVALIDATE = "dd_simple_invalidate_model";

	//=========================================<导航中>===========================================================================
	/** 更多-查看路段*/
	public static final String NAVIGATION_MORE_VIEWSEGMENT = "410280";

	/** 更多-其他路线*/
	public static final String NAVIGATION_MORE_OHTERROUTE = "410281";

	/** 更多-重新算路*/
	public static final String NAVIGATION_MORE_RESETROUTE = "410282";

	/** HUD*/
	public static final String NAVIGATION_HUD = "410283";

	/** 辅助信息面板*/
	public static final String NAVIGATION_AIDINFOPANNEL = "410284";

	/** 路口放大关闭*/
	public static final String NAVIGATION_INTERSECTIONZOOMOFF = "410285";

	/** 主副路切换*/
	public static final String NAVIGATION_MAIN_SECONDARYSWITCH = "410286";

	/** HUD-点击显示*/
	public static final String HUD_TAP_SHOW = "410287";

	/** HUD-显示时长*/
	public static final String HUD_DURATION = "410288";

	/** HUD-返回地图导航*/
	public static final String HUD_BACKTOMAPNAVIGATION = "410289";

	/** HUD-增强现实*/
	public static final String HUD_DURATION_AR = "410290";

	/** HUD-HUD模式*/
	public static final String HUD_DURATION_HUD = "410291";

	/** HUD-退出*/
	public static final String HUD_DURATION_QUIT = "410292";

	/** 评价-好*/
	public static final String MARK_GOOD = "410293";

	/** 评价-一般*/
	public static final String MARK_SOSO = "410294";

	/** 评价-差*/
	public static final String MARK_BAD = "410295";
	
	/** 导航时间*/
	public static final String NAVI_USE_TIME = "410325";
	
	/**
	 * One above NAVI_USE_TIME (410325 and 410326). The 410327 in this range is BEFORE_NAVI_TIME,
	 * declared in the pre-navigation section.
	 */
	public static final String CRUISER_USE_TIME = "410326";	
	//=========================================<导航页面>===========================================================================
	/** 横屏切换到竖屏*/
	public static final String NAVIGATION_HORIZONTALTOPORTRAIT = "410275";

	/** 竖屏切换到横屏*/
	public static final String NAVIGATION_PORTRAITTOHORIZONTAL = "410274";

	/** 导航图标指北*/
	public static final String NAVIGATION_NORTH = "410276";

	/** 导航图标跟随*/
	public static final String NAVIGATION_FOLLOW = "410277";

	/** 导航图标定向*/
	public static final String NAVIGATION_ORIENTATE = "410278";

	/** 切换到全览页*/
	public static final String NAVIGATION_VIEWFULL= "410279";

	/** 多路线页，返回*/
	public static final String MULTIPLEROUTES_RETURN = "410268";

	/** 多路线页，收藏*/
	public static final String MULTIPLEROUTES_FAVORITES = "410269";

	/** 多路线页，模拟导航*/
	public static final String MULTIPLEROUTES_DETAIL_SIMULATENAVIGATION = "410270";

	/** 多路线页，查看路段*/
	public static final String MULTIPLEROUTES_DETAIL_VIEWSEGMENT = "410271";

	/** 多路线页，开始导航*/
	public static final String MULTIPLEROUTES_DETAIL_STARTNAVIGATION = "410272";

	/** 结束导航，退出导航按钮*/
	public static final String NAVIGATION_END= "410273";
	
	//=========================================<巡航模式>===========================================================================
	/** 巡航-定向*/
	public static final String CRUISEMODE_ORIENTATE = "410019";

	/** 巡航-指北*/
	public static final String CRUISEMODE_NORTH = "410020";

	/** 巡航-跟随*/
	public static final String CRUISEMODE_FOLLOW = "410021";

	/** 巡航-关闭*/
	public static final String CRUISEMODE_OFF = "410022";

	/** 巡航-更多-限速*/
	public static final String CRUISEMODE_MORE_SPEEDLIMIT = "410023";

	/** 巡航-更多-闯红灯*/
	public static final String CRUISEMODE_MORE_REDLIGHT = "410024";

	/** 巡航-更多-违章*/
	public static final String CRUISEMODE_MORE_PECCANCY = "410025";

	/** 巡航-更多-安全驾驶*/
	public static final String CRUISEMODE_MORE_SAFEDRIVING = "410026";

	/** 巡航-更多-离线地图*/
	public static final String CRUISEMODE_MORE_OFFLINEMAP = "410027";

	/** 巡航-更多-帮助*/
	public static final String CRUISEMODE_MORE_HELP = "410028";
	
	//=========================================<其他>===========================================================================
	public static final String LICENSE_RECORD = "410360";
	/**
	 * PARK_DETAIL (410366) and MULTIPLEOUTES (410364) are declared out of numeric order, with
	 * HUD_SDK_VISTOR (410365) between them in value but below them in the declarations.
	 */
	public static final String PARK_DETAIL = "410366";
	/**
	 * Use the name as spelled. It is separate from the MULTIPLEROUTES_ events, 410268 to 410272.
	 */
	public static final String MULTIPLEOUTES = "410364";

	/** HUD SDK 访问量*/
	public static final String HUD_SDK_VISTOR = "410365";
	/** 偏好-不走高速*/
	public static final String PREFERENCE_NO_HIGHWAY = "410370";
	
	/** 偏好-限行*/
	public static final String PREFER_LICENSE_LIMIT = "410359";
	
	/** 偏好-省油*/
	public static final String PREFER_OIL_CONSUMPTION = "410357";
	
	/**
	 * 410358 falls between PREFER_OIL_CONSUMPTION (410357) and PREFER_LICENSE_LIMIT (410359),
	 * although those two are declared in the opposite order.
	 */
	public static final String MODAL_RECORD= "410358";
	/** 省油算路*/
	public static final String OIL_CONSUME_ROUTE_PLAN= "410372";
	/** UGC改路按钮出现*/
	public static final String UGC_CHANGE_ROUTE_BUTTON_EMERGE = "410374";
	/** 在线搜索成功*/
	public static final String ONLINE_SEARCH_SUCCESS = "410383";
	/** 按子节点算路*/
	public static final String ROUTE_PLAN_BY_CHILD_NODE = "410386";
	/** 按父节点算路*/
	public static final String ROUTE_PLAN_BY_PARENT_NODE= "410385";
	/** 算路错误测试*/
	public static final String TEST_FOR_ROUTE_PLAN_ERROR  = "410390";


	/** 偏航投诉-添加UGC点击*/
	public static final String YAW_COMPLAIN_ADD_UGC_CLICK = "410377";
	/** UGC改路按钮点击*/
	public static final String UGC_CHANGE_ROUTE_BUTTON_CLICK = "410375";
	/** 路线投诉按钮点击*/
	public static final String ROUTE_COMPLAIN_BUTTON_CLICK = "410378";
	/** 导航结束投诉按钮点击*/
	public static final String NAVI_END_COMPLAIN_BUTTON_CLICK = "410376";
	/** 避让点管理-保存按钮点击*/
	public static final String SHELTER_MANAGEMENT_PRESERVE_BUTTON_CLICK ="410381";
	/** 避让点管理-云同步按钮点击*/
	public static final String SHELTER_MANAGEMENT_CLOUD_SYNC_BUTTON_CLICK ="410379";
	/** 避让点管理-添加点按钮点击*/
	public static final String SHELTER_MANAGEMENT_ADD_POINT_BUTTON_CLICK ="410380";
	/** 在线搜索成功-父子点展示*/
	public static final String ONLINE_SEARCH_SUCCESS_PARENT_AND_CHILD_SHOW = "410384";
	/** 扫码链接次数*/
	public static final String SCAN_LINK_COUNT ="410331";
	/** 扫码链接成功次数*/
	public static final String SCAN_LINK_SUCCESS_COUNT ="410332";
	/** 收藏点-同步*/
	public static final String FAVORITES_SYNC_COUNT ="410333";
	/** 收藏点-同步成功*/
	public static final String FAVORITES_SYNC_SUCCESS_COUNT ="410334";
	/** 插件数据更新总个数*/
	public static final String PLUGIN_DATAUPDATE_TOTALCOUNT ="410328";
	/** 插件数据更新成功个数*/
	public static final String PLUGIN_DATAUPDATE_SUCCESSCOUNT ="410329";
	/** 插件数据更新大小*/
	public static final String PLUGIN_DATAUPDATE_SIZE ="410330";

	/**
	 * 419999 lies outside the 41001x to 41039x range that every other event ID in this class falls
	 * in.
	 */
	public static final String NAVI_EXCEPTION = "419999";

	/** GPS预热-推荐*/
	public static final String GPS_WARMUP_RECOMMEND = "410361";
	/** GPS预热-推荐被接受*/
	public static final String GPS_WARMUP_RECOMMEND_ACCEPT = "410362";
	/** GPS预热-导航前时长*/
	public static final String GPS_WARMUP_BEFORE_NAVI_TIME = "410363";
	/** 路口实景图展示*/
	public static final String JUNCTION_STREET_VIEW_DISPLAY = "410382";
}
