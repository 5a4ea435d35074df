/*
 * Defines int codes as public static final compile-time constants: message types and a few state
 * parameters, with no other state or logic. Codes are grouped by feature, and many groups use
 * show, update and hide at consecutive values. Apart from one deprecated code at 7001 and a
 * parameter sequence at 100 to 103, every value lies between 4097 and 4619. No two constants share
 * a value, so any of them can be a distinct case label in one switch. The compiler copies
 * compile-time constants into the code that reads them, so that code must be rebuilt after any
 * value here changes.
 */
package com.baidu.navisdk.model.params;

/**
 * Only static constants are declared, so the implicit public constructor creates objects that
 * carry no state; members are read through the class name.
 */
public class MsgDefine {
    /**
     * From here to MSG_NAVI_TRAFFICLAYER_NEED_REFRESH the values run without a gap, each one above
     * the last, from 4097 to 4138.
     */
    public static final int MSG_TYPE_ZOOM_UPDATE = 4097;
    public static final int MSG_NAVI_STATUS_CHANGE = 4098;

    public static final int MSG_NAVI_ROUTE_PLAN_RESULT = 4099;
    public static final int MSG_NAVI_SIMPLE_MAP_UPDATE = 4100;

    /**
     * Show, update and hide for one display take three consecutive values, here 4101, 4102 and
     * 4103, and several later groups repeat this pattern.
     */
    public static final int MSG_NAVI_RASTER_EXP_MAP_SHOW = 4101;
    public static final int MSG_NAVI_RASTER_EXP_MAP_UPDATE = 4102;
    public static final int MSG_NAVI_RASTER_EXP_MAP_HIDE = 4103;

    public static final int MSG_NAVI_ASSIST_ICON_SHOW = 4104;
    public static final int MSG_NAVI_ASSIST_ICON_UPDATE = 4105;
    public static final int MSG_NAVI_ASSIST_ICON_HIDE = 4106;

    public static final int MSG_NAVI_REMAIN_INFO_UPDATE = 4107;
    public static final int MSG_NAVI_ROAD_NAME_CHANGE = 4108;

    public static final int MSG_NAVI_DIRECT_BOARD_SHOW = 4109;
    public static final int MSG_NAVI_DIRECT_BOARD_UPDATE = 4110;
    public static final int MSG_NAVI_DIRECT_BOARD_HIDE = 4111;

    public static final int MSG_NAVI_HIDE_SIMPLE_GUIDE_INFO = 4112;
    public static final int MSG_NAVI_SHOW_SIMPLE_GUIDE_INFO = 4113;

    public static final int MSG_NAVI_HUD_UPDATE = 4114;
    public static final int MSG_NAVI_SYNC_OPERATION = 4115;
    public static final int MSG_NAVI_GPS_STATUS_CHANGE = 4116;
    public static final int MSG_NAVI_GPS_TRACK_PLAN_RESULT = 4117;

    /**
     * The download, update, package and version-check codes from 4118 to 4137 form one unbroken
     * run of twenty values.
     */
    public static final int MSG_NAVI_DOWNLOAD_PROGRESS = 4118;
    public static final int MSG_NAVI_DOWNLOAD_ERROR = 4119;
    public static final int MSG_NAVI_DOWNLOAD_FINISH = 4120;
    public static final int MSG_NAVI_DOWNLOAD_START = 4121;
    public static final int MSG_NAVI_DOWNLOAD_MD5_ERROR = 4122;
    public static final int MSG_NAVI_DOWNLOAD_REMOVE_TEMP_FILE = 4123;
    public static final int MSG_NAVI_UPDATE_PROGRESS = 4124;
    public static final int MSG_NAVI_UPDATE_SUCCESS = 4125;
    public static final int MSG_NAVI_UPDATE_START = 4126;
    public static final int MSG_NAVI_DOWNLOAD_APK_PROGRESS = 4127;
    public static final int MSG_NAVI_DOWNLOAD_APK_SUCCESS = 4128;
    public static final int MSG_NAVI_DOWNLOAD_APK_START = 4129;
    public static final int MSG_NAVI_DOWNLOAD_APK_FAIL = 4130;
    public static final int MSG_NAVI_DOWNLOAD_APK_NET_ERROR = 4131;
    public static final int MSG_NAVI_CHECK_NEW_VER_SUCCESS = 4132;
    public static final int MSG_NAVI_CHECK_NEW_VER_FAIL = 4133;
    public static final int MSG_NAVI_CHECK_NEW_VER_NET_ERROR = 4134;
    public static final int MSG_NAVI_CHECK_DOWNLOAD_SUCCESS = 4135;
    public static final int MSG_NAVI_CHECK_DOWNLOAD_FAIL = 4136;
    public static final int MSG_NAVI_CHECK_DOWNLOAD_NET_ERROR = 4137;
    /**
     * No constant uses 4139 to 4141; 4142 to 4144 are declared further down.
     */
    public static final int MSG_NAVI_TRAFFICLAYER_NEED_REFRESH = 4138;

    /**
     * This group jumps to 4196, so 4193 to 4195, between it and the last UGC result code 4192, are
     * unused.
     */
    public static final int MSG_MAP_GLRENDER = 4196;
    public static final int MSG_MAP_REQUEST_START = 4197;
    public static final int MSG_MAP_REQUEST_END = 4198;
    public static final int MSG_SYNC_CLOUDDATA = 4199;

    // 地图渲染动画状态参数
    public static final int MSG_MAP_PARAM_RENDER_ANIMATION_FINISH = 100;
    /**
     * The four animation states take 100 to 103, far below every message code in the class, so
     * none of them equals a message code here.
     */
    public static final int MSG_MAP_PARAM_RENDER_ANIMATION_STOP = 101;
    public static final int MSG_MAP_PARAM_RENDER_ANIMATION_RUN = 102;
    public static final int MSG_MAP_PARAM_RENDER_ANIMATION_NONE = 103;

    public static final int MSG_APP_SAVESCREEN = 4200;
    public static final int MSG_APP_SAVESCREEN_BUFFER = 4201;
    /**
     * 4202 is skipped between MSG_APP_SAVESCREEN_BUFFER and this code; no constant in the class
     * uses it.
     */
    public static final int MSG_APP_TRAJECTORY_SYNC_RESULT = 4203;
    public static final int MSG_APP_DEST_STREET_VIEW_DOWNLOAD_SUCCESS = 4204;
    /**
     * Switching to the main, slave or parallel route and hiding the switch take the consecutive
     * values 4205 to 4208.
     */
    public static final int MSG_NAVI_TYPE_CHANGE_TO_MAIN_ROUTE = 4205;
    public static final int MSG_NAVI_TYPE_CHANGE_TO_SLAVE_ROUTE = 4206;
    public static final int MSG_NAVI_TYPE_CHANGE_TO_PARALLEL_ROUTE = 4207;
    public static final int MSG_NAVI_TYPE_HIDE_CHANGE_ROUTE = 4208;
    public static final int MSG_NAVI_TYPE_IPO_ROUTE_PLAN_RESULT = 4209;
    public static final int MSG_LIGHT_NAVI_DATA_MINING_RESULT = 4210;

    public static final int MSG_NAVI_TYPE_IPO_ROADCONDITION_UPDATE = 4211;
    public static final int MSG_NAVI_TYPE_IPO_ROADCONDITION_HIDE = 4212;
    public static final int MSG_NAVI_TYPE_SENSORFINGERPRINT_RECORD_START = 4213;

    public static final int MSG_NAVI_TYPE_SENSORFINGERPRINT_RECORD_END = 4214;
    public static final int MSG_NAVI_TYPE_RCTurnKind_Update = 4215;
    public static final int MSG_NAVI_TYPE_SWITCH_NAVI_ROUTE = 4216;

    public static final int MSG_NAVI_TYPE_RCRoadInfo_Update = 4217;
    public static final int MSG_NAVI_DOWNLOAD_XIJIANG_SWITCH = 4218;

    /**
     * 4219 ends the run that began at 4203; the cruise codes that follow step back to 4149, so
     * declaration order does not follow value order.
     */
    public static final int MSG_NAVI_TYPE_MAINSLAVE_VIADUCT_CHANGE = 4219;
    public static final int MSG_NAVI_CRUISE_SWITCH_NO_DATA = 4149;
    public static final int MSG_NAVI_CRUISE_SWITCH_EXIST_DATA = 4150;

    public static final int MSG_NAVI_CRUISE_NET_SWITCH_HIDE = 4151;

    public static final int MSG_NAVI_Satellite_Fixing_Update = 4152;

    public static final int MSG_NAVI_Satellite_Fix_Success_Update = 4153;

    /**
     * 4143 lies between MSG_NAVI_MAIN_AUXILIARY_UPDATE at 4142 and MSG_NAVI_MAIN_AUXILIARY_HIDE at
     * 4144, which are declared near the end.
     */
    public static final int MSG_NAVI_CRUISE_YAW = 4143;

    /**
     * Marked deprecated, so javac reports a deprecation warning where it is referenced; its value
     * 7001 lies outside every other range here.
     */
    @Deprecated
    public static final int MSG_NAVI_TYPE_BASE_MAPVIEW = 7001;

    /*
     * 导航
     */
    /* Slight界面 */
    public static final int MSG_NAVI_LEVEL_UPDATE = 4611;
    /**
     * The Slight codes 4611 to 4613 come after the vector expand-map codes 4608 to 4610 in value,
     * although they are declared first.
     */
    public static final int MSG_NAVI_SLIGHT_LOCK_SCREEN = 4612;
    public static final int MSG_NAVI_SLIGHT_ADDRESS_SCREEN = 4613;

    /** 导航矢量图 */
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_SHOW = 4608;
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_UPDATE = 4609;
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_HIDE = 4610;

    /** 地标详情 */
    public static final int MSG_NAVI_TYPE_COLLADA_SHOW = 4614;
    /**
     * 4614 to 4619 continue the 4608 block without gaps, so 4608 to 4619 is one run of twelve
     * codes.
     */
    public static final int MSG_NAVI_TYPE_COLLADA_HIDE = 4615;

    /** UGC截屏 */
    public static final int MSG_NAVI_TYPE_UGC_SCREENSHOT = 4616;

    /** 普通WIndow */
    public static final int MSG_NAVI_TYPE_COMMON_WINDOW_SHOW = 4617;

    public static final int MSG_NAVI_TYPE_COMMON_WINDOW_UPDATE = 4618;
    public static final int MSG_NAVI_TYPE_COMMON_WINDOW_HIDE = 4619;

    /*
     * 语音导航 - 语音注册
     */
    public static final int MSG_NAVI_VoiceRegUIOperate = 4154;// 语音操作导航的界面（UI）操作
    /**
     * The voice-registration codes 4154 to 4159 follow on directly from the cruise and satellite
     * codes, which end at 4153.
     */
    public static final int MSG_NAVI_VoiceRegPageOperate = 4155;// 主页面上的按钮、搜索框操作，如点击收藏按钮
    public static final int MSG_NAVI_VoiceRegSearchOperate = 4156;// 执行在线/离线搜索操作，由usc触发
    public static final int MSG_NAVI_VoiceRegGuidanceOperate = 4157;// 语音指令操作导航、搜索、U盘模块，由tts触发

    public static final int MSG_NAVI_VoiceRegCannotRecord = 4158; // 语音导航--里程不足无法录音消息
    public static final int MSG_NAVI_VoiceRegRegStatus = 4159; // 语音导航--语音注册状态变化消息

    /*
     * 导航路线规划模块
     */
    public static final int MSG_NAVI_PreferenceOptionsChx = 4160; // 路线偏好设置设置变化
    /**
     * 4161, skipped here between 4160 and 4162, is taken by MSG_NAVI_VoiceRegPoiDataNoNew further
     * down.
     */
    public static final int MSG_NAVI_PostDestParking = 4162; // 终点开始进行泊车搜索消息

    /*
     * 导航语音包模块
     */
    public static final int MSG_NAVI_VoiceDataProgressUpdate = 4163;// 语音包下载进度更新消息
    /**
     * The voice-package codes keep the same order as the general download codes 4118 to 4122
     * (progress, failure, finish, start, MD5 error), each 45 higher, e.g. 4118 plus 45 gives 4163.
     */
    public static final int MSG_NAVI_VoiceDataDownloadFailed = 4164;// 语音包下载失败
    public static final int MSG_NAVI_VoiceDataDownloadFinish = 4165;// 语音包下载成功
    public static final int MSG_NAVI_VoiceDataDownloadStart = 4166; // 语音包开始下载
    public static final int MSG_NAVI_VoiceDataDownloadMD5Error = 4167;// 语音包MD5校验失败

    /*
     * 导航界面刷新模块
     */
    public static final int MSG_NAVI_Type_UpdateSubscribeListData = 4431; // 更新订阅列表数据
    /**
     * Apart from 4431, 4400 and 4403, this group's values lie between 4161 and 4183, declared out
     * of value order.
     */
    public static final int MSG_NAVI_Start_BuildGuideRoute = 4400;
    public static final int MSG_NAVI_Success_BuildGuideRoute = 4170;
    public static final int MSG_NAVI_Star_State = 4171;
    public static final int MSG_NAVI_Fail_BuildGuideRoute = 4173;
    /**
     * The two build-failure codes, 4173 and 4403, are far apart, so a test over a range of values
     * near one of them misses the other.
     */
    public static final int MSG_NAVI_Fail_BuildGuideRoute_Auto = 4403;
    public static final int MSG_NAVI_PostAvoidRouteAppear = 4169;// 拥堵避让(伴随拥堵消失)
    public static final int MSG_NAVI_KeyWordResult = 4175;
    public static final int MSG_NAVI_UpdateRoadCondition = 4174;
    public static final int MSG_NAVI_VoiceData_UploadMsg = 4176;// 语音包版本更新消息
    public static final int MSG_NAVI_VoiceData_NewRecommend = 4178;// 新推荐语消息
    public static final int MSG_NAVI_VoiceData_BuildTTS = 4177;// 组装tts消息
    public static final int MSG_NAVI_VoiceData_NewTaskInfo = 4183; // 返回新的语音任务信息消息
    /**
     * 4168 fills the value just after the voice-package MD5 code 4167.
     */
    public static final int MSG_NAVI_VoiceRegPoiDataNoNew = 4161;
    public static final int MSG_NAVI_Check_Data_Ver_Fail = 4168;
    public static final int MSG_NAVI_CHECK_OTHER_ROUTE = 4172;

    // 目的地街景
    public static final int MSG_NAVI_DEST_STREET_VIEW_SHOW = 4179;
    /**
     * The destination street-view codes run show, update, hide and download over 4179 to 4182.
     */
    public static final int MSG_NAVI_DEST_STREET_VIEW_UPDATE = 4180;

    public static final int MSG_NAVI_DEST_STREET_VIEW_HIDE = 4181;
    public static final int MSG_NAVI_DEST_STREET_VIEW_DOWNLOAD = 4182;

    public static final int MSG_NAVI_DOWNLOAD_MERGE_START = 4184;
    /**
     * The merge codes 4184 to 4187 follow street view directly, in the order start, wait, success,
     * fail.
     */
    public static final int MSG_NAVI_DOWNLOAD_MERGE_WAIT = 4185; // 语音包数据和导航数据合并，等待其他数据下载完成
    public static final int MSG_NAVI_DOWNLOAD_MERGE_SUCCESS = 4186; // 语音包数据和导航数据合并成功
    public static final int MSG_NAVI_DOWNLOAD_MERGE_FAIL = 4187; // 语音包数据和导航数据合并失败

    /*
     * 线上继续传导模块
     */
    public static final int MSG_NAVI_Type_UGC_DataSyncResult = 4188; // 请求服务端离线UGC传导结果
    /**
     * With these UGC results, every value from 4142 to 4192 is used in this class except 4145.
     */
    public static final int MSG_NAVI_Type_UGC_DataAddResult = 4189; // 修改线上传导结果--新增
    public static final int MSG_NAVI_Type_UGC_DataModifyResult = 4190; // 修改线上传导结果--修改
    public static final int MSG_NAVI_Type_UGC_DataRemoveResult = 4191; // 修改线上传导结果--移除
    public static final int MSG_NAVI_Type_UGC_ChangeRoadResult = 4192; // 修改线上传导结果--道路变更

    /**
     * This group starts at 4413, leaving 4412 unused just after MSG_NAVI_EXIT_FASTWAY_HIDE at
     * 4411.
     */
    public static final int MSG_NAVI_GPS_WEAK = 4413;
    public static final int MSG_NAVI_SessionIDChange = 4414;
    public static final int MSG_NAVI_RC_Change = 4415;
    public static final int MSG_NAVI_ABNORMAL_RC_Change = 4416;
    public static final int MSG_NAVI_ROUTE_COMMON_INFO = 4417;
    public static final int MSG_NAVI_MAIN_SLAVE_VIADUCTINFO_Result = 4418;

    public static final int MSG_NAVI_UINotifyToast = 4419;
    public static final int MSG_NAVI_UgcEvent = 4420;
    public static final int MSG_NAVI_TYPE_ScreenLight = 4421;
    public static final int MSG_NAVI_LightSimpleMap_Hide = 4422;

    /**
     * Speed-over and via-remain each pair an update with a hide, 4423/4424 and 4425/4426; the
     * class has no show code for either.
     */
    public static final int MSG_NAVI_LightSpeedOver_Update = 4423;
    public static final int MSG_NAVI_LightSpeedOver_Hide = 4424;

    public static final int MSG_NAVI_ViaRemain_Info_Update = 4425;
    public static final int MSG_NAVI_ViaRemain_Info_Hide = 4426;

    public static final int MSG_NAVI_Type_HARControl = 4427;
    public static final int MSG_NAVI_Type_VDRControl = 4428;
    public static final int MSG_NAVI_Type_SpeedValue_Hide = 4429;
    /**
     * 4430 is unused; the value after 4429 here is 4432, and 4431 is declared earlier as
     * MSG_NAVI_Type_UpdateSubscribeListData.
     */
    public static final int MSG_NAVI_Type_DrivingRouteChange = 4432;
    public static final int MSG_NAVI_Type_TrafficRestriction = 4433;
    public static final int MSG_NAVI_Type_MainRouteShapeMd5Changed = 4434;
    public static final int MSG_NAVI_Type_FirstRerouteFail = 4435;
    public static final int MSG_NAVI_Type_ScenarioPerformOptimize = 4436;
    public static final int MSG_NAVI_Type_RemainLightsUpdate = 4437;

    /**
     * These constants use a Message_Type_ prefix instead of MSG_NAVI_, yet their values extend the
     * same run without a gap, up to 4445.
     */
    public static final int Message_Type_VoiceData_NewVoiceInfo = 4438;
    public static final int Message_Type_TrafficLight_Event = 4439;
    public static final int Message_Type_PavementUgcShow = 4440;

    public static final int Message_Type_ExitDirectionBoardShow = 4441; // 出口引导图显示
    public static final int Message_Type_ExitDirectionBoardUpdate = 4442; // 出口引导图更新
    public static final int Message_Type_ExitDirectionBoardHide = 4443; // 出口引导图消失

    public static final int Message_Type_AmbulanceEvent = 4444; // 救护车事件

    public static final int Message_Type_VDRGuideForLostGps = 4445; // 导航信号弱，扭头直接驶入VDR断头路引导
    public static final int MSG_NAVI_TYPE_Car_Navi_Route_Plan_Result = 4401;

    public static final int MSG_NAVI_TYPE_IPO_AutoRefresh = 4402;//无网刷新路线消息

    /**
     * 4396 to 4399 lead into 4400, MSG_NAVI_Start_BuildGuideRoute, so every value from 4396 to
     * 4411 is used.
     */
    public static final int MSG_NAVI_TYPE_HUD_GetRouteInfo = 4396;
    public static final int MSG_NAVI_TYPE_HUD_Tunnel_Update = 4397;

    public static final int MSG_NAVI_TYPE_HUD_ForwardCameras_Update = 4398;
    public static final int MSG_NAVI_TYPE_HUD_ShapeIdx_Update = 4399;

    /**
     * Highway entry and fast-way exit each take a show, update, hide triple, at 4406 to 4408 and
     * 4409 to 4411.
     */
    public static final int MSG_NAVI_IN_HIGHWAY_SHOW = 4406;

    public static final int MSG_NAVI_IN_HIGHWAY_UPDATE = 4407;
    public static final int MSG_NAVI_IN_HIGHWAY_HIDE = 4408;
    public static final int MSG_NAVI_EXIT_FASTWAY_SHOW = 4409;
    public static final int MSG_NAVI_EXIT_FASTWAY_UPDATE = 4410;
    public static final int MSG_NAVI_EXIT_FASTWAY_HIDE = 4411;

    // 更新限速信息
    public static final int MSG_NAVI_TYPE_SpeedLimit_Update = 4405;

    public static final int MSG_NAVI_TYPE_DrivingRoute_HasHide = 4404;

    /**
     * The interval-camera codes begin a run at 4383 that goes on through the screen and lane codes
     * to 4391; 4392 to 4395 are unused.
     */
    public static final int MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_SHOW = 4383;

    public static final int MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_UPDATE = 4384;

    public static final int MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_HIDE = 4385;

    /*高速显屏控制  展示/隐藏 Curise*/
    public static final int MSG_NAVI_HIGHWAYINFO_SHOW = 4146;
    /**
     * The highway-info triple takes 4146 to 4148, right after the unused 4145.
     */
    public static final int MSG_NAVI_HIGHWAYINFO_UPDATE = 4147;
    public static final int MSG_NAVI_HIGHWAYINFO_HIDE = 4148;
    public static final int MSG_NAVI_TYPE_SCREEN_BRIGHT = 4386;

    public static final int MSG_NAVI_TYPE_SCREEN_OFF = 4387;
    /**
     * 4142 and 4144 form an update and hide pair with MSG_NAVI_CRUISE_YAW at 4143 between them, so
     * the pair is not consecutive.
     */
    public static final int MSG_NAVI_MAIN_AUXILIARY_UPDATE = 4142;
    public static final int MSG_NAVI_MAIN_AUXILIARY_HIDE = 4144;
    /*车道信息显示*/
    public static final int MSG_NAVI_TYPE_LANE_INFO_SHOW = 4388;
    public static final int MSG_NAVI_TYPE_LANE_INFO_HIDE = 4389;
    /**
     * Road-event text pairs update 4390 with hide 4391 and has no show code, while the lane group
     * above has only show and hide.
     */
    public static final int MSG_NAVI_TYPE_ROADEVENTTEXT_UPDATE = 4390;
    public static final int MSG_NAVI_TYPE_ROADEVENTTEXT_HIDE = 4391;
}
