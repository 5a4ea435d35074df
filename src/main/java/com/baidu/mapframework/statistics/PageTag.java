/*
 * Holds the string tags that name the app's pages and scenes for statistics, grouped by feature
 * area under Chinese header comments. Every member except PER_REQ_DIALOG is a public static final
 * String, so each value is a compile-time constant copied into the code that uses it, and changing
 * a value means recompiling those users. Several constants share one value, so anything keyed only
 * on the tag cannot tell those pages apart. The values follow no single pattern of case or suffix
 * and must be kept exactly as written.
 */
package com.baidu.mapframework.statistics;

/**

 * <p/>
 * <p> Description: 页面标识 </p>
 */
public class PageTag {
    /** 地图互动页面标示 **/
    public static final String BMLR_VIDEO_PLAY = "LivePlayerPG"; // 播放视频页
    public static final String BMLR_RECORD_VIDEO = "LiveVideoShotPG"; //　录制页

    /**
     * Declared without final, so it is a mutable static field that is read at run time rather than
     * inlined, and any code can reassign it.
     */
    public static String PER_REQ_DIALOG = "PER_REQ_DIALOG";//个推权限申请

    /**
     * These scene tags carry a Scene suffix, and ROUTE_SEARCH_RESULT_LIST_PAGE carries Page
     * instead of the PG used elsewhere.
     */
    public static final String ROUTE_INPUT_CAR_SCENE = "RouteInputCarScene";
    public static final String ROUTE_INPUT_BASE_SCENE = "RouteInputBaseScene";
    public static final String ROUTE_RESULT_SCENE = "RouteResultScene";
    public static final String LIGHT_NAVI_SCENE = "LightNaviScene";
    public static final String ROUTE_SEARCH_RESULT_LIST_PAGE = "RouteSearchResultListPage";

    public static final String COMMONADDRSEARCHPAGE = "CommonAddrSearchPage";
    /** 基线页面 **/
    public static final String MAPFRAME = "MapframePage";        //地图框架页面页
    /**
     * The new and old base-map tags differ in wording and also in case, since this value starts
     * lower-case. Java String equality is case-sensitive, so the exact casing is part of the tag.
     */
    public static final String NEWBASEMAP = "mapMainPG";         //基线地图页  新
    /**
     * Holds the same value as BMTA_ENTRY_POP below, so the two constants produce an identical tag.
     */
    public static final String BASEMAP = "BaseMapPG";            //基线地图页  旧
    public static final String POISEARCH = "PoiSearchPG";        //城市poi搜索
    public static final String NEARBYPG = "NearbyPG";            //搜索页
    public static final String NEARBYMOREPG = "NearbyMorePG";    //更多品类页
    public static final String NEARBYSUG = "NearbySugPG";        //sug页
    public static final String NEARBYSEARCHPG = "NearbySearchPoiPage";        //sapi页
    public static final String ADDPOIPG = "PoiUploadPG";         //添加poi页
    public static final String POIND = "PoiNDPG";                //poi多点定位页
    public static final String POIDPG = "PoiDPG";                //poi详情页
    public static final String POIDMAP = "PoiDMPG";              //poi详细页map截图
    public static final String POILIST = "PoiListPG";            //poi结果列表页
    public static final String OFFLMAP = "OffLMapPG";            //离线地图页
    public static final String PLACEDSUB = "PoiDSubPG";          //poi详情页的子页面
    public static final String DIGADDRPAGE = "HCClainmPG";
    public static final String SWITCHCITY = "SwitchCityPG";
    public static final String OPMAP = "BMOperatePG";
    public static final String OPENMAPDETAILPAGE = "OpenMapDetailPG";
    public static final String OPENMAPLISTPAGE = "OpenMapListPG";
    public static final String OPENMAPMAPPAGE = "OpenMapMPG";
    public static final String MYLOCDETAILPG = "MyLocDetailPG";



    /** 我的行程页面标识 **/
    public static final String RESETMAP = "ResetMapPG";          //地图设置相关反馈入口页
    public static final String LOGINPG = "BMLoginPG";            //登入页
    public static final String SETTING = "SettingPG";            //设置页
    /**
     * The field name is mixed case, but its value is all upper case, and only the value is what
     * callers receive.
     */
    public static final String MyMap = "MYMAP";                  //我的地图
    public static final String FAVORITE = "FavoritePG";          //历史收藏页
    public static final String SHORTCUTSETTING = "ShortcutSettingPG";  //快捷设置页
    /**
     * Shares its value with BMTA_ENTRY_USERCENTER, so both constants yield the same tag.
     */
    public static final String PCENTER = "PCenterPG";            //个人中心页
    public static final String MOREFUNC = "UFOShortcutMorePG";   //git 地图工具更多功能入口（更多功能入口）
    public static final String CALDISPG = "CalDisPG";            //测距页  旧
    /**
     * This value and groupDataPG begin with a lower-case letter, unlike most tags in the class.
     */
    public static final String MYCOMMONPLACEPG = "myCommonPlacePG";
    public static final String MYORDERPG = "MyOrderPagePG";

    /** 车主页面标识 **/
    public static final String CARHOMESC = "CarHomeSC";     //车主页面
    public static final String CARPOSTPAGE = "CarPostListPG";     //车主私信页
    public static final String CAR_ROUTE_GUIDE = "CarRouteGuidePG";
    /** 工具箱页面标识 **/
    public static final String BMTA_ENTRY_POP = "BaseMapPG";      //行程助手地图浮层入口
    /**
     * Same value as PCENTER, so it is indistinguishable from the personal-center tag.
     */
    public static final String BMTA_ENTRY_USERCENTER = "PCenterPG";    //行程助手用户中心入口
    /**
     * This constant, BMTA_DRIVER_ENTRY and ROUTEDMAP all hold the same value, so three names map
     * to one tag.
     */
    public static final String BMTA_ROUTE = "RouteDMapPG";             //行程助手路线规划入口
    public static final String BMTA_LIST = "TripHelperListPG";         //行程助手行程列表页
    public static final String BMTA_ADD = "TripAddPG";                 //行程助手添加行程页
    public static final String BMTA_EDIT = "TripEditPG";               //行程助手编辑行程页
    public static final String BMTA_HISTORY = "TripHelperHistoryPG";   //行程助手历史行程页
    public static final String BMTA_SETTING = "TripHelperSetPG";       //行程助手设置页
    public static final String BMTA_SHARE = "TripSharePG";             //行程助手分享页
    public static final String BMTA_FLIGHT_ADD = "TripFligthSetPG";    //行程助手添加飞机页
    public static final String BMTA_TRAIN_ADD = "TrainSetPG";          //行程助手添加火车页
    /**
     * Shares its value with BMTA_ROUTE and ROUTEDMAP.
     */
    public static final String BMTA_DRIVER_ENTRY = "RouteDMapPG";      //行程助手Driver
    /**
     * Same value as ROUTESEARCH further down, so the two constants produce one tag.
     */
    public static final String BMTA_ROUTE_BUS = "RouteSearchPG";       //行程助手公交路线
    public static final String BMTA_ROUTE_WALK = "RouteWalkPG";        //行程助手步行路线
    public static final String BMTA_ROUTE_RIDE = "RouteRidingPG";      //行程助手骑行
    public static final String PBSTATION = "PBStationPG";    //公交换乘相邻页
    public static final String TOOLBOXPG = "MoreToolPG";    //工具盒子搜索完成页

    /**
     * 新导航统计
     **/
    public static final String BUSRDETAIL = "BusRouteDPG";    //公交算路完成页
    public static final String BUSRESULT = "BusResultPG";    //公交搜索结果页
    public static final String BUSRPREP = "BusRPRepPG";
    public static final String BUSSTATIONFATHER = "PBFatherStationPG";    //公交换乘父页
    public static final String BUSSTATIONCHILD = "PBChildStationPG";    //公交换乘子页
    public static final String NEWNAVIPG = "NewNaviPG";    //新导航算路页
    public static final String NEWGUIDEPG = "NewGuidePG";    //  新导航引导入口页
    public static final String BNROUTEGUIDEPG = "BNRouteGuidePG";    //BN新导航引导页
    public static final String FOOTROUTEDPG = "FootRouteDPG";    //步行算路完成页
    public static final String FOOTNAVIROUTEPG = "FootNaviRoutePG";    //步行引导路线窗
    public static final String BUSDMAP = "BusDMapPG";    //公交结束页   旧
    public static final String BIKEROUTEDPG = "BikeRouteDPG";    //骑行算路完成页   旧
    public static final String NEWNAVIRESULTPG = "FMCarNavPG";    //新导航算路页    旧 车机
    public static final String NEWNAVSEARCHIPG = "NewNaviSearchPG";    //导航搜索页    新
    public static final String BUSLINEMAP = "BusLineMapPG";    //公交线路结果页
    /**
     * Uses a dotted lower-case form instead of the PG suffix that its neighbours use.
     */
    public static final String FLOORGUIDEPG = "floor.guide";    //室内地图切换楼层页
    public static final String STATIONPR = "StationPRPG";    //公交换乘
    public static final String RTSETTINGSPG = "RTSettingsPG";    //实时公交设置
    public static final String INDOORPG = "IndoorPG";    //室内地图
    /**
     * 步行算路使用页面
     */
    public static final String FOOTROUTERESPG = "FootRouteResPG";
    public static final String BIKEROUTERESPG = "BikeRouteResPG";
    public static final String FOOTROUTESEGPG = "FootRouteSegPG";
    /**
     * rgc历史记录点击
     */
    public static final String BUS_HISTORY_CLICK = "BusHistoryClick";

    //实时公交
    public static final String REALTIMEBUSPG = "RealtimeBusPG";
    public static final String REALTIMEBUSSELECTPG = "RealtimeBusSelectPG";
    public static final String REALTIMEBUSTIMEPG = "RealtimeBusTimePG";
    public static final String REALTIMEBUSRESULTPG = "RealtimeBusResultPG";
    public static final String RTADDPG = "RTAddPG";
    public static final String RTREMINDPG = "RTRemindPG";
    public static final String APPRECOM = "AppRecomPG";

    /** 公交页面标识 **/
    public static final String MOREBUSPG = "MoreBusPG";         //公交更多页
    public static final String ROUTEDETAIL = "RouteDPG";          //公交、驾车路线规划详情页
    public static final String ROUTESEARCHINPUT = "RouteSearchInputPG";
    /**
     * Equal to BMTA_ROUTE_BUS in the toolbox group.
     */
    public static final String ROUTESEARCH = "RouteSearchPG";     //公交路线规划结果页 旧
    public static final String ROUTERESULT = "RouteRLPG";          //公交、步行路线规划浮层(起终点两行时为一行,同为一行时为两行)
    /**
     * Equal to BMTA_ROUTE and BMTA_DRIVER_ENTRY, so this value is claimed by three constants.
     */
    public static final String ROUTEDMAP = "RouteDMapPG";         //驾车路线规划结果页
    public static final String MORECATE = "MoreCatgoriesPG";         //更多品类
    public static final String ROUTESEGMENTMAP = "RouteSegmentMapPG";         //分段地图页
    public static final String MY_WEALTH_PG = "PWealthPG";         //我的钱包
    public static final String ICBUSALLPG = "ICBusAllPG";
    public static final String ICBUSDETAILPG = "ICBusDetailPG";
    public static final String ICBUSMIXEDPG = "ICBusMixedPG";

    public static final String FOOTACTIVITYFINISHPG="FootActivityFinishPG";       //步行行程结束页
    public static final String BIKEACTIVITYFINISHPG="BikeActivityFinishPG";       //骑行行程结束页

    public static final String TREASUREMAINPG = "TreasureMainPG";         //寻宝主页
    public static final String TREASURELIST = "TreasureListPG";      //寻宝列表列表页
    public static final String TREASUREDETAIL = "TreasureDeailPG";      //寻宝详情页
    public static final String TREASURERULESPG = "TreasureRulesPG";         //寻宝规则页
    public static final String TREASURERESULTPG = "TreasureResultPG";         //寻宝结果页

    public static final String USERINFOEDITPG = "UserInfoEditPG";                 //"完善个人信息" 页
    public static final String WALKNAVIENDPG = "WalkNaviEndPG";                 //步行导航结束页
    public static final String BIKENAVIENDPG = "BikeNaviEndPG";                 //骑行导航结束页
    public static final String PARKINGPG = "ParkPG";                 //停车详情页

    public static final String BLDPG = "BLDPG";         //动态页
    /**
     * Contains a space before the semicolon but is otherwise an ordinary constant, and its value
     * starts lower-case.
     */
    public static final String GROUP_DATA_PG = "groupDataPG" ;
    public static final String OFFLINE_TOOL_PG = "POfflinePG";
    public static final String DUHELPER_HISTORY_PG = "DuCardHisPG";

    public static final String RCUSTOMLANDINGPG = "RCustomLandingPG"; // 定制线路 - 落地页
    public static final String CROSSCITYBUSLISTPG="CrossCityBusListPG"; // 跨城公交list页面
    public static final String CROSSCITYBUSDPG="CrossCityBusDPG"; // 跨城公交 - detail 页
    public static final String CROSSCITYBUSMAPPG = "CrossCityBusMapPG"; // 跨城公交 - map页

    public static final String SUBWAY  = "SubwayPG";            //地铁

    public static final String GROUPONINF = "GroupOnInfPG";  //团购详情页

    public static final String TAFFICREMINDPG = "TrafficRemindSetPG";  //交通提醒出发地终点地设置
    public static final String SHOPPED = "ShoppeDPG";  //店铺详情页

    public static final String ERR_VOICE_PG = "ErrVoicePG";  //纠错界面

    public static final String NAVILOCMAP = "NaviLocMapPG";// 导航中的截详情页图

    public static final String RBMAINPG = "RBMainPG";  //一起走规划主页（同起同终点“+号”）
    public static final String RBCLASSICDETAILPG = "RBClassicDetailPG";  //一起走规划结果详情页（同起同终点“+号”）
    public static final String RBDETAILPG = "RBDetailPG";  //一起走转让页（其余元素相同，出发或目的地为搜索框）
    public static final String RBMYBOOKPG = "RBMyBookPG";

    public static final String MSG_SUBSCRIBE_DETAIL_PAGE = "NotiSubscriptDetailPG";      //订阅消息详情页面
    public static final String MSG_SUBSCRIBE_PAGE = "NotiSubscriptListPG";      //订阅公众号消息列表页面

    public static final String TRACKLISTMAPPG = "TrackListMapPG"; // 历史轨迹列表地图预览页
    public static final String TRACKMAPPG = "TrackMapPG"; // 历史轨迹地图播放页
    /**
     * The value ends in Pg rather than PG, so case-sensitive comparison would not match a tag
     * written with PG.
     */
    public static final String TRACKEXPLOREPG = "TrackExplorePg"; // 历史轨迹标题列表页
    public static final String MAPLABPG = "MapLabPG";  // 开发者招募页面
    public static final String ABOUTPG = "AboutPG";  // 关于页面
    public static final String WEBSHELLPG = "WebShellPG";  // 通用Web页面
    /**
     * Ends in Page, like ROUTE_SEARCH_RESULT_LIST_PAGE near the top, rather than the PG suffix.
     */
    public static final String BUSLINESUBSCRIBEREMINDPAGE = "BusLineSubscribeRemindPage";//发现页公交推荐

}
